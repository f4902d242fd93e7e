/*
 * Wraps a list of Productdef entries in a Java-serializable value object.
 */
package mn.gmobile.mygmobile.Data

import java.io.Serializable

data class ProductInfo(val products: List<Productdef>):Serializable {
}
