/*
 * The start command: the app from its manifest's launcher under Robolectric, the
 * server stand-in beside it, and this class playing the device from standard input. It is the
 * host's part only: what a device does around an app (start the activities and services the app
 * asks for, return their results, ask the user for runtime permissions, let time pass, show the
 * screen); the app's own classes do the rest.
 *
 *   tools/start.sh
 *
 * Commands: tap <id or text> | type <id> <text> | back | wait <ms> | pick <file> | shot <name> | quit.
 * After each one it prints the current activity and the texts on screen (with their view ids).
 * A finger as well: tap <x>,<y> (a point of the screen in pixels, as `shot` saves it) and
 * swipe <id or text> up|down|left|right (drags across the view: a list scrolls, a pager turns,
 * a pull-to-refresh refreshes).
 * With -Dstart.data=DIR the device keeps the app's data there between starts (a later run);
 * without it each start is a fresh install. With -Dstart.videos=DIR the device's gallery holds the
 * video files of DIR.
 * A view scrolled out of sight, or a list's item beyond the screen, is scrolled into view before a
 * tap, as a user scrolls to it; <id or text>#n names the n-th of the views so named, lists counted
 * through all their items (e.g. tap iv_item#5: the fifth picture of a row of pictures).
 */
package start

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PermissionInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ScrollView
import androidx.core.widget.NestedScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.RuntimeEnvironment
import com.luck.lib.camerax.CustomCameraView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import org.robolectric.shadows.util.DataSource
import standin.UshowServer
import digitalhuman.DigitalHumanTest.Videos
import com.coremedia.iso.IsoFile
import java.io.File
import java.net.URLConnection
import java.time.Duration

object StartMain {
    @JvmStatic
    fun main(args: Array<String>) {
        val server = UshowServer()
        val base = server.start(args.firstOrNull()?.toInt() ?: 0)
        System.setProperty("ushow.server", base)
        println("server stand-in: $base")
        val result = JUnitCore.runClasses(StartApp::class.java)
        result.failures.forEach { println(it.trace) }
        server.shutdown()
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

/**
 * Back as a device does it once the activity's own handlers pass it on: a screen above the task's
 * root finishes (through its own finish()), the root one sends the task to the background.
 * Robolectric's default finishes every screen directly, past an overridden finish().
 */
@Implements(Activity::class)
class DeviceActivity : ShadowActivity() {
    @RealObject
    private lateinit var activity: Activity

    @Implementation
    override fun onBackPressed() {
        if (activity.isTaskRoot) activity.moveTaskToBack(false) else activity.finishAfterTransition()
    }
}

/** A device's media reader: every video reads as the player plays it (10 s, 360x640), with a frame at any time. */
@Implements(MediaMetadataRetriever::class)
class DeviceMediaReader : ShadowMediaMetadataRetriever() {
    @Implementation
    override fun extractMetadata(keyCode: Int): String? = super.extractMetadata(keyCode) ?: when (keyCode) {
        MediaMetadataRetriever.METADATA_KEY_DURATION -> "10000"
        MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH -> "360"
        MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT -> "640"
        else -> null
    }

    @Implementation
    override fun getFrameAtTime(timeUs: Long, option: Int): Bitmap? =
        super.getFrameAtTime(timeUs, option) ?: Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888)
}

/**
 * A device's video surface: no decoder draws pictures on it here, so it shows what lies under it
 * (the window's dark background, a cover), as an undecoded surface does (drawn in software, an
 * opaque empty surface would blank it).
 */
@Implements(TextureView::class)
class DeviceVideoSurface : ShadowView() {
    @Implementation
    fun isOpaque() = false
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [DeviceActivity::class, DeviceMediaReader::class, DeviceVideoSurface::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {
    /** An activity on the back stack, with the request that started it (code -1: no result asked). */
    private class Entry(val controller: ActivityController<out Activity>, val request: Intent, val requestCode: Int, val parent: Entry?)

    /** The app's data directory, filled from -Dstart.data before the app starts (created on first use). */
    private val dataDir = RuntimeEnvironment.getTempDirectory().createIfNotExists("${com.tyginc.ushowface.R::class.java.packageName}-dataDir").toFile()
    private val kept = System.getProperty("start.data")?.let { File(it) }
    private val app: Application by lazy { kept?.takeIf { it.isDirectory }?.copyRecursively(dataDir, true); RuntimeEnvironment.getApplication() }
    private val stack = ArrayList<Entry>()
    private var picker: Pair<Entry?, ShadowActivity.IntentForResult>? = null
    /** A runtime permission request the app started, waiting for Allow or Don't allow. */
    private var permissions: Pair<Entry?, Intent>? = null
    private var toasts = 0

    private val top get() = stack.lastOrNull()?.controller?.get()

    @Test
    fun run() {
        grantNormalPermissions()
        // Every video plays (for 10 s) as it would on a device, and a player not yet given a source
        // ignores start() as devices do.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(10_000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> shadow.doSetDataSource(DataSource.toDataSource("")) }
        System.getProperty("start.videos")?.let { gallery(File(it)) }
        val launcher = app.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0).first().activityInfo
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(app, launcher.name)
        launch(intent, -1, null)
        settle(1500)
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val (command, rest) = line.split(Regex("\\s+"), 2).let { it[0] to it.getOrElse(1) { "" } }
            if (command == "quit") break
            try {
                when (command) {
                    "tap" -> Regex("(\\d+),(\\d+)").matchEntire(rest)?.let { tapAt(it.groupValues[1].toInt(), it.groupValues[2].toInt()) } ?: tap(rest)
                    "swipe" -> rest.split(Regex("\\s+(?=\\S+$)")).let { swipe(it[0], it.getOrElse(1) { "" }) }
                    "type" -> rest.split(Regex("\\s+"), 2).let { type(it[0], it.getOrElse(1) { "" }) }
                    "back" -> back()
                    "wait" -> settle(rest.toLong())
                    "pick" -> pick(File(rest))
                    "shot" -> shot(rest)
                    else -> println("commands: tap <id or text> | tap <x>,<y>, swipe <id or text> up|down|left|right, type <id> <text>, back, wait <ms>, pick <file>, shot <name>, quit")
                }
                // A back lets less than a second pass: two of them are a double back, as a person presses it.
                if (command == "back") settle(300) else if (command != "wait") settle(1000, 500)
            } catch (e: Throwable) {
                println("error: $e")
                e.printStackTrace(System.out)
            }
            show()
            if (stack.isEmpty()) {
                println("(the app has finished)")
                break
            }
        }
        kept?.let { dataDir.copyRecursively(it.apply { deleteRecursively() }, true) }
    }

    /**
     * The device's gallery: MediaStore's video table lists the video files of [dir], newest first,
     * with their path and duration (read from the file; 10 s as the media reader has it otherwise).
     */
    private fun gallery(dir: File) {
        Videos.rows = dir.listFiles().orEmpty().filter { URLConnection.guessContentTypeFromName(it.name)?.startsWith("video/") == true }
            .sortedByDescending { it.lastModified() }.map { video ->
                arrayOf<Any>(video.path, runCatching { IsoFile(video.path).use { it.movieBox.movieHeaderBox.run { duration * 1000 / timescale } } }.getOrDefault(10_000L))
            }
        Robolectric.setupContentProvider(Videos::class.java, MediaStore.AUTHORITY)
    }

    /** What the system grants at install: the requested permissions of protection level normal. */
    private fun grantNormalPermissions() {
        val requested = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions ?: return
        val normal = requested.filter { name ->
            runCatching { app.packageManager.getPermissionInfo(name, 0).protection == PermissionInfo.PROTECTION_NORMAL }
                .getOrDefault(name in setOf(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE))
        }
        shadowOf(app).grantPermissions(*normal.toTypedArray())
    }

    // ---- time and the activities the app starts ----

    /**
     * Lets [ms] pass in real time (network answers come from real threads) and [clock] ms on the
     * app's clock: after a command a second of real time but half a second on the app's clock, so
     * two quick commands stay quick for the app (a double back).
     */
    private fun settle(ms: Long, clock: Long = ms) {
        var left = ms
        do {
            val step = minOf(left, 50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step * clock / ms))
            frame()
            pump()
            Thread.sleep(step)
            left -= step
        } while (left > 0)
        shadowOf(Looper.getMainLooper()).idle()
        pump()
    }

    /** Draws the screen as a device does each frame (a settling pager or scroller moves on as it draws). */
    private fun frame() {
        val screen = windows().firstOrNull()?.takeIf { it.width > 0 && it.height > 0 } ?: return
        val canvas = Canvas(frameBitmap?.takeIf { it.width == screen.width && it.height == screen.height }
            ?: Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { frameBitmap = it })
        windows().forEach { it.draw(canvas) }
    }

    private var frameBitmap: Bitmap? = null

    private fun pump() {
        val instrumentation = shadowOf(app)
        while (true) {
            val started = instrumentation.nextStartedActivityForResult ?: break
            val intent = started.intent
            val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) }
            when {
                component?.className?.startsWith("com.luck.picture.lib") == true || intent.action in PICKERS ->
                    picker = stack.lastOrNull() to started
                intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS -> permissions = stack.lastOrNull() to intent
                component == null || component.packageName != app.packageName ->
                    println("intent: ${intent.action} ${intent.dataString ?: ""} ${intent.type ?: ""}".trim())
                else -> launch(intent.setComponent(component), started.requestCode, stack.lastOrNull())
            }
        }
        while (true) {
            val service = instrumentation.nextStartedService ?: break
            val cls = service.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildService(Class.forName(cls) as Class<android.app.Service>, service).create().startCommand(0, 1)
        }
        // Finished activities leave the stack; the one below gets the result and comes back.
        while (stack.isNotEmpty() && stack.any { it.controller.get().isFinishing || it.controller.get().isDestroyed }) {
            val entry = stack.last { it.controller.get().isFinishing || it.controller.get().isDestroyed }
            val wasTop = entry === stack.last()
            stack.remove(entry)
            val activity = entry.controller.get()
            if (!activity.isDestroyed) entry.controller.pause().stop().destroy()
            val parent = entry.parent?.takeIf { it in stack }
            if (entry.requestCode >= 0 && parent != null) {
                shadowOf(parent.controller.get()).receiveResult(entry.request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
            if (wasTop) stack.lastOrNull()?.controller?.restart()?.resume()?.topActivityResumed(true)
        }
        // Only the bottom activity is the task's root (back on any other one finishes it).
        stack.forEachIndexed { i, entry -> shadowOf(entry.controller.get()).setIsTaskRoot(i == 0) }
    }

    private fun launch(intent: Intent, requestCode: Int, parent: Entry?) {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.toList().forEach { it.controller.get().finish() }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) {
            val same = stack.indexOfLast { it.controller.get().javaClass.name == intent.component?.className }
            if (same >= 0) stack.drop(same).forEach { it.controller.get().finish() }
        }
        parent?.controller?.get()?.takeIf { !it.isFinishing }?.let { parent.controller.pause().stop() }
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        stack += Entry(controller, intent, requestCode, parent)
    }

    // ---- the screen ----

    /** The windows of the current activity (itself, its dialogs and panels), bottom first. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // Stacked as a device does: the activity, the panels attached to it, then its dialogs.
        val activity = top ?: return emptyList()
        val decor = activity.window.decorView
        return (listOf(decor) + views.filter { it !== decor && activityOf(it.context) === activity }).filter { it.isShown }.sortedBy {
            val type = (it.layoutParams as? WindowManager.LayoutParams)?.type ?: 0
            if (type in WindowManager.LayoutParams.FIRST_SUB_WINDOW..WindowManager.LayoutParams.LAST_SUB_WINDOW) 1.5 else type.toDouble()
        }
    }

    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }

    private fun visible(view: View) = view.isShown && view.getGlobalVisibleRect(Rect())

    /** Laid out but scrolled out of view inside a scrolling view that is on screen (not a pager's other page). */
    private fun scrolledOut(view: View): Boolean {
        if (!view.isShown || view.width == 0 || view.height == 0 || visible(view)) return false
        var parent = view.parent as? View
        while (parent != null && parent !is ScrollView && parent !is NestedScrollView && parent !is RecyclerView) parent = parent.parent as? View
        return parent != null && parent.parent !is ViewPager2 && visible(parent)
    }

    private fun idName(view: View) = if (view.id > 0) runCatching { app.resources.getResourceEntryName(view.id) }.getOrNull() else null

    private fun show() {
        println("activity: ${top?.javaClass?.name ?: "(none)"}")
        windows().forEachIndexed { i, window ->
            val type = (window.layoutParams as? WindowManager.LayoutParams)?.type ?: 0
            if (i > 0) println(if (type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW) "  -- panel" else "  -- dialog")
            // What a scrolling view holds beyond the screen is shown too, marked: a tap scrolls to it.
            views(window).filter { visible(it) || scrolledOut(it) }.forEach {
                val id = (idName(it)?.let { id -> "  [$id]" } ?: "") + if (visible(it)) "" else "  (scrolled out of view)"
                val checked = (it as? CompoundButton)?.let { box -> if (box.isChecked) "(x) " else "( ) " } ?: ""
                if (it is TextView && it.text.isNotBlank()) println("  $checked${it.text.toString().replace("\n", " ")}$id")
                else if (it is EditText) println("  <${it.hint ?: "text"}>$id")
                // What can be tapped without a text: by its description or its id, or a described
                // picture whose tap goes to an unnamed item around it (a list's row).
                else if (it !is TextView && (it.hasOnClickListeners() || it.isClickable) && (id.isNotEmpty() || it.contentDescription != null))
                    println("  <${it.contentDescription ?: "tap"}>$id")
                else if (it !is TextView && it.contentDescription != null && clickableAround(it)?.let { row -> idName(row) == null && row.contentDescription == null } == true)
                    println("  <${it.contentDescription}>$id")
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        }
        permissions?.let { println("  -- permission: ${it.second.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!.joinToString()}\n  Allow\n  Don't allow") }
        picker?.let { println("  -- waiting for a picture or video: pick <file>") }
    }

    private fun find(target: String): View? {
        val (name, nth) = Regex("(.+)#(\\d+)").matchEntire(target)?.let { it.groupValues[1] to it.groupValues[2].toInt() } ?: (target to 1)
        val kinds = listOf<(View) -> Boolean>({ idName(it) == name }, { it is TextView && it.text.toString() == name },
            { it is TextView && it.text.contains(name) }, { it.contentDescription?.toString() == name })
        if (nth == 1) for (window in windows().reversed()) {
            val all = views(window).filter { visible(it) }.toList()
            for (kind in kinds) all.firstOrNull(kind)?.let { return it }
        }
        // Not on screen (or the n-th of its name): scrolled into view as a user scrolls to it.
        val exact: (View) -> Boolean = { kinds[0](it) || kinds[1](it) || kinds[3](it) }
        for (window in windows().reversed()) for (kind in listOf(exact, kinds[2])) {
            val view = reachable(window).filter { it.isShown && kind(it) }.drop(nth - 1).firstOrNull() ?: continue
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            layout()
            return view
        }
        return null
    }

    /**
     * The views under [root] in the order a user finds them by scrolling: a list's items one by
     * one, each scrolled into its list's view when it is not laid out (a pager's pages are left as
     * they are: swiping them is not scrolling).
     */
    private fun reachable(root: View): Sequence<View> = sequence {
        yield(root)
        val adapter = (root as? RecyclerView)?.adapter
        if (root is RecyclerView && adapter != null && root.parent !is ViewPager2) {
            for (position in 0 until adapter.itemCount) {
                val item = root.findViewHolderForAdapterPosition(position) ?: run {
                    root.scrollToPosition(position)
                    layout()
                    root.findViewHolderForAdapterPosition(position)
                }
                item?.let { yieldAll(reachable(it.itemView)) }
            }
        } else if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(reachable(root.getChildAt(i)))
    }

    /** Lets the main thread lay out what a scroll asked for. */
    private fun layout() {
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    private fun clickableAround(view: View): View? {
        var clickable: View? = view
        while (clickable != null && !clickable.isClickable && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
        return clickable
    }

    private fun tap(target: String) {
        permissions?.let { (entry, request) ->
            if (target == "Allow" || target == "Don't allow") {
                val granted = target == "Allow"
                val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
                if (granted) shadowOf(app).grantPermissions(*names)
                permissions = null
                // The answer comes back as the system's permission screen returns it, so the
                // activity takes its next request.
                val results = IntArray(names.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
                entry?.controller?.get()?.let { shadowOf(it).receiveResult(request, Activity.RESULT_OK,
                    Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results)) }
                return
            }
        }
        val view = find(target) ?: return println("no view \"$target\" on screen")
        // A link inside a text is a clickable span.
        ((view as? TextView)?.text as? Spanned)?.let { text ->
            text.getSpans(0, text.length, ClickableSpan::class.java).firstOrNull {
                text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).contains(target)
            }?.let { return it.onClick(view) }
        }
        // A disabled view takes no tap; a view that reads touches itself (a rating bar) is touched at its centre.
        val tapped = clickableAround(view)
        if (tapped == null) listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, view.width / 2f, view.height / 2f, 0))
        } else if (tapped.isEnabled) tapped.performClick() else println("\"$target\" is disabled")
    }

    /** A finger along [points] (x, y pairs in [window]'s pixels): down, moves 16 ms apart, up. */
    private fun touch(window: View, vararg points: Float) {
        val start = SystemClock.uptimeMillis()
        val last = points.size / 2 - 1
        for (i in 0..last) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == last) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            val event = MotionEvent.obtain(start, start + i * 16L, action, points[2 * i], points[2 * i + 1], 0)
            window.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    /** A tap at a point of the screen: on the topmost window there, as `shot` places them. */
    private fun tapAt(x: Int, y: Int) {
        val screen = windows().firstOrNull() ?: return
        val window = windows().reversed().firstOrNull { placed(it, screen).contains(x, y) } ?: return
        val at = placed(window, screen)
        touch(window, (x - at.left).toFloat(), (y - at.top).toFloat(), (x - at.left).toFloat(), (y - at.top).toFloat())
    }

    private fun swipe(target: String, direction: String) {
        val (dx, dy) = mapOf("up" to (0 to -1), "down" to (0 to 1), "left" to (-1 to 0), "right" to (1 to 0))[direction]
            ?: return println("swipe <id or text> up|down|left|right")
        val view = find(target) ?: return println("no view \"$target\" on screen")
        val box = Rect().also { view.getGlobalVisibleRect(it) }
        // Across 3/4 of the view through its middle, in 12 steps.
        val points = (0..12).flatMap { i ->
            listOf(box.exactCenterX() + dx * box.width() * 0.75f * (i / 12f - 0.5f), box.exactCenterY() + dy * box.height() * 0.75f * (i / 12f - 0.5f))
        }
        touch(view.rootView, *points.toFloatArray())
    }

    private fun type(id: String, text: String) {
        val view = find(id) as? EditText ?: return println("no text field \"$id\" on screen")
        view.requestFocus()
        view.setText(text)
        view.setSelection(text.length)
    }

    private fun back() {
        val window = windows().lastOrNull() ?: return
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    /** Answers the picker or camera the app started with [file]. */
    private fun pick(file: File) {
        if (!file.exists()) return println("no file $file")
        val pending = picker
        if (pending == null) {
            if (!CustomCameraView.capture(file)) println("no picker or camera is waiting")
            return
        }
        picker = null
        val (parent, started) = pending
        val intent = started.intent
        val result = when (intent.action) {
            MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE -> {
                (intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))?.let { out ->
                    app.contentResolver.openOutputStream(out)!!.use { file.inputStream().copyTo(it) }
                }
                Intent().setData(Uri.fromFile(file))
            }
            null -> {
                val media = LocalMedia.generateLocalMedia(app, file.absolutePath)
                SelectorProviders.getInstance().selectorConfig?.onResultCallListener?.let {
                    it.onResult(arrayListOf(media))
                    return
                }
                PictureSelector.putIntentResult(arrayListOf(media))
            }
            else -> Intent().setData(Uri.fromFile(file))
        }
        val activity = parent?.controller?.get() ?: return
        if (started.requestCode >= 0) shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, result)
    }

    /** Saves the current activity's windows as [name].png. */
    private fun shot(name: String) {
        val windows = windows()
        val screen = windows.firstOrNull() ?: return println("nothing on screen")
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (window in windows) {
            val params = window.layoutParams as? WindowManager.LayoutParams
            if (params != null && params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val at = placed(window, screen)
            canvas.save()
            canvas.translate(at.left.toFloat(), at.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
        val out = File(if (name.endsWith(".png")) name else "$name.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${out.absolutePath}")
    }

    /** Where [window] stands on [screen]: placed by its gravity, as the window manager does. */
    private fun placed(window: View, screen: View): Rect {
        val params = window.layoutParams as? WindowManager.LayoutParams
        return Rect().also { Gravity.apply(params?.gravity ?: 0, window.width, window.height, Rect(0, 0, screen.width, screen.height), params?.x ?: 0, params?.y ?: 0, it) }
    }

    companion object {
        private val PICKERS = setOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT,
            MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE)
    }
}
