/*
 * Holds one passenger stop of a ride, read from JSON through Gson's SerializedName and Expose
 * annotations or built from a PendingRide by fromPendingRide. Each SignatureType in the stop's
 * list is stamped with the stop's id when the list is replaced through setSignatureTypes, so the
 * id must be set before the list for the stamp to carry it. Derived getters turn raw fields into
 * map coordinates, a phone list and status checks. isPickup and isDropoff read stopStatus, while
 * isFinished reads the ride-level status. The idx and pickupAtTimestamp fields carry no
 * annotations and are written only through their setters.
 */
package com.cybedex.driver2.model.api;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.StringUtils;

public class Stop
{
	public final static String TABLE_NAME = "my_stops";
	private final static String TAG = "Stop";

	/**
	 * Defaults to "0", so addRideIdToSignatureTypes has a non-null id even before setId is called;
	 * a later setId(null) makes that method skip stamping.
	 */
	@SerializedName("id")
	@Expose
	private String id = "0";

	// local params
	private int idx;

	@SerializedName("pickup_at")
	@Expose
	private String pickupAt;
	/**
	 * Carries no SerializedName or Expose annotation; in the shown code only setPickupAtTimestamp
	 * writes it, and it stays 0 until then.
	 */
	private long pickupAtTimestamp;

	@SerializedName("arrived_at")
	@Expose
	private String arrivedAt;

	/**
	 * Per-stop state read by isPickup and isDropoff, separate from the ride-level status field
	 * below that isFinished reads.
	 */
	@SerializedName("stop_status")
	@Expose
	private String stopStatus;
	@SerializedName("amount")
	@Expose
	private Double amount;

	// status copied from ride
	@SerializedName("status")
	@Expose
	private String status;

	@SerializedName("first_name")
	@Expose
	private String firstName;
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

	@SerializedName("driver_wait_time_free")
	@Expose
	private Integer driverWaitTimeFree;

	@SerializedName("driver_selfie_required")
	@Expose
	private String driverSelfieRequired;

	@SerializedName("signature_required")
	@Expose
	private String signatureRequired;

	@SerializedName("signature_supported")
	@Expose
	private String signatureSupported;

	/**
	 * Starts as an empty list, so the constructor's stamping pass finds nothing; ride ids reach
	 * the elements only when the list is set through setSignatureTypes or fromPendingRide.
	 */
	@SerializedName("signature_types")
	@Expose
	private List<SignatureType> signatureTypes = new ArrayList<>();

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

	/**
	 * When this body runs, signatureTypes is still the empty initial list, so the stamping call
	 * loops over nothing.
	 */
	public Stop()
	{
		addRideIdToSignatureTypes();
	}

	/**
	 * Writes the current id into every SignatureType via setRideId, then swaps in a new ArrayList
	 * holding the same element objects, so the caller's SignatureType instances are changed in
	 * place while the stop keeps its own list. Returns without changes when id or the list is
	 * null; a null element in the list would throw NullPointerException at setRideId.
	 */
	private void addRideIdToSignatureTypes()
	{
		if (null == id)
		{
			return;
		}
		if (null == signatureTypes)
		{
			return;
		}

		ArrayList<SignatureType> list = new ArrayList<>();
		for (SignatureType sigType : signatureTypes)
		{
			sigType.setRideId(id);
			list.add(sigType);
		}
		signatureTypes = list;
	}

	/**
	 * Copies a PendingRide field by field into a new Stop and returns null for null input. Fields
	 * not copied here, such as stopStatus, driverSelfieRequired, idx and pickupAtTimestamp, keep
	 * their defaults.
	 */
	public static Stop fromPendingRide(PendingRide pendingRide)
	{
		if (null == pendingRide) return null;

		Stop stop = new Stop();
		// Set first, so that setSignatureTypes further down stamps each signature type with this
		// ride id rather than the default "0".
		stop.setId(pendingRide.getId());

		stop.setPickupAt(pendingRide.getPickupAt());
		stop.setArrivedAt(pendingRide.getArrivedAt());
		stop.setAmount(pendingRide.getAmountValue());
		stop.setStatus(pendingRide.getStatus());

		stop.setFirstName(pendingRide.getFirstName());
		stop.setLastName(pendingRide.getLastName());
		stop.setPhoneNumber(pendingRide.getPhoneNumber());
		stop.setSelfieThumbnailUrl(pendingRide.getSelfieThumbnailUrl());
		stop.setRating(pendingRide.getRating());
		stop.setDisplayName(pendingRide.getDisplayName());

		// A RideType's display name overrides the one copied just above; any other object type, or
		// null, leaves the PendingRide display name in place.
		Object objRideType = pendingRide.getRideType();
		if (objRideType instanceof RideType)
		{
			RideType rideType = (RideType) objRideType;
			if (null != rideType)
			{
				stop.setDisplayName(rideType.getDisplayName());
			}
		}

		stop.setDriverWaitTimeFree(pendingRide.getDriverWaitTimeFree());
		stop.setSeats(pendingRide.getSeats());
		stop.setPickupNote(pendingRide.getPickupNote());
		stop.setRiderSignatureUrl(pendingRide.getRiderSignatureUrl());
		stop.setNotes(pendingRide.getNotes());

		stop.setStartLat(pendingRide.getStartLat());
		stop.setStartLon(pendingRide.getStartLon());
		stop.setStartAddress(pendingRide.getStartAddress());

		stop.setDestinationLat(pendingRide.getDestinationLat());
		stop.setDestinationLon(pendingRide.getDestinationLon());
		stop.setDestinationAddress(pendingRide.getDestinationAddress());

		stop.setSignatureTypes(pendingRide.getSignatureTypes());
		stop.setSignatureRequired(pendingRide.getSignatureRequired());
		stop.setSignatureSupported(pendingRide.getSignatureSupported());

		stop.addRideIdToSignatureTypes();
		return stop;
	}

	public Double getAmount()
	{
		return amount;
	}

	public String getArrivedAt()
	{
		return arrivedAt;
	}

	public String getDestinationAddress()
	{
		return destinationAddress;
	}

	public Double getDestinationLat()
	{
		return destinationLat;
	}

	/**
	 * Returns null unless both destination coordinates are present, so callers need a null check
	 * before using the result on a map.
	 */
	public LatLng getDestinationLatLng()
	{
		if (null == destinationLat || null == destinationLon)
		{
			return null;
		}
		return new LatLng(destinationLat, destinationLon);
	}

	public Double getDestinationLon()
	{
		return destinationLon;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public String getDriverSelfieRequired()
	{
		return driverSelfieRequired;
	}

	public Integer getDriverWaitTimeFree()
	{
		return driverWaitTimeFree;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getId()
	{
		return id;
	}

	public int getIdx()
	{
		return idx;
	}

	public String getLastName()
	{
		return lastName;
	}

	public List<Note> getNotes()
	{
		return notes;
	}

	/**
	 * the phone number holds either one number or several numbers separated by commas
	 * @return a phone number list or an empty array list
	 */
	public List<String> getPhoneNumbers()
	{
		// the phone number holds either one number or several numbers separated by commas
		String riderPhone = getPhoneNumber();
		// Splits on commas without trimming, so "555,666" gives two entries but "555, 666" keeps a
		// leading space on the second. A null or empty phone number gives an empty list, never
		// null, and String.split drops trailing empty strings, so "555," yields one entry.
		ArrayList<String> riderPhones = new ArrayList<>();
		if (!TextUtils.isEmpty(riderPhone))
		{
			String[] phones = riderPhone.split(",");
			riderPhones.addAll(Arrays.asList(phones));
		}

		return riderPhones;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public String getPickupAt()
	{
		return pickupAt;
	}

	public long getPickupAtTimestamp()
	{
		return pickupAtTimestamp;
	}

	public String getPickupNote()
	{
		return pickupNote;
	}

	public Float getRating()
	{
		return rating;
	}

	public String getRiderSignatureUrl()
	{
		return riderSignatureUrl;
	}

	public Integer getSeats()
	{
		return seats;
	}

	public String getSelfieThumbnailUrl()
	{
		return selfieThumbnailUrl;
	}

	public String getSignatureRequired()
	{
		return signatureRequired;
	}

	public String getSignatureSupported()
	{
		return signatureSupported;
	}

	public List<SignatureType> getSignatureTypes()
	{
		return signatureTypes;
	}

	public String getStartAddress()
	{
		return startAddress;
	}

	public Double getStartLat()
	{
		return startLat;
	}

	/**
	 * Same rule as getDestinationLatLng: null when either start coordinate is missing.
	 */
	public LatLng getStartLatLng()
	{
		if (null == startLat || null == startLon)
		{
			return null;
		}
		return new LatLng(startLat, startLon);
	}

	public Double getStartLon()
	{
		return startLon;
	}

	public String getStatus()
	{
		return status;
	}

	public String getStopStatus()
	{
		return stopStatus;
	}

	public boolean hasSignature()
	{
		// True for any non-null, non-empty signature URL; the URL itself is not checked.
		return !TextUtils.isEmpty(riderSignatureUrl);
	}

	/**
	 * A stop counts as a dropoff only while stopStatus is exactly "in_progress". isPickup covers
	 * "accepted", "arriving" and "arrived", so any other status, or null, makes both methods
	 * false.
	 */
	public boolean isDropoff()
	{
		if (null == stopStatus)
		{
			return false;
		}
		return stopStatus.equals("in_progress");
	}

	/**
	 * Reads the ride-level status, not stopStatus. It is true for "finished" and the four cancel
	 * values and false for null or anything else, with case-sensitive comparison.
	 */
	public boolean isFinished()
	{
		if (null == status)
		{
			return false;
		}

		return status.equals("finished") || status.equals("canceled") || status.equals("user_canceled")
					   || status.equals("driver_canceled") || status.equals("company_canceled");
	}

	public boolean isPickup()
	{
		if (null == stopStatus)
		{
			return false;
		}
		switch (stopStatus)
		{
			case "accepted":
			case "arriving":
			case "arrived":
				return true;

			default:
				return false;
		}
	}

	public boolean isSignatureRequired()
	{
		return StringUtils.toBoolean(signatureRequired);
	}

	public boolean isSignatureSupported()
	{
		return StringUtils.toBoolean(signatureSupported);
	}

	/**
	 * True only when no rider signature URL is stored yet and the required flag is on; once
	 * riderSignatureUrl is set, it turns false even if signatures are required.
	 */
	public boolean needsSignature()
	{
		return !hasSignature() && isSignatureRequired();
	}

	public void setAmount(Double amount)
	{
		this.amount = amount;
	}

	public void setArrivedAt(String arrivedAt)
	{
		this.arrivedAt = arrivedAt;
	}

	public void setDestinationAddress(String destinationAddress)
	{
		this.destinationAddress = destinationAddress;
	}

	public void setDestinationLon(Double destinationLon)
	{
		this.destinationLon = destinationLon;
	}

	public void setDestinationLat(Double destinationLat)
	{
		this.destinationLat = destinationLat;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public void setDriverSelfieRequired(String driverSelfieRequired)
	{
		this.driverSelfieRequired = driverSelfieRequired;
	}

	public void setDriverWaitTimeFree(Integer driverWaitTimeFree)
	{
		this.driverWaitTimeFree = driverWaitTimeFree;
	}

	public void setFirstName(String firstName)
	{
		this.firstName = firstName;
	}

	/**
	 * Changing the id here does not update ride ids already written into signatureTypes; only the
	 * next setSignatureTypes call applies the new id.
	 */
	public void setId(String id)
	{
		this.id = id;
	}

	public void setIdx(int idx)
	{
		this.idx = idx;
	}

	public void setLastName(String lastName)
	{
		this.lastName = lastName;
	}

	public void setNotes(List<Note> notes)
	{
		this.notes = notes;
	}

	public void setPhoneNumber(String phoneNumber)
	{
		this.phoneNumber = phoneNumber;
	}

	public void setPickupAt(String pickupAt)
	{
		this.pickupAt = pickupAt;
	}

	public void setPickupAtTimestamp(long pickupAtTimestamp)
	{
		this.pickupAtTimestamp = pickupAtTimestamp;
	}

	public void setPickupNote(String pickupNote)
	{
		this.pickupNote = pickupNote;
	}

	public void setRating(Float rating)
	{
		this.rating = rating;
	}

	public void setRiderSignatureUrl(String riderSignatureUrl)
	{
		this.riderSignatureUrl = riderSignatureUrl;
	}

	public void setSeats(Integer seats)
	{
		this.seats = seats;
	}

	public void setSelfieThumbnailUrl(String selfieThumbnailUrl)
	{
		this.selfieThumbnailUrl = selfieThumbnailUrl;
	}

	public void setSignatureRequired(String signatureRequired)
	{
		this.signatureRequired = signatureRequired;
	}

	public void setSignatureSupported(String signatureSupported)
	{
		this.signatureSupported = signatureSupported;
	}

	/**
	 * Replaces the list, then stamps the current id into each element, so set the id beforehand.
	 */
	public void setSignatureTypes(List<SignatureType> signatureTypes)
	{
		this.signatureTypes = signatureTypes;

		addRideIdToSignatureTypes();
	}

	public void setStartAddress(String startAddress)
	{
		this.startAddress = startAddress;
	}

	public void setStartLat(Double startLat)
	{
		this.startLat = startLat;
	}

	public void setStartLon(Double startLon)
	{
		this.startLon = startLon;
	}

	public void setStatus(String status)
	{
		this.status = status;
	}

	public void setStopStatus(String stopStatus)
	{
		this.stopStatus = stopStatus;
	}

	@Override
	public String toString()
	{
		// Includes every field except pickupAtTimestamp; signatureTypes and notes print through
		// their elements' own toString.
		final StringBuilder sb = new StringBuilder("Stop{");
		sb.append("idx='").append(idx).append('\'');
		sb.append("id='").append(id).append('\'');
		sb.append(", pickupAt='").append(pickupAt).append('\'');
		sb.append(", arrivedAt='").append(arrivedAt).append('\'');
		sb.append(", amount=").append(amount);
		sb.append(", status='").append(status).append('\'');
		sb.append(", stopStatus='").append(stopStatus).append('\'');
		sb.append(", firstName='").append(firstName).append('\'');
		sb.append(", lastName='").append(lastName).append('\'');
		sb.append(", phoneNumber='").append(phoneNumber).append('\'');
		sb.append(", selfieThumbnailUrl='").append(selfieThumbnailUrl).append('\'');
		sb.append(", rating=").append(rating);
		sb.append(", displayName='").append(displayName).append('\'');
		sb.append(", driverWaitTimeFree=").append(driverWaitTimeFree);
		sb.append(", driverSelfieRequired='").append(driverSelfieRequired).append('\'');
		sb.append(", signatureRequired='").append(signatureRequired).append('\'');
		sb.append(", signatureSupported='").append(signatureSupported).append('\'');
		sb.append(", signatureTypes=").append(signatureTypes);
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
		sb.append('}');
		return sb.toString();
	}
}
