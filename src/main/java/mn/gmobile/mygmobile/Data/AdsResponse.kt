package mn.gmobile.mygmobile.Data

/**
 * Equality, hashing and toString cover only info, not the inherited status, message or error.
 */
data class AdsResponse(
    val info: AdsDetail,
) : BaseResponse()
