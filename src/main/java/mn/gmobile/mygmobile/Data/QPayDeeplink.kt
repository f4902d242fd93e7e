/*
 * Serializable record holding a deeplink's name, description, logo and link strings.
 */
package mn.gmobile.mygmobile.Data

import java.io.Serializable

data class QPayDeeplink(val name:String,val description:String,val logo:String,val link:String) : Serializable {
}
