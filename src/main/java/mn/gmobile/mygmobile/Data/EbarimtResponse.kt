/*
 * Response whose info is a single String, plus the inherited error, message and status.
 */
package mn.gmobile.mygmobile.Data

data class EbarimtResponse(
    val info: String,
): BaseResponse()
