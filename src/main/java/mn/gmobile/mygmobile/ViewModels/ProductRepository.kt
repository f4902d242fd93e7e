/*
 * Wraps a set of authenticated API calls in suspend functions that each return a Result. Every
 * method follows one path: read the current access token from the application singleton, prefix it
 * with "Bearer ", pass it and the caller's request body to one ApiService method, then turn the
 * response into success or failure. The only state is the service built once per repository, which
 * all methods share. The app's user token info must be filled in before any call, since the header
 * is built from it at call time.
 */
package mn.gmobile.mygmobile.ViewModels

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.BankChooseResponse
import mn.gmobile.mygmobile.Data.BankListResponse
import mn.gmobile.mygmobile.Data.OrderBalanceResponse
import mn.gmobile.mygmobile.Data.OrderResponse
import mn.gmobile.mygmobile.Data.ProductResponse
import mn.gmobile.mygmobile.Data.QpayResponse
import mn.gmobile.mygmobile.Data.bankCheckResponse
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.Data.inUnitReponse
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import okhttp3.RequestBody

/**
 * Callers get error statuses and empty bodies as Result failures instead of checking status codes.
 * Exceptions thrown by the service call itself are not caught here and reach the caller.
 */
class ProductRepository {
    val connector = ApiConnector()
    /**
     * The service is obtained from the connector when the repository is constructed, so each
     * ProductRepository instance builds its own, and all later calls on that instance go through
     * it.
     */
    val service: ApiService = connector.connect()

    /**
     * The request body is forwarded unchanged, so its content and format are entirely up to the
     * caller.
     */
    suspend fun createOrder(requestBody: RequestBody): Result<OrderResponse> {
        // Токен авах
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"

        // The token is read on every call rather than cached, so a token replaced in the app
        // singleton is used by the next request.
        val response = service.createOrders(token, requestBody)

        // A successful status with no body still becomes a failure with the fixed server-error
        // message, so a success Result always carries a non-null response object.
        if (response.isSuccessful) {
            return response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception("Серверийн алдаа гарлаа "))
        } else {
            // For an unsuccessful status, the failure carries only the response's status message
            // text. The error body is not read, so any details the server put there do not reach
            // the caller.
            return Result.failure(Exception(response.message()))
        }
    }

    suspend fun getProducts(requestBody: RequestBody): Result<ProductResponse> {
        // Токен авах
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"

        val response = service.productInfos(token, requestBody)

        if (response.isSuccessful) {
            return response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception("Серверийн алдаа гарлаа "))
        } else {
            return Result.failure(Exception(response.message()))
        }
    }


    /**
     * Despite the get prefix, this calls createWallets, and the parsed body is a QpayResponse.
     */
    suspend fun getWallets(requestBody: RequestBody): Result<QpayResponse> {
        // Токен авах
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"

        val response = service.createWallets(token, requestBody)

        if (response.isSuccessful) {
            return response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception("Серверийн алдаа гарлаа "))
        } else {
            return Result.failure(Exception(response.message()))
        }
    }
    suspend fun getBankList(requestBody: RequestBody): Result<BankListResponse> {
        // Токен авах
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"

        val response = service.bankLists(token, requestBody)

        if (response.isSuccessful) {
            return response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception("Серверийн алдаа гарлаа "))
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * buyUnit and walletChoose both yield feedBackResponse, so one result handler can serve both.
     */
    suspend fun buyUnit(requestBody: RequestBody): Result<feedBackResponse> {
        // Токен авах
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"

        val response = service.bankBuyUnits(token, requestBody)

        if (response.isSuccessful) {
            return response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception("Серверийн алдаа гарлаа "))
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    suspend fun inUnit(requestBody: RequestBody): Result<inUnitReponse> {
        // Токен авах
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"

        val response = service.inUnits(token, requestBody)

        if (response.isSuccessful) {
            return response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception("Серверийн алдаа гарлаа "))
        } else {
            return Result.failure(Exception(response.message()))
        }
    }



    suspend fun getOrderBalance(requestBody: RequestBody): Result<OrderBalanceResponse> {
        // Токен авах
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"

        val response = service.orderBalances(token, requestBody)

        if (response.isSuccessful) {
            return response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception("Серверийн алдаа гарлаа "))
        } else {
            return Result.failure(Exception(response.message()))
        }
    }



    suspend fun bankChoose(requestBody: RequestBody): Result<BankChooseResponse> {
        // Токен авах
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"

        val response = service.bankChooses(token, requestBody)

        if (response.isSuccessful) {
            return response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception("Серверийн алдаа гарлаа "))
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * checkOrder calls bankChecks. As in every method here, success means only that the request
     * succeeded and a body came back. Whatever the body itself reports is left for the caller to
     * inspect.
     */
    suspend fun checkOrder(requestBody: RequestBody): Result<bankCheckResponse> {
        // Токен авах
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"

        val response = service.bankChecks(token, requestBody)

        if (response.isSuccessful) {
            return response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception("Серверийн алдаа гарлаа "))
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    suspend fun walletChoose(requestBody: RequestBody): Result<feedBackResponse> {
        // Токен авах
        val token = "Bearer ${MygmobileApp.instance.userTokenInfo.accessToken}"

        val response = service.walletChooses(token, requestBody)

        if (response.isSuccessful) {
            return response.body()?.let {
                Result.success(it)
            } ?: Result.failure(Exception("Серверийн алдаа гарлаа "))
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

}
