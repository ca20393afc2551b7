/*
 * Shows compilation pages in a paging RecyclerView and, for non-VIP users, mixes in Google Mobile
 * Ads full-screen ads as the user pages forward. In onCreate the page list is read from
 * GeometryHelper.pending. Encrypted entries are pointed at a copy under the "collect" directory,
 * which is downloaded first if it is absent, and the list is then handed to
 * CompilationPagerAdapter. The scroll listener and onPageSelected share scrolledDown,
 * lastAdPosition and interstitialCount, and these decide when showAd runs. onCreate registers with
 * EventBus and onDestroy unregisters; while registered, a PayEvent rebinds the marked pages.
 */
package com.talvoria.aiface.home

import app.ui.adapter3.CompilationPagerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CompilationAdsInitListener
import app.callbacks.CompilationLiveDataObserver
import app.callbacks.CompilationViewPagerListener
import app.callbacks.CollectionResultHandler
import app.cast.VipUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.talvoria.aiface.event.PayEvent
import com.talvoria.aiface.home.model.AttachsBean
import com.talvoria.aiface.view.CusPagerLayoutManager
import com.talvoria.aiface.view.OnViewPagerListener
import com.talvoria.libbase.base.BaseActivity
import app.common.DownloadCallback
import app.common.Downloader
import app.common.MediaUtils
import app.common.StatusBarUtil
import app.databinding.CompilationViewPagerActivityBinding
import app.dialog.UnlockMemberDialog
import app.home.HomeViewModel
import okhttp3.Call
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import share.GeometryHelper
import toast.ToastUtils
import app.utils.LoadingDialogManager
import java.io.File

class CompilationViewPagerActivity : BaseActivity<HomeViewModel, CompilationViewPagerActivityBinding>(){

    /**
     * Number of pages in the pending list, used as the total in the "n/total" page label.
     */
    var pageCount : Int = 0
    /**
     * Index of the page on screen; it starts from the "index" extra and is updated on each page
     * selection.
     */
    var currentPosition : Int = 0
    /**
     * Counts forward page moves past the furthest page counted so far; onPageSelected shows an ad
     * when this reaches 2, 7, 12 and so on.
     */
    var interstitialCount= 0
    /**
     * Loaded ads, or null when none is loaded or a load failed; showAd tries rewardedAd before
     * interstitialAd.
     */
    var rewardedAd: RewardedAd? = null
    var interstitialAd: InterstitialAd? = null

    val adapter = CompilationPagerAdapter()
    /**
     * True when the latest onScrolled call had a positive dy, which onPageSelected reads as a
     * forward move.
     */
    private var scrolledDown = false
    /**
     * Furthest page counted toward the ad cadence; it starts at INITIAL_VALUE, so the first
     * forward move to page 1 counts.
     */
    private var lastAdPosition = INITIAL_VALUE
    /**
     * Requests an interstitial ad. On success it stores the ad and attaches
     * InterstitialAdCallback; on failure it clears the field, so the next showAd requests one
     * again.
     */
    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                adError.toString().let { }
                interstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                this@CompilationViewPagerActivity.interstitialAd = interstitialAd
                interstitialAd.setFullScreenContentCallback(InterstitialAdCallback(this@CompilationViewPagerActivity))
            }
        })
    }
    /**
     * Requests a rewarded ad; on failure it clears the field and requests an interstitial instead,
     * so a later showAd still has an ad to try.
     */
    fun loadRewardedAd() {
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(this, "YOUR_REWARDED_AD_UNIT_ID", adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                adError.toString().let { }
                rewardedAd = null
                loadInterstitialAd()
            }

            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                rewardedAd?.setFullScreenContentCallback(RewardedAdCallback(this@CompilationViewPagerActivity))
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus rejects a second registration of the same subscriber, and this check prevents
        // one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViewModel(HomeViewModel::class.java)

        bindContent(CompilationViewPagerActivityBinding.inflate(layoutInflater))
        binding.activity = this
        StatusBarUtil.setTranslucentStatus(this, binding.viewIndicator)

        binding.rvPages.setHasFixedSize(true)
        val layoutManager = CusPagerLayoutManager(this)
        binding.rvPages.layoutManager = layoutManager
        binding.rvPages.adapter = adapter
        // The pending list is cast without a check; if it is null the run block is skipped, the
        // adapter stays empty and pageCount stays 0.
        val attachs = GeometryHelper.pending as List<AttachsBean>?
        attachs?.run {
            pageCount = size
            forEachIndexed { index, attachsBean ->
                if (attachsBean.is_encrypt == 1){
                    val url = attachsBean.url
                    val wmPath =
                        MediaUtils.getFilePath(this@CompilationViewPagerActivity, "collect")+ MediaUtils.getFileName(url)
                    val dstFile = File(wmPath)
                    // A missing local file is downloaded. On success the bean's url becomes the
                    // path passed to onSuccess and that page is rebound; on failure the remote url
                    // stays.
                    if (dstFile.exists().not()){
                        val downloader = Downloader()
                        downloader.download(url, dstFile, object : DownloadCallback {
                            override fun onFailure(call: Call, e: Exception) {
                            }

                            override fun onResponse(
                                call: Call,
                                response: Response,
                                len: Long,
                                progress: Long
                            ) {
                            }

                            override fun onSuccess(resServerPath: String) {
                                attachsBean.url=resServerPath
                                adapter.notifyItemChanged(index)
                            }
                        })
                    }else{
                        // An existing local file is used directly; the bean is changed before
                        // addData, so the page binds with the local path.
                        attachsBean.url=wmPath
                        adapter.notifyItemChanged(index)
                    }
                }
            }

            adapter.addData(this)
            // The "index" extra must fall inside the list, because get throws otherwise. With
            // index 2 and 5 pages, the label reads "3/5" and the pager opens on the third page.
            currentPosition = intent.getIntExtra("index", 0)
            val bean = get(currentPosition)
            binding.btnNext.isSelected = (bean.collection_status == 1)
            binding.tvPage.text = (currentPosition + 1).toString() + "/" + pageCount
            binding.rvPages.scrollToPosition(currentPosition)
        }

        binding.rvPages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll event overwrites the flag, so only the direction of the latest
                // movement counts when a page is selected.
                scrolledDown = dy > 0
            }
        })

        layoutManager.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {
            }

            override fun onPageRelease(isNext: Boolean, index: Int, itemView: View) {
            }

            // Refreshes the label and the collect button for the new page. For non-VIP users it
            // also shows the unlock dialog on marked pages and advances the ad count.
            override fun onPageSelected(position: Int, isBottom: Boolean, itemView: View) {
                currentPosition = position
                binding.tvPage.text = (position + 1).toString() + "/" + pageCount
                val pagerInfo = adapter.getItem(position)
                val bean = pagerInfo
                binding.btnNext.isSelected = (bean.collection_status == 1)
                if (!VipUtils.isVip()) {
                    if (bean.is_mark == 1) {
                        UnlockMemberDialog(this@CompilationViewPagerActivity).show()
                    }
                    // Only moves past lastAdPosition count, so paging back over pages already seen
                    // adds nothing. Example: paging 0→1→2 gives counts 1 and 2, and the ad shows
                    // on reaching page 2.
                    if (scrolledDown && lastAdPosition < position) {
                        // 增加计数器并更新最后广告位置
                        interstitialCount++
                        lastAdPosition = position
                        // The second counted move shows an ad, then every fifth one after it
                        // (counts 7, 12, 17). For count 1 the remainder is -1, so no ad shows.
                        if (interstitialCount == 2) {
                            showAd(this@CompilationViewPagerActivity)
                        }else if ((interstitialCount - 2) % 5 == 0) {
                            showAd(this@CompilationViewPagerActivity)
                        }
                    }
                }
            }
        })

         // Results of viewModel.collection are observed for the activity's lifecycle and passed to
         // CollectionResultHandler.
         val liveDataObserver =
             CompilationLiveDataObserver(
                 CollectionResultHandler(
                     this,
                 ),
                 0
             )
         viewModel.collection.observe(this, liveDataObserver)


        // The ads SDK is started only for non-VIP users; onPageSelected checks the same flag, so
        // VIP users never reach showAd.
        if (!VipUtils.isVip()){
            val initializationListener = CompilationAdsInitListener(this)
            MobileAds.initialize(this, initializationListener)
        }
    }

    /**
     * Clears the ad references and unregisters from EventBus, so no further PayEvents reach this
     * instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        rewardedAd = null
        interstitialAd = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onError(errorMsg: String) {
        ToastUtils.show(errorMsg)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    override fun toast(message: String) {
        ToastUtils.show(message)
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog()
    }

    /**
     * Runs on the main thread; every page whose is_mark equals 1 is rebound so it can redraw after
     * the payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        var currentIndex = 0
        adapter.data.forEachIndexed { index, attachsBean ->
            if (attachsBean.is_mark == 1){
                adapter.notifyItemChanged(currentIndex)
            }
            currentIndex+=1
        }
    }

    companion object {

        // Shows the rewarded ad if loaded, else the interstitial ad, else starts loading an interstitial ad
        private fun showAd(activity: CompilationViewPagerActivity) {
            if (activity.rewardedAd != null) {
                activity.rewardedAd?.show(activity, CompilationViewPagerListener(activity))
            } else {
                // When neither ad is loaded, nothing shows this time and an interstitial is
                // requested for a later turn.
                activity.interstitialAd?.let { ad ->
                    ad.show(activity)
                }?:run{activity.loadInterstitialAd()}
            }
        }
        /**
         * Starting value of lastAdPosition.
         */
        private const val INITIAL_VALUE = 0
        const val defaultFlag = 0

        /**
         * Launches the activity with the page index that onCreate reads from the "index" extra;
         * the page list itself comes from GeometryHelper.pending.
         */
        fun start(context: Context,  index : Int){
            val intent = Intent(context, CompilationViewPagerActivity::class.java)
            intent.putExtra( "index", index)
            context.startActivity(intent)
        }
    }
}
