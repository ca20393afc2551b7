/*
 * Provides a search screen with hot search tags from the view model, saved history tags from MMKV
 * and a text box, and sends a keyword to SearchResultActivity. Taps on either tag group go to
 * ResultHandler, and the keyboard action goes to SearchEditorActionListener. The result screen's
 * keyword comes back through onActivityResult, after which the history is reloaded.
 */
package com.talvoria.aiface.home

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.callback.MultiTargetObserver
import app.callbacks.SearchEditorActionListener
import app.callbacks.SearchTagsLambda
import app.cast.KeyboardUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.talvoria.libbase.base.BaseActivity
import app.common.StatusBarUtil
import app.data.HomeViewModel
import app.databinding.SearchBaseBinding
import toast.ToastUtils
import app.ui.ResultHandler
import java.util.ArrayList

class SearchActivity: BaseActivity<HomeViewModel, SearchBaseBinding>(), TextWatcher{

     companion object {
         private const val DEFAULT_ID = 0

     }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.initViewModel(HomeViewModel::class.java)

        bindContent(SearchBaseBinding.inflate(layoutInflater))
        StatusBarUtil.setTranslucentStatus(this, binding.stateView)
        binding.activity = this
        binding.historyTagGroup.setOnTagClickListener(ResultHandler(this))

        // Starts the hot search request; the result arrives through hotSearchLiveData, which is
        // observed below through SearchTagsLambda.
        viewModel.getResourceHotSearch()

        loadHistory()

        binding.searchEdit.addTextChangedListener(this)
        binding.historyTagGroup.setOnTagClickListener(ResultHandler(this))
        binding.hotTagGroup.setOnTagClickListener(ResultHandler(this))
        binding.searchEdit.setOnEditorActionListener(SearchEditorActionListener(this))

        viewModel.hotSearchLiveData.observe(this, MultiTargetObserver(SearchTagsLambda(this),1))
    }

    override fun onError(errorMsg: String) {
        ToastUtils.show(errorMsg)
        ToastUtils.show(errorMsg)
    }

    override fun toast(message: String) {
        ToastUtils.show(message)
        ToastUtils.show(message)
    }

    /**
     * History is stored under the "history" key as a JSON array of strings; a missing or empty
     * value gives an empty tag list without parsing.
     */
    fun loadHistory() {
        val history = MMKV.defaultMMKV().decodeString("history", "").let{ it?: ""}
        val tagsList = if (history.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<String>>() {}.type
            Gson().fromJson<ArrayList<String>>(history, type)
        } else {
            ArrayList()
        }
        binding.historyTagGroup.setTags(tagsList)
    }

    /**
     * Hides the keyboard and opens the result screen with the current text under "keyword", using
     * request code 1000, which onActivityResult checks for.
     */
    fun performSearch() {

        KeyboardUtils.hideKeyboard(this)
        // Get the search keyword
        val keyword = binding.searchEdit.text.toString()

        // Create an intent to start the search results activity
        val intent = Intent(this, SearchResultActivity::class.java).apply {
            // Pass the keyword to the result activity
            putExtra("keyword", keyword)
        }

        // Start the activity for result
        startActivityForResult(intent, 1000)
    }

    /**
     * Only an OK result for request 1000 is handled. Setting the text also runs afterTextChanged,
     * so the search button follows the restored keyword, and the history is reloaded even when no
     * data comes back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK){
            if (requestCode == 1000) {
                data?.let {
                    val keyword = it.getStringExtra("keyword") ?: ""

                    // Update the search edit with the keyword
                    binding.searchEdit.setText(keyword)
                }

                // Restore the history list
                loadHistory()
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

     /**
      * The search button shows only while the box holds at least one character; null or empty text
      * hides it with GONE.
      */
     override fun afterTextChanged(s: Editable?) {
         binding.searchButton.visibility = if (s != null) {
             if (s.isNotEmpty()) {
                 View.VISIBLE
             } else {
                 View.GONE
             }
         } else {
             View.GONE
         }
    }


}
