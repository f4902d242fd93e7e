/*
 * Groups a title with its list of Typees entries, Serializable for Java serialization.
 */
package mn.gmobile.mygmobile.Data

import java.io.Serializable

data class ExtraServiceMore(
    val title: String,
    val datas: List<Typees>
): Serializable
