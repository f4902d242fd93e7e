/*
 * Describes a recursive tree node whose options field holds child Options of the same shape,
 * alongside a parentId, titles, descriptions, an icon, an amount and an Int hasNext.
 */
package mn.gmobile.mygmobile.Data

data class Options(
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
    val options: List<Options>
)
