package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.loadmore.BaseLoadMoreModule

/**
 * Any type but 0 expects a module and a LinearLayoutManager. Type 0 was CameraX's image-reader
 * close (reader, completer), merged in here by the shrinker; CameraX is not in the build, so it is
 * left out.
 */
class TaskRunnable(private val param1: Any, private val param2: Any?, private val type: Int) : Runnable{

    override fun run() {
        when (type) {
            0 -> {}
            else -> {
                val module = param1 as BaseLoadMoreModule
                val manager = param2 as LinearLayoutManager
                // Checks whether the last item is completely visible
                if (manager.findLastCompletelyVisibleItemPosition() + 1 == module.adapter.itemCount) {
                    manager.findFirstCompletelyVisibleItemPosition()
                }
            }
        }
    }

}
