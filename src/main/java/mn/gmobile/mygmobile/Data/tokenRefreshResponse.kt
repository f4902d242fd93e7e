package mn.gmobile.mygmobile.Data

/**
 * Reply of token/refresh: the new access token.
 */
data class tokenRefreshResponse(val info: RefreshInfo) : BaseResponse()

data class RefreshInfo(val accessToken: String?)
