/*
 * Value holding a status, a Message, an Infomo info object and an optional error that defaults to
 * null.
 */
package mn.gmobile.mygmobile.Data

data class UserProfile(
    val status: String,
    val message: Message,
    val info: Infomo,
    val error: String? = null
)
