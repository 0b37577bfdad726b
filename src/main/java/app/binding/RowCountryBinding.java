/*
 * Holds final references to a country row's root, flag, name and check image. The binding keeps no
 * selection state, so showing the check on the selected country is up to whoever fills the row.
 */
package app.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cybedex.common.view.CustomTypefaceTextView;

/**
 * Views of row_country_adapter: a country's flag, its name and the check of the selected one.
 */
public final class RowCountryBinding {

    public final ConstraintLayout root;
    public final ImageView check;
    public final CustomTypefaceTextView countryName;
    public final ImageView flag;

    public RowCountryBinding(ConstraintLayout root, ImageView check, CustomTypefaceTextView countryName, ImageView flag) {
        this.root = root;
        this.check = check;
        this.countryName = countryName;
        this.flag = flag;
    }
}
