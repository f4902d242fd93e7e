/*
 * Holds one record from the server, with every field kept as a String, including dates and flags.
 */
package mn.gmobile.mygmobile.models

data class Mdata(
    val id: String,
    val user_id: String,
    val user_id_new: String,
    val mobile: String,
    val mobile_sms: String,
    val mobile_new: String,
    val token_code: String,
    val status: String,
    val created_at: String,
    val postpaid: String,
    val postpaid_month: String,
    val data_charge: String,
    val activated_at: String,
    val description: String
)
