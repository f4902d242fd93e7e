/*
 * Response wrapping one InfoChoose, with error, message and status inherited from BaseResponse.
 */
package mn.gmobile.mygmobile.Data

data class BankChooseResponse (
     val info: InfoChoose

): BaseResponse()
