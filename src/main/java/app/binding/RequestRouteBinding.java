/*
 * Holds final references to the route request form's request button, the two time fields that
 * bound the working hours and the zip code field. Nothing here checks that workFrom comes before
 * workUntil or that the zip code is filled.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.driver2.view.BasicEntryFieldView;
import com.cybedex.driver2.view.TimeEntryFieldView;

/**
 * Views of the route request form (fragment_rides_request_route).
 */
public final class RequestRouteBinding {

  public final AppCompatButton requestButton;
  public final TimeEntryFieldView workFrom;
  public final TimeEntryFieldView workUntil;
  public final BasicEntryFieldView zipCode;

  public RequestRouteBinding(ConstraintLayout rootView, AppCompatButton requestButton,
      TimeEntryFieldView workFrom, TimeEntryFieldView workUntil, BasicEntryFieldView zipCode) {
    this.requestButton = requestButton;
    this.workFrom = workFrom;
    this.workUntil = workUntil;
    this.zipCode = zipCode;
  }
}
