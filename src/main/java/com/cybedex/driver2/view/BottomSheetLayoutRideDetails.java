/*
 * Displays a ride's details as a list of typed rows in a bottom-sheet layout. setRide stores the
 * ride and posts a ShowRideDetailsTask to this view. The inner adapter reads the outer ride field
 * each time it binds a row. Item types 14 to 22 get a dedicated ride view in onCreateViewHolder
 * and are filled from the ride in onBindViewHolder. Any other type goes to the base adapter. Both
 * methods must agree on the type numbers, because a view is cast to the class its type implies.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.model.BottomSheetItem;
import com.cybedex.common.view.CustomTypefaceTextView;
import com.cybedex.driver2.model.api.Ride;

import java.util.List;
import java.util.Objects;

import app.bottomsheet.RideSheetPeekBehavior;
import timber.log.Timber;
import app.tasks.ShowRideDetailsTask;
import app.ui.views.BottomSheetListView;
import app.ui.views.RideCarView;
import app.ui.views.RideFeesView;
import app.ui.views.RidePassengerView;
import app.ui.views.RidePlaceView;
import app.ui.views.RideReceiptView;
import app.ui.views.RideSummaryView;
import app.ui.views.TollwaysView;
import app.ui.views.TotalView;
import app.util.AddressFormatter;

public class BottomSheetLayoutRideDetails extends RideSheetPeekBehavior {

	public static final int DEFAULT_INDEX = 0;

	/**
	 * Shared with the inner adapter, which reads it on every bind. It stays null until setRide
	 * receives a non-null ride.
	 */
	public Ride ride;

	public BottomSheetLayoutRideDetails(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	/**
	 * A null argument is ignored, so an earlier ride stays shown. post queues the task on this
	 * view's message queue, so it runs after the current call returns, not inside it. The integer
	 * argument is passed as is.
	 */
	public void setRide(Ride ride) {
		if (ride == null) return;
		this.ride = ride;

		post(new ShowRideDetailsTask(this, 3));
	}

	/**
	 * Non-static inner class, so onBindViewHolder can read the outer ride field directly.
	 */
	public class RideDetailsAdapter extends BottomSheetListView.BottomSheetAdapter {
		public RideDetailsAdapter(List<BottomSheetItem> items, RecyclerView recyclerView) {
			super(items, recyclerView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			BottomSheetItem item = items.get(position);
			// This returns before any branch, including the base-adapter fallback, so no row of
			// any type is bound while ride is null.
			if (ride == null)
				return;
			// Logs the ride's string form at debug level once per bound row.
			String x = ride.toString();
			Timber.d(x);

			int type = item.type;
			// Each type number must match the view built for it in onCreateViewHolder, or the cast
			// below fails.
			if (type == 14) {
				((RideSummaryView) viewHolder.itemView).setAmount(ride.getAmount());
				((RideSummaryView) viewHolder.itemView).setDistance(ride.getDistance());
				((RideSummaryView) viewHolder.itemView).setDuration(ride.getDuration());
				((RideSummaryView) viewHolder.itemView).setRideType(ride.getRideTypeDisplayName());
			} else if (type == 15) {
				((RidePlaceView) viewHolder.itemView).setPlace(ride.getStartAddress(), true);
			} else if (type == 16) {
				((RidePlaceView) viewHolder.itemView).setPlace(ride.getDestinationAddress(), false);
			} else if (type == 17) {
				RideCarView carView = (RideCarView) viewHolder.itemView;
				if (ride.getCar() != null) {
					String title = ride.getCar().getTitle();
					Integer year = ride.getCar().getYear();
					String plate = ride.getCar().getPlateNumber();
					// Example: year 2019 and plate ABC123 give "2019 ABC123". A null year gives
					// just "ABC123". When the car is null, nothing is set, so a recycled row keeps
					// its earlier text.
					String details = (year != null ? year + " " : "") + plate;
					((CustomTypefaceTextView) carView.binding.subtitle).setText(details);
					((CustomTypefaceTextView) carView.binding.title).setText(title);
				}
			} else if (type == 18) {
				RidePassengerView passengerView = (RidePassengerView) viewHolder.itemView;
				if (ride.getUser() != null) {
					String firstName = ride.getUser().getFirstName();
					String lastName = ride.getUser().getLastName();
					Float rating = ride.getUser().getRating();
					String formattedFirstName = AddressFormatter.format(firstName);
					String formattedLastName = AddressFormatter.format(lastName);
					// Example: first name Ann and a null formatted last name give "Ann " with a
					// trailing space.
					String fullName = formattedFirstName + " " + (formattedLastName != null ? formattedLastName : "");
					passengerView.binding.title.setText(fullName);
					// A null rating leaves the star rating as it was.
					if (rating != null) {
						passengerView.binding.rating.setStarRating(rating);
					}
					passengerView.setSelfieUrl(ride.getUser().getSelfieThumbnailUrl());
				}
			} else if (type == 19) {
				((RideReceiptView) viewHolder.itemView).setServiceFees(ride.getServiceFees());
			} else if (type == 20) {
				((TollwaysView) viewHolder.itemView).setTollwaysFees(ride.getServiceFees());
				// Sums only the fees whose type equals "tollway". Objects.equals accepts a null
				// type without throwing. Example: fees tollway 2.5, service 1.0 and tollway 1.5
				// give 4.0.
				double tollways_amount = 0.0;
				for (int i = 0; i < ride.getServiceFees().size(); i++) {
					if (Objects.equals(ride.getServiceFees().get(i).getType(), "tollway")) {
						tollways_amount += ride.getServiceFees().get(i).getAmount();
					}
				}
				((TollwaysView) viewHolder.itemView).setTollwaysAmount(tollways_amount);
			} else if (type == 21) {
				((RideFeesView) viewHolder.itemView).setFeesAmount(ride.getTip());
			} else if (type == 22) {
				((TotalView) viewHolder.itemView).setTotal(ride.getAmount());
			} else {
				// Types this adapter does not know are bound by the base adapter.
				super.onBindViewHolder(viewHolder, position);
			}
		}

		@Override
		public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view;
			// Types 15 and 16 share RidePlaceView. onBindViewHolder tells them apart with the
			// boolean it passes to setPlace.
			if (viewType == 14) {
				view = new RideSummaryView(parent.getContext());
			} else if (viewType == 15 || viewType == 16) {
				view = new RidePlaceView(parent.getContext());
			} else if (viewType == 17) {
				view = new RideCarView(parent.getContext());
			} else if (viewType == 18) {
				view = new RidePassengerView(parent.getContext());
			} else if (viewType == 19) {
				view = new RideReceiptView(parent.getContext());
			} else if (viewType == 20) {
				view = new TollwaysView(parent.getContext());
			}else if (viewType == 21) {
				view = new RideFeesView(parent.getContext());
			}else if (viewType == 22) {
				view = new TotalView(parent.getContext());
			} else {
				return super.onCreateViewHolder(parent, viewType);
			}
			// Only the custom views above reach this wrapper. Other types return from the base
			// adapter earlier.
			return new RideDetailsViewHolder(view, viewType);
		}

		public class RideDetailsViewHolder extends BottomSheetViewHolder {

			public RideDetailsViewHolder(View view, int viewType) {
				super(view, viewType);
			}
		}
	}
}
