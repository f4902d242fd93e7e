/*
 * Runs the user account network calls (login, one-time-code check, PIN creation, logout, push
 * token, subscription, version and hipay check) and publishes their results to the UI as LiveData.
 * Each public method launches a coroutine in viewModelScope, which is cancelled when the ViewModel
 * is cleared. It either builds a JSON request body or forwards one from the caller, awaits a
 * Kotlin Result from UserRepository, and writes a success value into its own private backing
 * stream, exposed read-only. Only login, logout, verify and createpin send failure messages to the
 * shared error stream.
 */
package mn.gmobile.mygmobile.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mn.gmobile.mygmobile.Data.UserResponse
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.Data.subscribeResponse
import mn.gmobile.mygmobile.Data.tokens
import mn.gmobile.mygmobile.Data.versionResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class UserViewModel : ViewModel() {

    /**
     * login, verify, version, error and hipay use SingleLiveEvent, while the rest use plain
     * MutableLiveData, which hands its last stored value to each newly attached observer.
     */
    private val _login = SingleLiveEvent<UserResponse>()
    val login : LiveData<UserResponse>
        get() = _login

    private val _logout = MutableLiveData<UserResponse>()
    val logout : LiveData<UserResponse>
        get() = _logout

    private val _verify = SingleLiveEvent<tokens>()
    val verify : LiveData<tokens>
        get() = _verify

    private val _createpin = MutableLiveData<UserResponse>()
    val createpin : LiveData<UserResponse>
        get() = _createpin

    private val _subscribe = MutableLiveData<subscribeResponse>()
    val subscribe : LiveData<subscribeResponse>
        get() = _subscribe

    private val _tokenpush = MutableLiveData<feedBackResponse>()
    val tokenpush : LiveData<feedBackResponse>
        get() = _tokenpush

    private val _version = SingleLiveEvent<versionResponse>()
    val version: LiveData<versionResponse>
        get() = _version

    /**
     * Four methods write to this one stream, so a message alone does not show which call failed; a
     * failure whose exception has a null message posts null.
     */
    private val _error = SingleLiveEvent<String>()
    val error: LiveData<String>
        get() = _error

    private val _hipay = SingleLiveEvent<feedBackResponse>()
    val hipay : LiveData<feedBackResponse>
        get() = _hipay

    /**
     * Each ViewModel instance creates and owns its own repository.
     */
    private val userRepository = UserRepository()

    fun login(number: String) {
        viewModelScope.launch {
            val json = JSONObject()
            json.put("phoneNumber", number)
            json.put("channel", "Mobile")
            json.put("ostype", "android")
            // "application/json" parses, so the body always carries a JSON content type rather
            // than none.
            val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = userRepository.userLogin(requestBody)
            if (result.isSuccess) {
                // Assigning value needs the main thread; this works because viewModelScope
                // dispatches on Dispatchers.Main.immediate.
                _login.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }

    /**
     * Unlike login, the caller builds the whole request body here.
     */
    fun logout(requestBody: RequestBody) {
        viewModelScope.launch {
            val result = userRepository.userLogout(requestBody)
            if (result.isSuccess) {
                _logout.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }

    fun verify(number: String, otp: String) {
        viewModelScope.launch {
            val json = JSONObject()
            json.put("phoneNumber", number)
            json.put("otp", otp)
            json.put("ostype", "android")
            val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = userRepository.verify(requestBody)
            if (result.isSuccess) {
                _verify.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }

    /**
     * The same number is sent under both "phoneNumber" and "number", so a body for number N and
     * PIN P reads {"phoneNumber":N,"pinCode":P,"number":N,"ostype":"android"}.
     */
    fun createpin(number: String, pinCode: String) {
        viewModelScope.launch {
            val json = JSONObject()
            json.put("phoneNumber", number)
            json.put("pinCode", pinCode)
            json.put("number", number)
            json.put("ostype", "android")
            val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = userRepository.createpin(requestBody)
            if (result.isSuccess) {
                _createpin.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }


    /**
     * A failed push is dropped silently, and tokenpush keeps whatever value it held before.
     */
    fun tokenPush(requestBody: RequestBody) {
        viewModelScope.launch {
            val result = userRepository.tokenPush(requestBody)
            if (result.isSuccess) {
                _tokenpush.value = result.getOrNull()
            }
        }
    }

    /**
     * As with tokenPush, a failure neither updates subscribe nor posts to error.
     */
    fun fetchSubscribe(requestBody: RequestBody) {
        viewModelScope.launch {
            val result = userRepository.getSubscribe(requestBody)
            if (result.isSuccess) {
                _subscribe.value = result.getOrNull()
            }
        }
    }

    /**
     * Takes no input and sends "android" as both the type and the ostype.
     */
    fun version() {
        viewModelScope.launch {
            val json = JSONObject()
            json.put("type", "android")
            json.put("ostype", "android")
            val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = userRepository.version(requestBody)
            if (result.isSuccess) {
                _version.value = result.getOrNull()
            }
        }
    }

    /**
     * A failed check is ignored, so observers of hipay get no signal that it failed.
     */
    fun fetchHipay(requestBody: RequestBody) {
        viewModelScope.launch {
            val result = userRepository.checkHipay(requestBody)
            if (result.isSuccess) {
                _hipay.value = result.getOrNull()
            }
        }
    }
}
