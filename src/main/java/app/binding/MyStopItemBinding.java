/*
 * Holds final references to one my-stops row: the action, address, amount, name and time texts,
 * the stop number, a notes list, the upper and lower line views and the root. The card container
 * and the top line are taken by the constructor but not stored, so they cannot be reached through
 * this binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of one row of the my-stops list (view_ride_item_my_stops).
 */
public final class MyStopItemBinding {

  public final ConstraintLayout root;
  public final CustomTypefaceTextView action;
  public final CustomTypefaceTextView address;
  public final CustomTypefaceTextView amount;
  /**
   * lowerLine and upperLine are plain View references and the binding sets no visibility on them,
   * so a caller decides when each one is shown.
   */
  public final View lowerLine;
  public final AppCompatTextView myStopNumber;
  public final CustomTypefaceTextView name;
  public final RecyclerView notesList;
  public final CustomTypefaceTextView time;
  public final View upperLine;

  public MyStopItemBinding(ConstraintLayout rootView, CustomTypefaceTextView action,
      CustomTypefaceTextView address, CustomTypefaceTextView amount, View lowerLine,
      CardView myStopContainer, AppCompatTextView myStopNumber, CustomTypefaceTextView name,
      RecyclerView notesList, CustomTypefaceTextView time, LinearLayout topLine, View upperLine) {
    this.root = rootView;
    this.action = action;
    this.address = address;
    this.amount = amount;
    this.lowerLine = lowerLine;
    this.myStopNumber = myStopNumber;
    this.name = name;
    this.notesList = notesList;
    this.time = time;
    this.upperLine = upperLine;
  }
}
