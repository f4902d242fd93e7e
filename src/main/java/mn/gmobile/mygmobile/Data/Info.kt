/*
 * Fields all nullable and default to null, so any may be missing.
 */
package mn.gmobile.mygmobile.Data

data class Info(
    val user: String? = null,
    val accessToken: String? = null,
    val error: String? = null
)
