/*
 * Shows search results as two tabbed list fragments that share one search box. onCreate builds the
 * fragment and tag lists, wires the edit text and clear button, loads the incoming keyword, then
 * opens the default tab. selectTab swaps the visible fragment in one transaction, records it in
 * curIndex and passes it the current text. search passes the text only to the visible fragment.
 * finish returns the edited keyword to the caller.
 */
package com.talvoria.aiface.home

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import app.databinding.SearchResultActivityBinding
import app.callbacks.SearchResultClearClickListener
import app.callbacks.SearchResultEditorActionListener
import app.cast.KeyboardUtils
import app.common.StatusBarUtil
import app.data.HomeViewModel

class SearchResultActivity : BaseActivity<HomeViewModel, SearchResultActivityBinding>() {


    companion object {

        /**
         * Tab opened at the end of onCreate; index 0 is the fragment built with type 1 and tagged
         * "video".
         */
        const val defaultTab = 0

    }

    /**
     * framgentList and tags are parallel lists: index i holds a fragment and its tag. selectTab
     * and search index both directly, so any id other than 0 or 1 throws.
     */
    val framgentList = arrayListOf<Fragment>()
    val tags = arrayListOf<String>()
    /**
     * Index of the tab shown now; it starts at 0, so the first selectTab(0) treats the same
     * fragment as both last and current.
     */
    var curIndex = 0

    /**
     * id 0 marks tvResultCount as the active header and id 1 marks tvCancel; the active one also
     * grows from 12 to 17.
     */
    fun selectTab(id: Int) {

        binding.tvResultCount.isSelected = id == 0
        binding.tvCancel.isSelected = id == 1

        binding?.ivIndex1?.visibility = if (id == 0) View.VISIBLE else View.GONE
        binding?.ivIndex2?.visibility = if (id == 1) View.VISIBLE else View.GONE

        binding.tvResultCount?.textSize = if (id == 0) 17f else 12f
        binding.tvCancel?.textSize = if (id == 1) 17f else 12f

        val transaction = supportFragmentManager.beginTransaction()

        // Uses the fragment the manager already holds under this tag when there is one, and falls
        // back to the list instance otherwise.
        val current = supportFragmentManager.findFragmentByTag(tags[id])
            ?: framgentList[id]

        val last = supportFragmentManager.findFragmentByTag(tags[curIndex])
            ?: framgentList[curIndex]

        // On the first call, last and current are the same fragment, but show comes after hide, so
        // it still ends up visible.
        if (current.isAdded) {
            transaction.hide(last)
            transaction.show(current)
        } else {
            transaction.hide(last)
            transaction.add(
                R.id.list_content_view,
                current,
                tags[id]
            )
            transaction.show(current)
        }

        transaction.commit()

        // Set after the commit so the next call hides this fragment.
        curIndex = id

        val s = binding.etSearch.text.toString()

        val frag = current

        // Hands the newly shown tab the current text, so switching tabs keeps the same keyword.
        if (frag is AIHomeListFragment2) {
            frag.saveKeyword(s)
        }

    }

    /**
     * The tab that is not visible gets the new text only when selectTab next shows it.
     */
    fun search() {

        KeyboardUtils.hideKeyboard(this)

        val s = binding.etSearch.text.toString()

        val frag = supportFragmentManager.findFragmentByTag(tags[curIndex])
            ?: framgentList[curIndex]

        if (frag is AIHomeListFragment2) {
            frag.saveKeyword(s)
        }

    }

    override fun finish() {

        // Set before super.finish so the caller gets RESULT_OK with the edited text under
        // "keyword".
        setResult(
            RESULT_OK,
            Intent().apply {
                putExtra(
                    "keyword",
                    binding.etSearch.text.toString()
                )
            }
        )

        super.finish()

    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        initViewModel(HomeViewModel::class.java)

        bindContent(
            DataBindingUtil.inflate<SearchResultActivityBinding>(
                layoutInflater,
                R.layout.activity_search_result,
                null,
                false
            )
        )

        StatusBarUtil.setTranslucentStatus(this, binding.viewState)

        // The two fragments differ only in their "type" argument, and their order must match the
        // tags added below.
        framgentList.add(
            AIHomeListFragment2().apply {

                arguments = Bundle().apply {
                    putInt("type", 1)
                }

            }
        )

        framgentList.add(
            AIHomeListFragment2().apply {

                arguments = Bundle().apply {
                    putInt("type", 2)
                }

            }
        )

        tags.add("video")
        tags.add("img")

        binding.activity = this

        binding.etSearch.setOnEditorActionListener(
            SearchResultEditorActionListener(this)
        )

        binding.etSearch.addTextChangedListener(

            object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {}

                override fun afterTextChanged(s: Editable?) {

                    // A null Editable counts as empty and hides the clear button.
                    binding.ivClear.visibility =
                        if (s?.isNotEmpty() == true)
                            View.VISIBLE
                        else
                            View.GONE

                }

            }

        )

        binding.ivClear.setOnClickListener(
            SearchResultClearClickListener(this)
        )

        // A missing extra becomes an empty string, and setText then runs the watcher so the clear
        // button matches the initial text.
        val defaultKeyword =
            intent.getStringExtra("keyword") ?: ""

        binding.etSearch.setText(defaultKeyword)

        // Must run after both lists are filled, because selectTab indexes them.
        selectTab(defaultTab)

    }

}
