/*
 * Immutable value pairing a customer name with a number, both non-null strings.
 */
package mn.gmobile.mygmobile.Data

data class User1(
    val customerName: String,
    val number: String
)
