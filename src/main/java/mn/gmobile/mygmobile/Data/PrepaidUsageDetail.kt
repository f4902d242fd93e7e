package mn.gmobile.mygmobile.Data

/**
 * Prepaid usage detail (user/detail).
 */
data class PrepaidUsageDetail(
    val previousUsage: List<PreviousUsage>,
    val currentPackage: List<CurrentPackage>,
    val extraService: List<ExtraService>
)
