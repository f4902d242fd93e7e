/*
 * Holds a record made of an id, a date string and an integer status.
 */
package mn.gmobile.mygmobile.models

data class Msugalaa(
    val id: String,
    val date: String,
    val status: Int
)
