/*
 * A ListAdapter over Agreement items. Each row is a new TermsListItemView made in code and
 * stretched to the parent's width by fillWidth. Binding hands the row the agreement at its
 * position.
 */
package app.ui.agreements;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.model.api.Agreement;

import java.util.List;

import app.bottomsheet.TermsListItemView;
import app.ui.screens.ListAdapter;

/**
 * The agreements waiting for the driver, one TermsListItemView a row; a tap goes to the listener
 * with the agreement.
 */
public class AgreementList extends ListAdapter {

    public AgreementList(List<Agreement> agreements, RecyclerView recyclerView) {
        super(agreements, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TermsListItemView itemView = new TermsListItemView(parent.getContext());
        fillWidth(itemView);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TermsListItemView) holder.itemView).setAgreement((Agreement) items.get(position));
    }
}
