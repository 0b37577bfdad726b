/*
 * Flattens transaction days into one TransactionItem list for the save and load tasks. Each day
 * yields its summary item first, then one item per transaction, and input order is kept
 * throughout. The date parsing also updates the timestamps on the input objects.
 */
package driver.repository;

import com.cybedex.driver2.model.TransactionItem;
import com.cybedex.driver2.model.api.Transaction;
import com.cybedex.driver2.model.api.response.GetTransactionsResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.dao.TransactionDao;
import dates.DateFormatter;

public class TransactionProcessor {
	public final TransactionDao transactionsStore;

	public TransactionProcessor(TransactionDao transactionsStore) {
		this.transactionsStore = transactionsStore;
	}

	public static List<TransactionItem> processTransactions(TransactionProcessor processor, List<GetTransactionsResponse.TransactionData> list) {
		// The processor is only checked for null; it takes no other part in building the result.
		Objects.requireNonNull(processor);
		ArrayList arrayList = new ArrayList();
		Iterator<GetTransactionsResponse.TransactionData> it = list.iterator();
		while (it.hasNext()) {
			GetTransactionsResponse.TransactionData data = it.next();
			String date = data.getDate();

			Date dateTime = DateFormatter.parseDate(date);
			// When DateFormatter.parseDate returns null, the previous timestamp stays. The summary item is built only
			// after this step.
			if (dateTime != null) {

				long timestamp = dateTime.getTime();
				data.setTimestamp(timestamp);
			}
			TransactionItem fromSummary = TransactionItem.fromTransactionData(data);
			// Example: two days holding 2 and 0 transactions give 4 items in this order: day-one
			// summary, its two transactions, then the day-two summary.
			arrayList.add(fromSummary);
			// getTransactions must not be null; an empty list adds only the summary item.
			Iterator<Transaction> it2 = data.getTransactions().iterator();
			while (it2.hasNext()) {
				TransactionItem fromTransaction = TransactionItem.fromTransaction(it2.next());
				arrayList.add(fromTransaction);
			}
		}
		// An empty input list returns an empty list.
		return arrayList;
	}
}
