/*
 * Shows an ID photo screen with two horizontal lists, a style list and a size list, and
 * updateSelection shows one of them depending on which header tab is chosen. Each list is a
 * PhotoAdapter that onCreate fills with six empty strings, so each cell is drawn from the layout
 * alone. Which cell is selected is kept in the adapter's selectedPosition.
 */
package com.talvoria.aiface.home

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks.OneInchPhotoClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.common.StatusBarUtil
import app.databinding.FilterViewBinding
import app.databinding.OneInchIDPhotoBinding
import app.userwork.UserWorkViewModel

class OneInchIDPhotoActivity : BaseActivity<UserWorkViewModel, OneInchIDPhotoBinding>() {

    private val topAdapter = PhotoAdapter()
    private val bottomAdapter = PhotoAdapter()

     override fun onCreate(savedInstanceState: Bundle?){
         super.onCreate(savedInstanceState)
         initViewModel(UserWorkViewModel::class.java)
         bindContent(OneInchIDPhotoBinding.inflate(layoutInflater))
         StatusBarUtil.setTranslucentStatus(this, binding.divider)
         binding.setActivity(this)
         binding.styleList.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
         // convert never reads the item values; only their count, six per list, matters.
         repeat(6){
             topAdapter.addData("")
         }
         binding.styleList.adapter = topAdapter
         repeat(6){
             bottomAdapter.addData("")
         }
         binding.sizeList.layoutManager =  LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
         binding.sizeList.adapter = bottomAdapter
     }


    /**
     * A selectedPosition of -1 means no cell is selected. convert marks a cell's photo as selected
     * when its holder position equals that value, and passes the adapter and holder to
     * OneInchPhotoClickListener to handle clicks.
     */
    class PhotoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.one_inch_id_photo_list_item){
        var selectedPosition = -1
        override fun convert(holder: BaseViewHolder, item: String) {
            val binding: FilterViewBinding = FilterViewBinding.bind(holder.itemView)
            binding.ifvPhoto.isSelected = selectedPosition == holder.position
            binding.root.setOnClickListener(OneInchPhotoClickListener(this, holder))
        }

    }
    /**
     * The chosen tab is drawn white at 16sp and the other in color_7FFFFFFF at 13sp. INVISIBLE,
     * unlike GONE, keeps the hidden list's space in the layout.
     */
    fun updateSelection(isSubtitle : Boolean){
        binding.subtitleText.isSelected = isSubtitle
        binding.titleText.isSelected = !isSubtitle
        var subtitleTextColor =  android.graphics.Color.WHITE
        if (!isSubtitle){
            subtitleTextColor =  ContextCompat.getColor(this, R.color.color_7FFFFFFF)
        }
        binding.subtitleText.setTextColor(subtitleTextColor)
        binding.subtitleText.textSize = if (isSubtitle) 16.0F else 13.0F
        binding.styleList.visibility = if (isSubtitle) View.VISIBLE else View.INVISIBLE
        var titleTextColor = android.graphics.Color.WHITE
        if (isSubtitle){
            titleTextColor =  ContextCompat.getColor(this, R.color.color_7FFFFFFF)
        }
        binding.titleText.setTextColor(titleTextColor)
        binding.titleText.textSize = if (isSubtitle) 13.0F else 16.0F
        binding.sizeList.visibility = if (isSubtitle) View.INVISIBLE else View.VISIBLE
    }

}
