/*
 * Maps a country to its flag drawable id by looking up a field on R.drawable by name, and falls
 * back to the placeholder flag.
 */
package flags;

import app.credentials.StringTriple;

import com.cybedex.driver2.R;

/**
 * The flag drawable of a country: flag_<code> where the app has one, else the plain flag.
 */
public final class FlagResolver {

    public static int getFlagResId(StringTriple country) {
        try {
            // Builds the field name from the lower-cased code, so code "US" looks up flag_us;
            // getInt(null) reads the static field.
            return R.drawable.class.getField("flag_" + country.code.toLowerCase()).getInt(null);
        } catch (ReflectiveOperationException e) {
            // A missing field throws NoSuchFieldException, a ReflectiveOperationException, so a
            // code with no drawable gets the placeholder.
            return R.drawable.flag_placeholder;
        }
    }
}
