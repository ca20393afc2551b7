package videodetail

/**
 * The video detail screen as its list items see it: a tap on an item's style button.
 */
interface VideoDetailView {
    fun onStyleClick(position: Int)
}
