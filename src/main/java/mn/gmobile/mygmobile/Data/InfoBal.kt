/*
 * Holds the mustPay and saled values as strings, not parsed numbers.
 */
package mn.gmobile.mygmobile.Data

data class InfoBal(
    val mustPay: String,
    val saled: String
)
