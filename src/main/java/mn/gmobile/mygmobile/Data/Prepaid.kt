/*
 * Holds one mutable unit string, so changing it also changes hashCode, which matters for hashed
 * collections.
 */
package mn.gmobile.mygmobile.Data

data class Prepaid (
    var unit: String
)
