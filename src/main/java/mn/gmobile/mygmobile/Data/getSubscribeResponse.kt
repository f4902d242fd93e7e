package mn.gmobile.mygmobile.Data

/**
 * The name MainActivity uses for ApiService.getSubscribe's reply.
 */
typealias getSubscribeResponse = subscribeResponse
