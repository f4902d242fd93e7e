/*
 * Shared nullable error, message and status fields that response classes inherit by subclassing.
 */
package mn.gmobile.mygmobile.Data

open class BaseResponse {
    val error : String? = null
    val message : Message? = null
    val status: String? = null
}
