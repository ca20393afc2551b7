/*
 * Deletes the selected finished templates: it counts adapter items with status 2 that are marked
 * isSel, and asks for confirmation through TemplateDeleteDialog.
 */
package app.ixvenex

import com.tyginc.ushowface.R
import toast.ToastUtils
import app.dialog.TemplateDeleteDialog

class DeleteClickListener(private val fragment: CustomTemplateFragment) :
    android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) { val items = fragment.adapter?.items?.filter { it.status == 2 && it.isSel };
        // Only a non-null, empty selection shows the tip toast; a missing adapter gives null and
        // still opens the dialog.
        if (items != null && items.isEmpty()) {
            ToastUtils.showToast(fragment.resources.getString(R.string.txt_template_del_tips))
        } else {
            val dialog =
                TemplateDeleteDialog(fragment.requireActivity(), CustomTemplateFragment.DeleteSelectedAction(fragment))
            dialog.show()
    }
}
}
