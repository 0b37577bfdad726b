/*
 * Bundles the root, amount text, icon and title of one transaction row as final fields set once.
 * The root is kept too, so the whole row can be reached through this binding as well as its parts.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of row_balance_transaction_item, one transaction.
 */
public final class TransactionRowBinding {
    public final ConstraintLayout root;
    public final CustomTypefaceTextView amount;
    public final ImageView icon;
    public final CustomTypefaceTextView title;

    public TransactionRowBinding(ConstraintLayout root, CustomTypefaceTextView amount, ImageView icon, CustomTypefaceTextView title) {
        this.root = root;
        this.amount = amount;
        this.icon = icon;
        this.title = title;
    }
}
