/*
 * Runnable that builds the flattened TransactionItem list and passes it to
 * TransactionDao.insertAll, where TransactionLoadTask calls replaceAll; the timestamps on the
 * input day objects are updated along the way.
 */
package driver.repository;

import com.cybedex.driver2.model.TransactionItem;
import com.cybedex.driver2.model.api.response.GetTransactionsResponse;

import java.util.List;

public class TransactionSaveTask implements Runnable {
	public final TransactionProcessor processor;
	public final List<GetTransactionsResponse.TransactionData> list;

	public TransactionSaveTask(TransactionProcessor processor, List<GetTransactionsResponse.TransactionData> list) {
		this.processor = processor;
		this.list = list;
	}

	@Override
	public void run() {
		List<TransactionItem> items = TransactionProcessor.processTransactions(processor, list);
		this.processor.transactionsStore.insertAll(items);
	}
}
