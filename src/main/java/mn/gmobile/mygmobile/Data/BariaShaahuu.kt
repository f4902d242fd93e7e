/*
 * Plain data class of eight String fields, including id, slug, title, amount and pincodeRequired.
 */
package mn.gmobile.mygmobile.Data

data class BariaShaahuu(
    val id: String,
    val slug: String,
    val title: String,
    val description: String,
    val state: String,
    val amount: String,
    val type: String,
    val pincodeRequired: String,
)
