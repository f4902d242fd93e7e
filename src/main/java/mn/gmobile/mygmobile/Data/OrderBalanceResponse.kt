/*
 * Carries an OrderBalanceItem as the info payload of a BaseResponse subtype, and the generated
 * equals compares info alone.
 */
package mn.gmobile.mygmobile.Data

data class OrderBalanceResponse (val info: OrderBalanceItem) : BaseResponse()
