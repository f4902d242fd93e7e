/*
 * Declares the Retrofit endpoint for a separate backend that stores chatbot payment logs, sent as
 * a posted body.
 */
package mn.gmobile.mygmobile

import mn.gmobile.mygmobile.Data.ChatbotLogResponse
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ApiServiceBot  {
    @Headers(
        "Allow: OPTIONS, GET",
        "Content-Type: application/json",
        "Vary: Accept"
    )
    /**
     * Has a leading slash, so it resolves from that Retrofit instance's host root.
     */
    @POST("/paymentlog")
    fun saveLog(
        @Body requestBody: RequestBody
    ): Call<ChatbotLogResponse>
}
