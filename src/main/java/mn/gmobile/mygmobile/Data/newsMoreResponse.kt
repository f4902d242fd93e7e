package mn.gmobile.mygmobile.Data

/**
 * Reply of extraservice/promotion: one page of promotions.
 */
data class newsMoreResponse(val info: List<newsMoreInfo>) : BaseResponse()
