/*
 * Token holder whose access, csrf and refresh tokens can be reassigned, while pinCode is fixed at
 * construction.
 */
package mn.gmobile.mygmobile.Data

data class Token(
    var accessToken: String,
    var csrf: String,
    var refreshToken: String,
    val pinCode: String

) {
}
