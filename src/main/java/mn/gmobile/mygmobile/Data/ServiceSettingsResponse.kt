/*
 * BaseResponse subclass whose info field holds a list of myInfo entries.
 */
package mn.gmobile.mygmobile.Data

data class ServiceSettingsResponse(
    val info: List<myInfo>
) : BaseResponse() {
}
