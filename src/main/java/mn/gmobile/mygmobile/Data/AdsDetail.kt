/*
 * Ad details: image, status and the show flag are always present, while the other five fields are
 * nullable.
 */
package mn.gmobile.mygmobile.Data

data class AdsDetail(
    val image: String,
    val status: String,
    val show: Boolean,
    val adsImage: String?,
    val linkUrl: String?,
    val typeLink: String?,
    val showTime: String?,
    val amount: String?
)
