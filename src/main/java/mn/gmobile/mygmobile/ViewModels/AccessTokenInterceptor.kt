/*
 * Checks every OkHttp response for an expired or missing access token and, when it finds one, gets
 * a new token and resends the request once. The response body is peeked as JSON: a "status" of
 * "unsuccessful" with one of three token errors makes the interceptor take the companion lock,
 * call refreshedToken, and retry with a new Bearer header. refreshedToken reads the stored
 * "tokenInfo" and "username" from default SharedPreferences and, on success, writes the new token
 * back to them. On failure, letsGetOutHere wipes the stored session and an empty token is
 * returned. Any exception along the way becomes a synthetic 500 response instead of being thrown
 * to the caller.
 */
package mn.gmobile.mygmobile.ViewModels

import android.content.Intent
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import mn.gmobile.mygmobile.Activities.WalkThrough
import mn.gmobile.mygmobile.Data.Token
import mn.gmobile.mygmobile.globals.ApiConnector
import mn.gmobile.mygmobile.globals.MygmobileApp
import mn.gmobile.mygmobile.globals.Toastshdee

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http2.ConnectionShutdownException

import org.json.JSONObject

class AccessTokenInterceptor : Interceptor {
    /**
     * The preferences come from the application context, so every instance shares the same default
     * store.
     */
    var preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(
        MygmobileApp.instance.applicationContext
    )
    /**
     * This single editor is reused by refreshedToken; letsGetOutHere replaces it after clearing
     * the preferences.
     */
    var editor: SharedPreferences.Editor = preferences.edit()

    companion object {
        fun create(): AccessTokenInterceptor {
            return AccessTokenInterceptor()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        // The first response is kept here so the catch block can close it if parsing or the retry
        // throws.
        var proceeded: Response? = null
        return try {
            val response = chain.proceed(originalRequest)
            proceeded = response

            // peekBody copies the whole body without consuming it, so the caller can still read
            // the response that is returned.
            val responseBody = response.peekBody(Long.MAX_VALUE).string()
            Log.i("responseBody",responseBody)

            val jsonObject = JSONObject(responseBody)
            // A body that is not a JSON object, or has no "status", throws JSONException here and
            // ends in the else branch below.
            val status = jsonObject.getString("status")

            if (status == "unsuccessful") {
                val error = jsonObject.getString("error")
                // Token problems: refresh the access token and retry the request once
                if (error == "Access token expired" || error == "Invalid token" || error == "Not found token") {
                    // One lock for all clients: parallel token errors refresh (or log out) one at a time.
                    synchronized(Companion) {
                        // After a logout this is "", so the retry goes out with the header "Bearer
                        // ".
                        val newAccessToken = refreshedToken()
                        val newRequest = originalRequest.newBuilder()
                            .header("Authorization", "Bearer $newAccessToken")
                            .build()
                        // The first response is released before the chain is called a second time.
                        response.close()

                        // The retried response is not inspected again, so each call refreshes at
                        // most once.
                        return chain.proceed(newRequest)
                    }
                }
            }
            return response
        } catch (e: Exception) {
            e.printStackTrace()
            proceeded?.close()
            Log.i("asd", "sheet")
            // Branch order matters: the timeout, unknown-host and shutdown exceptions are all
            // IOExceptions, so they must be tested before the IOException branch.
            val errorMessage = when (e) {
                is SocketTimeoutException -> {
                    Log.i("asd", "1")
                    "Интернет холболтоо шалгана уу"
                }
                is UnknownHostException -> {
                    Log.i("asd", "2")
                    "Холболтын алдаа гарлаа.Интернет холболтоо шалгана уу"
                }
                is ConnectionShutdownException -> {
                    Log.i("asd", "3")
                    "Холболт тасарсан байна.Интернет холболтоо шалгана уу"

                }
                is IOException->{
                    Log.i("asd", "4")
                    "Алдаа гарсан байна.Дахин оролдоно уу"
                }
                is IllegalStateException->{
                    Log.i("asd", "5")
                    // A null message becomes the text "null".
                    e.message.toString()
                }
                else ->{
                    Log.i("asd", "6")
                    "Сэрвэрийн алдаа гарлаа"
                }
            }
            return createCustomErrorResponse(originalRequest,errorMessage)
        }
    }
    /**
     * The error text serves as both the HTTP reason and the body, wrapped in braces: an error "X"
     * gives a body of "{X}" with no content type.
     */
    private fun createCustomErrorResponse(originalRequest: Request, errorMessage: String): Response {
        return  Response.Builder()
            .code(500)
            .message(errorMessage)
            .protocol(Protocol.HTTP_1_1)
            .request(originalRequest)
            .body("{$errorMessage}".toResponseBody())
            .build()
    }
    private fun refreshedToken(): String {
        val gson = Gson()
        // If nothing is stored, Gson yields null, and the non-null Token assignment throws. The
        // exception is caught, so the request is sent without a "token" field.
        val tokenInfoJson: String? = preferences.getString("tokenInfo", null)

        val newjsonObject = JSONObject()
        try {
            val userTokenInfo: Token = gson.fromJson(
                tokenInfoJson,
                object : TypeToken<Token?>() {}.type
            )

            newjsonObject.put("token", userTokenInfo.refreshToken)
        }catch (e:Exception){
            e.printStackTrace()
        }

        val refreshTokenService = ApiConnector().connect()
        newjsonObject.put("number", preferences.getString("username", null))
        newjsonObject.put("ostype", "android")
        val body = newjsonObject.toString()
        val callToken =
            refreshTokenService.tokenRefresh(body.toRequestBody("application/json".toMediaTypeOrNull()))
        // This is a synchronous call on the interceptor's thread, made while the companion lock is
        // held, so other token errors wait for it.
        val updatedTokenResponse = callToken.execute()

        if (updatedTokenResponse.isSuccessful) {
            return if (updatedTokenResponse.body()!!.status == "successful") {
                Log.i("ma nigga", " bish shdee")
                // The in-memory token object is changed in place and then serialized, so readers
                // of MygmobileApp.instance.userTokenInfo and of "tokenInfo" see the new access
                // token.
                val token: Token = MygmobileApp.instance.userTokenInfo
                token.accessToken = updatedTokenResponse.body()!!.info.accessToken!!

                val response = gson.toJson(MygmobileApp.instance.userTokenInfo)
                editor.putString("tokenInfo", response).apply()

                updatedTokenResponse.body()!!.info.accessToken!!
            } else {
                // An HTTP success whose status is not "successful" also ends the session.
                letsGetOutHere()
                ""
            }
        } else {
            letsGetOutHere()
            return ""
        }
    }
    // Clears the stored session (keeping only "isFirst") and sends the user back to WalkThrough
    private fun letsGetOutHere(){
        // This runs on an OkHttp thread; a Toast needs the main looper.
        Handler(Looper.getMainLooper()).post { Toastshdee().toast("Та дахин нэвтэрнэ үү") }
        // "isFirst" is read before the clear so it can be written back afterwards.
        val type = preferences.getString("isFirst", null)
        // commit() finishes the clear synchronously before the fresh editor re-adds "isFirst".
        preferences.edit().clear().commit()
        editor = preferences.edit()
        editor.putString("isFirst",type)
        editor.apply()
        val login = Intent(MygmobileApp.instance.applicationContext, WalkThrough::class.java)
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // drops the existing back stack.
        login.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_NEW_TASK
        MygmobileApp.instance.applicationContext.startActivity(login)
    }
}
