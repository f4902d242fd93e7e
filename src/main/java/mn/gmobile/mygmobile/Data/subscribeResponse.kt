package mn.gmobile.mygmobile.Data

/**
 * Reply of mobile/subscribe; statusId is read as text ("0" prepaid, "1" postpaid).
 */
data class subscribeResponse(val info: List<SubscribeInfo>?) : BaseResponse()

data class SubscribeInfo(val statusId: String?)
