/*
 * Turns a set of authenticated HTTP calls into Kotlin Result values, so callers do not handle raw
 * responses. Every method reads the current access token from the app singleton and sends it as a
 * "Bearer" header. It passes that header with the caller's request body to one ApiService method,
 * then maps the response the same way each time. The only shared state is the service built once
 * per repository instance. No method depends on another having run first.
 */
package mn.gmobile.mygmobile.ViewModels

import mn.gmobile.mygmobile.ApiService
import mn.gmobile.mygmobile.Data.EbarimtResponse
import mn.gmobile.mygmobile.Data.ServiceInfoResponse
import mn.gmobile.mygmobile.Data.ServiceSettingsResponse
import mn.gmobile.mygmobile.Data.UserResponse
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import okhttp3.RequestBody

class ServiceSettingsRepository {
    /**
     * Property initializers run in declaration order, so connector exists before service calls
     * connect() on it. Each new repository builds its own connector and service.
     */
    val connector: ApiConnector = ApiConnector()
    val service: ApiService = connector.connect()

    /**
     * Every method here uses the same mapping. A successful response with a body becomes success.
     * A successful response with a null body becomes failure with a fixed server-error message.
     * Any other status becomes failure carrying response.message(). Exceptions thrown by the
     * service call itself are not caught and propagate to the suspending caller.
     */
    suspend fun getServiceSettings(requestBody: RequestBody): Result<ServiceSettingsResponse> {
        // The token is read on each call, not cached, so the value stored in the singleton at that
        // moment is sent. An expired token surfaces as a non-successful response.
        val authBearer = "Bearer " + MygmobileApp.instance.userTokenInfo.accessToken
        val response = service.serviceSettingss(authBearer, requestBody)

        if (response.isSuccessful) {
            val result = response.body()
            return if (result != null) {
                Result.success(result)
            } else {
                // A successful status with a body that deserializes to null still counts as
                // failure, so callers never receive a null success value.
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            // For a non-2xx status such as 404, the exception text is the HTTP reason phrase. The
            // error body is not read or parsed.
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * Unlike the PIN-change and PIN-check calls, success here yields a UserResponse instead of a
     * feedBackResponse.
     */
    suspend fun createPin(requestBody: RequestBody): Result<UserResponse> {
        val authBearer = "Bearer " + MygmobileApp.instance.userTokenInfo.accessToken
        val response = service.createpins(authBearer, requestBody)

        if (response.isSuccessful) {
            val result = response.body()

            return if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * Success returns the server's feedBackResponse. Checking any status field inside it is left
     * to the caller.
     */
    suspend fun changePin(requestBody: RequestBody): Result<feedBackResponse> {
        val authBearer = "Bearer " + MygmobileApp.instance.userTokenInfo.accessToken
        val response = service.pinChanges(authBearer, requestBody)

        if (response.isSuccessful) {
            val result = response.body()

            return if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * A successful HTTP result is not by itself a passed check. Whatever the returned
     * feedBackResponse reports must still be inspected by the caller.
     */
    suspend fun checkPin(requestBody: RequestBody): Result<feedBackResponse> {
        val authBearer = "Bearer " + MygmobileApp.instance.userTokenInfo.accessToken
        val response = service.pinChecks(authBearer, requestBody)

        if (response.isSuccessful) {
            val result = response.body()

            return if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * The request body is forwarded untouched to changeStatuss, so its content must already match
     * what that endpoint expects.
     */
    suspend fun changeStatus(requestBody: RequestBody): Result<feedBackResponse> {
        val authBearer = "Bearer " + MygmobileApp.instance.userTokenInfo.accessToken
        val response = service.changeStatuss(authBearer, requestBody)

        if (response.isSuccessful) {
            val result = response.body()

            return if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * Success yields an EbarimtResponse, the only method here returning that type.
     */
    suspend fun ebarimt(requestBody: RequestBody): Result<EbarimtResponse> {
        val authBearer = "Bearer " + MygmobileApp.instance.userTokenInfo.accessToken
        val response = service.ebarimts(authBearer, requestBody)

        if (response.isSuccessful) {
            val result = response.body()

            return if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * This calls serviceSettingsDefaults but returns ServiceInfoResponse, not the
     * ServiceSettingsResponse type returned by getServiceSettings.
     */
    suspend fun getDefault(requestBody: RequestBody): Result<ServiceInfoResponse> {
        val authBearer = "Bearer " + MygmobileApp.instance.userTokenInfo.accessToken
        val response = service.serviceSettingsDefaults(authBearer, requestBody)

        if (response.isSuccessful) {
            val result = response.body()
            return if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * The same mapping applies: a 2xx response with no body fails instead of returning an empty
     * feedBackResponse.
     */
    suspend fun getPuk(requestBody: RequestBody): Result<feedBackResponse> {
        val authBearer = "Bearer " + MygmobileApp.instance.userTokenInfo.accessToken
        val response = service.getPuks(authBearer, requestBody)

        if (response.isSuccessful) {
            val result = response.body()

            return if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * The recovery request goes through pinRecoverys with the same Bearer token as every other
     * call, so a valid access token must already be stored.
     */
    suspend fun recoveryPin(requestBody: RequestBody): Result<feedBackResponse> {
        val authBearer = "Bearer " + MygmobileApp.instance.userTokenInfo.accessToken
        val response = service.pinRecoverys(authBearer, requestBody)

        if (response.isSuccessful) {
            val result = response.body()

            return if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }

    /**
     * The OTP check follows the same mapping. A rejected code reported inside a 2xx body still
     * comes back as success and must be read from the feedBackResponse.
     */
    suspend fun checkOtp(requestBody: RequestBody): Result<feedBackResponse> {
        val authBearer = "Bearer " + MygmobileApp.instance.userTokenInfo.accessToken
        val response = service.checkOtps(authBearer, requestBody)

        if (response.isSuccessful) {
            val result = response.body()
            return if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("Сэрвэрийн алдаа гарлаа "))
            }
        } else {
            return Result.failure(Exception(response.message()))
        }
    }
}
