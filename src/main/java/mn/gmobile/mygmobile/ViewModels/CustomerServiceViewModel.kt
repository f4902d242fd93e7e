/*
 * Builds JSON request bodies around a phone number and passes them to CustomerServiceRepository
 * for support content, additional services, locations and feedback, publishing each result to its
 * own LiveData. Every public method launches a coroutine in viewModelScope, serialises a
 * JSONObject tagged with ostype android, waits for a Result and routes a success to the matching
 * stream. All failures share the one error stream, so an observer cannot tell from it which
 * request failed. Requests are independent, and each new success overwrites the previous value of
 * its stream.
 */
package mn.gmobile.mygmobile.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mn.gmobile.mygmobile.Data.ExtraServiceMoreResponse
import mn.gmobile.mygmobile.Data.LocationsResponse
import mn.gmobile.mygmobile.Data.feedBackResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class CustomerServiceViewModel: ViewModel() {
    private val customerServiceRepository = CustomerServiceRepository()
    private val _faq = MutableLiveData<ExtraServiceMoreResponse>()
    val faq: LiveData<ExtraServiceMoreResponse> get() = _faq

    private val _addservice = MutableLiveData<ExtraServiceMoreResponse>()
    val addservice: LiveData<ExtraServiceMoreResponse> get() = _addservice

    private val _feedback = MutableLiveData<feedBackResponse>()
    val feedback: LiveData<feedBackResponse> get() = _feedback

    private val _location = MutableLiveData<LocationsResponse>()
    val location: LiveData<LocationsResponse> get() = _location

    /**
     * Only failures whose exception carries a message reach this stream; the let below drops an
     * exception with a null message without a trace.
     */
    private val _error = SingleLiveEvent<String>()
    val error: LiveData<String> get() = _error

    fun fetchFaq(number: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject()
            // The slug is the only field that sets this body apart from the one fetchAddService
            // builds, and the repository returns both replies as ExtraServiceMoreResponse.
            jsonObject.put("slug","support")
            jsonObject.put("number",number)
            jsonObject.put("ostype","android")
            val requestBody = jsonObject.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            val result = customerServiceRepository.getFaq(requestBody)

            // Assigning value directly is allowed because viewModelScope runs on the main
            // dispatcher.
            result.onSuccess { faq ->
                _faq.value = faq
            }.onFailure { exception ->
                exception.message?.let { _error.value = it }
            }
        }
    }
    fun fetchAddService(number: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("slug","additionalService")
            jsonObject.put("ostype","android")
            jsonObject.put("number",number)
            val requestBody = jsonObject.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            val result = customerServiceRepository.getAddService(requestBody)

            result.onSuccess { faq ->
                _addservice.value = faq
            }.onFailure { exception ->
                exception.message?.let { _error.value = it }
            }
        }
    }
    fun fetchLocation(number: String) {
        viewModelScope.launch {
            // Unlike the two content requests, this body has no slug, only the number and ostype.
            val jsonObject = JSONObject()
            jsonObject.put("number",number)
            jsonObject.put("ostype","android")
            val requestBody = jsonObject.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())
            val result = customerServiceRepository.getLocation(requestBody)

            result.onSuccess { location ->
                _location.value = location
            }.onFailure { exception ->
                exception.message?.let { _error.value = it }
            }
        }
    }

    fun sendFeedback(number: String, content: String?) {
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("phoneNumber",number)
            // org.json removes a key that is put with a null value, so a null content gives a body
            // with no content field rather than a JSON null.
            jsonObject.put("content",content)
            jsonObject.put("channel","Mobile")
            jsonObject.put("number",number)
            jsonObject.put("ostype","android")

            val requestBody = jsonObject.toString()
                .toRequestBody("application/json".toMediaTypeOrNull())

            val result = customerServiceRepository.sendFeedback(requestBody)
            result.onSuccess { feedback ->
                _feedback.value = feedback
            }.onFailure { exception ->
                exception.message?.let { _error.value = it }
            }
        }
    }
}
