/*
 * Declares the Retrofit endpoints the app calls on its backend: version check, subscription,
 * login, logout and token refresh, account details and balances, extra services, PIN and PUK, OTP,
 * banks and wallets, orders and feedback. Retrofit builds the implementation from the annotations,
 * sends the given RequestBody as the POST body and parses each reply into the named Data type.
 * Many endpoints come in pairs: a plain function that returns a Call, and a suspend function that
 * returns a Response for use inside a coroutine. A method with an auth parameter sends that string
 * unchanged as the Authorization header, so the caller must supply the complete header value.
 */
package mn.gmobile.mygmobile

import mn.gmobile.mygmobile.Data.AdsResponse
import mn.gmobile.mygmobile.Data.BankChooseResponse
import mn.gmobile.mygmobile.Data.BankListResponse
import mn.gmobile.mygmobile.Data.EbarimtResponse
import mn.gmobile.mygmobile.Data.ExtraServiceMoreResponse
import mn.gmobile.mygmobile.Data.LocationsResponse
import mn.gmobile.mygmobile.Data.OrderBalanceResponse
import mn.gmobile.mygmobile.Data.OrderResponse
import mn.gmobile.mygmobile.Data.PostBalanceResponse
import mn.gmobile.mygmobile.Data.PostpaidDetailResponse
import mn.gmobile.mygmobile.Data.PrepaidDetailResponse
import mn.gmobile.mygmobile.Data.ProductCategoryResponse
import mn.gmobile.mygmobile.Data.ProductResponse
import mn.gmobile.mygmobile.Data.QpayResponse
import mn.gmobile.mygmobile.Data.ServiceInfoResponse
import mn.gmobile.mygmobile.Data.ServiceSettingsResponse
import mn.gmobile.mygmobile.Data.UserProfile
import mn.gmobile.mygmobile.Data.bankCheckResponse
import mn.gmobile.mygmobile.Data.UserResponse
import mn.gmobile.mygmobile.Data.feedBackResponse
import mn.gmobile.mygmobile.Data.inUnitReponse
import mn.gmobile.mygmobile.Data.newsMoreResponse
import mn.gmobile.mygmobile.Data.prePaidRespinse
import mn.gmobile.mygmobile.Data.subscribeResponse
import mn.gmobile.mygmobile.Data.tokenRefreshResponse
import mn.gmobile.mygmobile.Data.tokens
import mn.gmobile.mygmobile.Data.versionResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

import unnamed.ResearchResponse

/**
 * An instance comes from a Retrofit builder, and that builder's base URL sets the host that all
 * these paths resolve against.
 */
interface ApiService  {
    /**
     * A Call sends nothing until execute() or enqueue() is called, and it can run only once;
     * clone() gives a fresh copy for a retry.
     */
    @POST("/plugins/api/mobile/getversion")
    fun getVersion(@Body requestBody: RequestBody): Call<versionResponse>

    /**
     * With the suspend form, Retrofit returns the Response even for non-2xx codes, where body() is
     * null and errorBody() holds the reply, while network failures are thrown as exceptions.
     */
    @POST("/plugins/api/mobile/getversion")
    suspend fun getVersions(@Body requestBody: RequestBody): Response<versionResponse>
    /**
     * The Call and suspend forms here post to the same subscribe path and parse the same type, so
     * the choice depends only on whether the caller runs in a coroutine.
     */
    @POST("/plugins/api/mobile/subscribe")
    fun getSubscribe(@Body requestBody: RequestBody): Call<subscribeResponse>
    @POST("/plugins/api/mobile/subscribe")
    suspend fun getSubscribes(@Body requestBody: RequestBody): Response<subscribeResponse>
    /**
     * These static headers apply only to login; Retrofit takes the Content-Type listed here as the
     * body's media type, overriding the one set on the RequestBody.
     */
    @Headers(
        "Allow: OPTIONS, GET",
        "Content-Type: application/json",
        "Vary: Accept"
    )
    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's own path; paths
     * that start with a slash replace that path and resolve from the host root.
     */
    @POST("plugins/api/user/create")
    fun login(
        @Body requestBody: RequestBody
    ): Call<UserResponse>
    @POST("plugins/api/user/create")
     suspend fun logins(
        @Body requestBody: RequestBody
    ): Response<UserResponse>

    // Гарах
    @POST("/plugins/api/user/logout")
    fun logout(
        @Body requestBody: RequestBody
    ): Call<UserResponse>

    // Гарах
    @POST("/plugins/api/user/logout")
    suspend fun logouts(
        @Body requestBody: RequestBody
    ): Response<UserResponse>

    // Token refresh
    @POST("/plugins/api/token/refresh")
    fun tokenRefresh(
        @Body requestBody: RequestBody
    ): Call<tokenRefreshResponse>

    // Token refresh
    @POST("/plugins/api/token/refresh")
    suspend fun tokenRefreshs(
        @Body requestBody: RequestBody
    ): Response<tokenRefreshResponse>

    // Хэрэглэгчийн данс
    @POST("/plugins/api/user/profilesummary")
    suspend fun profileSummarys(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<UserProfile>

    // Баримт нэрлэх хаяг
    @POST("/plugins/api/user/ebarimt")
    fun ebarimt(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Call<EbarimtResponse>

    // Баримт нэрлэх хаяг
    @POST("/plugins/api/user/ebarimt")
    suspend fun ebarimts(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<EbarimtResponse>


    // FEEDBACK
    @POST("/plugins/api/feedback/user")
    suspend fun checkResearch(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>



    // Уналга огноо зарлагын мэдээлэл
    @POST("/plugins/api/bank/inunit")
    suspend fun  inUnits(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<inUnitReponse>

    // Ажилтны бүртгэл шалгалт
    @POST("/plugins/api/user/check")
    suspend fun checks(
        @Body requestBody: RequestBody
    ): Response<tokens>
    /**
     * Many calls in this interface parse their reply as feedBackResponse, including feedback
     * insert, status change, push token, PUK, the PIN calls, OTP, wallet choice, unit purchase and
     * Hipay verify.
     */
    @POST("/plugins/api/feedback/insert")
    suspend fun feedbackInserts(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>

    /**
     * Shares its URL with userDetailPres; the caller chooses whether the JSON is parsed as
     * PostpaidDetailResponse or PrepaidDetailResponse.
     */
    @POST("/plugins/api/user/detail")
    suspend fun userDetailPosts(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<PostpaidDetailResponse>

    /**
     * A reply whose fields don't match PrepaidDetailResponse still parses, and any fields that are
     * missing are left unset.
     */
    @POST("/plugins/api/user/detail")
    suspend fun userDetailPres(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<PrepaidDetailResponse>

    /**
     * The prepaid and postpaid balances come from separate paths and are parsed into separate
     * types.
     */
    @POST("/plugins/api/user/prepaidbalance")
    suspend fun preBalances(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<prePaidRespinse>

    @POST("/plugins/api/user/postbalance")
    suspend fun postBalances(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<PostBalanceResponse>

    /**
     * The additionalservice and support paths both parse into ExtraServiceMoreResponse, so any
     * change to that type affects both calls.
     */
    @POST("/plugins/api/extraservice/additionalservice")
    suspend fun additionalServices(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<ExtraServiceMoreResponse>

    // Үйлчилгээ солих
    @POST("/plugins/api/extraservice/changestatus")
    suspend fun changeStatuss(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>

    /**
     * The promotion path is parsed into newsMoreResponse.
     */
    @POST("/plugins/api/extraservice/promotion")
    suspend fun newsMores(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<newsMoreResponse>

    // Асуулт хариулт
    @POST("/plugins/api/extraservice/support")
    suspend fun faqs(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<ExtraServiceMoreResponse>

    // Үйлчилгээний хуваарь
    @POST("/plugins/api/extraservice/servicesettings")
    suspend fun serviceSettingss(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<ServiceSettingsResponse>

    // Үйлчилгээний хуваарь
    @POST("/plugins/api/extraservice/servicesettingsdefault")
    suspend fun serviceSettingsDefaults(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<ServiceInfoResponse>

    /**
     * The Call form of servicesettings, paired with the suspend serviceSettingss above.
     */
    @POST("/plugins/api/extraservice/servicesettings")
    fun serviceSettings(@Header("Authorization") auth:String,@Body requestBody: RequestBody):Call<ServiceSettingsResponse>

    /**
     * ResearchResponse is the only reply type imported from the unnamed package rather than from
     * Data.
     */
    @POST("/plugins/api/research/information")
    suspend fun checkUser(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<ResearchResponse>

    /**
     * The only GET here. Both path values are URL-encoded before they are substituted, and with no
     * leading slash the path stays relative to the base URL: ids "7" and "99" give research/7/99/,
     * including the trailing slash.
     */
    @GET("research/{research_id}/{user_number}/")
    suspend fun getResearchData(@Header("Authorization") auth:String,
        @Path("research_id") researchId: String,
        @Path("user_number") userNumber: String
    ): Response<feedBackResponse>


    // Push token
    @POST("/plugins/api/token/push/get")
    suspend fun pushTokens(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>

    /**
     * The Call form of the push-token path used by pushTokens.
     */
    @POST("/plugins/api/token/push/get")
    fun pushToken(@Header("Authorization") auth:String,@Body requestBody: RequestBody):Call<feedBackResponse>

    /**
     * The banner endpoint exists only as a Call, so a caller inside a coroutine must execute it
     * off the main thread or enqueue it.
     */
    @POST("/plugins/api/banner/show")
    fun checkAds(@Header("Authorization") auth:String,@Body requestBody: RequestBody):Call<AdsResponse>

    // Холбогдох байршил
    @POST("/plugins/api/branch/list")
    suspend fun getBranchLocationss(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<LocationsResponse>

    /**
     * The reply is parsed into ProductCategoryResponse.
     */
    @POST("/plugins/api/product/category")
    suspend fun getProductCategorys(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<ProductCategoryResponse>

    // Серверт PUK кодоо шалгуулах
    @POST("/plugins/api/user/puk")
    suspend fun getPuks(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>

    /**
     * The PIN check, recovery and change calls each use their own path, and all take the auth
     * header.
     */
    @POST("/plugins/api/user/pincheck")
    suspend fun pinChecks(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>

    // Pinrecovery
    @POST("/plugins/api/user/pinrecovery")
    suspend fun pinRecoverys(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>

    /**
     * Like pinChecks, it returns a feedBackResponse, so the caller reads the outcome from that
     * body.
     */
    @POST("/plugins/api/user/pinchange")
    suspend fun pinChanges(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>

    /**
     * The reply is parsed into ProductResponse.
     */
    @POST("/plugins/api/product/info")
    suspend fun productInfos(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<ProductResponse>

    /**
     * The OTP check takes the auth header, while checks above sends only a body.
     */
    @POST("/plugins/api/user/checkotp")
    suspend fun checkOtps(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>

    // Bank list
    @POST("/plugins/api/bank/list")
    suspend fun bankLists(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<BankListResponse>

    /**
     * The bank choice parses into BankChooseResponse, while walletChooses parses the same kind of
     * reply as feedBackResponse.
     */
    @POST("/plugins/api/bank/choose")
    suspend fun bankChooses(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<BankChooseResponse>

    /**
     * Uses the walletchoose path, separate from bank/choose.
     */
    @POST("/plugins/api/bank/walletchoose")
    suspend fun walletChooses(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>

    //bankcheck
    @POST("/plugins/api/bank/check")
    fun bankCheck(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Call<bankCheckResponse>
    //bankcheck
    @POST("/plugins/api/bank/check")
    suspend fun bankChecks(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<bankCheckResponse>

    /**
     * Wallet creation parses its reply into QpayResponse.
     */
    @POST("/plugins/api/bank/wallet")
    suspend fun createWallets(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<QpayResponse>

    /**
     * Posts to buydatainunit and returns feedBackResponse.
     */
    @POST("/plugins/api/bank/buydatainunit")
    suspend fun bankBuyUnits(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<feedBackResponse>


    /**
     * The reply is parsed as UserResponse, the same type that login returns.
     */
    @POST("/plugins/api/user/pin")
    suspend fun createpins(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<UserResponse>

    // Захиалга гаргах
    @POST("/plugins/api/order/create")
    suspend fun createOrders(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<OrderResponse>


    /**
     * The reply is parsed into OrderBalanceResponse.
     */
    @POST("/plugins/api/order/balance")
    suspend fun orderBalances(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Response<OrderBalanceResponse>

    /**
     * This suspend form sends no Authorization header, while checkHipays posts to the same URL
     * with one.
     */
    @POST("/plugins/api/hipay/verify")
    suspend fun checkHipay(@Body requestBody: RequestBody): Response<feedBackResponse>

    /**
     * Unlike the rest of this interface, where the trailing s marks the suspend form, here the s
     * name is the Call form.
     */
    @POST("/plugins/api/hipay/verify")
    fun checkHipays(@Header("Authorization") auth:String,@Body requestBody: RequestBody): Call<feedBackResponse>

    /**
     * The older version's promo rights: the codes of {"number"} (FpromoCode, on its own host).
     */
    @POST("service.php/api_services/android/promoCode/index/response")
    fun getLottery(@Body requestBody: RequestBody): Call<LotteryResponse>



}
