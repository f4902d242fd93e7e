/*
 * Application subclass that publishes itself through a static instance and carries session values
 * as lateinit fields that other code fills in.
 */
package mn.gmobile.mygmobile.globals

import mn.gmobile.mygmobile.Gmob
import mn.gmobile.mygmobile.Data.Token
import mn.gmobile.mygmobile.Data.ebarimtRes

class MygmobileApp: Gmob() {
    companion object {
        lateinit var instance: MygmobileApp
            private set
    }

    lateinit var userTokenInfo: Token
    lateinit var ebarimt: ebarimtRes
    lateinit var username: String
    lateinit var pincode: String
    lateinit var name: String
    override fun onCreate() {
        super.onCreate()
        // Reading instance before onCreate runs throws UninitializedPropertyAccessException.
        instance = this
    }
}
