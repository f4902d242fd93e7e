package mn.gmobile.mygmobile.Data

import java.io.Serializable

/**
 * Reply of bank/inunit; passed on in a Bundle, so it is Serializable (the BaseResponse fields are not kept).
 */
data class inUnitReponse(val info: inUnit?) : BaseResponse(), Serializable
