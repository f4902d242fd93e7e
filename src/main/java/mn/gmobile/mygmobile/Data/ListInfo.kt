/*
 * Serializable entry with id, name and image, all held as strings.
 */
package mn.gmobile.mygmobile.Data

import java.io.Serializable

data class ListInfo(
    val id: String,
    val name: String,
    val image: String
) : Serializable
