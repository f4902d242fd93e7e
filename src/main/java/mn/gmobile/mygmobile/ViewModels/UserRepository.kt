/*
 * Wraps the Retrofit service that ApiConnector builds once per repository and turns each raw
 * Response into a Kotlin Result through one helper, so callers branch only on success or failure.
 * The PIN and push-token calls add a Bearer header built from the app's stored access token; the
 * other calls send only the request body.
 */
package mn.gmobile.mygmobile.ViewModels

import okhttp3.RequestBody
import retrofit2.Response

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.UserResponse
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.Data.subscribeResponse
import mn.gmobile.mygmobile.Data.tokens
import mn.gmobile.mygmobile.Data.versionResponse
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp

/**
 * Login, session and device calls of UserViewModel, each mapped into a Result: success with the
 * body, or failure carrying a message.
 */
class UserRepository {
    val connector = ApiConnector()
    val service: ApiService = connector.connect()

    suspend fun userLogin(requestBody: RequestBody): Result<UserResponse> = result(service.logins(requestBody))

    suspend fun userLogout(requestBody: RequestBody): Result<UserResponse> = result(service.logouts(requestBody))

    suspend fun verify(requestBody: RequestBody): Result<tokens> = result(service.checks(requestBody))

    /**
     * The token is read at each call, so a refreshed token is picked up without rebuilding the
     * repository.
     */
    suspend fun createpin(requestBody: RequestBody): Result<UserResponse> =
        result(service.createpins("Bearer " + MygmobileApp.instance.userTokenInfo.accessToken, requestBody))

    suspend fun tokenPush(requestBody: RequestBody): Result<feedBackResponse> =
        result(service.pushTokens("Bearer " + MygmobileApp.instance.userTokenInfo.accessToken, requestBody))

    suspend fun getSubscribe(requestBody: RequestBody): Result<subscribeResponse> = result(service.getSubscribes(requestBody))

    suspend fun version(requestBody: RequestBody): Result<versionResponse> = result(service.getVersions(requestBody))

    suspend fun checkHipay(requestBody: RequestBody): Result<feedBackResponse> = result(service.checkHipay(requestBody))

    /**
     * There are three outcomes. A 2xx reply with a body succeeds. A 2xx reply with no body, such
     * as a 204, fails with a fixed server-error message. Any other status fails with the HTTP
     * reason phrase as the message.
     */
    private fun <T> result(response: Response<T>): Result<T> {
        return if (response.isSuccessful) {
            val responseBody = response.body()
            if (responseBody != null) {
                Result.success(responseBody)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            Result.failure(Exception(response.message()))
        }
    }
}
