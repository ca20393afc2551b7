/*
 * Toggles select-all on the fragment. The button label flips between the cancel-all and select-all
 * text, and the new state is pushed to every item.
 */
package app.ixvenex

import com.tyginc.ushowface.R

class SelectAllClickListener(private val fragment: CustomTemplateFragment, val selectAllButton: android.widget.Button) :
    android.view.View.OnClickListener {

    override fun onClick(v: android.view.View?) { if (!fragment.allSelected) {
            // 全选
            selectAllButton.text = fragment.resources.getString(R.string.btn_cancel_all)
            fragment.allSelected = true
        } else {
            selectAllButton.text = fragment.resources.getString(R.string.btn_all_sel)
            fragment.allSelected = false
        }
        // This runs after the flag flips, so items take the new state, not the old one.
        fragment.setItemsSelected(fragment.allSelected)
    }
}
