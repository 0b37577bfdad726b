/*
 * Ride is a data holder for one ride record that Gson fills from JSON, with each @SerializedName
 * key bound to the field below it. Most accessors just read or write a field. Some getters derive
 * a value on first use: the first name and selfie thumbnail fall back to the nested User, and the
 * ride type id, display name and icon fall back to the ride type. Each derived value is kept in
 * its own field once found. The ride type is held as an Object, and getRideType swaps it for a
 * RideType through ObjectCast, so getDriverSelfieRequired reads it correctly only after that swap
 * has happened.
 */
package com.cybedex.driver2.model.api;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.cybedex.common.model.api.ServiceFee;

import java.util.ArrayList;
import java.util.List;

import app.util.ObjectCast;

public class Ride {

    public static final String TABLE_NAME = "rides";
    private static final String TAG = "Ride";

    /**
     * Starts as "0", so when the JSON carries no id key and setId is never called, getId returns
     * "0" rather than null.
     */
    @Expose
    @SerializedName("id")
    private String id = "0";
    /**
     * May arrive null, in which case getRideTypeId fills it from the ride type on first call and
     * keeps that value afterwards.
     */
    @Expose
    @SerializedName("ride_type_id")
    private Integer rideTypeId;
    /**
     * Typed as Object because it can hold either whatever Gson produced for the key or a RideType;
     * getRideType replaces the former with the latter when ObjectCast gives a non-null result.
     */
    @Expose
    @SerializedName("ride_type")
    private Object rideType;
    /**
     * Also held as Object, but unlike rideType it is never converted here; callers get back
     * exactly what was stored.
     */
    @Expose
    @SerializedName("payment_method")
    private Object paymentMethod;
    @Expose
    @SerializedName("company")
    private Company company;
    @Expose
    @SerializedName("reference_id")
    private Integer referenceId;
    @Expose
    @SerializedName("car")
    private Car car;
    @Expose
    @SerializedName("user")
    private User user;
    /**
     * Doubles as a cache: getFirstName copies the user's first name here when this field is null,
     * so the JSON value, a setter value or the copied one all look alike afterwards.
     */
    @Expose
    @SerializedName("first_name")
    private String firstName;
    /**
     * Same cache pattern as firstName: filled from the user on demand when null.
     */
    @Expose
    @SerializedName("selfie_thumbnail_url")
    private String selfieThumbnailUrl;
    /**
     * Filled from the ride type's display name by getRideTypeDisplayName when null.
     */
    @Expose
    @SerializedName("ride_type_display_name")
    private String rideTypeDisplayName;
    /**
     * Filled from the ride type's icon by getIcon when null.
     */
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("driver")
    private Driver driver;
    @Expose
    @SerializedName("provider")
    private String provider;
    @Expose
    @SerializedName("start_lat")
    private Double startLat;
    @Expose
    @SerializedName("start_lon")
    private Double startLon;
    @Expose
    @SerializedName("start_address")
    private String startAddress;
    @Expose
    @SerializedName("arrived_lat")
    private Double arrivedLat;
    @Expose
    @SerializedName("arrived_lon")
    private Double arrivedLon;
    @Expose
    @SerializedName("arrived_at")
    private String arrivedAt;
    @Expose
    @SerializedName("pickup_lat")
    private Double pickupLat;
    @Expose
    @SerializedName("pickup_lon")
    private Double pickupLon;
    @Expose
    @SerializedName("pickup_address")
    private String pickupAddress;
    @Expose
    @SerializedName("pickup_at")
    private String pickupAt;
    @Expose
    @SerializedName("destination_lat")
    private Double destinationLat;
    @Expose
    @SerializedName("destination_lon")
    private Double destinationLon;
    @Expose
    @SerializedName("destination_address")
    private String destinationAddress;
    @Expose
    @SerializedName("dropoff_lat")
    private Double dropoffLat;
    @Expose
    @SerializedName("dropoff_lon")
    private Double dropoffLon;
    @Expose
    @SerializedName("dropoff_address")
    private String dropoffAddress;
    @Expose
    @SerializedName("cancellation_fee")
    private Double cancellationFee;
    @Expose
    @SerializedName("eta")
    private String eta;
    @Expose
    @SerializedName("duration")
    private Integer duration;
    @Expose
    @SerializedName("distance")
    private Double distance;
    @Expose
    @SerializedName("preview_url")
    private String previewUrl;
    @Expose
    @SerializedName("rider_signature_url")
    private String riderSignatureUrl;
    @Expose
    @SerializedName("waiting_amount")
    private Double waitingAmount;
    @Expose
    @SerializedName("tip")
    private Double tip;
    @Expose
    @SerializedName("seats")
    private Integer seats;
    @Expose
    @SerializedName("pickup_note")
    private String pickupNote;
    @Expose
    @SerializedName("note")
    private Note note;
    @Expose
    @SerializedName("tollways_amount")
    private Double tollwaysAmount;
    /**
     * Starts as an empty list, so a missing tollways key gives an empty list; setTollways(null)
     * can still leave it null.
     */
    @Expose
    @SerializedName("tollways")
    private List<String> tollways = new ArrayList<>();
    @Expose
    @SerializedName("surge")
    private Double surge;
    @Expose
    @SerializedName("base")
    private Double base;
    @Expose
    @SerializedName("cost_per_minute")
    private Double costPerMinute;
    @Expose
    @SerializedName("cost_per_mile")
    private Double costPerMile;
    @Expose
    @SerializedName("distance_amount")
    private Double distanceAmount;
    @Expose
    @SerializedName("duration_amount")
    private Double durationAmount;
    /**
     * Starts empty for the same reason as tollways; a missing key yields no fees rather than null.
     */
    @Expose
    @SerializedName("service_fees")
    private List<ServiceFee> serviceFees = new ArrayList<>();
    @Expose
    @SerializedName("params")
    private String params;
    @Expose
    @SerializedName("driver_net")
    private Double driverNet;
    @Expose
    @SerializedName("fare_net_amount")
    private Double fareNetAmount;
    @Expose
    @SerializedName("cash_amount")
    private Double cashAmount;
    @Expose
    @SerializedName("amount")
    private Double amount;
    @Expose
    @SerializedName("confirmed")
    private Integer confirmed;
    /**
     * Starts empty, so getNotes returns an empty list when the key is missing, while getNote reads
     * the separate single "note" key.
     */
    @Expose
    @SerializedName("notes")
    private List<Note> notes = new ArrayList<>();
    @Expose
    @SerializedName("checks")
    private String checks;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("date")
    private String date;
    /**
     * Starts empty; the list object itself is handed out by getEvents, so callers that add to it
     * change this ride.
     */
    @Expose
    @SerializedName("events")
    private List<Event> events = new ArrayList<>();
    @Expose
    private long timestamp;
    @Expose
    @SerializedName("user_rating")
    private Float userRating;

    private boolean mHasUpdatedLocations;

    public Double getAmount() {
        return amount;
    }

    public String getArrivedAt() {
        return arrivedAt;
    }

    public Double getArrivedLat() {
        return arrivedLat;
    }

    public Double getArrivedLon() {
        return arrivedLon;
    }

    public Double getBase() {
        return base;
    }

    public Double getCancellationFee() {
        return cancellationFee;
    }

    public Car getCar() {
        return car;
    }

    public Double getCashAmount() {
        return cashAmount;
    }

    public String getChecks() {
        return checks;
    }

    public Company getCompany() {
        return company;
    }

    public Integer getConfirmed() {
        return confirmed;
    }

    public Double getCostPerMile() {
        return costPerMile;
    }

    public Double getCostPerMinute() {
        return costPerMinute;
    }

    public String getDate() {
        return date;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public Double getDestinationLat() {
        return destinationLat;
    }

    /**
     * Builds a new LatLng on each call and only when both coordinates are present; for example lat
     * 40.7 with lon null gives null, so callers must check before placing a marker.
     */
    public LatLng getDestinationLatLng() {
        if (destinationLat != null && destinationLon != null)
            return new LatLng(destinationLat, destinationLon);
        else return null;
    }

    public Double getDestinationLon() {
        return destinationLon;
    }

    public Double getDistance() {
        return distance;
    }

    public Double getDistanceAmount() {
        return distanceAmount;
    }

    public Driver getDriver() {
        return driver;
    }

    public Double getDriverNet() {
        return driverNet;
    }

    /**
     * Returns the flag only while rideType already holds a RideType object; if it still holds the
     * raw deserialized value, the answer is false until getRideType has replaced it.
     */
    public boolean getDriverSelfieRequired() {
        if (rideType != null && rideType instanceof RideType)
            return ((RideType) rideType).getDriverSelfieRequired();
        else return false;
    }

    public String getDropoffAddress() {
        return dropoffAddress;
    }

    public Double getDropoffLat() {
        return dropoffLat;
    }

    public Double getDropoffLon() {
        return dropoffLon;
    }

    public Integer getDuration() {
        return duration;
    }

    public Double getDurationAmount() {
        return durationAmount;
    }

    public String getEta() {
        return eta;
    }

    public List<Event> getEvents() {
        return events;
    }

    public Double getFareNetAmount() {
        return fareNetAmount;
    }

    /**
     * When no first name is stored, copies it from the user and keeps it, so later changes to the
     * user's name are not seen; if the user has no name either, the field stays null and the
     * lookup repeats on the next call.
     */
    public String getFirstName() {
        if (firstName == null && user != null)
            firstName = user.getFirstName();
        return firstName;
    }

    public boolean getHasUpdatedLocations() {
        return mHasUpdatedLocations;
    }

    /**
     * Looks up the ride type only while no icon is stored; the converted RideType is used locally
     * and not written back, so rideType keeps its raw form unless getRideType is called.
     */
    public String getIcon() {
        if (icon == null) {
            // ObjectCast may yield null here, for example when rideType is null or not
            // convertible, which leaves icon null.
            final RideType rideType = ObjectCast.cast(this.rideType, RideType.class);
            if (rideType != null)
                icon = rideType.getIcon();
        }
        return icon;
    }

    public String getId() {
        return id;
    }

    public Note getNote() {
        return note;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public String getParams() {
        return params;
    }

    public Object getPaymentMethod() {
        return paymentMethod;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public String getPickupAt() {
        return pickupAt;
    }

    public Double getPickupLat() {
        return pickupLat;
    }

    public Double getPickupLon() {
        return pickupLon;
    }

    public String getPickupNote() {
        return pickupNote;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getProvider() {
        return provider;
    }

    public Integer getReferenceId() {
        return referenceId;
    }

    /**
     * Returns the stored value untouched when it is already a RideType; otherwise it tries a
     * conversion and, on success, stores the result so later calls and getDriverSelfieRequired see
     * the typed object.
     */
    public Object getRideType() {
        if (rideType instanceof RideType)
            return rideType;
        else {
            final RideType rideType = ObjectCast.cast(this.rideType, RideType.class);
            if (rideType != null)
                this.rideType = rideType;
            // On a failed conversion the raw stored value comes back, which may be null or a
            // non-RideType object, so callers must test the type of the result.
            return this.rideType;
        }
    }

    /**
     * Same lazy pattern as getIcon: derives the display name from the ride type only while none is
     * stored, and keeps it.
     */
    public String getRideTypeDisplayName() {
        if (rideTypeDisplayName == null) {
            final RideType rideType = ObjectCast.cast(this.rideType, RideType.class);
            if (rideType != null)
                rideTypeDisplayName = rideType.getDisplayName();
        }
        return rideTypeDisplayName;
    }

    /**
     * Derives the id from the ride type only while the field is null; an id from JSON or
     * setRideTypeId takes precedence over the ride type's own id.
     */
    public Integer getRideTypeId() {
        if (rideTypeId == null) {
            final RideType rideType = ObjectCast.cast(this.rideType, RideType.class);
            if (rideType != null)
                rideTypeId = rideType.getId();
        }
        return rideTypeId;
    }

    public String getRiderSignatureUrl() {
        return riderSignatureUrl;
    }

    public Integer getSeats() {
        return seats;
    }

    /**
     * Mirrors getFirstName: falls back to the user's thumbnail URL when none is stored and caches
     * it; a null from the user leaves the field null so the fallback runs again later.
     */
    public String getSelfieThumbnailUrl() {
        if (selfieThumbnailUrl == null && user != null)
            selfieThumbnailUrl = user.getSelfieThumbnailUrl();
        return selfieThumbnailUrl;
    }

    public List<ServiceFee> getServiceFees() {
        return serviceFees;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public Double getStartLat() {
        return startLat;
    }

    /**
     * Same pairing rule as getDestinationLatLng: both start coordinates must be non-null,
     * otherwise null is returned.
     */
    public LatLng getStartLatLng() {
        if (startLat != null && startLon != null)
            return new LatLng(startLat, startLon);
        else return null;
    }

    public Double getStartLon() {
        return startLon;
    }

    public String getStatus() {
        return status;
    }

    public Double getSurge() {
        return surge;
    }

    /**
     * Reads 0 unless the JSON or setTimestamp supplied a value.
     */
    public long getTimestamp() {
        return timestamp;
    }

    public Double getTip() {
        return tip;
    }

    public List<String> getTollways() {
        return tollways;
    }

    public Double getTollwaysAmount() {
        return tollwaysAmount;
    }

    public User getUser() {
        return user;
    }

    public Float getUserRating() {
        return userRating;
    }

    public Double getWaitingAmount() {
        return waitingAmount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setArrivedAt(String arrivedAt) {
        this.arrivedAt = arrivedAt;
    }

    public void setArrivedLat(Double arrivedLat) {
        this.arrivedLat = arrivedLat;
    }

    public void setArrivedLon(Double arrivedLon) {
        this.arrivedLon = arrivedLon;
    }

    public void setBase(Double base) {
        this.base = base;
    }

    public void setCancellationFee(Double cancellationFee) {
        this.cancellationFee = cancellationFee;
    }

    public void setCar(Car car) {
        this.car = car;
    }

    public void setCashAmount(Double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setChecks(String checks) {
        this.checks = checks;
    }

    public void setCompany(Company company) {
        this.company = company;
    }

    public void setConfirmed(Integer confirmed) {
        this.confirmed = confirmed;
    }

    public void setCostPerMile(Double costPerMile) {
        this.costPerMile = costPerMile;
    }

    public void setCostPerMinute(Double costPerMinute) {
        this.costPerMinute = costPerMinute;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDestinationAddress(String destinationAddress) {
        this.destinationAddress = destinationAddress;
    }

    public void setDestinationLat(Double destinationLat) {
        this.destinationLat = destinationLat;
    }

    public void setDestinationLon(Double destinationLon) {
        this.destinationLon = destinationLon;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDistanceAmount(Double distanceAmount) {
        this.distanceAmount = distanceAmount;
    }

    public void setDriver(Driver driver) {
        this.driver = driver;
    }

    public void setDriverNet(Double driverNet) {
        this.driverNet = driverNet;
    }

    public void setDropoffAddress(String dropoffAddress) {
        this.dropoffAddress = dropoffAddress;
    }

    public void setDropoffLat(Double dropoffLat) {
        this.dropoffLat = dropoffLat;
    }

    public void setDropoffLon(Double dropoffLon) {
        this.dropoffLon = dropoffLon;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setDurationAmount(Double durationAmount) {
        this.durationAmount = durationAmount;
    }

    public void setEta(String eta) {
        this.eta = eta;
    }

    /**
     * Stores the given list reference itself; passing null replaces the initial empty list, and
     * getEvents then returns null.
     */
    public void setEvents(List<Event> events) {
        this.events = events;
    }

    public void setFareNetAmount(Double fareNetAmount) {
        this.fareNetAmount = fareNetAmount;
    }

    /**
     * Passing null re-enables the fallback in getFirstName, which will copy the user's name on the
     * next read.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * The only way this flag changes; it is not tied to any coordinate setter, so callers set it
     * themselves after updating locations.
     */
    public void setHasUpdatedLocations(boolean hasUpdatedLocations) {
        mHasUpdatedLocations = hasUpdatedLocations;
    }

    /**
     * Setting null here makes the next getIcon derive the icon from the ride type again.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setPaymentMethod(Object paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public void setPickupAt(String pickupAt) {
        this.pickupAt = pickupAt;
    }

    public void setPickupLat(Double pickupLat) {
        this.pickupLat = pickupLat;
    }

    public void setPickupLon(Double pickupLon) {
        this.pickupLon = pickupLon;
    }

    public void setPickupNote(String pickupNote) {
        this.pickupNote = pickupNote;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setReferenceId(Integer referenceId) {
        this.referenceId = referenceId;
    }

    /**
     * Cached rideTypeId, rideTypeDisplayName and icon are not cleared here, so values derived from
     * an earlier ride type persist until their own setters reset them to null.
     */
    public void setRideType(Object rideType) {
        this.rideType = rideType;
    }

    public void setRideTypeDisplayName(String rideTypeDisplayName) {
        this.rideTypeDisplayName = rideTypeDisplayName;
    }

    /**
     * A non-null id stored here stops getRideTypeId from consulting the ride type.
     */
    public void setRideTypeId(Integer rideTypeId) {
        this.rideTypeId = rideTypeId;
    }

    public void setRiderSignatureUrl(String riderSignatureUrl) {
        this.riderSignatureUrl = riderSignatureUrl;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    /**
     * Passing null lets getSelfieThumbnailUrl fall back to the user's URL again.
     */
    public void setSelfieThumbnailUrl(String selfieThumbnailUrl) {
        this.selfieThumbnailUrl = selfieThumbnailUrl;
    }

    public void setServiceFees(List<ServiceFee> serviceFees) {
        this.serviceFees = serviceFees;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public void setStartLon(Double startLon) {
        this.startLon = startLon;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSurge(Double surge) {
        this.surge = surge;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTip(Double tip) {
        this.tip = tip;
    }

    /**
     * Stores the reference given; passing null replaces the initial empty list.
     */
    public void setTollways(List<String> tollways) {
        this.tollways = tollways;
    }

    public void setTollwaysAmount(Double tollwaysAmount) {
        this.tollwaysAmount = tollwaysAmount;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setUserRating(Float userRating) {
        this.userRating = userRating;
    }

    public void setWaitingAmount(Double waitingAmount) {
        this.waitingAmount = waitingAmount;
    }

    /**
     * Reads fields directly, not through the getters, so derived values such as firstName or icon
     * show as null until their getters have cached them, and rideType prints in raw or converted
     * form depending on whether getRideType ran first.
     */
    @Override
    public String toString() {
        return "Ride{" +
                "id=" + id +
                ", rideTypeId=" + rideTypeId +
                ", rideType=" + rideType +
                ", paymentMethod=" + paymentMethod +
                ", company=" + company +
                ", referenceId=" + referenceId +
                ", car=" + car +
                ", user=" + user +
                ", firstName='" + firstName + '\'' +
                ", selfieThumbnailUrl='" + selfieThumbnailUrl + '\'' +
                ", rideTypeDisplayName='" + rideTypeDisplayName + '\'' +
                ", icon='" + icon + '\'' +
                ", driver=" + driver +
                ", provider='" + provider + '\'' +
                ", startLat=" + startLat +
                ", startLon=" + startLon +
                ", startAddress='" + startAddress + '\'' +
                ", arrivedLat=" + arrivedLat +
                ", arrivedLon=" + arrivedLon +
                ", arrivedAt='" + arrivedAt + '\'' +
                ", pickupLat=" + pickupLat +
                ", pickupLon=" + pickupLon +
                ", pickupAddress='" + pickupAddress + '\'' +
                ", pickupAt='" + pickupAt + '\'' +
                ", destinationLat=" + destinationLat +
                ", destinationLon=" + destinationLon +
                ", destinationAddress='" + destinationAddress + '\'' +
                ", dropoffLat=" + dropoffLat +
                ", dropoffLon=" + dropoffLon +
                ", dropoffAddress='" + dropoffAddress + '\'' +
                ", cancellationFee=" + cancellationFee +
                ", eta='" + eta + '\'' +
                ", duration=" + duration +
                ", distance=" + distance +
                ", previewUrl='" + previewUrl + '\'' +
                ", riderSignatureUrl='" + riderSignatureUrl + '\'' +
                ", waitingAmount=" + waitingAmount +
                ", tip=" + tip +
                ", seats=" + seats +
                ", pickupNote='" + pickupNote + '\'' +
                ", note=" + note +
                ", tollwaysAmount=" + tollwaysAmount +
                ", tollways=" + tollways +
                ", surge=" + surge +
                ", base=" + base +
                ", costPerMinute=" + costPerMinute +
                ", costPerMile=" + costPerMile +
                ", distanceAmount=" + distanceAmount +
                ", durationAmount=" + durationAmount +
                ", serviceFees=" + serviceFees +
                ", params='" + params + '\'' +
                ", driverNet=" + driverNet +
                ", fareNetAmount=" + fareNetAmount +
                ", cashAmount=" + cashAmount +
                ", amount=" + amount +
                ", confirmed=" + confirmed +
                ", notes=" + notes +
                ", checks='" + checks + '\'' +
                ", status='" + status + '\'' +
                ", date='" + date + '\'' +
                ", events=" + events +
                ", timestamp=" + timestamp +
                ", userRating=" + userRating +
                ", hasUpdatedLocations=" + mHasUpdatedLocations +
                '}';
    }
}
