/*
 * Adapts a plain function to a LiveData Observer by passing each emitted list of user works
 * straight to it.
 */
package app.mine

import androidx.lifecycle.Observer
import com.talvoria.aiface.mine.model.UserWorkBean

class LiveDataObserver(
    private val function: (List<UserWorkBean>) -> Unit
): Observer<List<UserWorkBean>> {
    override fun onChanged(t: List<UserWorkBean>) {
        function.invoke(t)
    }
}
