/*
 * Bottom sheet for the driver's main screen. Setters store account, ride, document, agreement and
 * status data in public fields and post an update runnable to the view's queue. An ItemAdapter
 * maps each BottomSheetItem type number to a view class and binds its data. getChildHeight tells
 * the peek behaviour how much of each child counts toward the collapsed height. Each
 * ItemViewHolder carries an includeInPeek flag decided when it is created, and the fields are
 * shared with the adapter and SlideCallback.
 */
package com.cybedex.driver2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.cybedex.common.model.BottomSheetItem;
import com.cybedex.common.model.api.Announcement;
import com.cybedex.common.view.BottomSheetHandleView;
import com.cybedex.driver2.R;
import com.cybedex.driver2.model.Counter;
import com.cybedex.driver2.model.RideStatus;
import com.cybedex.driver2.model.api.Account;
import com.cybedex.driver2.model.api.Agreement;
import com.cybedex.driver2.model.api.Document;
import com.cybedex.driver2.model.api.Driver;
import com.cybedex.driver2.model.api.PendingRide;
import com.cybedex.driver2.model.api.Settings;
import com.cybedex.driver2.model.api.Stats;

import java.util.ArrayList;
import java.util.List;

import account.DriverViewModel;

import app.util.DisplayUtils;

import app.ui.views.BottomSheetListView;

import tasks.IdleSheetUpdate;

import app.bottomsheet.AccountReadySheet;
import app.bottomsheet.AlertBottomSheet;
import app.bottomsheet.AnnouncementView;
import app.bottomsheet.BatteryOptimizationAlert;
import app.bottomsheet.BottomSheetUpdater;
import app.bottomsheet.DocumentsBottomSheet;
import bottomsheet.DriverStatusView;
import app.bottomsheet.RoutesCardView;
import bottomsheet.JobsView;
import app.bottomsheet.LocationDisabledAlert;
import app.bottomsheet.PendingRideView;
import app.bottomsheet.RidePriceView;
import app.bottomsheet.RideProgressView;
import app.bottomsheet.RideSheetPeekBehavior;
import app.bottomsheet.ReviewTermsView;
import app.bottomsheet.SheetItemClickListener;
import app.bottomsheet.StatsView;


import app.map.NavigatorHelper;
import app.clipboard.ClipboardToast;

public class BottomSheetLayout extends RideSheetPeekBehavior {
    /**
     * This is the value of layoutMode when nothing else is set; getChildHeight adds or removes the
     * ride-buttons padding only when layoutMode is 1.
     */
    public static final int DEFAULT_LAYOUT = 0;

    /**
     * Lists start empty, but setters may replace them with null, so readers check for null.
     */
    public List<Announcement> announcements = new ArrayList<>();
    public List<Document> documents = new ArrayList<>();
    public List<PendingRide> pendingRides = new ArrayList<>();
    public List<Agreement> agreements = new ArrayList<>();
    public int locationEnabledStatus;
    /**
     * Starts true until setIsIgnoringBatteryOptimizations reports otherwise.
     */
    public boolean isIgnoringBatteryOptimizations = true;
    public RideStatus rideStatus;
    public Account account;
    public int layoutMode = DEFAULT_LAYOUT;
    public Counter counter;
    public DriverViewModel viewModel;

    /**
     * Faded by SlideCallback as the sheet slides; while it is null, no fading happens.
     */
    public View backgroundView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the height each child contributes to the peek; children of unlisted types contribute
     * 0.
     */
    @Override
    public int getChildHeight(View child) {

        if (child instanceof BottomSheetNotesView) {
            int paddingExtra = 0;
            // In layoutMode 1 the notes view counts extra vertical padding on top of its measured
            // height.
            if (layoutMode == 1) {
                paddingExtra = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_ride_buttons_vertical_padding);
            }
            return child.getMeasuredHeight() + paddingExtra;
        } else if (child instanceof BottomSheetRideButtonsView) {
            // check height against screen height

            int paddingExtra = 0;

            // Only when there are at least three items are the first two items and the buttons
            // summed and compared with the screen height. Example: a 2000 px screen with items of
            // 200, 150 and 250 px gives 600 px and a ratio of about 3.33, above 3.2, so the
            // buttons count. At 700 px the ratio is about 2.86, and the method falls through to 0.
            if (getAdapter().getItemCount() >= 3) {
                int totalHeight = 0;
                totalHeight += getAdapter().getItemView(0).getMeasuredHeight();
                totalHeight += getAdapter().getItemView(1).getMeasuredHeight();

                int screenHeight = DisplayUtils.getScreenHeight(getContext());

                int buttonsHeight = child.getMeasuredHeight();

                totalHeight += buttonsHeight;
                float heightRatio = (float) screenHeight / (float) totalHeight;

                if (heightRatio > 3.2) {
                    // When item 2 is the notes view, the padding that view adds in layoutMode 1 is
                    // subtracted from the buttons, so the two cancel out in the total.
                    if (layoutMode == 1 && getAdapter().getItemView(2) instanceof BottomSheetNotesView) {
                        paddingExtra = getResources().getDimensionPixelSize(R.dimen.bottom_sheet_ride_buttons_vertical_padding);
                    }
                    return child.getMeasuredHeight() - paddingExtra;
                }
            }

        } else if (child instanceof AnnouncementView) {
            // only show first announcement
            Announcement currentAnnouncement = ((AnnouncementView) child).getAnnouncement();
            // Only the first announcement in the list gets a height. Any other announcement view
            // counts 0, as does any view when the list is null or empty.
            if (announcements != null && announcements.size() > 0 && announcements.get(0).equals(currentAnnouncement)) {
                return child.getMeasuredHeight();
            } else {
                return 0;
            }
        } else if (child instanceof AlertBottomSheet) {
            return child.getMeasuredHeight();
        } else if (child instanceof AccountReadySheet) {
            return child.getMeasuredHeight();
        } else if (child instanceof ReviewTermsView) {
            return child.getMeasuredHeight();
        }

        return 0;
    }

    @Override
    public void initViews() {
        super.initViews();
        // An idle update with argument 2 is posted, so it runs after the base views are set up.
        post(new IdleSheetUpdate(this, 2));
    }

    /**
     * With no ride status, an IdleSheetUpdate with argument 1 is posted; otherwise a
     * BottomSheetUpdater handles the refresh. Each call posts a new runnable, so several setters
     * in a row queue several updates.
     */
    public final void scheduleRefresh() {
        if (rideStatus == null) {
            post(new IdleSheetUpdate(this, 1));
        } else {
            BottomSheetUpdater bottomSheetUpdater = new BottomSheetUpdater(BottomSheetLayout.this);
            post(bottomSheetUpdater);
        }
    }

    public void setViewModel(DriverViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setLocationEnabledStatus(int locationEnabledStatus) {
        this.locationEnabledStatus = locationEnabledStatus;
        // Unlike the data setters, this posts an idle update with argument 2 even while a ride
        // status is set.
        post(new IdleSheetUpdate(this, 2));
    }

    public void setAccount(Account account) {
        // A null account is ignored and leaves the previous account and announcements in place;
        // otherwise the announcement list is replaced by the account's list.
        if (account != null) {
            this.account = account;
            this.announcements = account.getAnnouncements();
            scheduleRefresh();
        }
    }

    public void setPendingRides(List<PendingRide> pendingRides) {
        this.pendingRides = pendingRides;
        scheduleRefresh();
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
        scheduleRefresh();
    }

    public void setAgreements(List<Agreement> agreements) {
        this.agreements = agreements;
        scheduleRefresh();
    }

    public void setIsIgnoringBatteryOptimizations(boolean ignoring) {
        this.isIgnoringBatteryOptimizations = ignoring;
        // Posts an idle update with argument 1 whether or not a ride status is set.
        post(new IdleSheetUpdate(this, 1));
    }

    public void setRideStatus(RideStatus rideStatus) {
        this.rideStatus = rideStatus;
        scheduleRefresh();
    }

    /**
     * Adds the app's item types to the base adapter; any type not handled here is created and
     * bound by the superclass.
     */
    public class ItemAdapter extends BottomSheetListView.BottomSheetAdapter {

        public final BottomSheetLayout sheet = BottomSheetLayout.this;

        public ItemAdapter(List<BottomSheetItem> items, RecyclerView recyclerView) {
            super(items, recyclerView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // item.data is cast to the class expected for its type, so a mismatched payload throws
            // ClassCastException here.
            BottomSheetItem item = items.get(position);
            int type = item.type;
            if (type == 8) {
                BottomSheetHandleView view = (BottomSheetHandleView) holder.itemView;
                // The handle's tab is hidden when there is at least one agreement.
                if (agreements != null && agreements.size() > 0) {
                    view.setTabHandleVisibility(false);
                }
            } else if (type == 0) {
                ((AnnouncementView) holder.itemView)
                        .setAnnouncement((Announcement) item.data);
            } else if (type == 2) {
                StatsView view = (StatsView) holder.itemView;
                Stats statsResponse = (Stats) item.data;

                // Distance and ride count are shown as plain String.valueOf text.
                view.setTotalToday(statsResponse.getTotalAmount());
                view.setMiles(String.valueOf(statsResponse.getTotalDistance()));
                view.setRides(String.valueOf(statsResponse.getTotalRides()));
            } else if (type == 3) {
                ((JobsView) holder.itemView)
                        .setJobs((Integer) item.data);
            } else if (type == 4) {
                ((PendingRideView) holder.itemView)
                        .setPendingRide((PendingRide) item.data);
            } else if (type == 1) {
                ((RoutesCardView) holder.itemView)
                        .setRoutes(new ArrayList<>());
            } else if (type == 13) {
                ((DocumentsBottomSheet) holder.itemView)
                        .setDocuments((List<Document>) item.data);
            } else if (type == 6) {
                ((LocationDisabledAlert) holder.itemView)
                        .setLocationEnabledStatus((Integer) item.data);
            } else if (type == 7) {
                DriverStatusView view = (DriverStatusView) holder.itemView;
                view.setDriver((Driver) item.data);

                // The job count comes from the layout's pending ride list, not from the item's
                // data, and is skipped when that list is null.
                if (BottomSheetLayout.this.pendingRides != null) {
                    ((DriverStatusView) holder.itemView)
                            .setJobs(BottomSheetLayout.this.pendingRides.size());
                }
            } else if (type == 9) {
                ScheduleView view = (ScheduleView) holder.itemView;
                Account account = (Account) item.data;
                if (account != null) {
                    view.setRoutes(account.getRoutes());
                    Driver driver = account.getDriver();
                    if (driver != null) {
                        // Route requests are enabled only when the driver allows them and the
                        // account has an active car. With no driver, the enabled state is left as
                        // it was.
                        view.setRouteRequestEnabled(driver.getRequestRouteEnabled() && account.getActiveCar() != null);
                    }
                }
                view.setViewModel(viewModel);
            } else if (type == 11) {
                RideProgressView view = (RideProgressView) holder.itemView;
                view.setRideStatus((RideStatus) item.data);
                // The timer is updated only when a counter has been set.
                if (counter != null) {
                    view.setTimerProgress(counter.getEnd(), counter.getProgress());
                }
                view.setViewModel(viewModel);
            } else if (type == 12) {
                AccountSuspendedView view = (AccountSuspendedView) holder.itemView;
                Settings settingsResponse = (Settings) item.data;

                view.setSettings(settingsResponse);
            } else if (type == 23) {
                BottomSheetRideButtonsView view = (BottomSheetRideButtonsView) holder.itemView;
                RideStatus rideStatus = (RideStatus) item.data;

                view.setViewModel(viewModel);
                view.setRideStatus(rideStatus);
            } else if (type == 24) {
                BottomSheetNotesView view = (BottomSheetNotesView) holder.itemView;
                PendingRide pendingRide = (PendingRide) item.data;

                view.setViewModel(viewModel);
                view.setPendingRide(pendingRide);
            } else if (type == 25) {
                BottomSheetRideAddressView view = (BottomSheetRideAddressView) holder.itemView;
                PendingRide pendingRide = (PendingRide) item.data;
                view.setPendingRide(pendingRide);
                // Choosing a location starts navigation to it; choosing an address copies it to
                // the clipboard and shows a toast labelled "address".
                view.setCallback(new BottomSheetRideAddressView.AddressCallback() {
                    @Override
                    public void onLocationChosen(LatLng latLng, boolean passenger_address) {
                        NavigatorHelper
                                .getInstance()
                                .launchNavigation(BottomSheetLayout.this.getContext(), latLng, passenger_address);
                    }

                    @Override
                    public void onAddressChosen(String address) {
                        ClipboardToast
                                .getInstance()
                                .showCopiedToast(BottomSheetLayout.this.getRootView(), "address", address);
                    }
                });
            } else if (type == 26) {
                RidePriceView view = (RidePriceView) holder.itemView;
                Double price = (Double) item.data;
                view.setPrice(price);
            } else if (type == 27) {
                BottomSheetRidePickupNoteView view = (BottomSheetRidePickupNoteView) holder.itemView;
                view.setPickupNote((String) item.data);
            } else if (type == 61) {
                ReviewTermsView view = (ReviewTermsView) holder.itemView;
                // The click listener is given the adapter itself.
                view.setOnClickListener(new SheetItemClickListener(this));
            } else {
                super.onBindViewHolder(holder, position);
            }
        }

        /**
         * Builds a fresh view in code for each known type; unknown types are left to the base
         * adapter. Types 62 and 63 get views here but have no binding branch, so their binding
         * falls to the base adapter.
         */
        @Override
        public BottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = new AnnouncementView(parent.getContext());
            } else if (viewType == 1) {
                view = new RoutesCardView(parent.getContext());
            } else if (viewType == 2) {
                view = new StatsView(parent.getContext());
            } else if (viewType == 3) {
                view = new JobsView(parent.getContext());
            } else if (viewType == 4) {
                view = new PendingRideView(parent.getContext());
            } else if (viewType == 13) {
                view = new DocumentsBottomSheet(parent.getContext());
            } else if (viewType == 6) {
                view = new LocationDisabledAlert(parent.getContext());
            } else if (viewType == 7) {
                view = new DriverStatusView(parent.getContext());
            } else if (viewType == 9) {
                view = new ScheduleView(parent.getContext());
            } else if (viewType == 11) {
                view = new RideProgressView(parent.getContext());
            } else if (viewType == 12) {
                view = new AccountSuspendedView(parent.getContext());
            } else if (viewType == 23) {
                view = new BottomSheetRideButtonsView(parent.getContext());
            } else if (viewType == 24) {
                view = new BottomSheetNotesView(parent.getContext());
            } else if (viewType == 25) {
                view = new BottomSheetRideAddressView(parent.getContext());
            } else if (viewType == 26) {
                view = new RidePriceView(parent.getContext());
            } else if (viewType == 27) {
                view = new BottomSheetRidePickupNoteView(parent.getContext());
            } else if (viewType == 61) {
                view = new ReviewTermsView(parent.getContext());
            } else if (viewType == 62) {
                view = new AccountReadySheet(parent.getContext());
            } else if (viewType == 63) {
                view = new BatteryOptimizationAlert(parent.getContext());
            } else {
                return super.onCreateViewHolder(parent, viewType);
            }

            return new ItemViewHolder(view, viewType);
        }

        public class ItemViewHolder extends BottomSheetListView.BottomSheetAdapter.BottomSheetViewHolder {

            /**
             * Marks whether this row may count toward the collapsed peek. It is decided once in
             * the constructor from the layout's state at that time.
             */
            public boolean includeInPeek = true;

            public ItemViewHolder(View itemView, int viewType) {
                super(itemView, viewType);
                // && binds tighter than ||, so type 11 is excluded here only when
                // locationEnabledStatus is 0.
                if (viewType == 3
                        || viewType == 12
                        || viewType == 11 && locationEnabledStatus == 0
                        || viewType == 23
                        || viewType == 27
                        || viewType == 24) {
                    includeInPeek = false;
                } else if (viewType == 11
                        && rideStatus != null
                        && rideStatus.getPendingRide() != null
                        && rideStatus.getPendingRide().getNotes() != null
                        && rideStatus.getPendingRide().getNotes().size() > 0) {
                    includeInPeek = false;
                } else if (viewType == 61 || viewType == 62) {
                    includeInPeek = false;
                }
                // This last check overrides the ones above for type 11: with a pending ride and no
                // notes, the row is included even when location status is 0. Example: status 0
                // with a pending ride and an empty notes list first sets the flag to false, then
                // to true.
                if (viewType == 11
                        && rideStatus != null
                        && rideStatus.getPendingRide() != null
                        && (rideStatus.getPendingRide().getNotes() == null || rideStatus.getPendingRide().getNotes().size() == 0)) {
                    includeInPeek = true;
                }
            }
        }
    }
}
