/*
 * Builds the ApiService proxy for the main API host in the same way as the chatbot connector, but
 * with an access-token interceptor and ten-minute timeouts. connect() builds and stores a new
 * OkHttpClient each time it runs. dispatcher() cancels every queued and running call on the stored
 * client, and calling it before connect() throws UninitializedPropertyAccessException.
 */
package mn.gmobile.mygmobile.globals

import java.util.concurrent.TimeUnit
import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.ViewModels.AccessTokenInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiConnector {


    private lateinit var loggingInterceptor: HttpLoggingInterceptor
    fun connect(): ApiService {
            loggingInterceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.NONE
            }
            // Interceptors run in the order they are added, so the logging one sees each request
            // before AccessTokenInterceptor handles it.
            client = OkHttpClient().newBuilder().addInterceptor(loggingInterceptor)
                .addInterceptor(AccessTokenInterceptor.create())
                .readTimeout(10, TimeUnit.MINUTES) // read timeout
                .callTimeout(10, TimeUnit.MINUTES)
                .connectTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES) // write timeout
                .retryOnConnectionFailure(true) // tries the request again if the connection fails
                .build()

            retrofit = Retrofit.Builder()
                .baseUrl("https://api.operator.example/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

            service = retrofit.create(ApiService::class.java)
        return service
    }

    fun dispatcher(){
        client.dispatcher.cancelAll()
    }
    private lateinit var client: OkHttpClient
    private lateinit var retrofit: Retrofit
    private lateinit var service: ApiService
}
