/*
 * Pairs a status string with a list of Result entries.
 */
package mn.gmobile.mygmobile

data class LotteryResponse(
    val status: String,
    val result: List<Result>
)
