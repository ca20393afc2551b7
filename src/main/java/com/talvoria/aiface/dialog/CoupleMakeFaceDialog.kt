/*
 * Bottom-anchored dialog that shows a horizontal list of saved materials above two crop slots, and
 * passes user actions to a CoupleMakeFaceListener. onContentReady wires the views, creates the
 * HomeViewModel whose disposables collection holds subscriptions, and then calls loadMaterials.
 * loadMaterials reads entities on a new thread and fills the adapter on the main thread.
 * setCropImages must run with at least two paths before fillCropImage can raise onImageCropped.
 * dismiss clears the subscriptions that loadMaterials registered.
 */
package com.talvoria.aiface.dialog

import app.mine.adapter.MaterialAdapter
import android.app.Activity
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvoria.aiface.mine.model.MineMaterialItem
import com.talvoria.libbase.db.UshowConfigEntity
import com.talvoria.libbase.dialog.BottomDialog
import app.databinding.CoupleMakeFaceDialogBinding
import app.home.HomeViewModel
import app.home.UserImgCallbackObserver
import app.home.UserConfigGetter
import app.dialog.ConfirmClickListener
import app.dialog.CoupleMakeFaceClickListener
import app.dialog.OptionClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

class CoupleMakeFaceDialog(activity: Activity) : BottomDialog(activity) {
    @JvmField
    var binding: CoupleMakeFaceDialogBinding? = null
    @JvmField
    var adapter: MaterialAdapter? = null
    @JvmField
    var listener: CoupleMakeFaceListener? = null
    @JvmField
    var inEditMode = false
    /**
     * Only its disposables collection is used here. It stays null until onContentReady, and
     * loadMaterials does nothing while it is null.
     */
    private var disposables: HomeViewModel? = null
    private var isReady = false
    
    // 存储传入的图片路径
    private var imagePaths: List<String>? = null

    override fun createContentView(): View {
        binding = CoupleMakeFaceDialogBinding.inflate(layoutInflater)
        return binding!!.getRoot()
    }

    /**
     * Empties the collection that loadMaterials adds its subscription to. The check covers a
     * dismiss that happens before onContentReady has run.
     */
    override fun dismiss() {
        super.dismiss()
        if (disposables != null) {
            disposables!!.disposables.clear()
        }
    }

    override fun onContentReady() {
        binding?.setDialog(this)

        disableCancel()

        // Reads the window attributes, changes the gravity and writes them back, because the
        // change only takes effect through setAttributes.
        val params = window?.getAttributes()
        params?.gravity = Gravity.BOTTOM
        window?.setAttributes(params)


        binding?.rvCouples?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Selecting a material passes its md5 on to the listener.
        adapter = MaterialAdapter { md5 -> listener?.onMaterialSelected(md5) }
        binding?.rvCouples?.adapter = adapter

        adapter?.setOnItemClickListener { _, _, _ ->
        }

        // 初始化裁剪区域的点击监听器（使用索引0和1）
        binding?.cropLeft?.setAddClickListener {
            listener?.onAddClick(0)
        }

        binding?.cropLeft?.setDelClickListener(OptionClickListener(this, 0))

        binding?.cropRight?.setAddClickListener(ConfirmClickListener(this))

        binding?.cropRight?.setDelClickListener(CoupleMakeFaceClickListener(this))

        // This must be created before the loadMaterials call below, or that call would load
        // nothing.
        disposables = HomeViewModel()

        loadMaterials()
    }

    fun loadMaterials() {
        if (disposables != null) {
            // UserConfigGetter produces the entity list. The work runs on a fresh thread, and the
            // result is delivered on the main thread, where views may be changed.
            val subscription = Observable.create<List<UshowConfigEntity>>(UserConfigGetter())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UserImgCallbackObserver { users ->
                    if (!users.isEmpty()) {
                        // Each entity becomes a MineMaterialItem, with its id turned into a string
                        // by toString.
                        val materialItems: List<MineMaterialItem> = users.map { entity ->
                            MineMaterialItem(
                                url = entity.url,
                                path = entity.path,
                                id = entity.id.toString(),
                                md5 = entity.md5
                            )
                        }

                        // Clearing first means a reload replaces the list instead of adding to it.
                        adapter?.data?.clear()
                        adapter?.addData(materialItems)
                        binding?.rvCouples?.visibility = View.VISIBLE
                        binding?.tvHint?.visibility = View.VISIBLE
                    } else {
                        // An empty result hides both the list and its hint.
                        binding?.rvCouples?.visibility = View.GONE
                        binding?.tvHint?.visibility = View.GONE
                    }
                })

            // Registered here so that dismiss can clear it.
            disposables!!.disposables.add(subscription)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    fun removeMaterialByMd5(md5: String) {
        // Loops over a copy, because adapter.remove changes the adapter's data while the loop
        // runs. Every item whose md5 matches is removed, not just the first.
        val datas: List<MineMaterialItem?> =
            ArrayList<MineMaterialItem?>(adapter!!.data)
        for (item in datas) {
            if (item!!.md5 == md5) {
                item.position = -1
                adapter?.remove(item)
            }
        }
    }

    /**
     * Deselect a material by MD5
     */
    fun deselectMaterial(md5: String) {
        // Unlike removeMaterialByMd5, this keeps the items in the list. Every match is unselected
        // and its position set to -1, then the whole list is redrawn.
        val datas = adapter?.data
        if (datas != null) {
            for (item in datas) {
                if (item!!.md5 == md5) {
                    item.isSel = false
                    item.position = -1
                }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    fun setCropImages(images: List<String>) {
        imagePaths = images
        // The paths are stored even when there are fewer than two, but nothing is drawn then. With
        // two or more, path 0 goes to the left slot and path 1 to the right, and any further paths
        // are ignored.
        if (images.size > 1) {
            binding?.cropLeft?.setCropImg(images[0], null)
            binding?.cropRight?.setCropImg(images[1], null)
        }
    }

    fun setListener(listener: CoupleMakeFaceListener) {
        this.listener = listener
    }

    fun fillCropImage(index: Int, path: String, ossUrl: String, md5: String, isFinish: kotlin.Boolean) {
        // Index 0 picks the left slot and any other index picks the right one; the slot is then
        // tagged with the md5.
        val cropImage = if (index == 0) binding?.cropLeft else binding?.cropRight
        cropImage?.setImage(path, md5)
        cropImage?.setTag(md5)
        
        // 触发回调
        if (imagePaths != null && imagePaths!!.size > 1) {
            // Reports the original path stored at the same index, together with the upload URL and
            // the cropped path.
            listener?.onImageCropped(imagePaths?.get(index) ?: "", ossUrl, path, isFinish)
        }

        // Reloads the material list after every fill.
        loadMaterials()
    }

    interface CoupleMakeFaceListener {
        fun onCancel()
        fun onAddClick(index: Int)
        fun onDelClick(index: Int)
        fun onMaterialSelected(md5: String)
        fun onImageCropped(originalImage: Any, ossUrl: String, path: String, isFinish: kotlin.Boolean)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
