/*
 * Builds a new DocumentItemView for each view holder, stretched to the list's width by fillWidth.
 * On bind, it gives that view the document at the same position in the base adapter's items.
 */
package cars;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cybedex.driver2.model.api.Document;

import java.util.List;

import app.bottomsheet.DocumentItemView;
import app.ui.screens.ListAdapter;

/**
 * Documents, of a car or of the driver, one DocumentItemView a row; a tap goes to the listener with
 * the document.
 */
public class DocumentsAdapter extends ListAdapter {

    public DocumentsAdapter(List<Document> documents, RecyclerView recyclerView) {
        super(documents, recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DocumentItemView itemView = new DocumentItemView(parent.getContext());
        fillWidth(itemView);
        return new ItemViewHolder(itemView);
    }

    /**
     * The cast assumes every item is a Document, which the constructor's List<Document> parameter
     * provides. Rows are not told whether a document belongs to a car or to the driver.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DocumentItemView) holder.itemView).setDocument((Document) items.get(position));
    }
}
