/*
 * Serializable product entry pairing a title and slug with its metdata list.
 */
package mn.gmobile.mygmobile.Data

import java.io.Serializable

data class Productdef(val title:String,val slug:String,val data:List<metdata>):Serializable {
}
