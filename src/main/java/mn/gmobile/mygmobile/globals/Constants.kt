/*
 * Holds shared string constants in a companion object, so callers read them as Constants.NAME
 * without creating an instance.
 */
package mn.gmobile.mygmobile.globals

class Constants {
    companion object {
        const val channel = "Mobile"
        const val ostype = "android"

        // Response General
        const val successful = "successful"
        const val unsuccessful = "unsuccessful"

        // Base URL
        const val BASE_URL = "https://api.operator.example/"
        /**
         * These two URLs repeat the literals hard-coded in ApiConnector and ApiBotConnector, so a
         * host change must be made in both places.
         */
        const val BOT_BASE_URL = "https://chatbot.operator.example/"
        /**
         * Ends with a space so that appending a token gives "Bearer abc123".
         */
        const val BEARER = "Bearer "
        const val DATA = "data"
        const val ACCESS_TOKEN_EXPIRED = "Access token expired"
        const val NOT_FOUND_TOKEN = "Not found token"
        const val INVALID_TOKEN = "Invalid token"
        const val REFRESH_TOKEN_EXPIRED = "Refresh token expired"
        /**
         * User-facing messages; SERVER_ERROR keeps a trailing space so more text can follow it.
         */
        const val CHECK_INTERNET = "Интернет холболтоо шалгана уу"
        const val SERVER_ERROR = "Сэрвэрийн алдаа гарлаа "
        const val LOGIN_AGAIN = "Та дахин нэвтэрнэ үү"
        const val REQUEST_FAILED = "Хүсэлт амжилтгүй"
        const val PAYMENT = "post"
        const val UNIT = "unit"
        const val INFINITY = "хязгааргүй"
        /**
         * Unicode escape for the ∞ character.
         */
        const val INFINITY_SIGN = "\u221e"
        const val PROMOTION = "promotion"
        const val SUPPORT = "support"
        const val ADDITIONAL_SERVICE = "additionalService"
    }
}
