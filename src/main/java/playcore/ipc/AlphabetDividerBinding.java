/*
 * Holds a divider row's root and the text view that shows the letter.
 */
package playcore.ipc;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of row_country_adapter_alphabet_divider: the letter above a group of countries.
 */
public final class AlphabetDividerBinding {

    public final ConstraintLayout root;
    public final CustomTypefaceTextView label;

    public AlphabetDividerBinding(ConstraintLayout root, CustomTypefaceTextView letter, int kind) {
        this.root = root;
        // The letter view is kept under the name label.
        this.label = letter;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
