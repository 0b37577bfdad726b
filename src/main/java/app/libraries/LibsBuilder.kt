/*
 * Holds display options as mutable fields, set one at a time or in groups by the two helper
 * methods. Nullable Booleans can stay unset, which is separate from false.
 */
package app.libraries

import java.io.Serializable

class LibsBuilder : Serializable {

    /**
     * Sets autoDetect and showLicenseDialog together; showLicenses is left as it was.
     */
    fun setLicensesVisible(visible: Boolean) {
        autoDetect = visible

        showLicenseDialog = visible
    }

    var libraryName: String? = null
    var libraryVersion: String? = null
    var showVersion: Boolean = false
    var showLicenses: Boolean? = null
    var showAuthor: Boolean? = null
    var showDescription: Boolean? = null
    var aboutText: String? = null
    var showWebsite: Boolean? = null
    var websiteUrl: String? = null
    var autoDetect: Boolean? = null
    var showLinks: Boolean? = null
    var showIcons: Boolean = false
    var titleText: String? = null
    var licenseText: String? = null
    var footerText: String? = null
    var headerText: String? = null
    var showHeader: Boolean = true
    var showFooter: Boolean = true
    var sortByName: Boolean = true
    var showSearch: Boolean = true
    var showAll: Boolean = true
    var showLicenseDialog: Boolean = true
    var showDivider:Boolean = true
    /**
     * Changes six flags together and returns this for chaining. showVersion, showIcons,
     * showHeader, showFooter, showSearch and the nullable show flags keep their values.
     */
    fun withAllEnabled(enable: Boolean): LibsBuilder {
        showWebsite = enable
        showAll = enable
        autoDetect = enable
        showLicenseDialog = enable
        showLinks = enable
        showDivider = enable
        return this
    }
}
