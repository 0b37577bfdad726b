/*
 * Stand-in for AboutLibraries' JSON helpers under the short name app.libraries.LibraryCatalog uses:
 * c reads every library of an array, d every licence of an object (keyed by hash).
 */
package androidx.lifecycle

import model.Library
import model.License
import org.json.JSONArray
import org.json.JSONObject
import parser.LibraryParser
import parser.LicenseParser

object l0_2 {
    @JvmStatic
    fun c(json: JSONArray, parser: LibraryParser): List<Library> =
        (0 until json.length()).map { parser.parse(json.getJSONObject(it)) }

    @JvmStatic
    fun d(json: JSONObject, parser: LicenseParser): List<License> =
        json.keys().asSequence().map { parser.parse(it, json.getJSONObject(it)) }.toList()
}
