/*
 * Hosts a single PlayFragment in the play_container_content frame of an activity backed by
 * PayViewModel.
 */
package com.talvoria.aiface.playmethod

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.cutvideo.listeners.PlayFragment
import app.databinding.FrameContainerBinding
import app.pay.PayViewModel
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R

class PlayActivity : BaseActivity<PayViewModel, FrameContainerBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel(PayViewModel::class.java)
        val binding: FrameContainerBinding =
            DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_play, null, false)
        bindContent(binding)
        // The fragment is added only on first creation. After recreation the fragment manager
        // restores the existing PlayFragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .add(
                R.id.play_container_content,
                PlayFragment(), "PlayFragment"
            )
            .commit()
    }
}
