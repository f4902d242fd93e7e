/*
 * Bundles a User1, its Package list and an image string together.
 */
package mn.gmobile.mygmobile.Data

data class Infomo(
    val user: User1,
    val packages: List<Package>,
    val image: String
)
