/*
 * Holds one previous-usage row as a type string plus left and right text strings.
 */
package mn.gmobile.mygmobile.Data

data class PreviousUsage(
    val type: String,
    val leftText: String,
    val rightText: String
)
