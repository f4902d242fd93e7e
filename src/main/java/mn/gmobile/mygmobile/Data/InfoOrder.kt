/*
 * Pairs an order id with its amount, both kept as plain strings.
 */
package mn.gmobile.mygmobile.Data

data class InfoOrder(
    val orderId: String,
    val amount: String
)
