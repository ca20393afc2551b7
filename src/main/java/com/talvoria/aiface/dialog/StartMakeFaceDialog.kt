/*
 * Shows a horizontal list of user images at the bottom of the window, with one extra entry ahead
 * of them. It passes the list adapter's add, select and delete events on to a
 * MaterialActionListener that the caller sets. onContentReady creates the adapter holding only
 * that first entry. setUserImages then appends one entry per image, sometimes starting with a
 * default image. removeImageByMd5 drops matching images from both the stored list and the adapter,
 * then sets the title text again. The stored list is the caller's own ArrayList, so the caller
 * sees changes made here. Call both methods after onContentReady, since they work through the
 * adapter it creates.
 */
package com.talvoria.aiface.dialog

import app.mine.adapter.MineMaterialAdapter
import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.core.app.JsonUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.mmkv.MMKV
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.talvoria.aiface.model.BaseInfoBean
import com.talvoria.aiface.model.UserDefaultImgBean
import com.talvoria.libbase.db.UshowConfigEntity
import com.talvoria.libbase.dialog.BottomDialog
import com.tyginc.ushowface.R
import app.databinding.StartMakeFaceDialogBinding

class StartMakeFaceDialog(activity: Activity) : BottomDialog(activity) {


    var binding: StartMakeFaceDialogBinding? = null

    var adapter: MineMaterialAdapter? = null

    @JvmField
    var listener: MaterialActionListener? = null

    /**
     * Same instance as the list passed to setUserImages. It stays null until that call, and
     * removeImageByMd5 dereferences it with !!, so setUserImages must come first.
     */
    private var userEntities: ArrayList<UshowConfigEntity>? = null

    var canEdit = true

    override fun createContentView(): View {
        binding = StartMakeFaceDialogBinding.inflate(layoutInflater)

        return binding!!.root
    }

    override fun onContentReady() {
        super.onContentReady()
        val window = window
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params


        binding?.dialog = this
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        adapter = MineMaterialAdapter()
        binding?.recyclerView?.adapter = adapter
        // Maps adapter events to this dialog's listener methods: add goes to onItemClick, select
        // to onItemLongClick, delete to onItemRemove. If no listener is set, events are dropped.
        adapter?.setListener(object : MineMaterialAdapter.MaterialActionListener {
            override fun onAddClick(item: MineMaterialItem) {
                listener?.onItemClick(item)
            }

            override fun onSelect(item: MineMaterialItem) {
                listener?.onItemLongClick(item)
            }

            override fun onDeleteClick(item: MineMaterialItem) {
                listener?.onItemRemove(item)
            }
        })

        val items = mutableListOf<MineMaterialItem>()
        // The list starts with a single item built from true alone. Images from setUserImages are
        // appended after it.
        items.add(MineMaterialItem(true))

        adapter?.addData(items)

    }

    fun setUserImages(userList: ArrayList<UshowConfigEntity>, defaultImage: UserDefaultImgBean?) {
        this.userEntities = userList
        // When no default image is passed, the first entry of user_default_img from the stored
        // baseInfo JSON is used instead. If that JSON or the list is missing or empty, no default
        // is added.
        if (defaultImage != null) {
            val entity = UshowConfigEntity().apply {
                this.userAvatarId = defaultImage.id
                url = defaultImage.img.orEmpty()
                isDefaultUserImg = true
                // Adding to userEntities also adds to userList, since both name the same
                // ArrayList. The default image therefore becomes the first item built below.
                this@StartMakeFaceDialog.userEntities?.add(0, this@apply)
            }
        } else {
            val config = MMKV.defaultMMKV().getString("baseInfo", "").orEmpty()
            val configInfo =
                if (config.isNotEmpty()) JsonUtils.fromJson(config, BaseInfoBean::class.java) else null
            val defalutImgList = configInfo?.user_default_img
            if (!defalutImgList.isNullOrEmpty()) {
                val defalutImage = defalutImgList[0]
                val entity = UshowConfigEntity().apply {
                    this.userAvatarId = defalutImage.id
                    url = defalutImage.img.orEmpty()
                    isDefaultUserImg = true
                    this@StartMakeFaceDialog.userEntities?.add(0, this@apply)
                }
            }
        }

        val items = mutableListOf<MineMaterialItem>()
        // Only index 0 is marked selected. With a default image and two user images, the default
        // is at index 0 and is selected, and the other two are not.
        userList.forEachIndexed { index, entity ->
            items.add(
                MineMaterialItem(
                    false,
                    entity.url,
                    entity.path,
                    false,
                    entity.id.toString(),
                    entity.isDefaultUserImg,
                    entity.md5
                ).apply {
                    isSel = (index == 0)
                }
            )
        }

        // Appends after the existing data, so calling this again adds the images a second time
        // rather than replacing them.
        adapter?.addData(items)
    }

    fun removeImageByMd5(md5: String) {
        // Loops over a copy so that removing from userEntities inside the loop does not disturb
        // the iteration. Every entry with a matching md5 is removed, not only the first.
        val oldUri = mutableListOf<UshowConfigEntity>().apply {
            addAll(userEntities!!)
        }
        oldUri.forEach {
            if (it.md5 == md5) {
                userEntities?.remove(it)
            }
        }
        // Also loops over a copy of the adapter data, for the same reason, removing every item
        // whose md5 matches.
        mutableListOf<MineMaterialItem>().apply {
            addAll(adapter!!.data)
        }.forEach {
            it.md5
            if (it.md5 == md5) {
                adapter?.remove(it)
            }
        }

        // Counts the remaining items, leaving out those flagged isAdd. If none remain, the title
        // shows the edit string; otherwise it shows the complete string.
        val mineMaterialItems: MutableList<MineMaterialItem>? = if (adapter != null) {
            adapter!!.data
        } else null

        var tempMo: MutableList<MineMaterialItem>? = null
        if (adapter != null && mineMaterialItems != null) {
            tempMo = ArrayList(mineMaterialItems
                .filter { mo -> !mo.isAdd })
        }
        if (binding != null) {
            binding?.titleText?.text = if (tempMo != null && tempMo.isEmpty()) context.resources.getString(R.string.txt_edit) else context.resources.getString(R.string.txt_complete)
        }
    }

    fun setListener(l: MaterialActionListener) {
        this.listener = l
    }

    interface MaterialActionListener {
        fun onItemClick(item: MineMaterialItem)

        fun onItemLongClick(item: MineMaterialItem)

        fun onItemRemove(item: MineMaterialItem)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = Unit
}
