/*
 * Holds one ride as the driver app sees it. It is filled either by Gson from JSON keys named in
 * the annotations or by the static factories, which copy fields from a Ride or a Stop. The rider's
 * name, phone, selfie and rating are read from the attached User whenever one is set, and those
 * reads overwrite the local copies. The ride type is kept as a plain Object and is converted to a
 * RideType the first time it is read. Status strings drive the pickup, drop-off and finished
 * checks, and the signature flags together with the signature URL decide whether a signature is
 * still needed.
 */
package com.cybedex.driver2.model.api;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.ObjectCast;

import util.StringUtils;

public class PendingRide {

    private static final String TAG = "PendingRide";
    public static final String TABLE_NAME = "pending_rides";

    /**
     * Defaults to "0" rather than null, so equals can call getId().equals on a ride that never had
     * an id assigned. This id is also stamped onto every SignatureType when the signature list is
     * set.
     */
    @SerializedName("id")
    @Expose
    private String id = "0";
    /**
     * Has no JSON mapping annotation and is read and written only through getIdx and setIdx.
     */
    private int idx;

    /**
     * Defaults to "0"; fromRide also writes "0" when the ride has no driver.
     */
    @SerializedName("driver_id")
    @Expose
    private String driverId = "0";

    @SerializedName("pickup_at")
    @Expose
    private String pickupAt;

    @SerializedName("arrived_at")
    @Expose
    private String arrivedAt;

    @SerializedName("distance")
    @Expose
    private Double distance;

    @SerializedName("duration")
    @Expose
    private Integer duration;

    /**
     * Kept as a string even though it is numeric; getAmountValue parses it on demand, and the
     * Double overload of setAmount turns the number into text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("cash_amount")
    @Expose
    private Double cashAmount;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("first_name")
    @Expose
    private String firstName;

    /**
     * When this is non-null, it is the source of truth for the first name, last name, phone
     * number, selfie URL and rating: their getters copy from here into the local fields on every
     * call.
     */
    @SerializedName("user")
    @Expose
    private User user;

    @SerializedName("last_name")
    @Expose
    private String lastName;

    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    @SerializedName("selfie_thumbnail_url")
    @Expose
    private String selfieThumbnailUrl;

    @SerializedName("rating")
    @Expose
    private Float rating;

    @SerializedName("display_name")
    @Expose
    private String displayName;

    /**
     * May hold a String (fromRide stores the display name), a RideType (fromStop), or whatever
     * Gson produced from the JSON value; getRideType normalises it lazily.
     */
    @SerializedName("ride_type")
    @Expose
    private Object rideType;

    @SerializedName("confirm_before_time")
    @Expose
    private Integer confirmBeforeTime;

    @SerializedName("driver_wait_time_free")
    @Expose
    private Integer driverWaitTimeFree;

    @SerializedName("wav")
    @Expose
    private Integer wav;

    /**
     * Raw JSON text of the reasons; the static getCancellationReasons(String) parses it into
     * objects.
     */
    @SerializedName("cancellation_reasons")
    @Expose
    private String cancellationReasons;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("timezone")
    @Expose
    private String timezone;

    @SerializedName("seats")
    @Expose
    private Integer seats;

    @SerializedName("notes")
    @Expose
    private List<Note> notes = new ArrayList<>();

    @SerializedName("pickup_note")
    @Expose
    private String pickupNote;

    @SerializedName("rider_signature_url")
    @Expose
    private String riderSignatureUrl;

    @SerializedName("start_lat")
    @Expose
    private Double startLat;

    @SerializedName("start_lon")
    @Expose
    private Double startLon;

    @SerializedName("start_address")
    @Expose
    private String startAddress;

    @SerializedName("destination_lat")
    @Expose
    private Double destinationLat;

    @SerializedName("destination_lon")
    @Expose
    private Double destinationLon;

    @SerializedName("destination_address")
    @Expose
    private String destinationAddress;

    @SerializedName("distance_from_pickup")
    @Expose
    private String distanceFromPickup;

    @SerializedName("marker")
    @Expose
    private String marker;

    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("lon")
    @Expose
    private String lon;

    @SerializedName("heading")
    @Expose
    private String heading;

    /**
     * Single note copied from a Ride by fromRide. It is separate from the notes list and has no
     * JSON mapping annotation.
     */
    private Note note;

    private boolean mHasUpdatedLocations;

    /**
     * Set only through its setter and never derived from pickupAt here; it stays 0 until a caller
     * sets it.
     */
    private long pickupAtTimestamp;
    @SerializedName("route")
    @Expose
    private String route;
    private Options mOptions;
    @SerializedName("driver_selfie_required")
    @Expose
    private String driverSelfieRequired;
    @SerializedName("eta")
    @Expose
    private Integer eta;
    @SerializedName("signature_required")
    @Expose
    private String signatureRequired;
    @SerializedName("signature_supported")
    @Expose
    private String signatureSupported;
    @SerializedName("signature_types")
    @Expose
    private List<SignatureType> signatureTypes = new ArrayList<>();
    /**
     * Boxed so that null means "no override": needsSignature computes the answer while this is
     * null and returns it directly once setNeedsSignature has been called.
     */
    private Boolean  needsSignature;
    @Expose
    private boolean isPoolRide = false;

    /**
     * At construction the signature list is still the empty default, so the loop inside stamps
     * nothing; ride ids reach signature types only through setSignatureTypes.
     */
    public PendingRide() {
        addRideIdToSignatureTypes();
    }

    /**
     * Rebuilds the list into a fresh ArrayList, setting the current id on each element as it goes,
     * so the field no longer refers to the caller's list, although the element objects are shared
     * and mutated. A null list is left null. Because it reads id at call time, setId must come
     * before setSignatureTypes; calling them in the other order leaves the elements carrying the
     * old id.
     */
    private void addRideIdToSignatureTypes() {
        if (signatureTypes == null) {
            return;
        }

        List<SignatureType> signatureTypes = new ArrayList<>();
        for (SignatureType signatureType : this.signatureTypes) {
            signatureType.setRideId(id);
            signatureTypes.add(signatureType);
        }
        this.signatureTypes = signatureTypes;
    }

    /**
     * Copies a Ride into a new PendingRide and returns null for a null ride. Nested objects that
     * may be absent (driver, user, car, ride type) are each checked, and their fields stay at
     * their defaults when the object is missing. For example, with no driver, driverId is "0" and
     * lat, lon and heading stay null.
     */
    public static PendingRide fromRide(final Ride ride) {
        if (ride == null) {
            return null;
        }

        String mark = null;

        PendingRide pendingRide = new PendingRide();
        pendingRide.setId(ride.getId());

        String driverId = (ride.getDriver() == null) ? "0" : ride.getDriver().getId();
        pendingRide.setDriverId(driverId);

        pendingRide.setPickupAt(ride.getPickupAt());
        pendingRide.setArrivedAt(ride.getArrivedAt());
        pendingRide.setDistance(ride.getDistance());
        pendingRide.setDuration(ride.getDuration());
        pendingRide.setAmount(ride.getAmount());
        pendingRide.setCashAmount(ride.getCashAmount());
        pendingRide.setStatus(ride.getStatus());
        User user = ride.getUser();
        // The user object is kept and its fields are also copied, but the getters re-read them
        // from the user anyway while it is attached.
        if (user != null) {
            pendingRide.setUser(user);
            pendingRide.setFirstName(user.getFirstName());
            pendingRide.setLastName(user.getLastName());
            pendingRide.setPhoneNumber(user.getPhoneNumber());
            pendingRide.setSelfieThumbnailUrl(user.getSelfieThumbnailUrl());
            pendingRide.setRating(user.getRating());
        }

        Object rideType = ride.getRideType();
        // Only a RideType yields these fields. Note that the stored rideType becomes the
        // display-name String, not the RideType object, so getRideTypeDisplayName returns it
        // directly.
        if (rideType instanceof RideType) {
            pendingRide.setDisplayName(((RideType) rideType).getDisplayName());
            pendingRide.setRideType(((RideType) rideType).getDisplayName());
            pendingRide.setDriverWaitTimeFree(((RideType) rideType).getDriverWaitTimeFree());
            pendingRide.setCancellationReasons(((RideType) rideType).getCancellationReasons());
            pendingRide.setIcon(((RideType) rideType).getIcon());
        }
        pendingRide.setSeats(ride.getSeats());
        pendingRide.setPickupNote(ride.getPickupNote());
        pendingRide.setRiderSignatureUrl(ride.getRiderSignatureUrl());
        pendingRide.setNotes(ride.getNotes());
        pendingRide.setStartLat(ride.getStartLat());
        pendingRide.setStartLon(ride.getStartLon());
        pendingRide.setStartAddress(ride.getStartAddress());
        pendingRide.setDestinationLat(ride.getDestinationLat());
        pendingRide.setDestinationLon(ride.getDestinationLon());
        pendingRide.setDestinationAddress(ride.getDestinationAddress());

        // Without a car, the marker stays null.
        mark = (ride.getCar() != null) ? ride.getCar().getMarker() : mark;
        pendingRide.setMarker(mark);

        Driver driver = ride.getDriver();
        if (driver != null) {
            // The driver's position and heading are turned into text with String.valueOf, matching
            // the String fields that the JSON also fills.
            pendingRide.setLat(String.valueOf(driver.getLat()));
            pendingRide.setLon(String.valueOf(driver.getLon()));
            pendingRide.setHeading(String.valueOf(driver.getHeading()));
        }
        pendingRide.setNote(ride.getNote());
        pendingRide.setHasUpdatedLocations(ride.getHasUpdatedLocations());

        return pendingRide;
    }

    /**
     * Copies a Stop into a new PendingRide and returns null for a null stop. Unlike fromRide, it
     * sets no driver, distance, user or location fields, and it wraps the display name in a new
     * RideType instead of storing a plain string.
     */
    public static PendingRide fromStop(final Stop stop) {
        if (stop == null) {
            return null;
        }

        PendingRide pendingRide = new PendingRide();
        pendingRide.setId(stop.getId());
        pendingRide.setPickupAt(stop.getPickupAt());
        pendingRide.setArrivedAt(stop.getArrivedAt());
        pendingRide.setAmount(stop.getAmount());
        pendingRide.setStatus(stop.getStatus());
        pendingRide.setFirstName(stop.getFirstName());
        pendingRide.setLastName(stop.getLastName());
        pendingRide.setPhoneNumber(stop.getPhoneNumber());
        pendingRide.setSelfieThumbnailUrl(stop.getSelfieThumbnailUrl());
        pendingRide.setRating(stop.getRating());
        pendingRide.setDisplayName(stop.getDisplayName());
        // The RideType carries only the display name, so its other fields are left at their
        // defaults.
        RideType rideType = new RideType();
        rideType.setDisplayName(pendingRide.getDisplayName());
        pendingRide.setRideType(rideType);
        pendingRide.setDriverWaitTimeFree(stop.getDriverWaitTimeFree());
        pendingRide.setSeats(stop.getSeats());
        pendingRide.setPickupNote(stop.getPickupNote());
        pendingRide.setRiderSignatureUrl(stop.getRiderSignatureUrl());
        pendingRide.setNotes(stop.getNotes());
        pendingRide.setStartLat(stop.getStartLat());
        pendingRide.setStartLon(stop.getStartLon());
        pendingRide.setStartAddress(stop.getStartAddress());
        pendingRide.setDestinationLat(stop.getDestinationLat());
        pendingRide.setDestinationLon(stop.getDestinationLon());
        pendingRide.setDestinationAddress(stop.getDestinationAddress());
        // The signature fields are copied only for stops, and setSignatureTypes stamps the stop id
        // set above onto each type.
        pendingRide.setSignatureRequired(stop.getSignatureRequired());
        pendingRide.setSignatureSupported(stop.getSignatureSupported());
        pendingRide.setSignatureTypes(stop.getSignatureTypes());
        return pendingRide;
    }

    /**
     * Two rides are equal when their ids are equal, and no other field is compared. For example,
     * two objects both with id "42" but different statuses are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PendingRide)) {
            return false;
        }
        PendingRide pendingRide = (PendingRide) obj;
        return pendingRide.getId().equals(this.getId());
    }

    /**
     * Matches equals by hashing only the id, and uses 0 for a null id.
     */
    @Override
    public int hashCode() {
        return (id == null) ? 0 : id.hashCode();
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Parses the stored text. For example, "12.5" gives 12.5. A null amount, non-numeric text, or
     * the text "null" written by setAmount(Double) with a null argument all throw inside the try
     * and give null.
     */
    public Double getAmountValue() {
        try {
            return Double.valueOf(amount);
        } catch (Exception e) {
            // amount is missing or not a number
        }

        return null;
    }

    public String getArrivedAt() {
        return arrivedAt;
    }

    public String getCancellationReasons() {
        return cancellationReasons;
    }

    public Double getCashAmount() {
        return cashAmount;
    }

    public Integer getConfirmBeforeTime() {
        return confirmBeforeTime;
    }

    public String getDestinationAddress() {
        return destinationAddress;
    }

    public Double getDestinationLat() {
        return destinationLat;
    }

    /**
     * Returns null unless both coordinates are present, so a half-filled destination never
     * produces a LatLng.
     */
    public LatLng getDestinationLatLng() {
        if (destinationLat == null || destinationLon == null) {
            return null;
        }

        return new LatLng(destinationLat, destinationLon);
    }

    public Double getDestinationLon() {
        return destinationLon;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Double getDistance() {
        return distance;
    }

    public String getDistanceFromPickup() {
        return distanceFromPickup;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getDriverSelfieRequired() {
        return driverSelfieRequired;
    }

    public Integer getDriverWaitTimeFree() {
        return driverWaitTimeFree;
    }

    public Integer getDuration() {
        return duration;
    }

    public Integer getEta() {
        return eta;
    }

    /**
     * While a user is attached, this overwrites the local field with the user's value, so a value
     * passed to setFirstName is lost on the next read. The same pattern appears in the last-name,
     * phone, selfie and rating getters.
     */
    public String getFirstName() {
        if (user != null) {
            firstName = user.getFirstName();
        }

        return firstName;
    }

    public boolean getHasUpdatedLocations() {
        return mHasUpdatedLocations;
    }

    public String getHeading() {
        return heading;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getIdx() {
        return (idx);
    }

    public String getLastName() {
        if (user != null) {
            lastName = user.getLastName();
        }

        return lastName;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getMarker() {
        return marker;
    }

    public Note getNote() {
        return note;
    }

    public List<Note> getNotes() {
        return notes;
    }

    public Options getOptions() {
        return mOptions;
    }

    public String getPhoneNumber() {
        if (user != null) {
            phoneNumber = user.getPhoneNumber();
        }

        return phoneNumber;
    }

    /**
     * Splits the phone field on commas with no trimming. For example, "111,222" gives ["111",
     * "222"], while "111, 222" gives ["111", " 222"]. A null or empty phone gives an empty list,
     * not null.
     */
    public List<String> getPhoneNumbers() {
        // Goes through the getter so that a number on the attached user takes precedence over the
        // local field.
        String phoneNumber = getPhoneNumber();
        List<String> phoneNumbers = new ArrayList();
        if (!TextUtils.isEmpty(phoneNumber)) {
            String[] split = phoneNumber.split(",");
            List<String> tempList = Arrays.asList(split);
            phoneNumbers.addAll(tempList);

        }

        return phoneNumbers;
    }

    public String getPickupAt() {
        return pickupAt;
    }

    public long getPickupAtTimestamp() {
        return pickupAtTimestamp;
    }

    public String getPickupNote() {
        return pickupNote;
    }

    /**
     * Same user-first rule as the name getters; rating stays null when neither the user nor the
     * JSON supplied one.
     */
    public Float getRating() {
        if (user != null) {
            rating = user.getRating();
        }
        return rating;
    }

    /**
     * Returns the stored value once it is a RideType. Otherwise it asks ObjectCast to convert it,
     * and if that gives a non-null result the converted value replaces the field so later calls
     * skip the conversion. If the conversion gives null, the original value, such as a plain
     * String, is returned unchanged.
     */
    public Object getRideType() {
        if ((rideType instanceof RideType)) {
            return rideType;
        }

        // ride_type may arrive as a raw object; try to convert it into a RideType
        RideType rideType2 = (RideType) ObjectCast.cast(rideType, RideType.class);
        if (rideType2 != null) {
            rideType = rideType2;
            return rideType2;
        }

        return rideType;
    }

    /**
     * A String ride type is treated as the display name itself, and a RideType yields its display
     * name. Any other value, or null, gives null. Each getRideType call here may convert and cache
     * the field.
     */
    public String getRideTypeDisplayName() {

        if (getRideType() instanceof String) {
            return (String) getRideType();
        }

        if (getRideType() instanceof RideType) {
            return ((RideType) getRideType()).getDisplayName();
        }
        return null;
    }

    public String getRiderSignatureUrl() {
        return riderSignatureUrl;
    }

    public String getRoute() {
        return route;
    }

    public Integer getSeats() {
        return seats;
    }

    public String getSelfieThumbnailUrl() {
        if (user != null) {
            selfieThumbnailUrl = user.getSelfieThumbnailUrl();
        }
        return selfieThumbnailUrl;
    }

    public String getSignatureRequired() {
        return signatureRequired;
    }

    public String getSignatureSupported() {
        return signatureSupported;
    }

    public List<SignatureType> getSignatureTypes() {
        return signatureTypes;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public Double getStartLat() {
        return startLat;
    }

    /**
     * Like getDestinationLatLng, this needs both coordinates and returns null otherwise.
     */
    public LatLng getStartLatLng() {
        if (startLat == null || startLon == null) {
            return null;
        }

        return new LatLng(startLat, startLon);
    }

    public Double getStartLon() {
        return startLon;
    }

    public String getStatus() {
        return status;
    }

    public String getTimezone() {
        return timezone;
    }

    public User getUser() {
        return user;
    }

    public Integer getWav() {
        return wav;
    }

    /**
     * True only when the URL is neither null nor empty.
     */
    public boolean hasSignature() {
        return !TextUtils.isEmpty(riderSignatureUrl);
    }

    /**
     * Parses a JSON array of cancellation reasons with a new Gson instance. A null argument
     * returns null, and malformed JSON makes Gson throw a JsonSyntaxException to the caller.
     */
    public static List<CancellationReason> getCancellationReasons(String cancellationReasons) {
        Type listType = new TypeToken<List<CancellationReason>>() {
        }.getType();

        Gson gson = new Gson();
        List<CancellationReason> cancellationReasonsList = gson.fromJson(cancellationReasons, listType);

        return cancellationReasonsList;
    }

    public boolean isDriverSelfieRequired() {
        return StringUtils.toBoolean(driverSelfieRequired);
    }

    /**
     * A ride is in the drop-off phase only when its status is exactly "in_progress".
     */
    public boolean isDropoff() {
        return ((status != null) && (status.equals("in_progress")));
    }

    /**
     * A ride counts as finished if its status is "finished" or any of the four cancel statuses.
     * The pickup, drop-off and finished checks use disjoint status sets, so a status such as
     * "pending" makes all three return false.
     */
    public boolean isFinished() {
        return ((status != null) && ((status.equals("finished")) || (status.equals("canceled")) || (status.equals("user_canceled")) || (status.equals("driver_canceled")) || (status.equals("company_canceled"))));
    }

    /**
     * A ride is in the pickup phase for "accepted", "arriving" or "arrived"; the switch is guarded
     * against null because switching on a null String throws.
     */
    public boolean isPickup() {
        if (status == null) {
            return false;
        }

        switch (status) {
            case "accepted":
            case "arriving":
            case "arrived":
                return true;
        }

        return false;
    }

    public boolean isPoolRide() {
        return isPoolRide;
    }

    public boolean isSignatureRequired() {
        return StringUtils.toBoolean(signatureRequired);
    }

    public boolean isSignatureSupported() {
        return StringUtils.toBoolean(signatureSupported);
    }

    /**
     * Without an override, a signature is needed when the required flag is true and no rider
     * signature URL is stored. For example, with the flag true and an empty URL this returns true,
     * and it returns false once setRiderSignatureUrl stores a URL. The override takes a primitive
     * boolean, so once set it cannot be cleared back to the computed value.
     */
    public boolean needsSignature() {
        // an explicitly set value overrides the computed one
        if (this.needsSignature != null) {
            return this.needsSignature;
        }
        return ((!hasSignature()) && (isSignatureRequired()));
    }

    /**
     * String.valueOf on a boxed Double stores "null" for a null argument, which getAmountValue
     * later turns into null.
     */
    public void setAmount(Double amount) {
        this.amount = String.valueOf(amount);
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setArrivedAt(String arrivedAt) {
        this.arrivedAt = arrivedAt;
    }

    public void setCancellationReasons(String cancellationReasons) {
        this.cancellationReasons = cancellationReasons;
    }

    public void setCashAmount(Double cashAmount) {
        this.cashAmount = cashAmount;
    }

    public void setConfirmBeforeTime(Integer confirmBeforeTime) {
        this.confirmBeforeTime = confirmBeforeTime;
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

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDistanceFromPickup(String distanceFromPickup) {
        this.distanceFromPickup = distanceFromPickup;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setDriverSelfieRequired(String driverSelfieRequired) {
        this.driverSelfieRequired = driverSelfieRequired;
    }

    public void setDriverWaitTimeFree(Integer driverWaitTimeFree) {
        this.driverWaitTimeFree = driverWaitTimeFree;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setEta(Integer eta) {
        this.eta = eta;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHasUpdatedLocations(boolean hasUpdatedLocations) {
        this.mHasUpdatedLocations = hasUpdatedLocations;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public void setNeedsSignature(boolean needsSignature) {
        this.needsSignature = needsSignature;
    }

    public void setNote(Note note) {
        this.note = note;
    }

    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    public void setOptions(Options options) {
        this.mOptions = options;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPickupAt(String pickupAt) {
        this.pickupAt = pickupAt;
    }

    public void setPickupAtTimestamp(long pickupAtTimestamp) {
        this.pickupAtTimestamp = pickupAtTimestamp;
    }

    public void setPickupNote(String pickupNote) {
        this.pickupNote = pickupNote;
    }

    public void setPoolRide(boolean poolRide) {
        this.isPoolRide = poolRide;
    }

    public void setRating(Float rating) {
        this.rating = rating;
    }

    public void setRideType(Object rideType) {
        this.rideType = rideType;
    }

    public void setRiderSignatureUrl(String riderSignatureUrl) {
        this.riderSignatureUrl = riderSignatureUrl;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public void setSelfieThumbnailUrl(String selfieThumbnailUrl) {
        this.selfieThumbnailUrl = selfieThumbnailUrl;
    }

    public void setSignatureRequired(String signatureRequired) {
        this.signatureRequired = signatureRequired;
    }

    public void setSignatureSupported(String signatureSupported) {
        this.signatureSupported = signatureSupported;
    }

    /**
     * Stamps the current id onto each element and replaces the field with a new list; see
     * addRideIdToSignatureTypes for the order this needs.
     */
    public void setSignatureTypes(List<SignatureType> signatureTypes) {
        this.signatureTypes = signatureTypes;
        addRideIdToSignatureTypes();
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

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setWav(Integer wav) {
        this.wav = wav;
    }

    /**
     * Prints the raw fields, not the user-backed getters, so the name, phone, selfie and rating
     * shown here can differ from what the getters return until those getters have been called.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PendingRide{");
        sb.append("id=").append(id);
        sb.append(", idx=").append(idx);
        sb.append(", driverId=").append(driverId);
        sb.append(", pickupAt='").append(pickupAt).append('\'');
        sb.append(", arrivedAt='").append(arrivedAt).append('\'');
        sb.append(", distance=").append(distance);
        sb.append(", duration=").append(duration);
        sb.append(", amount=").append(amount);
        sb.append(", cashAmount=").append(cashAmount);
        sb.append(", status='").append(status).append('\'');
        sb.append(", firstName='").append(firstName).append('\'');
        sb.append(", user=").append(user);
        sb.append(", lastName='").append(lastName).append('\'');
        sb.append(", phoneNumber='").append(phoneNumber).append('\'');
        sb.append(", selfieThumbnailUrl='").append(selfieThumbnailUrl).append('\'');
        sb.append(", rating=").append(rating);
        sb.append(", displayName='").append(displayName).append('\'');
        sb.append(", rideType='").append(rideType).append('\'');
        sb.append(", confirmBeforeTime=").append(confirmBeforeTime);
        sb.append(", driverWaitTimeFree=").append(driverWaitTimeFree);
        sb.append(", wav=").append(wav);
        sb.append(", cancellationReasons='").append(cancellationReasons).append('\'');
        sb.append(", icon='").append(icon).append('\'');
        sb.append(", timezone='").append(timezone).append('\'');
        sb.append(", seats=").append(seats);
        sb.append(", notes=").append(notes);
        sb.append(", pickupNote='").append(pickupNote).append('\'');
        sb.append(", riderSignatureUrl='").append(riderSignatureUrl).append('\'');
        sb.append(", startLat=").append(startLat);
        sb.append(", startLon=").append(startLon);
        sb.append(", startAddress='").append(startAddress).append('\'');
        sb.append(", destinationLat=").append(destinationLat);
        sb.append(", destinationLon=").append(destinationLon);
        sb.append(", destinationAddress='").append(destinationAddress).append('\'');
        sb.append(", distanceFromPickup='").append(distanceFromPickup).append('\'');
        sb.append(", marker='").append(marker).append('\'');
        sb.append(", lat='").append(lat).append('\'');
        sb.append(", lon='").append(lon).append('\'');
        sb.append(", heading='").append(heading).append('\'');
        sb.append(", note='").append(note).append('\'');
        sb.append(", hasUpdatedLocations='").append(mHasUpdatedLocations).append('\'');
        sb.append(", pickupAtTimestamp='").append(pickupAtTimestamp).append('\'');
        sb.append(", route='").append(route).append('\'');
        sb.append(", options='").append(mOptions).append('\'');
        sb.append(", driverSelfieRequired='").append(driverSelfieRequired).append('\'');
        sb.append(", eta='").append(eta).append('\'');
        sb.append(", signatureRequired='").append(signatureRequired).append('\'');
        sb.append(", signatureSupported='").append(signatureSupported).append('\'');
        sb.append(", signatureTypes='").append(signatureTypes).append('\'');
        sb.append(", isPoolRide='").append(isPoolRide).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
