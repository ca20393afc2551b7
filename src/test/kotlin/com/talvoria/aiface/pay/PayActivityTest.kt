/*
 * Exercises the pay screen against the UshowServer object started once for the class, whose base
 * address goes into the ushow.server property. login signs a user in through the login view
 * model's calls, and openPay builds the pay screen from the intent that its start method fires.
 * openPay then waits until the server's prices are loaded. await alternates main-looper time with
 * real sleeps, because answers arrive on background threads and are handled on the main thread.
 * Tests check the server's recorded requests and user records, plus the toasts and EventBus events
 * the app produces.
 */
package com.talvoria.aiface.pay

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.auth.LoginViewModel
import app.cast.VipUtils
import app.data.MineViewModel
import app.dialog.GiveUpPayDialog
import billing.BillingManager
import com.google.gson.Gson
import com.talvoria.aiface.event.PayEvent
import com.talvoria.aiface.mine.model.UserResultBean
import com.talvoria.libbase.model.IView
import com.tencent.mmkv.MMKV
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.UshowServer
import java.time.Duration

/** The pay screen with the server's prices, a purchase without a store, the paid path, the give-up dialog. */
@RunWith(RobolectricTestRunner::class)
class PayActivityTest {
    companion object {
        /**
         * One server serves all tests in the class and nothing here resets it, so users and
         * records accumulate. Each test therefore logs in with its own mail address.
         */
        val server = UshowServer()

        @BeforeClass
        @JvmStatic
        fun start() {
            // start() returns the base address, which is set before any test makes a network call.
            System.setProperty("ushow.server", server.start())
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.shutdown()
    }

    private fun <T> await(value: () -> T?): T {
        // The loop runs up to 200 rounds of 25 ms looper time plus a 25 ms real sleep, so about 5
        // s of real time, before failing. A non-null value returns at once.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("no answer")
    }

    /** Logs in by mail code through the login screen's view model; returns the user id. */
    private fun login(mail: String): Int {
        val vm = LoginViewModel()
        vm.setIView(object : IView {
            override fun onSuccess(content: Any?) {}
            override fun onError(msg: String?) {}
            override fun toast(msg: String?) {}
            override fun close() {}
        })
        // blockingFirst waits until the mail is sent, so the server holds a code for this address
        // before loginByMail2 reads it. The !! fails the test if no code exists.
        vm.api.sendMail(vm.encodeParams(mapOf("mail" to mail, "type" to "1"))).blockingFirst()
        vm.loginByMail2(mail, server.codes[mail]!!, "")
        // The login has finished once userInfo is saved in MMKV. Its JSON is parsed back to get
        // the user id.
        return await { MMKV.defaultMMKV().decodeString("userInfo", "")?.takeIf { it.isNotEmpty() } }
            .let { Gson().fromJson(it, UserResultBean::class.java).user_info.id }
    }

    /** The pay screen as the Mine tab's VIP banner opens it. */
    private fun openPay(): PayActivity {
        val app = RuntimeEnvironment.getApplication()
        PayActivity.start(app, isReMake = true)
        // start only fires an intent on the application. The shadow hands that intent back, so the
        // activity is built with the same extras, isReMake included.
        val intent: Intent = shadowOf(app).nextStartedActivity
        val pay = Robolectric.buildActivity(PayActivity::class.java, intent).setup().get()
        await { pay.priceAdapter?.data?.takeIf { it.isNotEmpty() } }
        return pay
    }

    @Test
    fun payScreenShowsServerPrices() {
        val pay = openPay()
        assertEquals(listOf("Weekly", "Yearly"), pay.priceAdapter!!.data.map { it.title })
        assertEquals("Weekly", pay.selectedPrice!!.title)
        val list = pay.binding.recyclerView
        // Measuring and laying out by hand creates the item views, because the list is not
        // attached to a real window here. Child 1 is the second price, Yearly.
        list.measure(0, 0); list.layout(0, 0, 1080, 600)
        val yearly = list.getChildAt(1)
        assertEquals("$39.99", yearly.findViewById<TextView>(R.id.tv_vip_price).text.toString())
        // After 2 s of looper time, the countdown text must have ticked down into the 00:29:5
        // range.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(yearly.findViewById<TextView>(R.id.tv_activity_time).text.startsWith("00:29:5"))
    }

    @Test
    fun purchaseWithoutStoreStaysUnpaid() {
        val uid = login("unpaid@example.com")
        val pay = openPay()
        pay.binding.payButton.performClick()
        // A non-empty orderNo shows that the server created an order before billing was tried.
        await { pay.orderNo.takeIf { it.isNotEmpty() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The real billing client finds no store: the screen says so and no purchase is reported.
        assertFalse(BillingManager.getInstance().isReady)
        assertEquals("Payment failed", ShadowToast.getTextOfLatestToast())
        // No Google order query was sent, and the server still holds the user as non-VIP.
        assertFalse(server.records.any { it.first == "user/payOrderQueryGoogle" })
        assertFalse(server.users.first { it.id == uid }.vip)
    }

    /**
     * This keeps the last PayEvent posted to the default bus. A test must register and unregister
     * it itself.
     */
    class PaySubscriber {
        var event: PayEvent? = null
        @Subscribe fun onPay(e: PayEvent) { event = e }
    }

    @Test
    fun paidPurchaseMakesUserVip() {
        val uid = login("paid@example.com")
        val pay = openPay()
        val subscriber = PaySubscriber().also { EventBus.getDefault().register(it) }
        pay.binding.payButton.performClick()
        await { pay.orderNo.takeIf { it.isNotEmpty() } }
        // The test plays the store: the purchase is paid, and the consumed purchase's token arrives.
        server.setVip(uid, true)
        BillingManager.getInstance().listener!!.onPaymentSuccess("paid-token")
        assertTrue(await { subscriber.event }.isPaySuc)
        assertEquals("Payment succeeded", ShadowToast.getTextOfLatestToast())
        // takeIf turns false into null, so await keeps polling until the local VIP flag flips.
        await { VipUtils.isVip().takeIf { it } }
        // Unregistering keeps this subscriber from catching events in later tests that share the
        // default bus.
        EventBus.getDefault().unregister(subscriber)
    }

    @Test
    fun leavingShowsGiveUpDialog() {
        MineViewModel().getBaseInfo2()
        // The pay screen is opened only after baseInfo has been saved in MMKV.
        await { MMKV.defaultMMKV().decodeString("baseInfo", "")?.takeIf { it.isNotEmpty() } }
        val pay = openPay()
        pay.binding.ibBack.performClick()
        // The cast fails the test if back showed no dialog or a different one.
        val dialog = ShadowDialog.getLatestDialog() as GiveUpPayDialog
        assertTrue(dialog.isShowing)
        // Idling lets the dialog finish showing before its message text is clicked, and that click
        // must finish the pay screen.
        shadowOf(Looper.getMainLooper()).idle()
        dialog.binding!!.messageText.performClick()
        assertTrue(pay.isFinishing)
    }
}
