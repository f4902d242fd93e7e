/*
 * Service entry holding a title, an expiration date String and a Long percentage.
 */
package mn.gmobile.mygmobile.Data

data class ExtraService(
    val title: String,
    val expirationDate: String,
    val percentage: Long,
)
