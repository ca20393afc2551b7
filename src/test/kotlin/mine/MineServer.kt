package mine

import standin.UshowServer

/** One server stand-in for the Mine tab's test classes: the app's Retrofit client keeps the first address it is given. */
object MineServer {
    val server: UshowServer by lazy { UshowServer().also { System.setProperty("ushow.server", it.start()) } }
}
