/*
 * Wraps a list of LocationInfo with status, a Message and an optional error, null by default.
 */
package mn.gmobile.mygmobile.Data

import java.io.Serializable

data class LocationsResponse(
    val status: String,
    val message: Message,
    val info: List<LocationInfo>,
    val error: String? = null
) : Serializable
