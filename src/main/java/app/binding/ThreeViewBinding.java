package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for a layout that holds three frame views.
 */
public final class ThreeViewBinding {

  public final ConstraintLayout rootView;
  /**
   * The frames are stored as Object, so a cast is needed before calling View methods.
   */
  public final Object frameDriverSentRegisterToUserBoarding;
  public final Object frameDriverSentRegisterToUserCompleted;
  public final Object frameDriverSentRegisterToUserDone;

  /**
   * Parameters arrive in done, completed, boarding order, the reverse of the field declaration
   * order.
   */
  public ThreeViewBinding(ConstraintLayout rootView, View frameDriverSentRegisterToUserDone,
      View frameDriverSentRegisterToUserCompleted,
      View frameDriverSentRegisterToUserBoarding) {
    this.rootView = rootView;
    this.frameDriverSentRegisterToUserDone = frameDriverSentRegisterToUserDone;
    this.frameDriverSentRegisterToUserCompleted = frameDriverSentRegisterToUserCompleted;
    this.frameDriverSentRegisterToUserBoarding = frameDriverSentRegisterToUserBoarding;
  }
}
