/*
 * Hooks a FragViewBinderObserver onto each view lifecycle that the fragment publishes.
 */
package common

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.app.lulu.utils.FragViewBinder
import com.app.lulu.utils.FragViewBinderObserver

/** Drops the binder's binding when each new view of the fragment is destroyed. */
class ViewLifecycleOwnerObserver(private val kind: Int, private val binder: FragViewBinder<*>) :
    Observer<LifecycleOwner?> {
    override fun onChanged(value: LifecycleOwner?) {
        // A null owner, when the fragment has no view, adds nothing; each new owner gets its own
        // observer.
        @Suppress("UNCHECKED_CAST")
        value?.lifecycle?.addObserver(FragViewBinderObserver(binder as FragViewBinder<ViewDataBinding>))
    }
}
