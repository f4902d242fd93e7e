/*
 * Immutable value holding an id, a title and a link, all non-null strings.
 */
package mn.gmobile.mygmobile.Data

data class Typees(
    val id: String,
    val title: String,
    val link: String
)
