/*
 * BaseResponse subclass whose info field holds a single MyServiceInfo payload.
 */
package mn.gmobile.mygmobile.Data

data class ServiceInfoResponse(
    val info: MyServiceInfo
) : BaseResponse()
