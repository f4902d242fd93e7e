/*
 * Builds an OkHttp client and a Retrofit proxy for the chatbot host, then returns the proxy as an
 * ApiServiceBot. The client is kept so that dispatcher() can cancel its calls. connect() must run
 * before dispatcher(); otherwise the lateinit client throws UninitializedPropertyAccessException.
 * Each connect() replaces the stored client, so dispatcher() only cancels calls made through the
 * newest one.
 */
package mn.gmobile.mygmobile.globals

import java.util.concurrent.TimeUnit
import mn.gmobile.mygmobile.ApiServiceBot
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiBotConnector {

    private lateinit var loggingInterceptor: HttpLoggingInterceptor
    fun connect(): ApiServiceBot {
            // Level NONE lets every request pass through the interceptor without logging anything.
            loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }
            client = OkHttpClient().newBuilder()
                .addInterceptor(loggingInterceptor)
                .readTimeout(2, TimeUnit.MINUTES) // read timeout
                .callTimeout(2, TimeUnit.MINUTES)
                .connectTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(2, TimeUnit.MINUTES) // write timeout
                .retryOnConnectionFailure(true) // tries the request again if the connection fails
                .build()

            retrofit = Retrofit.Builder()
                .baseUrl("https://chatbot.operator.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            service = retrofit.create(ApiServiceBot::class.java)
        return service
    }

    fun dispatcher(){
        // cancelAll stops both queued and running calls on this client.
        client.dispatcher.cancelAll()
    }
    private lateinit var client: OkHttpClient
    private lateinit var retrofit: Retrofit
    private lateinit var service: ApiServiceBot
}
