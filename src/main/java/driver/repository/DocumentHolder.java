/*
 * Wraps one DocumentDao in a final field so that tasks share the same instance.
 */
package driver.repository;

import app.dao.DocumentDao;

/**
 * Gives the list tasks a single shared DocumentDao.
 */
public class DocumentHolder {
	public final DocumentDao documentStore;

	public DocumentHolder(DocumentDao documentStore) {
		this.documentStore = documentStore;
	}

}
