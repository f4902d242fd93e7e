package mn.gmobile.mygmobile.Data

/**
 * Reply of mobile/getversion; stableVersion is a whole number as text.
 */
data class versionResponse(val info: VersionInfo) : BaseResponse()

data class VersionInfo(val stableVersion: String, val updateRequired: Boolean)
