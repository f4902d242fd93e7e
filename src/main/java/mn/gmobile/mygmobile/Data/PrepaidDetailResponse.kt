/*
 * Carries a PrepaidUsageDetail as the info payload of a BaseResponse subtype, compared by info
 * alone.
 */
package mn.gmobile.mygmobile.Data

data class PrepaidDetailResponse (val info: PrepaidUsageDetail) : BaseResponse()
