/*
 * One entry; LotteryAdapter shows code and createdDate, and never reads number.
 */
package mn.gmobile.mygmobile

data class Result(
    val code: Long,
    val createdDate: String,
    val number: Long
)
