/*
 * Carries a PaidServiceInfo as the info payload of a BaseResponse subtype, compared by info alone.
 */
package mn.gmobile.mygmobile.Data

data class PaidServiceResponse  (val info: PaidServiceInfo) : BaseResponse()
