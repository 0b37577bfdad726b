package driver.repository;

import java.util.List;

import app.dao.DocumentDao;

/**
 * Inserts the given list into the document store as it stands.
 */
public class ListInsertTask implements Runnable {
	public final ReceiverHolder holder;
	public final List list;

	public ListInsertTask(ReceiverHolder holder, List list) {
		this.holder = holder;
		this.list = list;
	}

	@Override
	public void run() {
		DocumentDao dao = this.holder.receiverStore;
		dao.insertAll(this.list);
	}
}
