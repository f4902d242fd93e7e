package mn.gmobile.mygmobile.Data

/**
 * Reply of user/prepaidbalance.
 */
data class prePaidRespinse(val info: Prepaid?) : BaseResponse()
