/*
 * Carries an InfoBal as the info payload of a BaseResponse subtype, compared by info alone.
 */
package mn.gmobile.mygmobile.Data

data class PostBalanceResponse(val info: InfoBal) : BaseResponse()
