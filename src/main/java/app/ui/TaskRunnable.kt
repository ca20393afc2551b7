package app.ui

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A type of 0 runs the reader branch. Any other value expects a module and a LinearLayoutManager.
 */
class TaskRunnable(private val param1: Any, private val param2: Any?, private val type: Int) : Runnable{

    override fun run() {
        when (type) {
            0 -> {
                val reader = param1 as g2_2
                val completer = param2 as k0.c_2.a_2<Void>?
                reader.e()
                // The completer is signalled only after e() returns, and a null completer is
                // skipped.
                completer?.a(null)
            }
            else -> {
                val module = param1 as s3.e_2
                val manager = param2 as LinearLayoutManager
                // Checks whether the last item is completely visible
                if (manager.findLastCompletelyVisibleItemPosition() + 1 == module.a.itemCount) {
                    manager.findFirstCompletelyVisibleItemPosition()
                }
            }
        }
    }

}
