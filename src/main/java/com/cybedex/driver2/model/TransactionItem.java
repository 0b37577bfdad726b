/*
 * Wraps either one Transaction or a per-day total (timestamp, date, turnover) as a single row
 * type, with mItemType telling which group of fields is filled. The two static factories set that
 * type and only the matching fields. DIFF_CALLBACK lets RecyclerView's DiffUtil compare old and
 * new rows by branching on the same type constants.
 */
package com.cybedex.driver2.model;

import androidx.recyclerview.widget.DiffUtil;

import com.cybedex.driver2.model.api.Transaction;
import com.cybedex.driver2.model.api.response.GetTransactionsResponse;

import java.util.Objects;

public class TransactionItem {
    /**
     * Table name constant for these items; nothing in this class reads it.
     */
    public static final String TABLE_NAME = "balance_transaction_items";
    public static final DiffUtil.ItemCallback<TransactionItem> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<TransactionItem>() {
                @Override
                public boolean areItemsTheSame(TransactionItem oldItem, TransactionItem newItem) {
                    return true;
                }
                @Override
                public boolean areContentsTheSame(TransactionItem oldItem, TransactionItem newItem) {
                    // Rows of different types never match. A daily total matches on its date
                    // string alone, so a row whose timestamp or turnover changed but kept its date
                    // counts as unchanged, and an old row with a null date never matches. A
                    // transaction row uses Transaction.equals and fails if either side is null.
                    // Any other type value returns false.
                    boolean result = false;
                    if(oldItem.getItemType() != newItem.getItemType()) return false;
                    else if(oldItem.getItemType() == Type.DAILY_TOTAL){
                        result = oldItem.getDate() != null && oldItem.getDate().equals(newItem.getDate());
                    }else if(oldItem.getItemType() == Type.TRANSACTION){
                        result = oldItem.getTransaction() != null
                                && newItem.getTransaction() != null
                                && oldItem.getTransaction().equals(newItem.getTransaction());
                    }
                    return result;
                }
            };

    private int id;
    private Transaction mTransaction;
    private long mTimestamp;
    private String mDate;
    private Double mTotalTurnover;
    /**
     * Holds one of the Type constants; the factories set it, and it decides which fields carry
     * data.
     */
    private int mItemType;
    private int mHashCode;
    /**
     * Builds a daily-total row by copying timestamp, date and turnover from the response entry;
     * mTransaction stays null. A null argument throws on the first getter call.
     */
    public static TransactionItem fromTransactionData(GetTransactionsResponse.TransactionData transactionData){
        TransactionItem item = new TransactionItem();
        item.setTimestamp(transactionData.getTimestamp());
        item.setDate(transactionData.getDate());
        item.setTotalTurnover(transactionData.getTotalTurnover());
        item.setItemType(Type.DAILY_TOTAL);
        return item;
    }

    /**
     * Builds a transaction row around the given Transaction; date, timestamp and turnover stay
     * null or zero.
     */
    public static TransactionItem fromTransaction(Transaction transaction){
        TransactionItem item = new TransactionItem();
        item.setTransaction(transaction);
        item.setItemType(Type.TRANSACTION);

        return item;
    }
    public String getDate() {
        return mDate;
    }

    public int getId() {
        return id;
    }

    public int getItemType() {
        return mItemType;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public Double getTotalTurnover() {
        return mTotalTurnover;
    }

    public Transaction getTransaction() {
        return mTransaction;
    }

    @Override
    public int hashCode() {
        // Recomputes from the five data fields on each call and leaves out id, so items differing
        // only in id hash alike; the result is also stored in mHashCode.
        mHashCode = Objects.hash(mTransaction,mTimestamp,mDate,mTotalTurnover,mItemType);
        return mHashCode;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setHashCode(int hashCode) {
        mHashCode = hashCode;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    public void setTimestamp(long timestamp) {
        mTimestamp = timestamp;
    }

    public void setTotalTurnover(Double totalTurnover) {
        mTotalTurnover = totalTurnover;
    }

    public void setTransaction(Transaction transaction) {
        mTransaction = transaction;
    }

    @Override
    public String toString() {
        return "TransactionItem{" +
                "mTransaction=" + mTransaction +
                ", mTimestamp=" + mTimestamp +
                ", mDate='" + mDate + '\'' +
                ", mTotalTurnover=" + mTotalTurnover +
                ", mItemType=" + mItemType +
                '}';
    }

    /**
     * Values for mItemType: TRANSACTION is 0 and DAILY_TOTAL is 1.
     */
    public static class Type{
        public static final int TRANSACTION = 0;
        public static final int DAILY_TOTAL = 1;
    }
}
