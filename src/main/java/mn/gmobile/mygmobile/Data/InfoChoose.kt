package mn.gmobile.mygmobile.Data

/**
 * bank/choose reply body: the card page to open.
 */
data class InfoChoose(val url: String)
