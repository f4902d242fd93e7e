/*
 * Loads a subscriber's profile, balances, plan details, product categories, promotions and survey
 * data for a phone number, and exposes each result to the UI as observable state. Each fetch
 * method starts a coroutine, builds a JSON body where needed, awaits a Result from
 * MainProfileRepository and writes the success value into its own private holder, which the UI
 * reads through a matching read-only property. Only the research, prepaid detail and postpaid
 * detail fetches report failures, and they share one error stream. No fetch depends on another, so
 * they may be called in any order.
 */
package mn.gmobile.mygmobile.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import mn.gmobile.mygmobile.Data.PostBalanceResponse
import mn.gmobile.mygmobile.Data.PostpaidDetailResponse
import mn.gmobile.mygmobile.Data.PrepaidDetailResponse
import mn.gmobile.mygmobile.Data.ProductCategoryResponse
import mn.gmobile.mygmobile.Data.UserProfile
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.Data.newsMoreResponse
import mn.gmobile.mygmobile.Data.prePaidRespinse

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import unnamed.ResearchResponse

class MainProfileViewModel : ViewModel() {
    private val _category = MutableLiveData<ProductCategoryResponse>()
    private val _promo = MutableLiveData<newsMoreResponse>()
    private val _profile = MutableLiveData<UserProfile>()
    private val _preBalance = MutableLiveData<prePaidRespinse>()
    /**
     * Post balance, research and error use SingleLiveEvent, while every other result is a
     * MutableLiveData that keeps its latest value for new observers.
     */
    private val _postBalance = SingleLiveEvent<PostBalanceResponse>()
    private val _postDetail = MutableLiveData<PostpaidDetailResponse>()
    private val _prepaidDetail = MutableLiveData<PrepaidDetailResponse>()
    private val _checkResearchNumber = SingleLiveEvent<feedBackResponse>()
    private val _checkUser = MutableLiveData<ResearchResponse>()
    /**
     * fetchResearchData, fetchPrepaidDetail and fetchPostpaidDetail all write here, so the message
     * alone does not show which request failed.
     */
    private val _error = SingleLiveEvent<String>()

    /**
     * Created with the ViewModel and reused by every fetch method.
     */
    private val mainProfileRepository = MainProfileRepository()

    val checkuser: LiveData<ResearchResponse> get() = _checkUser
    val category: LiveData<ProductCategoryResponse> get() = _category
    val promo: LiveData<newsMoreResponse> get() = _promo
    val profile: LiveData<UserProfile> get() = _profile
    val preBalance: LiveData<prePaidRespinse> get() = _preBalance
    val postBalance: LiveData<PostBalanceResponse> get() = _postBalance
    val prepaid: LiveData<PrepaidDetailResponse> get() = _prepaidDetail
    val research: LiveData<feedBackResponse> get() = _checkResearchNumber
    val postpaid: LiveData<PostpaidDetailResponse> get() = _postDetail
    val error: LiveData<String> get() = _error

    fun fetchCheckUser(number: String) {
        // viewModelScope runs on the main dispatcher and is cancelled when the ViewModel is
        // cleared, so the later assignment to value happens on the main thread as LiveData
        // requires, and a request still in flight at clearing publishes nothing.
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("number", number)
                put("channel", "Mobile")
                put("ostype", "android")
            }
            // Serialized to a string such as {"number":"…","channel":"Mobile","ostype":"android"}
            // and sent as application/json; the other builders follow the same pattern.
            val jsonBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = mainProfileRepository.checkUser(jsonBody)
            // A failed Result leaves checkuser unchanged and sends nothing to error, so observers
            // simply see no update.
            if (result.isSuccess) _checkUser.value = result.getOrNull()
        }
    }

    /**
     * The id and number go to the repository as plain arguments; no JSON body is built here.
     */
    fun fetchResearchData(id: String, number: String) {
        viewModelScope.launch {
            val result = mainProfileRepository.getResearchData(id, number)
            if (result.isSuccess) {
                _checkResearchNumber.value = result.getOrNull()
            } else {
                // On failure the exception message goes to the shared error stream and research
                // keeps whatever it held before.
                result.exceptionOrNull()?.let { _error.value = it.message }
            }
        }
    }

    fun fetchCategories(number: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("channel", "Mobile")
                put("number", number)
                put("ostype", "android")
            }
            val jsonBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = mainProfileRepository.getProductCategory(jsonBody)
            if (result.isSuccess) _category.value = result.getOrNull()

        }
    }

    /**
     * limit and nextId are put as JSON strings, not numbers: fetchPromos(n, "10", "0") sends
     * "limit":"10","nextId":"0" with the fixed slug "promotion", so the caller must supply the
     * next page's id itself.
     */
    fun fetchPromos(number: String, limit: String, nextId: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("slug", "promotion")
                put("limit", limit)
                put("nextId", nextId)
                put("ostype", "android")
                put("number", number)
            }
            val jsonBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = mainProfileRepository.getPromo(jsonBody)
            if (result.isSuccess) _promo.value = result.getOrNull()
        }
    }

    /**
     * This and the four fetches below send the same body, with the number under both phoneNumber
     * and number; they differ only in the repository call and the holder written.
     */
    fun fetchProfile(number: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("phoneNumber", number)
                put("number", number)
                put("channel", "Mobile")
                put("ostype", "android")
            }
            val jsonBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = mainProfileRepository.getProfile(jsonBody)
            if (result.isSuccess) _profile.value = result.getOrNull()
        }
    }

    fun fetchPreBalance(number: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("phoneNumber", number)
                put("number", number)
                put("channel", "Mobile")
                put("ostype", "android")
            }
            val jsonBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = mainProfileRepository.getPreBalance(jsonBody)
            if (result.isSuccess) _preBalance.value = result.getOrNull()
        }
    }

    fun fetchPostBalance(number: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("phoneNumber", number)
                put("number", number)
                put("channel", "Mobile")
                put("ostype", "android")
            }
            val jsonBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = mainProfileRepository.getPostBalance(jsonBody)
            // Each call launches its own coroutine, so when two calls overlap, whichever response
            // arrives last is the one published.
            if (result.isSuccess) _postBalance.value = result.getOrNull()

        }
    }

    fun fetchPrepaidDetail(number: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("phoneNumber", number)
                put("number", number)
                put("channel", "Mobile")
                put("ostype", "android")
            }
            val jsonBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = mainProfileRepository.getPrepaidDetail(jsonBody)
            // A failure goes to error while prepaid keeps its previous value, so a screen may show
            // older detail alongside the message.
            if (result.isSuccess) {
                _prepaidDetail.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let { _error.value = it.message }
            }
        }
    }

    /**
     * Same flow as fetchPrepaidDetail, writing to postpaid and reporting failures through the
     * shared error stream.
     */
    fun fetchPostpaidDetail(number: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("phoneNumber", number)
                put("number", number)
                put("channel", "Mobile")
                put("ostype", "android")
            }
            val jsonBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())
            val result = mainProfileRepository.getPostpaidDetail(jsonBody)
            if (result.isSuccess) {
                _postDetail.value = result.getOrNull()
            } else {
                result.exceptionOrNull()?.let { _error.value = it.message }
            }
        }
    }
}
