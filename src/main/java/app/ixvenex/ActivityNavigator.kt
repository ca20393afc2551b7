package app.ixvenex

import android.content.Context
import android.content.Intent

/**
 * Opens a screen by its class; the one starter the login gates and menus call.
 */
object ActivityNavigator {
    @JvmStatic
    fun start(context: Context, cls: Class<*>) {
        context.startActivity(Intent(context, cls))
    }
}
