/*
 * Holds an Int show value and optional text, which is null by default.
 */
package mn.gmobile.mygmobile.Data

import java.io.Serializable

data class Message(
    val show: Int,
    val text: String? = null
) : Serializable
