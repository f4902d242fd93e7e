package mn.gmobile.mygmobile.Data

/**
 * Image here is text, unlike the Int image in AddAccModel.
 */
data class AdsDetail(
    val image: String,
    val status: String
)
