package mn.gmobile.mygmobile.Data

/**
 * Reply of the chatbot's paymentlog; only status is read.
 */
class ChatbotLogResponse : BaseResponse()
