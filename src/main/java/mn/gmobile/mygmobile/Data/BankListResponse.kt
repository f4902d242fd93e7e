package mn.gmobile.mygmobile.Data

import java.io.Serializable

/**
 * Has its own non-null status, message and error instead of extending BaseResponse, so Java
 * serialization fails unless every ListInfo and the Message are serializable.
 */
data class BankListResponse(
    val info: List<ListInfo>,
    val status: String,
    val message: Message,
    val error: String
) : Serializable
