/*
 * Account record whose fields are all reassignable: a Token, an ebarimtRes, phone number, status
 * and PIN code.
 */
package mn.gmobile.mygmobile.Data

data class SwitchAccountModel(
    var tokenInfo: Token,
    var ebarimt: ebarimtRes,
    var phoneNumber:String,
    var status:String,
    var pinCode:String)
