/*
 * Wraps a Kotlin function as a LiveData Observer that passes each value to it, with equality and
 * hash code following that function.
 */
package observer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<T : Any>(
    val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate() = function

    /**
     * Any Observer that is also a FunctionAdapter with an equal delegate matches, not only
     * ObserverAdapters.
     */
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
            function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
