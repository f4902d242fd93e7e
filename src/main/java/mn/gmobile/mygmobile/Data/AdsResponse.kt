package mn.gmobile.mygmobile.Data

/**
 * Equality, hashing and toString cover only info, not the inherited status, message or error.
 */
data class AdsResponse(
    val info: AdsDetail,
) : BaseResponse()

/**
 * The name MainActivity uses for ApiService.checkAds' reply (banner/show); showTime is the seconds
 * before the ad can be closed.
 */
typealias adsResponse = AdsResponse
