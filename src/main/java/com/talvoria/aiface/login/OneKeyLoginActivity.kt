package com.talvoria.aiface.login

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import app.auth.LoginViewModel
import app.databinding.OneKeyLoginBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.talvoria.aiface.event.LoginEvent
import com.talvoria.libbase.base.BaseActivity
import com.tyginc.ushowface.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import toast.ToastUtils

/**
 * The login screen every login gate opens: Google sign-in (its ID token goes to /auth/googleLogin),
 * or "other ways" (e-mail code). Closes itself once a login is posted.
 */
class OneKeyLoginActivity : BaseActivity<LoginViewModel, OneKeyLoginBinding>() {

    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // A cancelled or failed sign-in leaves the user on this screen.
            GoogleSignIn.getSignedInAccountFromIntent(result.data).addOnSuccessListener { account ->
                account.idToken?.let { viewModel.googleLogin2(it, "") }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initViewModel(LoginViewModel::class.java)
        bindContent(DataBindingUtil.inflate(layoutInflater, R.layout.activity_onekey_login, null, false))
        binding.setActivity(this)
    }

    fun startSignIn() {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(SERVER_CLIENT_ID)
            .requestEmail()
            .build()
        signInLauncher.launch(GoogleSignIn.getClient(this, options).signInIntent)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin) {
            ToastUtils.show(resources.getString(R.string.txt_login_suc))
            finish()
        }
    }

    companion object {
        /** The server's OAuth web client id, whose ID tokens /auth/googleLogin verifies. */
        const val SERVER_CLIENT_ID = "ushowface.apps.googleusercontent.example"
    }
}
