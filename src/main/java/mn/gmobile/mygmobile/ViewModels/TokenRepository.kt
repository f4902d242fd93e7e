/*
 * Calls the token refresh endpoint through an ApiService from ApiConnector and reduces the reply
 * to a string: the new access token, or the literal "fail" when the response is unsuccessful or
 * its body is null.
 */
package mn.gmobile.mygmobile.ViewModels

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.tokenRefreshResponse
import mn.gmobile.mygmobile.globals.ApiConnector
import okhttp3.RequestBody
import retrofit2.Response

class TokenRepository {
    val connector = ApiConnector()
    val service: ApiService  = connector.connect()

    suspend fun refreshToken(requestBody: RequestBody): String {
        val response: Response<tokenRefreshResponse> = service.tokenRefreshs(requestBody)
        if(response.isSuccessful){
            val tokenResponse = response.body()
            if (tokenResponse != null){
                // The !! throws when accessToken is null, so a body without a token raises an
                // exception rather than returning "fail".
                return tokenResponse.info.accessToken!!
            }
        }
        return "fail"
    }
}
