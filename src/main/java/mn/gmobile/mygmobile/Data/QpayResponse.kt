/*
 * Serializable response wrapping an InfoQp payload with status, message and error fields.
 */
package mn.gmobile.mygmobile.Data

import java.io.Serializable

data class QpayResponse(
    val info: InfoQp,
    val status: String,
    val message: Message,
    val error: String
):Serializable {
}
