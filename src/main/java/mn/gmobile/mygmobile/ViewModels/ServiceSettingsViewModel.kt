/*
 * Turns each service-settings action into a JSON request body, passes it to
 * ServiceSettingsRepository, and publishes the outcome for screens to observe. Each body carries
 * the subscriber number plus "ostype":"android", and some bodies also carry "channel":"Mobile".
 * Every public method starts its own coroutine in viewModelScope, so requests stop when the view
 * model is cleared. Results are assigned with .value on that scope's main dispatcher. A success
 * goes to the stream owned by that action, while any failure's message goes to the one error
 * stream shared by all ten request methods. Calls need no particular order, but two calls of the
 * same action may finish in either order, and the later one overwrites the earlier.
 */
package mn.gmobile.mygmobile.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import mn.gmobile.mygmobile.Data.EbarimtResponse
import mn.gmobile.mygmobile.Data.ServiceInfoResponse
import mn.gmobile.mygmobile.Data.ServiceSettingsResponse
import mn.gmobile.mygmobile.Data.UserResponse
import mn.gmobile.mygmobile.Data.feedBackResponse

/**
 * Each action writes only its own backing stream, so an observer of one action is not notified by
 * another; _error is the only stream that every method writes.
 */
class ServiceSettingsViewModel : ViewModel() {
    
    /**
     * A MutableLiveData keeps its last value, so an observer that subscribes after the fetch still
     * receives the most recent settings.
     */
    private val _services: MutableLiveData<ServiceSettingsResponse> = MutableLiveData<ServiceSettingsResponse>()

    private val _pinchange = SingleLiveEvent<feedBackResponse>()
    
    private val _pincreate = SingleLiveEvent<UserResponse>()
    
    private val _pincheck = SingleLiveEvent<feedBackResponse>()
    
    private val _changestatus = MutableLiveData<feedBackResponse>()
    
    private val _noat = MutableLiveData<EbarimtResponse>()
    
    private val _default = MutableLiveData<ServiceInfoResponse>()
    
    private val _puk = MutableLiveData<feedBackResponse>()
    
    private val _recovery = SingleLiveEvent<feedBackResponse>()
    
    private val _checkotp = SingleLiveEvent<feedBackResponse>()
    
    /**
     * Receives the Throwable message from whichever request failed; a throwable with no message
     * publishes null.
     */
    private val _error = SingleLiveEvent<String>()

    /**
     * Read-only views of the backing fields, so only this class can publish results.
     */
    val services: LiveData<ServiceSettingsResponse> = _services
    val pinchange: LiveData<feedBackResponse> = _pinchange
    val pincreate: LiveData<UserResponse> = _pincreate
    val pincheck: LiveData<feedBackResponse> = _pincheck
    val changestatus: LiveData<feedBackResponse> = _changestatus
    val noat: LiveData<EbarimtResponse> = _noat
    val default: LiveData<ServiceInfoResponse> = _default
    val puk: LiveData<feedBackResponse> = _puk
    val recovery: LiveData<feedBackResponse> = _recovery
    val checkotp: LiveData<feedBackResponse> = _checkotp
    val error: LiveData<String> = _error

    /**
     * Built once per view model instance; every request method goes through this single
     * repository.
     */
    private val serviceSettingsRepository = ServiceSettingsRepository()

    /**
     * The number is sent under both "phoneNumber" and "number". For number "5" the body holds
     * phoneNumber "5", number "5", channel "Mobile" and ostype "android".
     */
    fun fetchServiceSettings(number: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("phoneNumber", number)
            jsonObject.put("number", number)
            jsonObject.put("channel", "Mobile")
            jsonObject.put("ostype", "android")
            val jsonObjectString = jsonObject.toString()
            // toMediaTypeOrNull yields null only for an unparsable type, and "application/json"
            // parses, so the body is typed as JSON.
            val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())
        
            val result = serviceSettingsRepository.getServiceSettings(requestBody)
            
            // On success the repository value is published. On failure the shared error stream
            // receives the message instead, and _services keeps its previous value.
            if (result.isSuccess) {
                _services.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }
    /**
     * Same body shape as checkPin but without "channel". The answer is a UserResponse, not a
     * feedBackResponse.
     */
    fun createPin(number: String, pinCode:String){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("phoneNumber", number)
            jsonObject.put("pinCode", pinCode)
            jsonObject.put("number", number)
            jsonObject.put("ostype", "android")
            val jsonObjectString = jsonObject.toString()
            val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = serviceSettingsRepository.createPin(requestBody)

            if (result.isSuccess) {
                _pincreate.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }
    /**
     * The old and new PINs are sent as given under "oldPincode" and "newPincode"; no format or
     * equality check happens here before the request.
     */
    fun changePin(number: String, oldpassword: String, newpassword:String){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("phoneNumber", number)
            jsonObject.put("oldPincode", oldpassword)
            jsonObject.put("newPincode", newpassword)
            jsonObject.put("number", number)
            jsonObject.put("ostype", "android")
            val jsonObjectString = jsonObject.toString()
            val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = serviceSettingsRepository.changePin(requestBody)

            if (result.isSuccess) {
                _pinchange.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }
    /**
     * Differs from createPin only in the repository call, so the server endpoint decides whether
     * the PIN is created or verified.
     */
    fun checkPin(number: String,pinCode: String){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("phoneNumber", number)
            jsonObject.put("pinCode", pinCode)
            jsonObject.put("number", number)
            jsonObject.put("ostype", "android")
            val jsonObjectString = jsonObject.toString()
            val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = serviceSettingsRepository.checkPin(requestBody)

            if (result.isSuccess) {
                _pincheck.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }
    /**
     * The service id travels under the snake_case key "service_id", and status is passed through
     * as an unchanged string.
     */
    fun changeStatus(serviceId: String,number: String,status: String){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("service_id", serviceId)
            jsonObject.put("phoneNumber", number)
            jsonObject.put("status", status)
            jsonObject.put("number", number)
            jsonObject.put("channel", "Mobile")
            jsonObject.put("ostype", "android")
            val jsonObjectString = jsonObject.toString()
            val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = serviceSettingsRepository.changeStatus(requestBody)

            if (result.isSuccess) {
                _changestatus.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }
    /**
     * Android's JSONObject.put drops the key when the value is null. A null prefChannel therefore
     * omits "preferredChannel", and a null myString omits the chosen field. A prefChannel matching
     * none of the four branches sends only number, ostype and preferredChannel.
     */
    fun ebarimtService(number: String, prefChannel:String?,myString:String?,  ebarimtPhoneNumber: String){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("preferredChannel", prefChannel)
            jsonObject.put("number", number)
            jsonObject.put("ostype", "android")

            // Only the field matching the chosen channel carries the value; the rest are sent empty
            if(prefChannel == "companyReg") {
                // Example: prefChannel "companyReg" with myString "123" sends companyReg "123",
                // and the other four fields go as empty strings.
                jsonObject.put("companyReg", myString)
                jsonObject.put("ebarimtId", "")
                jsonObject.put("email", "")
                jsonObject.put("phoneNumber", "")
                jsonObject.put("ebarimtPhoneNumber", "")
            } else if(prefChannel == "ebarimtId") {
                // This is the only branch that uses the ebarimtPhoneNumber argument; the other
                // branches send that key as an empty string whatever the caller passes.
                jsonObject.put("companyReg", "")
                jsonObject.put("ebarimtId", myString)
                jsonObject.put("email", "")
                jsonObject.put("phoneNumber", "")
                jsonObject.put("ebarimtPhoneNumber", ebarimtPhoneNumber)
            } else if(prefChannel == "email") {
                jsonObject.put("companyReg", "")
                jsonObject.put("ebarimtId", "")
                jsonObject.put("email", myString)
                jsonObject.put("phoneNumber", "")
                jsonObject.put("ebarimtPhoneNumber", "")
            } else if(prefChannel == "phoneNumber") {
                // Here "phoneNumber" holds myString rather than the account number, unlike every
                // other request in this class. The account still travels under "number".
                jsonObject.put("companyReg", "")
                jsonObject.put("ebarimtId", "")
                jsonObject.put("email", "")
                jsonObject.put("phoneNumber", myString)
                jsonObject.put("ebarimtPhoneNumber", "")
            }
            val jsonObjectString = jsonObject.toString()
            val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = serviceSettingsRepository.ebarimt(requestBody)

            if (result.isSuccess) {
                _noat.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }
    /**
     * Unlike the other service requests, this body has no "phoneNumber"; the service is identified
     * by "service_id" together with "number".
     */
    fun fetchDefault(number:String,id: String){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("service_id", id)
            jsonObject.put("number", number)
            jsonObject.put("channel", "Mobile")
            jsonObject.put("ostype", "android")
            val jsonObjectString = jsonObject.toString()
            val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

            // The result goes to _default, a MutableLiveData, so the last fetched service info
            // stays available to new observers.
            val result = serviceSettingsRepository.getDefault(requestBody)

            if (result.isSuccess) {
                _default.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }
    /**
     * The body matches fetchServiceSettings field for field; only the repository call and the
     * target stream differ.
     */
    fun fetchPuk(number: String){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("phoneNumber", number)
            jsonObject.put("number", number)
            jsonObject.put("channel", "Mobile")
            jsonObject.put("ostype", "android")
            val jsonObjectString = jsonObject.toString()
            val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = serviceSettingsRepository.getPuk(requestBody)

            if (result.isSuccess) {
                // _puk is a plain MutableLiveData, so a later PUK fetch replaces the stored value
                // rather than adding to it.
                _puk.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }
    /**
     * Sends no "channel" and no secret value, only the number in its two keys plus ostype.
     */
    fun recoveryPin(number: String){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("phoneNumber", number)
            jsonObject.put("number", number)
            jsonObject.put("ostype", "android")
            val jsonObjectString = jsonObject.toString()
            val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = serviceSettingsRepository.recoveryPin(requestBody)

            if (result.isSuccess) {
                _recovery.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }
    /**
     * The OTP is forwarded as the caller's string with no trimming or length check.
     */
    fun checkOtp(number: String, otp: String){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("phoneNumber", number)
            jsonObject.put("number", number)
            jsonObject.put("ostype", "android")
            jsonObject.put("otp", otp)
            val jsonObjectString = jsonObject.toString()
            val requestBody = jsonObjectString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = serviceSettingsRepository.checkOtp(requestBody)

            if (result.isSuccess) {
                // The answer is published to _checkotp, separate from the _recovery stream, so
                // observers of the recovery request are not notified of the OTP result.
                _checkotp.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let {
                    _error.value = it.message
                }
            }
        }
    }
}
