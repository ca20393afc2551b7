/*
 * Adapts a Kotlin function to a LiveData Observer; every kind value calls the function with the
 * value unchanged.
 */
package app.ixvenex

import androidx.lifecycle.Observer

class LiveDataObserverLambda<T>(private val function: (T) -> Unit, private val kind: Int) : Observer<T> {
	override fun onChanged(t: T) {
		when (kind) {
			0 -> { function(t) }
			else -> { function(t) }
		}
	}
}
