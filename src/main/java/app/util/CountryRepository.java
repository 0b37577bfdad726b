/*
 * Builds the country list once, lazily, from libphonenumber's supported regions, and caches it in
 * a static field for the life of the process. findByCode scans that cached list.
 */
package app.util;

import android.content.Context;

import app.credentials.StringTriple;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The countries a phone number can belong to: ISO code, dial code and name in the device's
 * language, sorted by name. Dial codes come from libphonenumber's region table.
 */
public final class CountryRepository {
    public static List<StringTriple> countries;

    public static synchronized List<StringTriple> getCountries(Context context) {
        // The method is synchronized on the class, so two first callers cannot build the list
        // twice; every later call returns the same cached list.
        if (countries == null) {
            PhoneNumberUtil phoneNumbers = PhoneNumberUtil.getInstance();
            List<StringTriple> list = new ArrayList<>();
            for (String region : phoneNumbers.getSupportedRegions()) {
                // Names use the default locale at build time, so a later language change keeps the
                // cached names.
                String name = new Locale("", region).getDisplayCountry();
                // Example: region "US" is stored with dial code "1", as a string.
                list.add(new StringTriple(region, String.valueOf(phoneNumbers.getCountryCodeForRegion(region)), name));
            }
            Collections.sort(list, CountryNameComparator.INSTANCE);
            countries = list;
        }
        return countries;
    }

    /** The country with this ISO code (any case), or null. */
    public static StringTriple findByCode(Context context, String code) {
        for (StringTriple country : getCountries(context)) {
            // A null code matches nothing, since equalsIgnoreCase returns false for null.
            if (country.code.equalsIgnoreCase(code)) {
                return country;
            }
        }
        return null;
    }
}
