package mn.gmobile.mygmobile.Data

/**
 * One promotion; image is a path under the API host, link the page the detail screen opens.
 */
data class newsMoreInfo(val link: String, val title: String, val image: String)
