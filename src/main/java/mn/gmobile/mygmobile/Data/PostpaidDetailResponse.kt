/*
 * Carries a PostpaidUsageDetail as the info payload of a BaseResponse subtype, compared by info
 * alone.
 */
package mn.gmobile.mygmobile.Data

data class PostpaidDetailResponse (val info: PostpaidUsageDetail) : BaseResponse()
