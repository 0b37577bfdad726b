/*
 * Orders StringTriple items by their name field, ignoring case, through one shared instance. Each
 * argument must be a StringTriple with a non-null name, or the cast or the null check throws.
 */
package app.util;

import app.credentials.StringTriple;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class CountryNameComparator implements Comparator {

    public static final CountryNameComparator INSTANCE = new CountryNameComparator();
    @Override
    public final int compare(Object obj, Object obj2) {
        String str = ((StringTriple) obj).name;
        Intrinsics.checkNotNullExpressionValue(str, "country1.name");
        String str2 = ((StringTriple) obj2).name;
        Intrinsics.checkNotNullExpressionValue(str2, "country2.name");
        return str.compareToIgnoreCase(str2);
    }
}
