/*
 * Pairs two objects: either a layout with a text view, or a GaloisField with a new list whose
 * first entry is the constant polynomial 1 in that field.
 */
package galois;

import android.widget.LinearLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPair {
    public final Object first;
    public final Object second;

    public ViewPair(LinearLayout layout, CustomTypefaceTextView textView) {
        super();
        this.first = layout;
        this.second = textView;
    }

    public ViewPair(GaloisField field) {
        super();
        this.first = field;
        this.second = new ArrayList();
        ((List)this.second).add(new GaloisPoly(field, new int[]{1}));
    }
}
