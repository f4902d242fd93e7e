/*
 * Holds one service's id, slug, name, amount, description and plan, all as strings.
 */
package mn.gmobile.mygmobile.Data

data class MyServiceInfo(
    val id: String,
    val slug: String,
    val name: String,
    val amount: String,
    val description: String,
    val plan: String
)
