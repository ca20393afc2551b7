/*
 * Builds a titled card that shows up to max image thumbnails from AttachsBean items in rows of
 * three, with an optional collect button and more button. The constructor inflates the layout and
 * reads styled attributes for max, margins and the more button. Each initGridView call rebuilds
 * the rows, and gridItemView makes each rounded thumbnail, loading it from a URL or a cached file
 * and blurring it when is_mark is 1. When the list is longer than max, the last shown cell gets a
 * "+N" mask and sends clicks to onMoreClick instead of onItemClick.
 */
package com.talvoria.aiface.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvoria.aiface.home.model.AttachsBean
import com.tyginc.ushowface.R

import app.common.DownloadCallback
import app.common.Downloader
import app.common.ImageLoader
import app.common.MediaUtils
import app.common.ScreenUtil

import java.io.File

import okhttp3.Call
import okhttp3.Response

import jp.wasabeef.glide.transformations.BlurTransformation

class BeautyCollectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private var tvTitle: TextView?=null
    private var gridView: LinearLayout?=null
    private var ivCollection: ImageView?=null
    private var ivMore: ImageButton?=null

    /**
     * Caps how many cells initGridView creates; overridden by index 3 of collection_attr and also
     * subtracted in the "+N" mask label.
     */
    private var max = 9; //bean的数组最大展示数量
    private var isShowCollected = true

    init {
        inflate(context, R.layout.beauty_collection_view, this)
        setBackgroundResource(R.drawable.shape_bg_beauty_collection)
        tvTitle = findViewById(R.id.tv_title)
        gridView = findViewById(R.id.grid_view)
        ivCollection = findViewById(R.id.iv_collection)
        ivMore = findViewById(R.id.iv_more)

        // Indices passed to the getters below are positions in R.styleable.collection_attr; each
        // getter falls back to its default argument when the attribute is absent.
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.collection_attr)
        max = a.getInt(3, max)

        isShowCollected = a.getBoolean(0, isShowCollected)
        ivCollection?.visibility = if (isShowCollected) View.VISIBLE else View.GONE

        //标题marginTop
        val titleMarginTop =
            a.getDimensionPixelSize(8, ScreenUtil.dpToPx(context, 24f))
        // The cast to RelativeLayout.LayoutParams holds because the inflated children sit directly
        // in this RelativeLayout; writing the params back makes the new margin apply.
        val titleLayoutParams = tvTitle?.layoutParams as LayoutParams
        titleLayoutParams.topMargin = titleMarginTop
        tvTitle?.layoutParams = titleLayoutParams

        //网格上下边距
        val gridLayoutParams = gridView?.layoutParams as LayoutParams
        val grid_margintop = a.getDimensionPixelSize(
            2, ScreenUtil.dpToPx(
                context, 20f
            )
        )
        val grid_marginbottom = a.getDimensionPixelSize(
            1, ScreenUtil.dpToPx(
                context, 20f
            )
        );
        // These params are mutated in place rather than reassigned to gridView.
        gridLayoutParams.topMargin = grid_margintop
        gridLayoutParams.bottomMargin = grid_marginbottom

        //更多
        val moreButton = a.getBoolean(7, false)
        // Index 7 defaults to false, so the more button stays GONE unless the layout XML enables
        // it or setMoreIcon is called later.
        if (moreButton) {
            val b_more_margintop = a.getDimensionPixelSize(
                6, ScreenUtil.dpToPx(context, 32f)
            )
            val moreLayoutParams = ivMore?.layoutParams as LayoutParams
            moreLayoutParams.topMargin = b_more_margintop
            ivMore?.layoutParams = moreLayoutParams

            ivMore?.visibility = View.VISIBLE
            // Index 4 may be missing, in which case the button is shown with a null drawable.
            val moreIcon: Drawable? = a.getDrawable(4)
            ivMore?.setImageDrawable(moreIcon)
        } else {
            ivMore?.visibility = View.GONE
        }

        // Must follow the last read from a, since a recycled TypedArray may not be used again.
        a.recycle()
    }

    /**
     * 更多回调
     */
    interface OnItemClickListener {
        fun onMoreClick()

        fun onItemClick(bean: Any, position: Int)
    }

    /**
     * 设置棋盘格视图
     *
     * @param title 类目
     * @param max_size 总数量
     * @param mList list数据
     * @param sel 收藏状态
     */
    fun initGridView(title: String, max_size: Int, mList: List<AttachsBean>, sel: Boolean) {
        tvTitle?.text = title

        // Example: 11 items with max 9 gives isOver 2, mSize 9, r 0 and 3 rows; 7 items gives
        // isOver -2, mSize 7, r 1 and 3 rows.
        var mSize = mList.size
        val isOver = mSize - max
        if (isOver > 0) mSize = max
        val r = mSize % 3
        val rowCnt = mSize / 3 + if (r == 0) 0 else 1 //行数

        // Clearing first makes repeated calls replace the grid instead of appending to it.
        gridView?.removeAllViews()
        var mIndex = 0
        for (i in 0 until rowCnt) {
            val line = LinearLayout(context)
            line.orientation = LinearLayout.HORIZONTAL

            val layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            // Rows after the first get a 10dp gap above them.
            val marginTop = if (i > 0) ScreenUtil.dpToPx(context, 10f) else 0
            layoutParams.topMargin=marginTop
            line.layoutParams = layoutParams
            gridView?.addView(line)

            // With 7 items, rows 0 and 1 get 3 cells and the last row gets r = 1.
            val lCnt = if (r == 0) { //没有余数，每一行3个
                3
            } else if (i < rowCnt - 1) { //不是最后一行，每一行3个
                3
            } else { //最后一行，只有r个
                r
            }

            // Because of the cap, mIndex + 1 == max can only be true on the final cell shown, so
            // the mask marks just that cell and only when items were cut off.
            for (j in 0 until lCnt) {
                val childLayoutParams = LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
                )
                val marginStart = if (j > 0) ScreenUtil.dpToPx(context, 10f) else 0
                childLayoutParams.marginStart=marginStart

                //添加
                //如果不是最后一个，最后一个显示剩余数
                val moreHasMask = isOver > 0 && mIndex + 1 == max //视图展示满，还有更多

                if (mList.size > mIndex) {
                    val item = mList.get(mIndex)
                    val itemView = gridItemView(mIndex, item, max_size, moreHasMask)
                    line.addView(itemView, childLayoutParams)
                }
                // mIndex runs across all rows, so it is the item's position in mList and becomes
                // the index reported to onItemClick.
                mIndex++
            }
        }
        // The sel flag only updates the collect button's selected state; the grid does not depend
        // on it.
        ivCollection?.isSelected=(sel)
    }

    /**
     * Builds one 96dp cell: a rounded ImageFilterView on a grey background, plus the optional
     * mask, and attaches the click routing.
     */
    private fun gridItemView(
        index: Int, bean: AttachsBean, total: Int, moreHasMask: Boolean
    ): FrameLayout {
        val frame = FrameLayout(context)
        frame.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )

        val img = ImageFilterView(context);

        img.round = ScreenUtil.dpToPx(context, 20f).toFloat()
        img.scaleType = ImageView.ScaleType.CENTER_CROP
        img.setBackgroundColor(ContextCompat.getColor(context, R.color.color_EEEEEE))
        img.layoutParams = FrameLayout.LayoutParams(
            ScreenUtil.dpToPx(context, 96f), ScreenUtil.dpToPx(context, 96f)
        )
        frame.addView(img)

        //更多内容
        if (moreHasMask) {
            val more_mask = TextView(context)
            more_mask.layoutParams = FrameLayout.LayoutParams(
                ScreenUtil.dpToPx(context, 96f), ScreenUtil.dpToPx(context, 96f)
            )
            frame.addView(more_mask)

            more_mask.textSize = 30f
            more_mask.setTextColor(ContextCompat.getColor(context, R.color.color_7FFFFFFF))
            more_mask.gravity = Gravity.CENTER
            // The count comes from the total argument, not mList.size; for example total 15 with
            // max 9 shows "+6".
            more_mask.text = "+" + (total - max)
            more_mask.setBackgroundResource(R.drawable.shape_bg_img_over)
        }
        val url: String = bean.url ?: ""

        // When is_encrypt is 1, the image goes through a local file under the "collect" path named
        // by MediaUtils.getFileName(url), so a file that already exists is loaded without
        // downloading again.
        if (bean.is_encrypt == 1) {
            val outPutPath = MediaUtils.getFilePath(context, "collect")
            val targetPath = outPutPath + MediaUtils.getFileName(url)
            val file = File(targetPath)
            if (!file.exists()) {
                // Only onSuccess acts; on failure or while the download runs, the cell keeps its
                // grey background.
                Downloader().download(url, file, object : DownloadCallback {
                    override fun onFailure(call: Call, e: java.lang.Exception) {}

                    override fun onResponse(
                        call: Call, response: Response, bytesRead: Long, contentLength: Long
                    ) {
                    }

                    // Loads from the path the downloader reports, not the targetPath computed
                    // above.
                    override fun onSuccess(filePath: String) {
                        // is_mark == 1 applies BlurTransformation with radius 25; the same rule
                        // repeats on the cached-file and plain-URL paths.
                        if (bean.is_mark == 1) {
                            Glide.with(context).load(File(filePath))
                                .apply(RequestOptions.bitmapTransform(BlurTransformation(25))).into(img)
                        } else {
                            ImageLoader.loadFile(context, File(filePath), img)
                        }
                    }
                })
            } else {
                if (bean.is_mark == 1) {
                    Glide.with(context).load(file).apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                        .into(img)
                } else {
                    ImageLoader.loadFile(context, file, img)
                }
            }
        } else {
            // Without is_encrypt 1, the image loads straight from the URL, which may be the empty
            // string when bean.url is null.
            if (bean.is_mark == 1) {
                Glide.with(context).load(url).apply(RequestOptions.bitmapTransform(BlurTransformation(25)))
                    .into(img)
            } else {
                ImageLoader.loadUrl(context, url, img)
            }
        }

        // The listener is read at click time, so it can be set before or after initGridView;
        // masked cells report onMoreClick and never onItemClick.
        frame.setOnClickListener {
            if (moreHasMask) { //更多
                mItemClickListener?.onMoreClick()
            } else {
                mItemClickListener?.onItemClick(bean, index)
            }
        }

        return frame
    }

    /**
     * Separate from the grid mask: this handles taps on the ivMore button itself.
     */
    fun setMoreListener(mListener: View.OnClickListener) {
        ivMore?.setOnClickListener(mListener)
    }

    fun setCollectListener(mListener: View.OnClickListener) {
        ivCollection?.setOnClickListener(mListener)
    }
    /**
     * 设置视图更多状态显示
     *
     * @param select true选中、false未选中
     */
    fun setMoreViewSel(select: Boolean) {
        ivMore?.isSelected=(select)
    }

    /**
     * 设置收藏状态
     *
     * @param select true为收藏
     */
    fun setCollectionSel(select: Boolean) {
        ivCollection?.isSelected=(select)
    }

    /**
     * Shows the more button even when the styled attribute left it GONE.
     */
    fun setMoreIcon(resId: Int) {
        ivMore?.visibility=(View.VISIBLE)
        ivMore?.setImageResource(resId)
    }

    /**
     * Stays null until setOnItemClickListener is called, and grid taps before then do nothing.
     */
    private var mItemClickListener: OnItemClickListener? = null
    fun setOnItemClickListener(l: OnItemClickListener) {
        mItemClickListener = l
    }
}
