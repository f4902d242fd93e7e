package mn.gmobile.mygmobile.Data

/**
 * Reply of user/create, user/logout and user/pin; info is the server's text (the OTP notice).
 */
data class UserResponse(val info: String? = null) : BaseResponse()
