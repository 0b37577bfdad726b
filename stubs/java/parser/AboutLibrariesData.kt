/*
 * Stand-in for AboutLibraries' JSON parsing (served, but under other names than
 * app.libraries.LibraryCatalog, a copy of its catalog, uses): "licenses" is an object of licences
 * keyed by hash, "libraries" an array of libraries, each with a name and the hashes of its
 * licences.
 */
package parser

import model.Library
import model.License
import org.json.JSONObject

/** What one parse gives. */
class ParseResult(val libraries: List<Library>, val licenses: List<License>)

/** Reads one licence, keyed by its hash. */
class LicenseParser private constructor() {
    fun parse(hash: String, json: JSONObject): License = License(hash, json.optString("name"))

    companion object {
        @JvmField
        val INSTANCE = LicenseParser()
    }
}

/** Reads one library, with its licences looked up by hash. */
class LibraryParser(private val licenses: Map<String, License>) {
    fun parse(json: JSONObject): Library {
        val hashes = json.optJSONArray("licenses")
        val found = (0 until (hashes?.length() ?: 0)).mapNotNull { licenses[hashes!!.getString(it)] }
        return Library(json.getString("name"), found.toSet())
    }
}
