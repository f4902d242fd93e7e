/*
 * A description paired with its value, both kept as Strings.
 */
package mn.gmobile.mygmobile.Data

data class Datas(
    val description: String,
    val value: String,
)
