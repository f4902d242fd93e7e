/*
 * Serializable QPay payment data: numeric paymentId, QR code and image strings, invoice id, full
 * and short URLs, and deeplinks.
 */
package mn.gmobile.mygmobile.Data

import java.io.Serializable

data class InfoQp(
    val paymentId: Long,
    val qPay_QRcode: String,
    val qPay_QRimage: String,
    val qPayUrl: String,
    val invoiceId: String,
    val qPayShortUrl: String,
    val urls: List<QPayDeeplink>
) : Serializable
