/*
 * Mutable data class pairing an Int image with name and status text.
 */
package mn.gmobile.mygmobile.Data

data class AddAccModel(
    var image : Int,
    var name : String,
    var status : String
)
