/*
 * Exercises the network layer directly, with no screens, against a UshowServer started once for
 * the class and shut down after it. One test loads a list through a ViewModel and catches an error
 * message through an IView. The other runs the whole chain: login and upload token through the
 * API, an image uploaded with OssUploader, a task posted, and the result received on the
 * WebSocket. Its await only runs due looper tasks and sleeps between polls.
 */
package network

import android.os.Looper
import api.AiFaceApi
import appbase.AppContext
import com.google.gson.Gson
import com.talvoria.libbase.model.IView
import com.tencent.mmkv.MMKV
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.UshowServer
import upload.OssUploader
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = AppContext::class)
class NetworkTest {
    companion object {
        /**
         * Separate from MineServer's instance; start() sets ushow.server before any test builds a
         * client.
         */
        val server = UshowServer()

        @BeforeClass
        @JvmStatic
        fun start() {
            System.setProperty("ushow.server", server.start())
        }

        @AfterClass
        @JvmStatic
        fun stop() = server.shutdown()
    }

    /**
     * Unlike MineServer's await, idle() runs only tasks already due and never advances the app
     * clock.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        error("no answer")
    }

    @Test
    fun viewModelGetsListAndErrorCode() {
        val home = app.data.HomeViewModel()
        home.getResourceList(1, "", "", 1, 20, 1)
        assertEquals(listOf("Summer Beach", "City Night", "Portrait Styles", "Oil Painting", "Anime"),
            await { home.itemLiveData.value }.map { it.title })

        val toasts = mutableListOf<String>()
        // The IView only collects toasts; taskCheck must report the server's login message through
        // toast.
        val check = app.home.HomeViewModel()
        check.setIView(object : IView {
            override fun onSuccess(content: Any?) {}
            override fun onError(msg: String?) {}
            override fun toast(msg: String) { toasts += msg }
            override fun close() {}
        })
        check.taskCheck("1", 1)
        assertEquals("Please log in first", await { toasts.firstOrNull() })
    }

    @Test
    fun taskResultReachesSocketListener() {
        val vm = app.data.HomeViewModel()
        val mail = "a@example.com"
        // Logs in through the API and stores token and uid where the app's client reads them, then
        // stores the upload token as ossConfig.
        vm.api.sendMail(vm.encodeParams(mapOf("mail" to mail, "type" to "1"))).blockingFirst()
        val login = vm.api.loginByMail(vm.encodeParams(mapOf("mail" to mail, "mail_code" to server.codes[mail]!!))).blockingFirst().data
        MMKV.defaultMMKV().encode("Authorization", login.token)
        MMKV.defaultMMKV().encode("uid", "${login.uid}")
        val token = vm.api.getQiNiuToken(vm.encodeParams(mapOf())).execute().body()!!.data
        MMKV.defaultMMKV().encode("ossConfig", Gson().toJson(token))

        val face = File.createTempFile("face", ".png").apply { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", this) }
        val uploaded = LinkedBlockingQueue<String>()
        // Success key and failure message go to one queue, so poll returns within 10 seconds
        // either way, and url is whichever arrived.
        OssUploader().upload(AppContext.context, face.path, "user", token.token, object : OssUploader.UploadListener {
            override fun onSuccess(key: String) { uploaded += key }
            override fun onFailure(error: String) { uploaded += error }
        })
        val url = uploaded.poll(10, TimeUnit.SECONDS)!!

        val messages = LinkedBlockingQueue<String>()
        val client = WebSocketClient.InstanceHolder.instance
        // The listener is set before connect so the task's message cannot be missed.
        client.listener = object : WebSocketClient.MessageListener {
            override fun onMessage2(text: String) { messages += text }
            override fun onOpened() {}
            override fun onDisconnected() {}
        }
        client.socket = client.connect()
        val task = vm.api.postTask(vm.encodeParams(mapOf("user_img" to url, "resource_id" to "1", "origin_type" to "1"))).blockingFirst().data

        val data = Gson().fromJson(messages.poll(10, TimeUnit.SECONDS), Map::class.java)["data"] as Map<*, *>
        assertEquals(task.task_id.toDouble(), data["task_id"])
        assertEquals(3.0, data["status"])
        // The result image's path after /files/ must be a file key the server holds.
        assertTrue(server.files.containsKey((data["img"] as String).substringAfter("/files/")))
        // Waits until the server marks the task noticed = 1.
        await { server.tasks.find { "${it.id}" == task.task_id }?.noticed?.takeIf { it == 1 } }
        // Closes with code 1000 and clears the shared instance's socket.
        client.socket.close(1000, "done")
        client.socket = null
    }
}
