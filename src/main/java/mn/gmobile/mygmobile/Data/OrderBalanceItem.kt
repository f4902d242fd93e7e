/*
 * Wraps a list of CurrentPackage values under the single field main.
 */
package mn.gmobile.mygmobile.Data

data class OrderBalanceItem (
    val main: List<CurrentPackage>,
)
