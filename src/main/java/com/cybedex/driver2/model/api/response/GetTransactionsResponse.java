/*
 * Holds one page of transaction history, with paging state from BasePagedResponse. Each entry
 * under "transactions" becomes a TransactionData group carrying its Transaction list, a date, a
 * separate transaction date, a timestamp and a total turnover. The group count is worked out from
 * the list size rather than stored. DIFF_CALLBACK uses that count and the date to tell a
 * RecyclerView list adapter which rows changed.
 */
package com.cybedex.driver2.model.api.response;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cybedex.common.model.api.response.BasePagedResponse;
import com.cybedex.driver2.model.api.Transaction;

import java.util.ArrayList;
import java.util.List;

public class GetTransactionsResponse extends BasePagedResponse {

    @SerializedName("transactions")
    @Expose
    private List<TransactionData> transactionData = new ArrayList<>();

    public List<TransactionData> getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(List<TransactionData> transactionData) {
        this.transactionData = transactionData;
    }

    @Override
    public String toString() {
        return "GetTransactionsResponse{" +
                "statusCode=" + getStatusCode() +
                ", transactionData=" + transactionData +
                ", hasMorePages=" + getHasMorePages() +
                '}';
    }

    public static class TransactionData {
        /**
         * areItemsTheSame always returns true, so DiffUtil matches rows only by contents: the date
         * string and the number of transactions. For example, two groups dated "Mon" with 4
         * transactions each count as unchanged even if totalTurnover or the transactions
         * themselves differ.
         */
        public static final DiffUtil.ItemCallback<TransactionData> DIFF_CALLBACK = new DiffUtil.ItemCallback<TransactionData>() {
            @Override
            public boolean areItemsTheSame(@NonNull TransactionData oldItem, @NonNull TransactionData newItem) {
                return true;
            }

            @Override
            public boolean areContentsTheSame(@NonNull TransactionData oldItem, @NonNull TransactionData newItem) {
                return oldItem.getDate().equals(newItem.getDate()) &&
                        oldItem.getNumberOfTransactions() == newItem.getNumberOfTransactions();
            }
        };

        @SerializedName("data")
        @Expose
        private List<Transaction> data = new ArrayList<>();
        /**
         * "transaction_date" and "date" are separate JSON keys kept in separate fields. Only date
         * has a default of "", so getDate is non-null when "date" is missing, while
         * getTransactionDate returns null in that case.
         */
        @SerializedName("transaction_date")
        @Expose
        private String transactionDate;
        @SerializedName("date")
        @Expose
        private String date = "";
        @SerializedName("timestamp")
        @Expose
        private long timestamp;
        @SerializedName("total_turnover")
        @Expose
        private Double totalTurnover;

        public TransactionData() {
        }

        public List<Transaction> getData() {
            return data;
        }

        public String getDate() {
            return date;
        }

        /**
         * Requires data to be non-null. The count always follows the current list, so a list of 5
         * transactions gives 5 without a separate field to keep in step.
         */
        public int getNumberOfTransactions() {
            return data.size();
        }

        public long getTimestamp() {
            return timestamp;
        }

        public Double getTotalTurnover() {
            return totalTurnover;
        }

        public String getTransactionDate() {
            return transactionDate;
        }

        public List<Transaction> getTransactions() {
            return data;
        }

        public void setData(List<Transaction> data) {
            this.data = data;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public void setTotalTurnover(Double totalTurnover) {
            this.totalTurnover = totalTurnover;
        }

        public void setTransactionDate(String transactionDate) {
            this.transactionDate = transactionDate;
        }

        @Override
        public String toString() {
            return "TransactionData{" +
                    "totalTurnover=" + totalTurnover +
                    ", data=" + data +
                    ", transactionDate='" + transactionDate + '\'' +
                    ", date='" + date + '\'' +
                    ", timestamp=" + timestamp +
                    '}';
        }
    }
}
