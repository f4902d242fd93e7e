/*
 * Wraps a set of authenticated HTTP calls in suspend functions that each return a Kotlin Result.
 * Every method builds a bearer header from the access token held by MygmobileApp at the moment of
 * the call. It passes that header, with the caller's arguments, to one ApiService method and then
 * inspects the Retrofit response. A successful status with a body becomes Result.success, while a
 * missing body or an unsuccessful status becomes Result.failure carrying an Exception.
 */
package mn.gmobile.mygmobile.ViewModels

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.PostBalanceResponse
import mn.gmobile.mygmobile.Data.PostpaidDetailResponse
import mn.gmobile.mygmobile.Data.PrepaidDetailResponse
import mn.gmobile.mygmobile.Data.ProductCategoryResponse
import mn.gmobile.mygmobile.Data.UserProfile
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.Data.newsMoreResponse
import mn.gmobile.mygmobile.Data.prePaidRespinse
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import okhttp3.RequestBody
import unnamed.ResearchResponse

class MainProfileRepository {

    /**
     * Each repository instance builds its own connector. It is declared before service because
     * Kotlin runs property initializers in declaration order, and service reads it.
     */
    val connector = ApiConnector()

    /**
     * Resolved once at construction, so every call made through this instance shares the same
     * ApiService.
     */
    val service: ApiService = connector.connect()


    /**
     * Sends the body to the user check endpoint. Unlike the other methods, an unsuccessful status
     * here yields the fixed text "Failed to checkUser" rather than the response's own status
     * message.
     */
    suspend fun checkUser(requestBody: RequestBody): Result<ResearchResponse> {
        // Read on every call rather than cached in a field, so a token replaced on the app object
        // after this repository was built is used by the next request.
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"
        // An exception thrown by the call itself, such as a network error, is not caught here. It
        // leaves the method as a thrown exception rather than a failure Result, and the same holds
        // for every method below.
        val response = service.checkUser(token,requestBody)
        if (response.isSuccessful) {
            val researchResponse = response.body()
            // A 2xx response can still carry no body, for example a 204. That case is reported as
            // a failure with a fixed server error text, not as success.
            return if (researchResponse != null) {
                Result.success(researchResponse)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception("Failed to checkUser"))
        }

    }

    /**
     * The id and number go to the service as separate arguments next to the token. On an
     * unsuccessful status, the failure carries response.message(), the HTTP reason text.
     */
    suspend fun getResearchData(id: String,number: String): Result<feedBackResponse> {
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"
        val response = service.getResearchData(token,id,number)
        if (response.isSuccessful) {
            val researchResponse = response.body()
            return if (researchResponse != null) {
                Result.success(researchResponse)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }

    }



    /**
     * Follows the same mapping as getResearchData and forwards the request body unchanged to
     * getProductCategorys.
     */
    suspend fun getProductCategory(requestBody: RequestBody): Result<ProductCategoryResponse> {
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"
        val response = service.getProductCategorys(token,requestBody)
        if (response.isSuccessful) {
            val productResponse = response.body()
            return if (productResponse != null) {
                Result.success(productResponse)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }

    }

    /**
     * Forwards the promo body to newsMores and returns the parsed newsMoreResponse only when the
     * status is 2xx and a body is present.
     */
    suspend fun getPromo(promo:RequestBody): Result<newsMoreResponse> {
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"
        val response = service.newsMores(token,promo)
        if (response.isSuccessful) {
            val promoResponse = response.body()
            return if (promoResponse != null) {
                Result.success(promoResponse)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * Fetches the profile summary through profileSummarys. A null body yields the fixed server
     * error text, and an unsuccessful status yields the status message.
     */
    suspend fun getProfile(profile:RequestBody): Result<UserProfile> {
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"
        val response = service.profileSummarys(token,profile)
        if (response.isSuccessful) {
            val userProfile = response.body()
            return if (userProfile != null) {
                Result.success(userProfile)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * The prepaid and postpaid balances use separate endpoints and separate response types, and
     * neither method checks which kind of line the body describes.
     */
    suspend fun getPreBalance(preProfile:RequestBody): Result<prePaidRespinse> {
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"
        val response = service.preBalances(token,preProfile)
        if (response.isSuccessful) {
            val pBalance = response.body()
            return if (pBalance != null) {
                Result.success(pBalance)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * Mirrors getPreBalance but calls postBalances and returns PostBalanceResponse.
     */
    suspend fun getPostBalance(postProfile:RequestBody): Result<PostBalanceResponse> {
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"
        val response = service.postBalances(token, postProfile)
        if (response.isSuccessful) {
            val postBalanceResponse = response.body()
            return if (postBalanceResponse != null) {
                Result.success(postBalanceResponse)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * The prepaid and postpaid details also use separate endpoints, userDetailPres and
     * userDetailPosts, each with its own result type.
     */
    suspend fun getPrepaidDetail(prePaidBody:RequestBody): Result<PrepaidDetailResponse> {
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"
        val response = service.userDetailPres(token,prePaidBody)
        if (response.isSuccessful) {
            val detail = response.body()
            return if (detail != null) {
                Result.success(detail)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    suspend fun getPostpaidDetail(postPaidBody:RequestBody): Result<PostpaidDetailResponse> {
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"
        val response = service.userDetailPosts(token,postPaidBody)
        if (response.isSuccessful) {
            val detail = response.body()
            return if (detail != null) {
                Result.success(detail)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            // The status message is passed through as is, so callers see whatever reason text the
            // HTTP layer supplied.
            return Result.failure(Exception(response.message()))
        }
    }





}
