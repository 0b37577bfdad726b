/*
 * Forwards a tap on a state row's title to the row's own click listener, so callers listen on the
 * row.
 */
package app.bottomsheet;

import android.view.View;

public class StateItemClickListener implements View.OnClickListener {
    public final StateItemView owner;

    public StateItemClickListener(StateItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.callOnClick();
    }
}
