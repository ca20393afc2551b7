/*
 * Starts the search activity from the home fragment's host activity on click; the clicked view is
 * not used.
 */
package app.callbacks

import android.content.Intent
import android.view.View
import com.talvoria.aiface.home.SearchActivity

class SearchClickListener(private val owner: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val ctx = owner.requireActivity()
        val intent = Intent(ctx, SearchActivity::class.java)
        ctx.startActivity(intent)
    }
}
