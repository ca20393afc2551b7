/*
 * Drives the analytics tracker end to end under Robolectric, with a MockWebServer answering the
 * receive path, the global-config path and every other path. The dispatcher parses each non-empty
 * body posted to the receive path as a JSON array and queues it in batches, which awaitEvent
 * drains in arrival order. receiverUp and downBody switch that path to failing answers. Before
 * each test, the server address goes into the ushow.server property and static SDK state is reset,
 * so initTracking can start the SDK again inside the new application. Each test then calls tracker
 * methods and polls the batches, the shared preferences or the event table.
 */
package app.utils

import android.Manifest
import android.app.Activity
import android.os.Looper
import app.attribution.EventDispatcher
import app.attribution.SdkCore
import app.storage.SharedPrefs
import appbase.AppContext
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import track.db.EventDbManager
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The analytics SDK through AnalyticsTracker, posting to a receiving server on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = AppContext::class)
class AnalyticsTrackerTest {
    private val server = MockWebServer()
    /**
     * The server's threads fill this queue and the test thread drains it, so awaitEvent can block
     * with a timeout instead of spinning.
     */
    private val batches = LinkedBlockingQueue<JSONArray>()
    /**
     * This is volatile because the test thread flips it while the server's threads read it on each
     * request. False makes every receive request fail, with a 500 unless downBody is set.
     */
    @Volatile private var receiverUp = true
    /** While the receiver is down: a 200 with this body (not the receiver's JSON) instead of a 500. */
    @Volatile private var downBody: String? = null

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path ?: ""
                return when {
                    // This branch must come before the accepting branch below; otherwise a down
                    // receiver would still record batches.
                    path.endsWith("datareceiver/receive/v1/api") && !receiverUp ->
                        downBody?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(500)
                    path.endsWith("datareceiver/receive/v1/api") -> {
                        // Only non-empty bodies are parsed and queued, and each queued array is
                        // one upload batch.
                        request.body.readUtf8().takeIf { it.isNotEmpty() }?.let { batches.add(JSONArray(it)) }
                        // The failure test relies on this JSON body being different from the
                        // non-JSON downBody, which also comes with a 200.
                        MockResponse().setBody("""{"status":0}""")
                    }
                    // The global-config request gets an empty data object, and any unmatched path
                    // falls through to the else body.
                    path.endsWith("rule/config/global/info") -> MockResponse().setBody("""{"data":{}}""")
                    else -> MockResponse().setBody("""{"status":1}""")
                }
            }
        }
        server.start()
        // This is set before any SDK call, so the tracker posts here. server.url("/") carries the
        // free port chosen by start().
        System.setProperty("ushow.server", server.url("/").toString())
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET)
        // The SDK starts once a process; each test has a new application, so let it start again.
        EventDispatcher.Holder.instance.flushing.set(false)
        // Clearing these cached singletons makes them bind again to the current test's
        // application.
        SdkCore.SEHolder.SE.storage = null
        SharedPrefs.instance = null
    }

    @After
    fun stopServer() = server.shutdown()

    /** The first received batch holding the named event, and that event. */
    private fun awaitEvent(name: String): Pair<JSONArray, JSONObject> {
        // One 20 s deadline covers the whole search, so batches without the event use up the same
        // time budget.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            // poll returns null once the deadline passes, and break then ends the search with an
            // AssertionError.
            val batch = batches.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ?: break
            for (i in 0 until batch.length()) {
                // Batches polled before the match are dropped, so a later awaitEvent only sees
                // batches that arrived after this match.
                if (batch.getJSONObject(i).optString("_event_name") == name) return batch to batch.getJSONObject(i)
            }
        }
        throw AssertionError("no $name received")
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // This checks every 50 ms for up to 20 s without idling the main looper, so the condition
        // has to be reached by background work.
        while (!check()) {
            if (System.currentTimeMillis() > end) throw AssertionError(what)
            Thread.sleep(50)
        }
    }

    @Test
    fun startAfterConsentUploadsSignedSessionStart() {
        AnalyticsTracker.getInstance().initTracking()
        val start = awaitEvent("_appStart").second
        assertEquals("YOUR_APP_ID", start.getString("_appkey"))
        // The uploaded session id must equal the SDK's current one, and _si must be exactly 32
        // characters long.
        assertEquals(SdkCore.SEHolder.SE.sessionId, start.getString("_session_id"))
        assertTrue(start.getJSONObject("properties").getString("_si").length == 32)
    }

    @Test
    fun installEventIsStoredUploadedAndMarkedSent() {
        AnalyticsTracker.getInstance().initTracking()
        awaitEvent("_appInstall")
        assertTrue(SharedPrefs.getBoolean("install_insert", false))
        // The install_state value is set after the asynchronous upload, so it is polled rather
        // than read once.
        waitFor("install_state 202") { SharedPrefs.getInt("install_state", 0) == 202 }
        assertTrue(SharedPrefs.getBoolean("install_send", false))
    }

    @Test
    fun sessionEndsAfterThirtySecondsInTheBackground() {
        AnalyticsTracker.getInstance().initTracking()
        val page = Robolectric.buildActivity(Activity::class.java).setup()
        // Pausing and stopping the only activity puts the app in the background. Idling the main
        // looper for 31 s then runs delayed work past the 30 s mark without real waiting.
        page.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        awaitEvent("_appEnd")
        page.destroy()
        // The _appEnd batch has already been taken off the queue, so any _appEnd still found after
        // 500 ms would be a second upload caused by destroy.
        Thread.sleep(500)
        assertTrue(batches.none { b -> (0 until b.length()).any { b.getJSONObject(it).optString("_event_name") == "_appEnd" } })
    }

    @Test
    fun loginEventCarriesTypeAndEmail() {
        AnalyticsTracker.getInstance().initTracking()
        // With false, this produces _appLogin. The failure test calls it with true to get an
        // _appReg event.
        AnalyticsTracker.getInstance().trackLogin(false, "me@example.com")
        val login = awaitEvent("_appLogin").second
        assertEquals("email", login.getJSONObject("properties").getString("_login_type"))
        assertEquals("me@example.com", login.getJSONObject("custom_properties").getString("tracking_login"))
    }

    @Test
    fun pageDurationCountsFromThePageStart() {
        AnalyticsTracker.getInstance().initTracking()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The page start is 3000 ms in the past. The check only requires 2 or more, which
        // tolerates the elapsed time being cut down to whole units.
        AnalyticsTracker.getInstance().trackPageDuration(activity, System.currentTimeMillis() - 3_000)
        val page = awaitEvent("pageduration").second.getJSONObject("custom_properties")
        assertEquals(Activity::class.java.name, page.getString("pageid"))
        assertTrue(page.getLong("pageduration") >= 2)
    }

    @Test
    fun failedUploadIsKeptAndSentWithTheNextBatch() {
        // This is set before initTracking, so even the first upload of _appStart fails.
        receiverUp = false
        AnalyticsTracker.getInstance().initTracking()
        val db = EventDbManager.InstanceHolder.instance
        // Retries used up: the start event stays in the table in state 3.
        waitFor("start event kept") { db.loadEventsOrderByTms(100).any { it.trackEventName == "_appStart" } }
        receiverUp = true
        // With the receiver back, this registration event triggers an upload that must carry the
        // kept _appStart in the same batch.
        AnalyticsTracker.getInstance().trackLogin(true, "me@example.com")
        val batch = awaitEvent("_appReg").first
        val names = (0 until batch.length()).map { batch.getJSONObject(it).getString("_event_name") }
        assertTrue(names.toString(), "_appStart" in names)
        // An empty unreported list shows that the resent events were cleared after the successful
        // upload.
        waitFor("table emptied") { db.loadUnreportedEvents(100).isEmpty() }
        // A 200 whose body is no JSON (a busy page) fails the same way.
        receiverUp = false
        downBody = "<html>busy</html>"
        AnalyticsTracker.getInstance().trackLogin(false, "me@example.com")
        waitFor("login event kept") { db.loadEventsOrderByTms(100).any { it.trackEventName == "_appLogin" } }
        receiverUp = true
        AnalyticsTracker.getInstance().trackLogin(true, "me@example.com")
        // As above, the kept _appLogin must travel in the next _appReg batch.
        val next = awaitEvent("_appReg").first
        assertTrue(next.toString(), (0 until next.length()).any { next.getJSONObject(it).getString("_event_name") == "_appLogin" })
    }
}
