/*
 * Shows an update prompt that cannot be cancelled, starts DownloadFileService when asked, and
 * follows its progress through a broadcast receiver that is not exported. onCreate inflates the
 * layout and registers the receiver for the service's download action, and dismiss unregisters it.
 * showUpdateInfo fills in the texts, chooses which buttons show and keeps the URL that
 * startDownload later passes to the service. Progress broadcasts update the bar and the size text.
 * The finish broadcast closes the dialog and opens the package installer on the saved file.
 */
package com.talvoria.aiface.dialog

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.talvoria.aiface.model.UpdateAppBean
import com.talvoria.libbase.network.DownloadBean
import com.talvoria.libbase.network.DownloadFileService
import com.tyginc.ushowface.R
import app.databinding.UpdateAppBinding
import java.io.File
import java.lang.ref.WeakReference

class UpdateAppDialog(context: Context) : Dialog(context, R.style.dialog) {

    private var binding: UpdateAppBinding? = null

    class DownloadBroaster(obj: UpdateAppDialog) : BroadcastReceiver() {

        /**
         * Held weakly so that the registered receiver does not by itself keep the dialog and its
         * views reachable.
         */
        private val dialogRef = WeakReference<UpdateAppDialog>(obj)

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.talvoria.libbase.network.DownloadFileService.download") {
                val dc = intent.getParcelableExtra<DownloadBean>("downloadInfo")
                // A missing extra becomes code 0, which falls to the else branch and is ignored.
                when(dc?.code ?: 0) {
                    // download finished: install the saved apk
                    10000 -> {
                        dialogRef.get()?.dismiss()
                        val ctx = dialogRef.get()?.context
                        val savaPath = dc?.savaPath ?: ""
                        val file = File(savaPath)
                        val intent = Intent(Intent.ACTION_VIEW)
                        // NEW_TASK lets the install screen start from the dialog's context even
                        // when that context is not an activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        val apkUri = run {
                            // The read grant lets the installer open the file through the content
                            // URI instead of a raw file path.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The authority must match a FileProvider declared as the package name
                            // plus .appFileProvider, and the file must lie in a path that provider
                            // exposes; otherwise getUriForFile throws.
                            FileProvider.getUriForFile(
                                ctx!!,
                                "${ctx.packageName}.appFileProvider",
                                file
                            )
                        }
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
                        ctx!!.startActivity(intent)
                    }
                    // download in progress
                    10001 -> {
                        // Both lengths are converted to Int. For example, curLen 12 and totalLen
                        // 40 put the bar at 12 of a maximum of 40 and show the text 12/40M.
                        val curLen = dc?.curLen?.toInt() ?: 0
                        val totalLen = dc?.totalLen?.toInt() ?: 0
                        dialogRef.get()?.let {
                            it.binding?.progressBar?.max = totalLen
                            it.binding?.progressBar?.progress = curLen
                            it.binding?.fileSizeView?.text = "${curLen}/${totalLen}M"
                        }
                    }
                    else -> Unit
                }
            }
        }

    }

    private val receiver = DownloadBroaster(this)

    private var downloadUrl = ""

    fun showUpdateInfo(data: UpdateAppBean) {
        val appVersion = context.resources.getString(R.string.dialog_update_app_title) + data.version_name
        binding?.versionView?.text = appVersion
        binding?.notesView?.text = data.content

        // An alert_cancelable of 1 shows the button bar. Any other value hides the bar and shows
        // the update button on its own.
        if (data.alert_cancelable == 1) {
            binding?.buttonBar?.visibility = View.VISIBLE
        } else {
            binding?.buttonBar?.visibility = View.GONE
            binding?.updateButton?.visibility = View.VISIBLE
        }

        downloadUrl = data.url
    }

    fun startDownload() {
        binding?.buttonBar?.visibility = View.GONE
        binding?.updateButton?.visibility = View.GONE
        binding?.progressBar?.visibility = View.VISIBLE
        binding?.fileSizeView?.visibility = View.VISIBLE
        // If showUpdateInfo supplied no URL, the progress views still appear but no download
        // starts.
        if (downloadUrl.isNotEmpty()) {
            val intent = Intent(context, DownloadFileService::class.java)
            intent.putExtra("url", downloadUrl)
            context.startService(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close the dialog; only a dismiss call from code
        // does.
        setCancelable(false)
        binding = UpdateAppBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        binding?.dialog = this
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter("com.talvoria.libbase.network.DownloadFileService.download"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Must follow the registration in onCreate, because unregisterReceiver throws for a receiver
     * that is not registered.
     */
    override fun dismiss() {
        super.dismiss()
        context.unregisterReceiver(receiver)
    }
}
