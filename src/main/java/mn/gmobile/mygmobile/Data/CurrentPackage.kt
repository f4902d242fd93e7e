/*
 * Data class of three Strings: a title, its value and a color.
 */
package mn.gmobile.mygmobile.Data

data class CurrentPackage(
    val title: String,
    val value: String,
    val color: String,
)
