package app.mine

import androidx.lifecycle.Observer
import com.talvoria.aiface.mine.model.Composition

/**
 * Adapts a plain function to a LiveData Observer and passes each emitted list through unchanged.
 */
class LiveDataObserver(
    private val function: (List<Composition>) -> Unit
): Observer<List<Composition>> {
    override fun onChanged(t: List<Composition>) {
        function.invoke(t)
    }
}
