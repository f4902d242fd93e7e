/*
 * Holds one package with string-typed flags and a mutable Items1 list, which copy() shares rather
 * than duplicates.
 */
package mn.gmobile.mygmobile.Data

data class Package(
        val id: Long,
        val packageName: String,
        val isPostPaid: String,
        val isSmartPackage: String,
        val title: String,
        val expired: String,
        val items: MutableList<Items1>
)
