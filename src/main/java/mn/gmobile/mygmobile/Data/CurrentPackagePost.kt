/*
 * Groups voice, sms and data entries, each one a Datas description-value pair.
 */
package mn.gmobile.mygmobile.Data

data class CurrentPackagePost (
    val voice: Datas,
    val sms: Datas,
    val data: Datas,
)
