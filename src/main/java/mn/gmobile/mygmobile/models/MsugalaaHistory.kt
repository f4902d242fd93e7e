/*
 * Holds a history entry with a title, text, code and date, all as strings.
 */
package mn.gmobile.mygmobile.models

class MsugalaaHistory(
    val title: String,
    val txt: String,
    val code: String,
    val date: String,

)
