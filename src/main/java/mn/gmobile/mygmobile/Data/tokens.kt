package mn.gmobile.mygmobile.Data

/**
 * Reply of user/check: the session token and the e-barimt preference.
 */
data class tokens(val info: TokensInfo) : BaseResponse()

data class TokensInfo(val token: Token, val ebarimt: ebarimtRes)
