/*
 * Holds one location record: name, longitude and latitude as strings, opening and closing times,
 * open and active flags as strings, and branch_type and branch_category as Long; Serializable
 * permits Java object serialization.
 */
package mn.gmobile.mygmobile.Data

import java.io.Serializable

data class LocationInfo(
    val name: String,
    val longitude: String,
    val latitude: String,
    val openingTime: String,
    val closingTime: String,
    val created_date: String,
    val image: String,
    val isOpen: String,
    val is_active: String,
    val branch_type : Long,
    val branch_category: Long,
    val description: String,
    val timetable: String
) : Serializable
