/*
 * Turns a PendingRide's status string into what the driver screen shows and does next: a button
 * title, a description, the target point and address, an action, and the status the ride should
 * move to. setPendingRide and setStatus recompute all of these together, and the constructor goes
 * through them, so the ride passed in must not be null. A Counter supplied through setTimer feeds
 * the no-show check, and setting it recomputes the action. Button texts and descriptions are read
 * through MyleDriverApplication.instance, which must exist first.
 */
package com.cybedex.driver2.model;

import android.text.TextUtils;

import timber.log.Timber;

import com.google.android.gms.maps.model.LatLng;
import com.cybedex.driver2.MyleDriverApplication;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.api.PendingRide;

import dates.DateFormatter;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

import app.util.AddressFormatter;
import app.util.AppConstants;

import app.session.TimeProvider;

public class RideStatus implements Serializable
{
	private static final String TAG = RideStatus.class.getSimpleName();

	public static final String ACCEPTED = "accepted";
	public static final String ARRIVED = "arrived";
	/**
	 * This is the target status whenever one of the three cancellation reasons below is the
	 * current status.
	 */
	public static final String CANCELLED = "canceled";
	public static final String ARRIVING = "arriving";
	public static final String ASSIGNED = "assigned";
	public static final String CONFIRM = "confirm";
	public static final String FINISHED = "finished";
	public static final String IN_PROGRESS = "in_progress";
	public static final String PENDING = "pending";
	/**
	 * setStatus stores this when it receives a null or empty status, so the switch statements
	 * below never see null.
	 */
	public static final String UNDEFINED = "undefined";

	// These are why the ride was cancelled.
	public static final String USER_CANCELLED = "user_canceled";
	public static final String COMPANY_CANCELLED = "company_canceled";
	public static final String DRIVER_CANCELLED = "driver_canceled";

	/**
	 * Never null after construction, because setStatus replaces null or empty input with
	 * UNDEFINED.
	 */
	private String mStatus;
	private String mButtonTitle;
	private String mDescription;
	private String mAddress;
	private String mTargetStatus;
	private int mAction;
	private Counter mCounter;
	private LatLng mLatLng;

	private PendingRide mPendingRide;
	/**
	 * Taken from TimeProvider when the object is built; setPendingRideStartTime can overwrite it.
	 */
	private long mPendingRideStartTime = TimeProvider.getInstance().now();

	private boolean mHasUploadedSelfie;
	private boolean mHasSeenHalfExpandedBottomSheet;
	private boolean mIsFromRideDetails;

	public RideStatus(PendingRide pendingRide)
	{
		setPendingRide(pendingRide);
	}

	private void createTimerIfNeeded()
	{
		String arrivedAt = getPendingRide().getArrivedAt();

		String pickupAt = getPendingRide().getPickupAt();

		int maxTime = AppConstants.INIT_MARKER;
		if (!TextUtils.isEmpty(arrivedAt))
		{
			Date startDate = DateFormatter.parseDate(arrivedAt);

			Date pickupDate = DateFormatter.parseDate(pickupAt);

			Timber.d(String.valueOf(pickupDate.getTime()));

			if (startDate != null)
			{
				Date now = new Date(TimeProvider.getInstance().now());

				Timber.d(String.valueOf(pickupDate.getTime()-now.getTime()));

				maxTime = getPendingRide().getDriverWaitTimeFree().intValue() * 1000;


				if(pickupDate.getTime() - now.getTime()<0)
				{
					mCounter = new Counter(startDate, maxTime, Counter.Direction.UP);
				}

			}
		}
	}


	/**
	 * True only when a ride, a counter and a parsable arrival time all exist, and more than the
	 * free wait time has passed since arrival. With a free wait of 300, maxTime is 300000 ms, so
	 * 301000 ms after arrival gives true and exactly 300000 ms gives false. The counter's progress
	 * is never read; the counter only has to be present.
	 */
	public boolean canNoShow()
	{
		if (mPendingRide == null)
		{
			return false;
		}

		if (mCounter == null)
		{
			return false;
		}

		Date arrivedAt = DateFormatter.parseDate(mPendingRide.getArrivedAt());

		if (arrivedAt == null)
		{
			return false;
		}

		// Multiplied by 1000 so it can be compared with the millisecond difference below.
		int maxTime = mPendingRide.getDriverWaitTimeFree().intValue() * 1000;

		return TimeProvider.getInstance().now() - arrivedAt.getTime() > maxTime;
	}

	public int getAction()
	{
		return mAction;
	}

	public String getAddress()
	{
		return mAddress;
	}

	public String getButtonTitle()
	{
		return mButtonTitle;
	}

	public String getDescription()
	{
		return mDescription;
	}

	public String getDestinationAddress()
	{
		if (mPendingRide != null)
		{
			return mPendingRide.getDestinationAddress();
		}

		return null;
	}

	/**
	 * Returns the pickup time, or the current time when the ride or its pickup time is missing or
	 * cannot be parsed.
	 */
	public Calendar getDriverWaitUntilNoShowTime()
	{
		final Calendar c = Calendar.getInstance();
		if(mPendingRide != null)
		{
			Timber.d(mPendingRide.toString());
			Date pickUpDate = DateFormatter.parseDate(mPendingRide.getPickupAt());
			if(pickUpDate != null) {
				c.setTimeInMillis(pickUpDate.getTime());
			}

		}
		return c;
	}

	public boolean getHasSeenHalfExpandedBottomSheet()
	{
		return mHasSeenHalfExpandedBottomSheet;
	}

	public boolean getHasUploadedSelfie()
	{
		return mHasUploadedSelfie;
	}

	public boolean getIsFromRideDetails()
	{
		return mIsFromRideDetails;
	}

	public LatLng getLatLng()
	{
		return mLatLng;
	}

	public PendingRide getPendingRide()
	{
		return mPendingRide;
	}

	public long getPendingRideStartTime()
	{
		return mPendingRideStartTime;
	}

	public String getStartAddress()
	{
		if (mPendingRide != null)
		{
			return mPendingRide.getStartAddress();
		}

		return null;
	}

	public String getStatus()
	{
		return mStatus;
	}

	public String getTargetStatus()
	{
		return mTargetStatus;
	}

	/**
	 * Returns the milliseconds elapsed since the pickup time, or null while pickup is still in the
	 * future; with pickup 90000 ms ago the result is 90000. Without a pickup time, the fallback
	 * calendar is created after c, so the result is null or 0.
	 */
	public Long getTimeSinceNoShow()
	{
		final Calendar c = Calendar.getInstance();
		Calendar noShowTime = getDriverWaitUntilNoShowTime();
		if(noShowTime.getTimeInMillis() > c.getTimeInMillis())
		{
			return null;
		}
		return c.getTimeInMillis() - noShowTime.getTimeInMillis();
	}

	public Counter getTimer()
	{
		return mCounter;
	}

	public boolean isDropoff()
	{
		return mStatus != null && mStatus.equals(IN_PROGRESS);
	}

	/**
	 * These are the statuses where the driver is heading to or waiting at the start point;
	 * ASSIGNED and PENDING do not count.
	 */
	public boolean isPickup()
	{
		if (mStatus == null)
		{
			return false;
		}

		switch (mStatus)
		{
			case ACCEPTED:
			case ARRIVING:
			case ARRIVED:
				return true;

			default:
				return false;
		}
	}

	public void setHasSeenHalfExpandedBottomSheet(boolean hasSeenHalfExpandedBottomSheet)
	{
		mHasSeenHalfExpandedBottomSheet = hasSeenHalfExpandedBottomSheet;
	}

	public void setHasUploadedSelfie(boolean hasUploadedSelfie)
	{
		mHasUploadedSelfie = hasUploadedSelfie;
	}

	public void setIsFromRideDetails(boolean isFromRideDetails)
	{
		mIsFromRideDetails = isFromRideDetails;

		// The PENDING button title depends on this flag, so the title is rebuilt right away.
		setTitle();
	}

	public void setPendingRide(PendingRide pendingRide)
	{
		mPendingRide = pendingRide;

		// Recomputes every derived field from the new ride's status.
		setStatus(pendingRide.getStatus());
	}

	public void setPendingRideStartTime(long pendingRideStartTime)
	{
		mPendingRideStartTime = pendingRideStartTime;
	}

	private void setAction()
	{
		switch (mStatus)
		{
			case ACCEPTED:
			case IN_PROGRESS:
				mAction = Action.NAVIGATE;
				break;

			// For ARRIVING and ARRIVED, the action becomes NO_SHOW only when canNoShow holds.
			// Otherwise the previous action stays, for example NAVIGATE carried over from
			// ACCEPTED.
			case ARRIVING:
			case ARRIVED:
				if (canNoShow())
				{
					mAction = Action.NO_SHOW;
				}
				break;

			default:
				mAction = Action.UNDEFINED;
				break;
		}
	}

	private void setDescription()
	{
		// Statuses not listed here, such as PENDING or the cancellations, leave the previous
		// description in place.
		switch (mStatus)
		{
			case ASSIGNED:
			case ACCEPTED:
				mDescription = MyleDriverApplication.instance.getString(R.string.ride_status_accepted_description,
					AddressFormatter.format(mPendingRide.getFirstName()));
				break;

			case ARRIVING:
			case ARRIVED:
				mDescription = MyleDriverApplication.instance.getString(R.string.ride_status_arrived_description,
					AddressFormatter.format(mPendingRide.getFirstName()));
				break;

			case IN_PROGRESS:
				mDescription = MyleDriverApplication.instance.getString(R.string.ride_status_dropping_off_description,
					AddressFormatter.format(mPendingRide.getFirstName()));
				break;
		}
	}

	private void setLatLngAndAddress()
	{
		switch (mStatus)
		{
			case USER_CANCELLED:
			case COMPANY_CANCELLED:
			case DRIVER_CANCELLED:
			case ASSIGNED:
			case ACCEPTED:
			case ARRIVING:
			case ARRIVED:
			case PENDING:
				// Missing start coordinates leave mLatLng as it was, while the address is still
				// replaced.
				if (mPendingRide.getStartLat() != null && mPendingRide.getStartLon() != null)
				{
					mLatLng = new LatLng(mPendingRide.getStartLat(), mPendingRide.getStartLon());
				}
				mAddress = mPendingRide.getStartAddress();
				break;

			case IN_PROGRESS:
				if (mPendingRide.getDestinationLat() != null && mPendingRide.getDestinationLon() != null)
				{
					mLatLng = new LatLng(mPendingRide.getDestinationLat(), mPendingRide.getDestinationLon());
				}
				mAddress = mPendingRide.getDestinationAddress();
				break;

			default:
				break;
		}
	}

	public void setStatus(String status)
	{
		mStatus = status;

		if (TextUtils.isEmpty(status))
		{
			mStatus = UNDEFINED;
		}

		// Each helper switches on mStatus, so the normalized status must be stored before they
		// run.
		setTitle();
		setDescription();
		setLatLngAndAddress();
		setAction();
		setTargetStatus();
	}

	/**
	 * Set the next status that this ride will need to be changed to.
	 */
	public void setTargetStatus()
	{
		// For example, ACCEPTED moves to ARRIVED and IN_PROGRESS to FINISHED; any unlisted status,
		// including UNDEFINED, gets UNDEFINED.
		switch (mStatus)
		{
			case PENDING:
				mTargetStatus = CONFIRM;
				break;

			case ASSIGNED:
				mTargetStatus = ACCEPTED;
				break;

			case ACCEPTED:
				mTargetStatus = ARRIVED;
				break;

			case ARRIVING:
			case ARRIVED:
				mTargetStatus = IN_PROGRESS;
				break;

			case IN_PROGRESS:
				mTargetStatus = FINISHED;
				break;

			case COMPANY_CANCELLED:
			case DRIVER_CANCELLED:
			case USER_CANCELLED:
				mTargetStatus = CANCELLED;
				break;

			default:
				mTargetStatus = UNDEFINED;
				break;
		}
	}

	public void setTimer(Counter counter)
	{
		// setAction runs again so that a counter set after arrival can switch the action to
		// NO_SHOW once the free wait is over.
		mCounter = counter;
		setAction();
	}


	private void setTitle()
	{
		// Statuses without a case, such as UNDEFINED, keep the previous button title.
		switch (mStatus)
		{
			case ARRIVING:
			case ARRIVED:
				mButtonTitle = MyleDriverApplication.instance.getString(R.string.ride_status_arrived_button_title,
					AddressFormatter.format(mPendingRide.getFirstName()));
				break;

			case ASSIGNED:
				mButtonTitle = MyleDriverApplication.instance.getString(R.string.ride_status_assigned_button_en_route_for,
					AddressFormatter.format(mPendingRide.getFirstName()));
				break;

			case ACCEPTED:
				mButtonTitle = MyleDriverApplication.instance.getString(R.string.ride_status_accepted_button_title,
					AddressFormatter.format(mPendingRide.getFirstName()));
				break;

			case COMPANY_CANCELLED:
			case DRIVER_CANCELLED:
			case USER_CANCELLED:
				mButtonTitle = MyleDriverApplication.instance.getString(R.string.ride_status_canceled_button_title);
				break;

			case IN_PROGRESS:
				mButtonTitle = MyleDriverApplication.instance.getString(R.string.ride_status_dropping_off_button_title,
					AddressFormatter.format(mPendingRide.getFirstName()));
				break;

			case PENDING:
				mButtonTitle = mIsFromRideDetails ?
					MyleDriverApplication.instance.getString(R.string.pending_ride_button_reserve) :
					MyleDriverApplication.instance.getString(R.string.ride_status_requested_button_tap_to_accept);
				break;
		}
	}

	@Override
	public String toString()
	{
		final StringBuilder sb = new StringBuilder("RideStatus{");
		sb.append("mStatus='").append(mStatus).append('\'');
		sb.append(", mButtonTitle='").append(mButtonTitle).append('\'');
		sb.append(", mDescription='").append(mDescription).append('\'');
		sb.append(", mAddress='").append(mAddress).append('\'');
		sb.append(", mTargetStatus='").append(mTargetStatus).append('\'');
		sb.append(", mAction=").append(mAction);
		sb.append(", mTimer=").append(mCounter);
		sb.append(", mLatLng=").append(mLatLng);
		sb.append(", mPendingRide=").append(mPendingRide);
		sb.append(", mPendingRideStartTime=").append(mPendingRideStartTime);
		sb.append(", mHasUploadedSelfie=").append(mHasUploadedSelfie);
		sb.append(", mHasSeenHalfExpandedBottomSheet=").append(mHasSeenHalfExpandedBottomSheet);
		sb.append('}');
		return sb.toString();
	}

	/**
	 * These are the values held in mAction.
	 */
	public static class Action
	{
		public static final int UNDEFINED = -1;
		public static final int NAVIGATE = 0;
		public static final int NO_SHOW = 1;
	}
}
