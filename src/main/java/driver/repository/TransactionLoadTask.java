/*
 * Runnable that flattens each transaction day into a summary item followed by its transaction
 * items, then replaces the stored transactions with that flat list through TransactionDao.
 */
package driver.repository;

import com.cybedex.driver2.model.TransactionItem;
import com.cybedex.driver2.model.api.response.GetTransactionsResponse;

import java.util.List;

public class TransactionLoadTask implements Runnable {
	public final TransactionProcessor processor;
	public final List<GetTransactionsResponse.TransactionData> list;

	public TransactionLoadTask(TransactionProcessor processor, List<GetTransactionsResponse.TransactionData> list) {
		this.processor = processor;
		this.list = list;
	}

	@Override
	public void run() {
		List<TransactionItem> items = TransactionProcessor.processTransactions(processor, list);
		// The items are built in full before the store is touched, so a failure while processing
		// leaves the stored rows as they were.
		this.processor.transactionsStore.replaceAll(items);
	}
}
