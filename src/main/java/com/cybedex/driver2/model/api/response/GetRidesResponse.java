/*
 * Holds one page of ride history, with the paging state taken from BasePagedResponse. Each entry
 * in the "rides" array becomes a RideData group holding that group's rides, date, amount and
 * duration. Each group's DIFF_CALLBACK lets a RecyclerView list adapter decide which rows to
 * redraw. Its numberOfRides and timestamp are set through setters, not by the visible JSON
 * mapping.
 */
package com.cybedex.driver2.model.api.response;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cybedex.common.model.api.response.BasePagedResponse;
import com.cybedex.driver2.model.api.Ride;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class GetRidesResponse extends BasePagedResponse {

    @SerializedName("rides")
    @Expose
    private List<RideData> rides = null;

    public GetRidesResponse() {
    }

    public List<RideData> getRideData() {
        return rides;
    }

    public void setRideData(List<RideData> rides) {
        this.rides = rides;
    }

    @Override
    public String toString() {
        return "GetRidesResponse{" +
                "statusCode=" + getStatusCode() +
                ", rides=" + rides +
                ", hasMorePages=" + getHasMorePages() +
                ", page=" + getPage() +
                '}';
    }

    public static class RideData {
        /**
         * areItemsTheSame always returns true, so DiffUtil treats any two entries as the same row.
         * It then decides on redraws only through areContentsTheSame, which compares the date and
         * the ride count. For example, two groups with date "Mon" and 3 rides each count as
         * unchanged even if their amounts differ.
         */
        public static final DiffUtil.ItemCallback<RideData> DIFF_CALLBACK = new DiffUtil.ItemCallback<RideData>() {
            @Override
            public boolean areItemsTheSame(@NonNull RideData oldItem, @NonNull RideData newItem) {
                return true;
            }

            @Override
            public boolean areContentsTheSame(@NonNull RideData oldItem, @NonNull RideData newItem) {
                return oldItem.getDate().equals(newItem.getDate()) &&
                        oldItem.getNumberOfRides() == newItem.getNumberOfRides();
            }
        };

        public static final String TABLE_NAME = "balance_rides";
        @SerializedName("data")
        @Expose
        private List<Ride> rides = new ArrayList<>();
        @SerializedName("date")
        @Expose
        private String date = "";
        @SerializedName("amount")
        @Expose
        private Double amount;
        @SerializedName("duration")
        @Expose
        private Double duration;
        private long timestamp;
        private int numberOfRides;

        /**
         * Compares only rides, date, amount and duration, leaving out timestamp and numberOfRides.
         * Two groups that differ only in their count are therefore equal here, even though
         * DIFF_CALLBACK treats them as changed.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            RideData that = (RideData) o;
            return Objects.equals(rides, that.rides) &&
                    Objects.equals(date, that.date) &&
                    Objects.equals(amount, that.amount) &&
                    Objects.equals(duration, that.duration);
        }

        public Double getAmount() {
            return amount;
        }

        public String getDate() {
            return date;
        }

        public Double getDuration() {
            return duration;
        }

        public int getNumberOfRides() {
            return numberOfRides;
        }

        public List<Ride> getRides() {
            return rides;
        }

        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Hashes the same four fields that equals compares, so equal groups always give the same
         * hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(rides, date, amount, duration);
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDuration(Double duration) {
            this.duration = duration;
        }

        public void setNumberOfRides(int numberOfRides) {
            this.numberOfRides = numberOfRides;
        }

        public void setRides(List<Ride> rides) {
            this.rides = rides;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public String toString() {
            return "RideData{" +
                    ", rides=" + rides +
                    ", date='" + date + '\'' +
                    ", amount=" + amount +
                    ", duration=" + duration +
                    ", timestamp=" + timestamp +
                    ", numberOfRides=" + numberOfRides +
                    '}';
        }
    }
}
