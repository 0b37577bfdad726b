/*
 * Models one route record from the API, with its time window, zone and zip code, status, a nested
 * amount summary and a timestamp, filled in by Gson. equals and hashCode use the same eight fields
 * and leave out timestamp. DIFF_CALLBACK builds on equals, so a RecyclerView list diff reports a
 * row as changed only when one of those fields differs. fromRoute builds a new Route from an
 * existing one through the setters.
 */
package com.cybedex.driver2.model.api;

import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class Route {

    /**
     * Table name constant; nothing in this class reads it.
     */
    public static final String TABLE_NAME = "balance_routes";

    /**
     * Any pair of routes counts as the same item here, so whether a row is reported as changed
     * rests on areContentsTheSame alone.
     */
    public static final DiffUtil.ItemCallback<Route> DIFF_CALLBACK = new DiffUtil.ItemCallback<Route>() {
        @Override
        public boolean areItemsTheSame(Route oldData, Route newData) {
            return true;
        }

        @Override
        public boolean areContentsTheSame(Route oldData, Route newData) {
            // Delegates to Route.equals, which ignores timestamp: two routes that differ only in
            // timestamp count as unchanged.
            return oldData.equals(newData);
        }
    };

    /**
     * Gson creates Route through its no-argument constructor, so this initializer runs first and
     * id stays "-1" when the JSON has no id key.
     */
    @SerializedName("id")
    @Expose
    private String id = "-1";
    @SerializedName("from_datetime")
    @Expose
    private String fromDatetime;
    @SerializedName("to_datetime")
    @Expose
    private String toDatetime;
    @SerializedName("starting_zone")
    @Expose
    private String startingZone;
    @SerializedName("stay_in_zone")
    @Expose
    private String stayInZone;
    @SerializedName("starting_zip_code")
    @Expose
    private String startingZipCode;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("stats")
    @Expose
    private Stats stats;
    /**
     * A primitive long, so a missing key leaves 0 rather than null; it takes no part in equals or
     * hashCode.
     */
    @SerializedName("timestamp")
    @Expose
    private long timestamp;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Route route = (Route)o;
        // Stats does not override equals, so the last check compares object identity. Two routes
        // parsed separately with the same amount are therefore unequal, while copies made by
        // fromRoute share the same Stats reference.
        return Objects.equals(this.id, route.id) &&
                Objects.equals(this.fromDatetime, route.fromDatetime) &&
                Objects.equals(this.toDatetime, route.toDatetime) &&
                Objects.equals(this.startingZone, route.startingZone) &&
                Objects.equals(this.stayInZone, route.stayInZone) &&
                Objects.equals(this.startingZipCode, route.startingZipCode) &&
                Objects.equals(this.status, route.status) &&
                Objects.equals(this.stats, route.stats);
    }

    public String getFromDatetime() {
        return fromDatetime;
    }

    public String getId() {
        return id;
    }

    public String getStartingZipCode() {
        return startingZipCode;
    }

    public String getStartingZone() {
        return startingZone;
    }

    public Stats getStats() {
        return stats;
    }

    public String getStatus() {
        return status;
    }

    public String getStayInZone() {
        return stayInZone;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToDatetime() {
        return toDatetime;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so routes that are equal land in the
        // same bucket; a change to one method needs the matching change in the other.
        return Objects.hash(Route.this.id,
                Route.this.fromDatetime,
                Route.this.toDatetime,
                Route.this.startingZone,
                Route.this.stayInZone,
                Route.this.startingZipCode,
                Route.this.status,
                Route.this.stats);
    }

    public void setFromDatetime(String fromDatetime) {
        this.fromDatetime = fromDatetime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartingZipCode(String startingZipCode) {
        this.startingZipCode = startingZipCode;
    }

    public void setStartingZone(String startingZone) {
        this.startingZone = startingZone;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStayInZone(String stayInZone) {
        this.stayInZone = stayInZone;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setToDatetime(String toDatetime) {
        this.toDatetime = toDatetime;
    }

    @Override
    public String toString() {
        return "Route{" + 
                "id=" + id + 
                ", fromDatetime='" + fromDatetime + '\'' + 
                ", toDatetime='" + toDatetime + '\'' + 
                ", startingZone='" + startingZone + '\'' + 
                ", stayInZone=" + stayInZone + 
                ", startingZipCode=" + startingZipCode + 
                ", status='" + status + '\'' + 
                ", stats=" + stats + 
                ", timestamp=" + timestamp + '}';
    }

    /**
     * Copies field by field through getters and setters. The Stats object is shared by reference,
     * not duplicated, so setAmount on one route's stats shows up in the other. Passing null throws
     * NullPointerException at the first getter.
     */
    public static Route fromRoute(Route r) {
        Route ret = new Route();
        ret.setStartingZipCode(r.getStartingZipCode());
        ret.setToDatetime(r.getToDatetime());
        ret.setFromDatetime(r.getFromDatetime());
        ret.setId(r.getId());
        ret.setStayInZone(r.getStayInZone());
        ret.setStats(r.getStats());
        ret.setStatus(r.getStatus());
        ret.setTimestamp(r.getTimestamp());
        return ret;
    }

    /**
     * Nested summary holding a single nullable amount; it has no equals of its own, so
     * Route.equals compares it by identity.
     */
    public static class Stats {

        @SerializedName("amount")
        @Expose
        private Double amount;

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }

        @Override
        public String toString() {
            return "Stats{" + "amount=" + amount + '}';
        }
    }
}
