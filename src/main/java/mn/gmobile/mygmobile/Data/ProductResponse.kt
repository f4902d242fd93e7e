/*
 * Product response pairing a ProductInfo payload with status, message and error fields; unlike
 * ProductInfo, it is not Java-serializable.
 */
package mn.gmobile.mygmobile.Data

data class ProductResponse(
    val info: ProductInfo,
    val status: String,
    val message: Message,
    val error: String
) {
}
