package mn.gmobile.mygmobile.Data

/**
 * Generic reply; info is whatever the server sends (the PUK code is read with toString()).
 */
data class feedBackResponse(val info: Any? = null) : BaseResponse()
