/*
 * Runnable that passes the captured untyped list to DocumentDao.replaceAll; ListInsertTask calls
 * insertAll on the same store instead.
 */
package driver.repository;

import java.util.List;

import app.dao.DocumentDao;

public class ListUpdateTask implements Runnable {
	public final DocumentHolder holder;
	public final List list;

	public ListUpdateTask(DocumentHolder holder, List list) {
		this.holder = holder;
		this.list = list;
	}

	@Override
	public void run() {
		DocumentDao dao = this.holder.documentStore;
		dao.replaceAll(this.list);
	}
}
