package mn.gmobile.mygmobile.Data

/**
 * Reply of bank/check; info is "PAID" once the order is paid.
 */
data class bankCheckResponse(val info: String?) : BaseResponse()
