/*
 * Describes one paid service with display texts, an integer hasNext, a string amount and a mutable
 * Options list that copy() keeps as the same instance.
 */
package mn.gmobile.mygmobile.Data

data class PaidServiceInfo(
        val parentId: String,
        val id: String,
        val title: String,
        val name: String,
        val icon: String,
        val description: String,
        val detailedTitle: String,
        val detailedDescription: String,
        val hasNext: Int,
        val amount: String,
        val options: MutableList<Options>

)
