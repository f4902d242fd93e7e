package mn.gmobile.mygmobile.Data

import java.io.Serializable

/**
 * The in-unit (balance) payment method; logo is a path under the image host.
 */
data class inUnit(val id: String, val name: String, val description: String, val logo: String) : Serializable
