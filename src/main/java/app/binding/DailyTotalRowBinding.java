/*
 * Keeps the root and the single title text of a day's header row in the transaction list, so an
 * adapter can set the day's label on a recycled row.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of row_balance_transaction_item_daily_total, the header of one day's transactions.
 */
public final class DailyTotalRowBinding {
    public final ConstraintLayout root;
    public final CustomTypefaceTextView title;

    public DailyTotalRowBinding(ConstraintLayout root, CustomTypefaceTextView title) {
        this.root = root;
        this.title = title;
    }
}
