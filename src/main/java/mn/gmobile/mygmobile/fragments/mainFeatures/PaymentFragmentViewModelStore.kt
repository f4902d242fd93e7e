/*
 * Calls the owner producer, casts its result to ViewModelStoreOwner and returns its store. A
 * Fragment result qualifies.
 */
package mn.gmobile.mygmobile.fragments.mainFeatures

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class PaymentFragmentViewModelStore(private val ownerProducer: () -> Any) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }

}
