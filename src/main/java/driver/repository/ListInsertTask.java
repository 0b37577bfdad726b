/*
 * Runnable that passes the captured untyped list to DocumentDao.insertAll; ListUpdateTask calls
 * replaceAll on the same store instead.
 */
package driver.repository;

import java.util.List;

import app.dao.DocumentDao;

public class ListInsertTask implements Runnable {
	public final DocumentHolder holder;
	public final List list;

	public ListInsertTask(DocumentHolder holder, List list) {
		this.holder = holder;
		this.list = list;
	}

	@Override
	public void run() {
		DocumentDao dao = this.holder.documentStore;
		dao.insertAll(this.list);
	}
}
