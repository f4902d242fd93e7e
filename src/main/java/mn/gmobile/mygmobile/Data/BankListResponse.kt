package mn.gmobile.mygmobile.Data

import java.io.Serializable

/**
 * Has its own non-null status, message and error instead of extending BaseResponse. It is passed
 * on in a Bundle, so every ListInfo and the Message are Serializable too.
 */
data class BankListResponse(
    val info: List<ListInfo>,
    val status: String,
    val message: Message,
    val error: String
) : Serializable
