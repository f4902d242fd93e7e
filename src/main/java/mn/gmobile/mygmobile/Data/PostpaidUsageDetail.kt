package mn.gmobile.mygmobile.Data

/**
 * Postpaid usage detail (user/detail).
 */
data class PostpaidUsageDetail(
    val previousUsage: List<PreviousUsage>,
    val postBalance: List<Datas>,
    val currentPackage: CurrentPackagePost,
    val extraService: List<ExtraService>
)
