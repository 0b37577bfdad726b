/* Stand-in for AboutLibraries' entities under the names app.libraries.LibraryCatalog uses (see parser/AboutLibrariesData.kt). */
package model

data class License(val hash: String, val name: String)

data class Library(val name: String, val licenses: Set<License>)
