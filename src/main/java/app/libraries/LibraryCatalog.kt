/*
 * Parses a JSON string once, at construction, into a list of libraries sorted by name and an
 * ordered set of licenses. Licenses are read first and keyed by their hash, so the library parser
 * can link each library to its licenses. Any parse failure is logged and leaves both collections
 * empty; only a null input throws.
 */
package app.libraries

import android.util.Log

import androidx.lifecycle.l0_2

import java.util.Locale

import model.Library
import model.License

import org.json.JSONObject

import parser.LibraryParser
import parser.LicenseParser
import parser.ParseResult

class LibraryCatalog(resultDataJsonString: String?) {
    val libraries: MutableList<Library> = ArrayList()
    /**
     * LinkedHashSet keeps the parse order and drops licenses that are equal to one already added.
     */
    val licenses: MutableSet<License> = LinkedHashSet()

    private class LibraryNameComparator : Comparator<Library> {
        override fun compare(o1: Library, o2: Library): Int {
            // Both names are lowercased with Locale.ROOT, so the order does not depend on the
            // device language.
            return o1.name.lowercase(Locale.ROOT).compareTo(
                o2.name.lowercase(Locale.ROOT)
            )
        }
    }

    class TextHolder {
        var value: String? = null
    }

    init {
        // A null string fails here with IllegalStateException, before any parsing.
        check(resultDataJsonString != null) {
            "Please provide the required library data via the available APIs.\n" +
                    "Depending on the platform this can be done for example via `LibsBuilder().withJson()`.\n" +
                    "For Android there exists an `LibsBuilder.withContext()`, automatically loading the `aboutlibraries.json` file from the `raw` resources folder.\n" +
                    "When using compose or other parent modules, please check their corresponding APIs."
        }

        // The catch takes every Throwable, so malformed JSON or a missing "licenses" or
        // "libraries" key gives an empty catalog instead of a crash.
        val result: ParseResult = try {
            val json = JSONObject(resultDataJsonString)
            val tempLicenses = l0_2.d(json.getJSONObject("licenses"), LicenseParser.INSTANCE)
            // If two licenses share a hash, associateBy keeps the later one.
            val tempLicensesMap = tempLicenses.associateBy { it.hash }

            val libs = l0_2.c(json.getJSONArray("libraries"), LibraryParser(tempLicensesMap))
            ParseResult(
                libraries = libs,
                licenses = tempLicenses
            )
        } catch (e: Throwable) {
            Log.e("AboutLibraries", "Failed to parse the meta data *.json file: $e")
            ParseResult(
                libraries = emptyList(),
                licenses = emptyList()
            )
        }

        // sortedWith is stable, so libraries with equal names keep their parsed order.
        libraries.addAll(result.libraries.sortedWith(LibraryNameComparator()))
        licenses.addAll(result.licenses)
    }

}
