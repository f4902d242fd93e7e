/*
 * Five display strings; percentage is text, so callers must parse it themselves.
 */
package mn.gmobile.mygmobile.Data

data class Items1(
    val title: String,
    val percentage: String,
    val boldText: String,
    val smallText: String,
    val icon: String
)
