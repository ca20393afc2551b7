/*
 * Shows a vertical, page-at-a-time video feed. A RecyclerView paged by CusPagerLayoutManager shows
 * VideoDetailAdapter items, and one shared player container is moved into whichever holder is
 * selected, where it plays that item's URL. Pager callbacks call startPlay and stopPlay, and they
 * ask the host for more items when fewer than five remain ahead. The host supplies items through
 * setData, addMoreData or setDataInPosition, and answers refresh and load-more requests through
 * OnRefreshDataListener. MP4 URLs are downloaded into a cache folder the first time they play and
 * are read from disk on later plays.
 */
package com.talvoria.aiface.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.talvoria.aiface.home.model.AIHomeItemBean
import com.talvoria.libbase.view.EmptyControlVideo
import com.tyginc.ushowface.R

import app.common.DownloadCallback
import app.common.FileDownloader
import app.common.MediaUtils
import app.common.UriPathResolver

import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Response

import app.ui.adapter3.VideoDetailAdapter
import app.ui.adapter3.VideoDetailHolder

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack as VideoPlayCallback

import videodetail.VideoDetailView

/**
 * @desc ListCusViewPlayer
 */
class CusVideoListPlayerView : FrameLayout {
    companion object {
        /**
         * Preload threshold: load-more fires when itemCount minus the current position is below
         * this. For example, with 10 items, page 6 leaves 4, which triggers a load, while page 5
         * leaves 5, which does not.
         */
        private const val DEFAULT_PRELOAD_NUMBER = 5
    }

    /**是否加载更多*/
    private var isCanLoadMore = true

    /**
     * Set true when addMoreData receives a null or empty list, and set false by any of the data
     * setters; while true, no further load-more is requested.
     */
    private var isEnd = false

    /**ListCusViewPlayer container*/
    private lateinit var mListPlayerContainer: View

    /**ListCusViewPlayer*/
    private lateinit var mEmptyControlVideo: EmptyControlVideo

    /**RecyclerView*/
    private lateinit var mListPlayerRecyclerView: RecyclerViewEmptySupport

    /**DetailAdapter*/
    private var mVideoDetialListAdapter: VideoDetailAdapter? = null

    /**Data*/
    private var mVideoListBean: List<AIHomeItemBean> = mutableListOf()

    /**CusViewPagerLayoutManager*/
    private var mPagerLayoutManager: CusPagerLayoutManager? = null

    /**current position*/
    private var mCurrentPosition = 0

    /**Page listener*/
    private var mOnPageChangeListener: OnPageChangeListener? = null

    // 下拉刷新控件
    private var mRefreshView: CusvcSwipeRefreshLayout? = null

    /**
     * Host callback for pull-to-refresh and load-more; when null, those requests do nothing.
     */
    private var onRefreshDataListener: OnRefreshDataListener? = null

    /**last stop position*/
    private var mLastStopPosition = -1

    /**
     * Tracks the pause toggle for onPauseClick; startPlay resets it to false.
     */
    private var mIsPause = false

    /**
     * While true, startPlay still moves the player container into the holder but does not set up
     * or start playback.
     */
    private var mIsOnBackground = false

    /**加载中*/
    private var mIsLoadingData = false

    private fun initListPlayer() {
        // Inflated without a parent, so that startPlay can attach the same container to whichever
        // page holder is current.
        mListPlayerContainer = View.inflate(context, R.layout.layout_list_cusplayer_view, null)
        mEmptyControlVideo = mListPlayerContainer.findViewById(R.id.list_player_video)
        // Looping means a page keeps replaying until the user leaves it.
        mEmptyControlVideo.setLoop(true)
        mEmptyControlVideo.setVideoAllCallBack(object : VideoPlayCallback() {
            override fun onStartPrepared(url: String?, vararg objects: Any?) {
                super.onStartPrepared(url, *objects)
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                // GSYVideoType.setShowType is a global setting, so each prepared video resets it
                // for the player. A portrait clip, such as 720x1280, fills the screen; a landscape
                // or square clip uses the default fit.
                if (mEmptyControlVideo.gsyVideoManager.getCurrentVideoWidth() < mEmptyControlVideo.gsyVideoManager.getCurrentVideoHeight()) {
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)
                } else {
                    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT)
                }
                // Fades the current holder's cover from 1 to 0.1 alpha over 500 ms, then hides it
                // so the video underneath shows. onPageRelease makes the cover visible again.
                mListPlayerRecyclerView?.apply {
                    val mViewHolder = findViewHolderForLayoutPosition(mCurrentPosition) as VideoDetailHolder?
                    if (mViewHolder != null) {
                        val animation: AlphaAnimation = AlphaAnimation(1f, 0.1f)
                        animation.duration = 500
                        animation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                mViewHolder.getCover().visibility = View.GONE
                            }

                            override fun onAnimationRepeat(animation: Animation?) {

                            }
                        })
                        mViewHolder.getCover().animation = animation
                    }
                }
            }
        })
    }

    /**
     * Creates the pager layout manager once and attaches the pager listener only when none is set
     * yet, so repeated calls do not replace it.
     */
    private fun initPagerLayoutManager() {
        if (null == mPagerLayoutManager) {
            mPagerLayoutManager = CusPagerLayoutManager(context)
            mPagerLayoutManager!!.isItemPrefetchEnabled = true
        }
        if(mPagerLayoutManager!!.viewPagerListenerIsNull()) {
            (mPagerLayoutManager as CusPagerLayoutManager).setOnViewPagerListener(object : OnViewPagerListener {
                override fun onInitComplete() {
                    // Runs after the first layout. A result of -1, meaning no page is fully
                    // visible, keeps the previous mCurrentPosition.
                    var currentPosition: Int =
                        mPagerLayoutManager!!.findFirstCompletelyVisibleItemPosition()
                    if (currentPosition != -1) {
                        mCurrentPosition = currentPosition
                    }
                    // The loading flag is set even when load-more is disabled, so later preload
                    // checks stay blocked until setData or addMoreData clears it.
                    if (mVideoDetialListAdapter!!.itemCount - currentPosition < DEFAULT_PRELOAD_NUMBER
                        && !mIsLoadingData
                        && !isEnd
                    ) {
                        mIsLoadingData = true
                        if (isCanLoadMore) {
                            loadMore()
                        }
                    }
                    startPlay(mCurrentPosition)
                    // Clears any earlier stop so that onPageSelected treats the next page change
                    // normally.
                    mLastStopPosition = -1
                }

                override fun onPageRelease(isNext: Boolean, position: Int, itemView: View) {
                    // Only releasing the playing page stops the player. Showing its cover again
                    // hides the frozen video frame when the user swipes back.
                    if (mCurrentPosition == position) {
                        mLastStopPosition = position
                        stopPlay()
                        val mViewHolder = mListPlayerRecyclerView
                            .findViewHolderForLayoutPosition(position) as VideoDetailHolder?
                        if (mViewHolder != null) {
                            mViewHolder.getCover().visibility = View.VISIBLE
                        }
                    }
                    // The host hears about every released page, not only the playing one.
                    mOnPageChangeListener?.apply { onPageDestory(position) }
                }

                override fun onPageSelected(
                    position: Int,
                    isBottom: Boolean,
                    itemView: View?
                ) {
                    // Runs on a real page change, or when the page stopped by onPageRelease is
                    // selected again, for example after a partial swipe that snaps back. That
                    // replays the page that was stopped.
                    if (mCurrentPosition != position || mLastStopPosition == position) {
                        val mTotalCount: Int = mVideoDetialListAdapter!!.itemCount
                        val mIsLastPage = position + 1 == mTotalCount
                        val mAutoLoadData = mIsLastPage && isEnd
                        // Same preload rule as onInitComplete, using the selected position.
                        val mIsLoadData = mTotalCount - position < DEFAULT_PRELOAD_NUMBER
                        if (mIsLoadData &&
                            !mIsLoadingData &&
                            !isEnd
                        ) {
                            mIsLoadingData = true
                            if (isCanLoadMore) {
                                loadMore()
                            }
                        }
                        startPlay(position)
                        // mCurrentPosition is updated after startPlay. startPlay receives the
                        // position directly, so it does not rely on this field.
                        mCurrentPosition = position
                        mOnPageChangeListener?.apply { onPageSelected(position) }
                    }
                }
            })
        }
    }

    private fun initRecyclerView() {
        // With attachToRoot set to true, inflate returns this view itself, so the lookups below
        // search the inflated layout.
        val view = LayoutInflater.from(context).inflate(R.layout.list_player_video_recyclerview, this, true)
        mListPlayerRecyclerView = view.findViewById(R.id.list_player_recyclerview)
        //init refreshView
        mRefreshView = view.findViewById(R.id.refresh_view)
        mRefreshView!!.setColorSchemeColors(
            Color.BLACK, Color.BLACK,
            Color.BLACK, Color.BLACK
        )
        mRefreshView!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                onRefreshDataListener?.apply {
                    // Marks a load in progress so that pager preloads do not also fire during a
                    // refresh; the next setData or addMoreData clears the flag.
                    mIsLoadingData = true
                    onRefresh()
                }
            }
        })
        mListPlayerRecyclerView.setHasFixedSize(true)
        // Relies on initPagerLayoutManager having run first. Otherwise this assigns null, and the
        // list has no layout manager.
        mListPlayerRecyclerView.layoutManager = mPagerLayoutManager
        val llEmpty: FrameLayout = view.findViewById(R.id.rl_empty_view)
        val emptyTextView: TextView = TextView(context)
        emptyTextView.textSize = 16f
        emptyTextView.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        emptyTextView.text = "暂无数据"
        emptyTextView.gravity = Gravity.CENTER_VERTICAL
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        llEmpty.addView(emptyTextView, params)
        // The placeholder text view is handed to RecyclerViewEmptySupport as its empty view.
        mListPlayerRecyclerView.setEmptyView(llEmpty)
        mVideoDetialListAdapter = VideoDetailAdapter(context)
        mListPlayerRecyclerView.adapter = mVideoDetialListAdapter
    }

    /**
     * Appends a page of results. A null or empty list marks the feed as ended and returns early,
     * leaving the loading flag and the refresh spinner as they were.
     */
    fun addMoreData(items: List<AIHomeItemBean>?) {
        if (items == null || items.isEmpty()) {
            isEnd = true
            return
        }
        isEnd = false
        mIsLoadingData = false

        mVideoDetialListAdapter?.apply {
            this.items.addAll(items)
            notifyDataSetChanged()
            // Keeps mVideoListBean pointing at the adapter's own list, so startPlay reads the same
            // items that are on screen.
            mVideoListBean = this.items
        }
        hideRefresh()
    }

    fun destroy() {
        // Releases the player; call this when the host is being destroyed.
        mEmptyControlVideo?.release()
    }

    fun getCurrentPosition(): Int {
        return mCurrentPosition
    }

    val dataList: List<AIHomeItemBean>
        get() = mVideoDetialListAdapter!!.items

    fun getPagerLayoutManager(): CusPagerLayoutManager? {
        return mPagerLayoutManager
    }

    /**
     * Returns null when the current position is not laid out.
     */
    fun getViewHolder(): RecyclerView.ViewHolder? {
        return mListPlayerRecyclerView.findViewHolderForLayoutPosition(mCurrentPosition)
    }

    fun hideRefresh() {
        mRefreshView?.apply {
            isRefreshing = false
        }
    }

    /**
     * Order matters. The player container must exist before the pager callbacks can use it, and
     * the layout manager must exist before initRecyclerView assigns it to the list.
     */
    private fun initVideoView() {
        initListPlayer()
        initPagerLayoutManager()
        initRecyclerView()
    }

    constructor(context: Context) : super(context) {
        initVideoView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initVideoView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initVideoView()
    }

    private fun loadMore() {
        // Called only by the preload checks, after they have already set mIsLoadingData.
        onRefreshDataListener?.apply { onLoadMore() }
    }

    /**
     * Toggles playback on the current page using mIsPause.
     */
    fun onPauseClick() {
        if (mIsPause) {
            resumePlay()
        } else {
            pausePlay()
        }
    }

    /**pause play*/
    private fun pausePlay() {
        mIsPause = true
        mEmptyControlVideo?.onVideoPause()
    }

    /**
     * Resumes in place if the player is paused; in any other state, startPlayLogic starts playback
     * of the URL last passed to setUp.
     */
    private fun resumePlay() {
        mIsPause = false
        mEmptyControlVideo?.apply {
            if (currentPlayer.getCurrentState() == GSYVideoView.CURRENT_STATE_PAUSE) {
                mEmptyControlVideo?.onVideoResume()
            } else {
                startPlayLogic()
            }
        }
    }

    /**
     * Inserts data before position in the existing list. The insert happens only when position is
     * less than the current size: with 3 items, position 3 adds nothing, although the end and
     * loading flags are still reset.
     */
    fun setDataInPosition(position: Int, data: List<AIHomeItemBean>) {
        isEnd = false
        mIsLoadingData = false
        mRefreshView?.apply {
            if (isRefreshing) {
                isRefreshing = false
            }
        }
        mVideoDetialListAdapter?.apply {
            if (this.items.size > position) {
                this.items.addAll(position, data)
                notifyDataSetChanged()
                mVideoListBean = this.items
            }
        }
    }

    /**
     * Replaces all items and resets the end and loading flags. Playback does not restart by
     * itself; call start() or wait for a pager callback.
     */
    fun setData(items: List<AIHomeItemBean>) {
        isEnd = false
        mIsLoadingData = false
        mRefreshView?.apply {
            if (isRefreshing) {
                isRefreshing = false
            }
        }
        mVideoDetialListAdapter?.apply {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
            mVideoListBean = this.items

        }
    }

    /**
     * When false, preload checks still mark a load as in progress but never call onLoadMore.
     */
    fun setEnableLoad(canLoadMore: Boolean) {
        isCanLoadMore = canLoadMore
    }

    fun setEnableRefresh(enabled: Boolean) {
        mRefreshView!!.isEnabled = enabled
    }

    /**to Background*/
    fun setOnBackground(mOnBackground: Boolean) {
        // Backgrounding pauses the player, and returning resumes it, whatever the user's own pause
        // state was.
        mIsOnBackground = mOnBackground
        if (mOnBackground) {
            pausePlay()
        } else {
            resumePlay()
        }
    }

    /**
     * set callback
     * @param listener
     */
    fun setOnPageChangeListener(listener: OnPageChangeListener?) {
        mOnPageChangeListener = listener
    }

    fun setOnRefreshDataListener(listener: OnRefreshDataListener?) {
        onRefreshDataListener = listener
    }

    /**
     * onPageDestory is called from onPageRelease for every released page.
     */
    interface OnPageChangeListener {
        fun onPageSelected(position: Int)
        fun onPageDestory(position: Int)
    }

    interface OnRefreshDataListener {
        fun onRefresh()
        fun onLoadMore()
    }

    /**
     * Passes the listener straight to the adapter; the adapter must exist, which the constructors
     * ensure.
     */
    fun setVideoItemListener(listener: VideoDetailView) {
        mVideoDetialListAdapter!!.listener = listener
    }

    fun showRefresh() {
        mRefreshView?.apply {
            isRefreshing = true
        }
    }

    fun smoothScrollToPosition(position: Int) {
        // RecyclerView.scrollToPosition jumps to the page without animation.
        mListPlayerRecyclerView?.scrollToPosition(position)
    }

    /**start play*/
    private fun startPlay(position: Int) {
        var positionNotEmpty: Int = position
        // Negative positions are rejected. A position equal to the list size passes this check,
        // but the size check below then skips playback, while the container is still moved.
        if (positionNotEmpty < 0 || positionNotEmpty > mVideoListBean.size) {
            return
        }
        mIsPause = false
        val mViewHolder = (mListPlayerRecyclerView
            .findViewHolderForLayoutPosition(position) as VideoDetailHolder?)
        // Detaches the shared player from the previous holder's FrameLayout; a view can have only
        // one parent.
        val parent = mListPlayerContainer.parent
        if (parent != null && parent is FrameLayout) {
            (parent as ViewGroup).removeView(mListPlayerContainer)
        }
        if (mViewHolder != null) {
            // Index 0 puts the player beneath the holder's other children, so the cover stays on
            // top until the fade hides it.
            mViewHolder.binding.videoContainerFl.addView(mListPlayerContainer, 0)
        }
        if (!mIsOnBackground && mVideoListBean.size > positionNotEmpty) {
            // An item without a URL gets no playback; only URLs ending in "mp4" go through the
            // cache path.
            val playUrl: String = mVideoListBean[positionNotEmpty].url ?: return
            if (!TextUtils.isEmpty(playUrl)
                && playUrl.endsWith("mp4")
            ) {
                // The cache folder is created on first use.
                var path = MediaUtils.getMediaDir(context) + "video/list"
                val dir: File = File(path)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // Each URL maps to a file in the cache folder. An existing file is played from
                // disk. Otherwise the download goes to a ".part" file, which takes the cache
                // name only once complete, and this round plays straight from the URL.
                path += File.separator + UriPathResolver.resolve(playUrl)
                val file: File = File(path)
                val part = File("$path.part")
                var mLast: String = playUrl
                if (file.exists()) {
                    mLast = file.absolutePath
                } else {
                    try {
                        // A failure to create the .part file is only logged, and the download
                        // still starts.
                        part.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    FileDownloader.getInstance().start(playUrl, part, object : DownloadCallback {
                        override fun onResponse(call: Call?, response: Response?, total: Long, current: Long) {}
                        override fun onSuccess(filePath: String?) { part.renameTo(file) }
                        override fun onFailure(call: Call?, exception: Exception?) {}
                    })
                }
                // Plays from disk when the cached file exists, otherwise from the network URL.
                mEmptyControlVideo.setUp(mLast, true, "")
                mEmptyControlVideo.startPlayLogic()
            }
        }
    }

    fun start() {
        // Replays the current page, for example after setData replaces the list.
        startPlay(mCurrentPosition)
    }

    /**stop play*/
    private fun stopPlay() {
        // Detaches the shared container before releasing the player, so startPlay can attach it to
        // the next page's holder.
        val parent = mListPlayerContainer.parent
        if (parent != null && parent is FrameLayout) {
            parent.removeView(mListPlayerContainer)
        }
        mEmptyControlVideo.release()
    }
}
