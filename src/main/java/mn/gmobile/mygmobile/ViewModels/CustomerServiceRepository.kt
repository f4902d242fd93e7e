/*
 * Wraps four ApiService calls in suspend functions that return a Kotlin Result instead of a raw
 * response. Each call builds its Bearer header from MygmobileApp.instance.userTokenInfo at call
 * time, so a token updated between calls is picked up. The outcome is decided the same way in
 * every call: a non-2xx code gives a failure with the HTTP reason, a 2xx code with a null body
 * gives a failure with a fixed message, and anything else gives success.
 */
package mn.gmobile.mygmobile.ViewModels

import okhttp3.RequestBody

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.ExtraServiceMoreResponse
import mn.gmobile.mygmobile.Data.LocationsResponse
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp

class CustomerServiceRepository {
    val connector = ApiConnector()
    /**
     * The service is built once for each repository instance and shared by all four methods.
     */
    val service: ApiService = connector.connect()

    suspend fun getFaq(requestBody: RequestBody):Result<ExtraServiceMoreResponse>{
        val authHeader ="Bearer " + MygmobileApp.instance.userTokenInfo.accessToken

        val response = service.faqs(authHeader,requestBody)
        // isSuccessful covers codes 200 to 299.
        return if (response.isSuccessful){
            val responseBody = response.body()
            if (responseBody!=null){
                Result.success(responseBody)
            }else{
                // For example, a 204 reply with no body lands here instead of in success.
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        }else{
            // The reason phrase can be empty, for example over HTTP/2, which would leave the
            // failure with a blank message.
            Result.failure(Exception(response.message()))
        }
    }
    /**
     * Same flow as getFaq, against the additional-services endpoint.
     */
    suspend fun getAddService(requestBody: RequestBody):Result<ExtraServiceMoreResponse>{
        val authHeader ="Bearer " + MygmobileApp.instance.userTokenInfo.accessToken

        val response = service.additionalServices(authHeader,requestBody)
        return if (response.isSuccessful){
            val responseBody = response.body()
            if (responseBody!=null){
                Result.success(responseBody)
            }else{
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        }else{
            Result.failure(Exception(response.message()))
        }
    }
    /**
     * Same flow, except that it returns LocationsResponse.
     */
    suspend fun getLocation(requestBody: RequestBody):Result<LocationsResponse>{
        val authHeader ="Bearer " + MygmobileApp.instance.userTokenInfo.accessToken

        val response = service.getBranchLocationss(authHeader,requestBody)
        return if (response.isSuccessful){
            val responseBody = response.body()
            if (responseBody!=null){
                Result.success(responseBody)
            }else{
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        }else{
            Result.failure(Exception(response.message()))
        }
    }
    /**
     * Same flow, except that it returns feedBackResponse.
     */
    suspend fun sendFeedback(requestBody: RequestBody):Result<feedBackResponse>{
        val authHeader ="Bearer " + MygmobileApp.instance.userTokenInfo.accessToken

        val response = service.feedbackInserts(authHeader,requestBody)
        return if (response.isSuccessful){
            val responseBody = response.body()
            if (responseBody!=null){
                Result.success(responseBody)
            }else{
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        }else{
            Result.failure(Exception(response.message()))
        }
    }
}
