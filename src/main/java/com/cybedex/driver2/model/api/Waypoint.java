/*
 * Models one point on a route, read from JSON through Gson's SerializedName and Expose
 * annotations, with timing, distance, a pickup or dropoff type and the ride it belongs to. Four
 * more fields, address, waypointIndex, markerWidth and useWaypointLabelForInfoWindow, carry no
 * annotations and are filled in through setters. copyWaypoints and the copy constructor produce
 * separate Waypoint objects. equals and hashCode compare only location, type, label, ride id and
 * address, so changes to timing and distance don't affect equality.
 */
package com.cybedex.driver2.model.api;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Waypoint
{
	@SerializedName("lat")
	@Expose
	private Double lat;
	@SerializedName("lon")
	@Expose
	private Double lon;
	@SerializedName("duration")
	@Expose
	private Double duration;
	@SerializedName("total_duration")
	@Expose
	private Double totalDuration;
	@SerializedName("at")
	@Expose
	private String at;
	@SerializedName("total_distance")
	@Expose
	private Double totalDistance;
	@SerializedName("distance")
	@Expose
	private Double distance;
	@SerializedName("type")
	@Expose
	private String type;

	/**
	 * Typed as Object, so Gson keeps whatever JSON shape arrives; the copy constructor shares this
	 * reference rather than copying it.
	 */
	@SerializedName("required_at")
	@Expose
	private Object requiredAt;

	@SerializedName("label")
	@Expose
	private String label;

	/**
	 * Part of equals and hashCode, so two points at the same place for different rides are
	 * unequal.
	 */
	@SerializedName("ride_id")
	@Expose
	private String rideId;

	/**
	 * These carry no SerializedName or Expose annotation; in the shown code only their setters and
	 * the copy constructor write them.
	 */
	private String address;
	private int waypointIndex;
	private int markerWidth;
	private boolean useWaypointLabelForInfoWindow;

	/**
	 * Builds a new list with a copy of each element, so setter calls on the copies leave the
	 * originals untouched. A null list or a null element throws NullPointerException.
	 */
	public static List<Waypoint> copyWaypoints(List<Waypoint> currentWaypoints)
	{
		ArrayList<Waypoint> copyWaypoints = new ArrayList<>();
		for (Waypoint aWaypoint : currentWaypoints)
		{
			copyWaypoints.add(new Waypoint(aWaypoint));
		}
		return copyWaypoints;
	}

	public Waypoint()
	{

	}

	/**
	 Copy constructor
	 */
	public Waypoint(Waypoint inWaypoint)
	{
		// Copies every field except markerWidth, which stays 0 in the copy; requiredAt is copied
		// by reference.
		lat = inWaypoint.getLat();
		lon = inWaypoint.getLon();
		duration = inWaypoint.getDuration();
		totalDuration = inWaypoint.getTotalDuration();
		at = inWaypoint.getAt();
		totalDistance = inWaypoint.getTotalDistance();
		distance = inWaypoint.getDistance();
		type = inWaypoint.getType();
		requiredAt = inWaypoint.getRequiredAt();
		label = inWaypoint.getLabel();
		rideId = inWaypoint.getRideId();
		address = inWaypoint.getAddress();
		waypointIndex = inWaypoint.getWaypointIndex();
		useWaypointLabelForInfoWindow = inWaypoint.getUseWaypointLabelForInfoWindow();
	}

	/**
	 * Compares only lat, lon, type, label, rideId and address, matching hashCode; duration,
	 * distance, at, requiredAt, waypointIndex and the display fields are ignored. Because getClass
	 * is compared, a subclass instance never equals a plain Waypoint.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}
		Waypoint waypoint = (Waypoint) o;
		return Objects.equals(lat, waypoint.lat) && Objects.equals(lon, waypoint.lon) && Objects.equals(type, waypoint.type) && Objects.equals(label, waypoint.label) && Objects.equals(rideId, waypoint.rideId) && Objects.equals(address, waypoint.address);
	}

	public String getAddress()
	{
		return address;
	}

	public String getAt()
	{
		return at;
	}

	public Double getDistance()
	{
		return distance;
	}

	public Double getDuration()
	{
		return duration;
	}

	public String getLabel()
	{
		return label;
	}

	public Double getLat()
	{
		return lat;
	}

	/**
	 Convenience method to access to lat, lng as SDK LatLng object
	 @return SDK LatLng with this way point's location
	 */
	public LatLng getLatLng()
	{
		// Null when either coordinate is missing.
		if ((null == lat) || (null == lon))
		{
			return null;
		}
		return new LatLng(lat, lon);
	}

	public Double getLon()
	{
		return lon;
	}

	public int getMarkerWidth()
	{
		return markerWidth;
	}

	public Object getRequiredAt()
	{
		return requiredAt;
	}

	public String getRideId()
	{
		return rideId;
	}

	public Double getTotalDistance()
	{
		return totalDistance;
	}

	public Double getTotalDuration()
	{
		return totalDuration;
	}

	public String getType()
	{
		return type;
	}

	public boolean getUseWaypointLabelForInfoWindow()
	{
		return useWaypointLabelForInfoWindow;
	}

	public int getWaypointIndex()
	{
		return waypointIndex;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(lat, lon, type, label, rideId, address);
	}

	/**
	 * Compares exactly with Type.DROPOFF; a null type, Type.PICKUP or any other string gives
	 * false.
	 */
	public boolean isDropoff()
	{
		return type != null && type.equals(Type.DROPOFF);
	}

	public void setAddress(String address)
	{
		this.address = address;
	}

	public void setAt(String at)
	{
		this.at = at;
	}

	public void setDistance(Double distance)
	{
		this.distance = distance;
	}

	/**
	 * Maps false to Type.PICKUP, overwriting whatever type string was stored before.
	 */
	public void setDropoff(boolean dropoff)
	{
		this.type = dropoff ? Type.DROPOFF : Type.PICKUP;
	}

	public void setDuration(Double duration)
	{
		this.duration = duration;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public void setLat(Double lat)
	{
		this.lat = lat;
	}

	/**
	 Convenience method to set lat, lng as SDK LatLng object
	 @param latLng - SDK LatLng object with this way point's location
	 */
	public void setLatLng(LatLng latLng)
	{
		// A null argument leaves the current coordinates unchanged rather than clearing them.
		if (null != latLng)
		{
			lat = latLng.latitude;
			lon = latLng.longitude;
		}
	}

	public void setLon(Double lon)
	{
		this.lon = lon;
	}

	public void setMarkerWidth(int markerWidth)
	{
		this.markerWidth = markerWidth;
	}

	public void setRequiredAt(Object requiredAt)
	{
		this.requiredAt = requiredAt;
	}

	public void setRideId(String rideId)
	{
		this.rideId = rideId;
	}

	public void setTotalDistance(Double totalDistance)
	{
		this.totalDistance = totalDistance;
	}

	public void setTotalDuration(Double totalDuration)
	{
		this.totalDuration = totalDuration;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public void setUseWaypointLabelForInfoWindow(boolean useWaypointLabelForInfoWindow)
	{
		this.useWaypointLabelForInfoWindow = useWaypointLabelForInfoWindow;
	}

	public void setWaypointIndex(int waypointIndex)
	{
		this.waypointIndex = waypointIndex;
	}

	/**
	 * Leaves out waypointIndex, markerWidth and useWaypointLabelForInfoWindow.
	 */
	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("Waypoint{");
		sb.append("lat=").append(lat);
		sb.append(", lon=").append(lon);
		sb.append(", duration=").append(duration);
		sb.append(", totalDuration=").append(totalDuration);
		sb.append(", at='").append(at).append('\'');
		sb.append(", totalDistance=").append(totalDistance);
		sb.append(", distance=").append(distance);
		sb.append(", type='").append(type).append('\'');
		sb.append(", requiredAt=").append(requiredAt);
		sb.append(", label='").append(label).append('\'');
		sb.append(", rideId='").append(rideId).append('\'');
		sb.append(", address='").append(address).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * String values for the type field, compared by isDropoff and written by setDropoff.
	 */
	public static class Type
	{
		public static final String DROPOFF = "dropoff";
		public static final String PICKUP = "pickup";
	}
}
