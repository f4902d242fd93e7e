package mn.gmobile.mygmobile.Data

/**
 * The name MainActivity uses for ApiService.checkHipays' reply.
 */
typealias HiPayCheckResponse = feedBackResponse
