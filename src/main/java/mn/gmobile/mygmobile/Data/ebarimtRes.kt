package mn.gmobile.mygmobile.Data

/**
 * The subscriber's e-barimt (VAT receipt) preference: which channel gets the receipt, and its value.
 */
data class ebarimtRes(
    var preferredChannel: String? = null,
    var companyReg: String? = null,
    var ebarimtId: String? = null,
    var email: String? = null,
    var phoneNumber: String? = null,
    var ebarimtPhoneNumber: String? = null
)
