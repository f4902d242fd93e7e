package mn.gmobile.mygmobile.Data

/**
 * One group of the service-settings list.
 */
data class myInfo(val title: String, val datas: List<BariaShaahuu>)
