/*
 * Exposes product, order and payment operations to the UI, each as a fire-and-forget call whose
 * outcome arrives on a LiveData stream. Every public method builds a flat JSON object from its
 * arguments, serializes it into an application/json request body, and passes it to the matching
 * ProductRepository method inside a viewModelScope coroutine. A successful Result is written to
 * that operation's own stream, while any failure's message goes to the single shared error stream.
 * The class stores no order or customer state between calls, so the caller must carry values such
 * as orderId from one response into the next request.
 */
package mn.gmobile.mygmobile.ViewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import mn.gmobile.mygmobile.Data.BankChooseResponse
import mn.gmobile.mygmobile.Data.BankListResponse
import mn.gmobile.mygmobile.Data.OrderBalanceResponse
import mn.gmobile.mygmobile.Data.OrderResponse
import mn.gmobile.mygmobile.Data.ProductResponse
import mn.gmobile.mygmobile.Data.QpayResponse
import mn.gmobile.mygmobile.Data.bankCheckResponse
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.Data.inUnitReponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ProductViewModel :ViewModel() {
    /**
     * Created once per ViewModel instance, so every call made through this ViewModel goes through
     * the same repository object.
     */
    private val productRepository = ProductRepository()
    // Private mutable LiveData for each data type
    private val _order = SingleLiveEvent<OrderResponse>()
    /**
     * Each operation has its own backing event, so observers of one stream never receive another
     * operation's payload.
     */
    private val _product = SingleLiveEvent<ProductResponse>()
    private val _qpay = SingleLiveEvent<QpayResponse>()
    private val _merchant = SingleLiveEvent<BankListResponse>()
    private val _buyunit = SingleLiveEvent<feedBackResponse>()
    private val _inunit = SingleLiveEvent<inUnitReponse>()
    private val _orderbal = SingleLiveEvent<OrderBalanceResponse>()
    private val _bankchoose = SingleLiveEvent<BankChooseResponse>()
    private val _checkorder = SingleLiveEvent<bankCheckResponse>()
    private val _walletchoose = SingleLiveEvent<feedBackResponse>()
    /**
     * Shared by every method's failure branch, so an observer cannot tell from this stream alone
     * which request failed.
     */
    private val _error = SingleLiveEvent<String>()
    private val _errorWalletChoose = SingleLiveEvent<String>()

    // Public LiveData for observing changes
    val order: LiveData<OrderResponse> get() = _order
    /**
     * Exposed as read-only LiveData so only this class can publish values.
     */
    val product: LiveData<ProductResponse> get() = _product
    val qpay: LiveData<QpayResponse> get() = _qpay
    val merchant: LiveData<BankListResponse> get() = _merchant
    val buyunit: LiveData<feedBackResponse> get() = _buyunit
    val inunit: LiveData<inUnitReponse> get() = _inunit
    val orderbal: LiveData<OrderBalanceResponse> get() = _orderbal
    val bankchoose: LiveData<BankChooseResponse> get() = _bankchoose
    val checkorder: LiveData<bankCheckResponse> get() = _checkorder
    val walletchoose: LiveData<feedBackResponse> get() = _walletchoose
    val error: LiveData<String> get() = _error
    val errorWalletChoose: LiveData<String> get() = _errorWalletChoose

    /**
     * The numbers argument is sent as phoneNumber and number is sent as number, so the two are
     * easy to swap at call sites.
     */
    fun createOrder(numbers: String,number: String, productId: String, price: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("phoneNumber", numbers)
                put("productId", productId)
                put("amount", price)
                // Quantity is fixed at 1, and amount is sent as the price string unchanged rather
                // than as a number.
                put("quantity", 1)
                put("customer_type", "user")
                put("channel", "Mobile")
                put("number", number)
                put("ostype", "android")
            }

            // Every method serializes its JSON this same way. "application/json" is a valid media
            // type, so the body gets a content type rather than a null one.
            val jsonString = jsonObject.toString()
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

            // viewModelScope runs on the main dispatcher, so assigning value in either branch
            // below happens on the main thread as LiveData requires.
            val result = productRepository.createOrder(requestBody)
            if (result.isSuccess) {
                _order.value = result.getOrNull() // Success
            } else {
                // If the exception carries no message, the error stream receives null rather than
                // a text.
                _error.value = result.exceptionOrNull()?.message // Failure
            }
        }
    }

    /**
     * The argument names cross over: myNumber is sent as number and the nullable number is sent as
     * phoneNumber.
     */
    fun fetchProducts(myNumber: String, number: String?, keyword: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("keyword", keyword)
                // With org.json, putting a null value removes the key, so when number is null the
                // request simply has no phoneNumber field.
                put("phoneNumber", number)
                put("channel", "Mobile")
                put("ostype", "android")
                put("number", myNumber)
            }

            val jsonString = jsonObject.toString()
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())


            val result = productRepository.getProducts(requestBody)
            if (result.isSuccess) {
                _product.value = result.getOrNull()
            } else {
                _error.value = result.exceptionOrNull()?.message
            }
        }
    }

    /**
     * The caller passes the orderId from an earlier order response. Nothing in this class
     * remembers it.
     */
    fun fetchWallet(number: String,orderId: String, price: String, productName: String?) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("order_id", orderId)
                put("channel", "Mobile")
                put("amount", price)
                // When productName is null, the product_name key is left out of the body rather
                // than sent as a JSON null.
                put("product_name", productName)
                put("number", number)
                put("ostype", "android")
            }

            val jsonString = jsonObject.toString()
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

            // The response is published on the qpay stream, not on a stream named after wallets.
            val result = productRepository.getWallets(requestBody)
            if (result.isSuccess) {
                _qpay.value = result.getOrNull()
            } else {
                _error.value = result.exceptionOrNull()?.message
            }

        }
    }

    /**
     * Sends only channel, number and ostype. The result feeds the merchant stream, which holds a
     * BankListResponse.
     */
    fun fetchBankList(number: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("channel", "Mobile")
                put("number", number)
                put("ostype", "android")
            }
            val jsonString = jsonObject.toString()
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = productRepository.getBankList(requestBody)
            if (result.isSuccess) {
                _merchant.value = result.getOrNull()
            } else {
                _error.value = result.exceptionOrNull()?.message
            }
        }
    }

    /**
     * Unlike most methods here, this request uses the camelCase key orderId and sends neither
     * channel nor number.
     */
    fun fetchOrderBalance(orderId: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("orderId", orderId)
                put("ostype", "android")
            }
            val jsonString = jsonObject.toString()
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = productRepository.getOrderBalance(requestBody)
            if (result.isSuccess) {
                _orderbal.value = result.getOrNull()
            } else {
                _error.value = result.exceptionOrNull()?.message
            }
        }
    }

    /**
     * Requests carry order_id in snake_case. Which key a method sends is fixed per method, so a
     * change to one endpoint's contract only affects its own builder.
     */
    fun buyUnit(orderId: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("channel", "Mobile")
                put("ostype", "android")
                put("order_id", orderId)
            }
            val jsonString = jsonObject.toString()
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = productRepository.buyUnit(requestBody)
            if (result.isSuccess) {
                _buyunit.value = result.getOrNull()
            } else {
               _error.value = result.exceptionOrNull()?.message
            }
        }
    }

    /**
     * Builds the same fields as buyUnit but calls the repository's inUnit and publishes to the
     * inunit stream.
     */
    fun inUnit(orderId: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("channel", "Mobile")
                put("order_id", orderId)
                put("ostype", "android")
            }
            val jsonString = jsonObject.toString()
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())

            val result = productRepository.inUnit(requestBody)
            if (result.isSuccess) {
                _inunit.value = result.getOrNull()
            } else {
                _error.value = result.exceptionOrNull()?.message
            }
        }
    }

    /**
     * The bankId would typically come from an entry of the merchant bank list. Like
     * fetchOrderBalance, this request uses the orderId key.
     */
    fun bankChoose(number: String, bankId:String, orderId: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("bankId", bankId)
                put("orderId", orderId)
                put("channel", "Mobile")
                put("number", number)
                put("ostype", "android")
            }
            val jsonString = jsonObject.toString()
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
            val result = productRepository.bankChoose(requestBody)
            if (result.isSuccess) {
                _bankchoose.value = result.getOrNull()
            } else {
                _error.value = result.exceptionOrNull()?.message
            }
        }
    }

    /**
     * Repeated calls each launch an independent coroutine, so results are published in the order
     * the repository calls complete, not necessarily the order they were made.
     */
    fun checkOrder(number: String, orderId: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("order_id", orderId)
                put("number", number)
                put("ostype", "android")
            }
            val jsonString = jsonObject.toString()
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
            val result = productRepository.checkOrder(requestBody)
            if (result.isSuccess) {
                _checkorder.value = result.getOrNull()
            } else {
                _error.value = result.exceptionOrNull()?.message
            }
        }
    }

    /**
     * Sends order_id, invoice_id and gateway with no channel or number field. Success goes to
     * walletchoose.
     */
    fun walletChoose(orderId:String, invoiceId: String, gatewayName: String) {
        viewModelScope.launch {
            val jsonObject = JSONObject().apply {
                put("order_id", orderId)
                put("invoice_id", invoiceId)
                put("ostype", "android")
                put("gateway", gatewayName)
            }
            val jsonString = jsonObject.toString()
            val requestBody = jsonString.toRequestBody("application/json".toMediaTypeOrNull())
            val result = productRepository.walletChoose(requestBody)
            if (result.isSuccess) {
                _walletchoose.value = result.getOrNull()
            }
            else {
                // Failures from this method also go to the shared error stream, so observers of
                // error see them together with every other operation's failures.
                _error.value = result.exceptionOrNull()?.message
            }
        }
    }

}
