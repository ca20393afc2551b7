/*
 * Builds the home screen: it adds the video sub-fragment once, wires the search and pay clicks,
 * and drives the VIP promotion. The one-time dialog and the bottom banner take their images from
 * the baseInfo JSON cached in MMKV and appear only for non-VIP users. The banner is refreshed
 * after the dialog closes and after a login event. EventBus registration happens in initView and
 * is undone in onDestroyView.
 */
package app.callbacks

import android.os.Bundle
import android.view.View
import app.base.BaseFragment
import app.common.ImageLoader
import app.databinding.ImageCardBinding
import app.dialog.VipAdDialog
import app.cast.VipUtils
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.event.LoginEvent
import com.talvoria.aiface.home.HomeSubFragment
import com.talvoria.aiface.model.BaseInfoBean
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * HomeFragment — hosts the "TYPE_VIDEO" sub-fragment.
 * Handles EventBus subscriptions for login events and the VIP promotion dialog and banner.
 */
class HomeFragment : BaseFragment() {

    override fun onFirstVisible() {

    }

    var binding: ImageCardBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters only if initView registered, which pairs the two calls when the view is
        // re-created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Only login events refresh the banner; a logout leaves it as it is.
        if (event.isLogin) {
            refreshVipBanner()
        }
    }

    override fun createContentView(): View {
        binding = ImageCardBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding?.contentLayout?.setOnClickListener(SearchClickListener(this))
        binding?.closeImage?.setOnClickListener(PayClickListener(this))

        val fm = childFragmentManager
        val ft = fm.beginTransaction()

        // Looking up by tag first reuses a sub-fragment the child manager restored, so a
        // re-created view does not add a second one.
        var homeSubFragment = fm.findFragmentByTag("TYPE_VIDEO")
        if (homeSubFragment == null) {
            val args = Bundle()
            args.putInt("type", 1)
            homeSubFragment = HomeSubFragment()
            homeSubFragment.setArguments(args)
        }
        // A fragment that is already added is neither re-added nor shown, and the commit then
        // carries no operations.
        if (!homeSubFragment.isAdded) {
            ft.add(R.id.home_container_view, homeSubFragment, "TYPE_VIDEO")
            ft.show(homeSubFragment)
        }
        ft.commit()

        binding?.bottomLayout?.setOnTouchListener(StatusHandler)

        // Show the VIP promotion dialog for non-VIP users when an image is configured
        val vip = VipUtils.isVip()
        val baseInfoStr = MMKV.defaultMMKV()!!.getString("baseInfo", "") ?: ""
        var base: BaseInfoBean? = null
        // An empty stored string skips parsing and leaves base null, so both images fall back to
        // empty.
        if (baseInfoStr.length > 0) {
            base = androidx.core.app.JsonUtils.fromJson(baseInfoStr, BaseInfoBean::class.java)
        }
        val vipOpenImage = base?.config_set?.home_vip_open_img_one ?: ""
        // VIP users, or a missing first image, get no dialog, and initView then does no banner
        // refresh either.
        if (vip || vipOpenImage.length <= 0) return

        val dialog = VipAdDialog(requireActivity(), vipOpenImage)
        dialog.setOnDismissListener(HomeDialogDismissListener(this))
        dialog.show()
    }

    fun refreshVipBanner() {
        val vip = VipUtils.isVip()
        val baseStr = MMKV.defaultMMKV()!!.getString("baseInfo", "") ?: ""
        val base = if (baseStr.length > 0) androidx.core.app.JsonUtils.fromJson(baseStr, BaseInfoBean::class.java) else null
        val bannerUrl = base?.config_set?.home_vip_open_img_two ?: ""
        // The banner uses the second image; a VIP user or an empty URL hides the whole bottom
        // layout.
        if (vip || bannerUrl.length <= 0) {
            binding?.bottomLayout?.visibility = View.GONE
        } else {
            val ctx = requireContext()
            ImageLoader.loadUrl(ctx, bannerUrl, binding!!.closeImage)
            binding?.bottomLayout?.visibility = View.VISIBLE
        }
    }
}
