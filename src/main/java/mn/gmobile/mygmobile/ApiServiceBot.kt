package mn.gmobile.mygmobile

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
     * Call<String> requires a converter that can produce a String response.
     */
    @POST("/paymentlog")
    fun saveLog(
        @Body requestBody: RequestBody
    ): Call<String>
}
