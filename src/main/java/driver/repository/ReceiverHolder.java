package driver.repository;

import app.dao.DocumentDao;

/**
 * Gives the list tasks a single shared DocumentDao.
 */
public class ReceiverHolder {
	public final DocumentDao receiverStore;

	public ReceiverHolder(DocumentDao receiverStore) {
		this.receiverStore = receiverStore;
	}

}
