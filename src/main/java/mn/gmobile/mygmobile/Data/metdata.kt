package mn.gmobile.mygmobile.Data

import java.io.Serializable

/**
 * One product; price and saledPrice are whole amounts as text, image a path under the API host.
 */
data class metdata(val id: String, val name: String?, val image: String, val price: String, val saledPrice: String?) : Serializable
