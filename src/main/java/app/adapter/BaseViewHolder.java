/*
 * A row holder with a selectable flag that starts out true and stays so unless code holding the
 * holder turns it off.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row holder that knows whether its row can be selected.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public boolean selectable = true;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
