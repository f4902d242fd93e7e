/*
 * Carries an InfoOrder as the info payload of a BaseResponse subtype, so equality and hashCode
 * depend only on info.
 */
package mn.gmobile.mygmobile.Data

data class OrderResponse (val info: InfoOrder) : BaseResponse()
