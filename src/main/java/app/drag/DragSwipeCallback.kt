/*
 * An ItemTouchHelper callback that reorders and removes entries in the data list of the adapter
 * held by draggable, and notifies the adapter of each change. Four fixed view types never move or
 * swipe. Gestures are not started here, so the caller must start them through ItemTouchHelper.
 * onSelectedChanged then tags the item view as dragging or swiping, and clearView resets those
 * tags when the gesture ends.
 */
package app.drag

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadmore.LoadMoreHelper
import com.tyginc.ushowface.R
import java.util.Collections

open class DragSwipeCallback(var draggable: LoadMoreHelper?) : ItemTouchHelper.Callback() {

    /**
     * Runs when a gesture ends. Fixed types return early because onSelectedChanged never tagged
     * them.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        //fixed view not support drag or swipe
        if (isFixedViewType(viewHolder)) {
            return
        }
        // The null check must come first: casting a null tag to Boolean would throw. These flags
        // are set to true in onSelectedChanged() and reset to false here.
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) != null
                && viewHolder.itemView.getTag(R.id.BaseQuickAdapter_dragging_support) as Boolean) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, false)
        }
        if (viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) != null
                && viewHolder.itemView.getTag(R.id.BaseQuickAdapter_swiping_support) as Boolean) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, false)
        }
    }

    /**
     * Long-press dragging and swipe-by-touch are both off, so drags and swipes begin only through
     * the ItemTouchHelper's startDrag or startSwipe.
     */
    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    /**
     * The dragged item must cover 10% of another item before it counts as moving over it.
     */
    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return .1f
    }

    /**
     * A swipe completes only after the item travels 70% of its width. Shorter swipes spring back.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        return 0.7f
    }

    /**
     * Non-fixed items can be dragged in all four directions but swiped only toward END. Fixed
     * items get no flags, so ItemTouchHelper ignores them.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        //fixed view not support drag or swipe
        return if (isFixedViewType(viewHolder)) {
            makeMovementFlags(0, 0)
        } else makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                ItemTouchHelper.END
        )
    }

    override fun onChildDrawOver(canvas: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            //fixed view not support drag or swipe
            if (isFixedViewType(viewHolder)) {
                return
            }
            val foregroundView: View
            foregroundView = viewHolder.itemView
            canvas.save()
            if (dX > 0) {
                canvas.clipRect(foregroundView.left.toFloat(), foregroundView.top.toFloat(), foregroundView.left + dX, foregroundView.bottom
                        .toFloat())
                canvas.translate(foregroundView.left.toFloat(),
                        foregroundView.top.toFloat())
            } else {
                canvas.clipRect(foregroundView.right + dX, foregroundView.top.toFloat(),
                        foregroundView.right.toFloat(), foregroundView.bottom.toFloat())
                canvas.translate(foregroundView.right + dX,
                        foregroundView.top.toFloat())
            }
            canvas.restore()
        }
    }

    /**
     * Returning true lets ItemTouchHelper call onMoved. A move across view types is refused and
     * the data stays unchanged.
     */
    override fun onMove(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        //only items of the same view type can take each other's place
        return current.itemViewType == target.itemViewType
    }

    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        if (draggable != null) {
            // These are data indices from draggable. notifyItemMoved below takes adapter positions
            // instead. With draggable null, moves are accepted but the data is left unchanged.
            var from = draggable!!.getViewHolderPosition(viewHolder)
            var to = draggable!!.getViewHolderPosition(target)
            //check is on data range
            if (draggable!!.isPositionInData(from) && draggable!!.isPositionInData(to)) {
                // Adjacent swaps shift the item one slot at a time. For example, a move from 1 to
                // 4 swaps (1,2), (2,3) and (3,4), so the item lands at 4 and items 2 to 4 slide up
                // to 1 to 3. A move from 4 to 1 runs i = 4, 3, 2, each swapped with i - 1.
                if (from < to) {
                    for (i in from until to) {
                        Collections.swap(draggable!!.adapter.data, i, i + 1)
                    }
                } else {
                    for (i in from downTo to + 1) {
                        Collections.swap(draggable!!.adapter.data, i, i - 1)
                    }
                }
                draggable!!.adapter.notifyItemMoved(viewHolder.adapterPosition, target.adapterPosition)
            }
        }
    }

    /**
     * When a gesture ends the state is idle and viewHolder may be null. The state check fails
     * first, so the !! is never reached.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && !isFixedViewType(viewHolder!!)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_dragging_support, true)
        } else if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE && !isFixedViewType(viewHolder!!)) {
            viewHolder.itemView.setTag(R.id.BaseQuickAdapter_swiping_support, true)
        }
    }

    /**
     * If it is the fixed view, no do swipe or drag
     */
    fun isFixedViewType(viewHolder: RecyclerView.ViewHolder): Boolean {
        // These four codes mark the view types that are never dragged or swiped. Every other type
        // can move.
        val type = viewHolder.itemViewType
        return type == 268435729
                || type == 268436002
                || type == 268436275
                || type == 268436821
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) { //fixed view not support drag or swipe
        if (isFixedViewType(viewHolder)) {
            return
        }
        //remove the item from the data
        if (draggable != null) {
            // The item is removed whatever the swipe direction. A position outside the data range
            // leaves everything in place.
            val pos = draggable!!.getViewHolderPosition(viewHolder)
            if (draggable!!.isPositionInData(pos)) {
                // The data is shortened before notifyItemRemoved, so the adapter sees the new size
                // when it updates.
                draggable!!.adapter.data.removeAt(pos)
                draggable!!.adapter.notifyItemRemoved(viewHolder.adapterPosition)
            }
        }
    }
}
