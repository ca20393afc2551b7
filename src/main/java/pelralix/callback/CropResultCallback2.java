/*
 * Turns a uCrop result into a new, selected demo entry at the top of the list, shows it as the
 * current demo and uploads it.
 */
package pelralix.callback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.common.UriPathResolver;
import app.dubbing.VoiceDemoAdapter;
import app.utils.LoadingDialogManager;

import com.tencent.mmkv.MMKV;
import com.talvoria.digitalhumanmodule.model.VoiceDemoBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;

import java.util.List;

/**
 * 裁剪完成的回调
 */
public class CropResultCallback2 implements ActivityResultCallback {

    public final PelraLixAddMaterialsActivity activity;

    public CropResultCallback2(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object o) {
        ActivityResult result = (ActivityResult) o;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // The uCrop output Uri is resolved to a path that is kept in intentParams and
                // reused for the new entry and for the upload.
                Uri uri = (Uri) data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                String path = UriPathResolver.getPath(activity.getApplicationContext(), uri);
                activity.intentParams.path = path;
                //重新构建上传
                VoiceDemoBean demoBean = new VoiceDemoBean();
                demoBean.setImg(path);
                demoBean.setSel(true);
                VoiceDemoAdapter demoAdapter = activity.demoAdapter;
                List<VoiceDemoBean> demos = demoAdapter.demos;
                // Numbering starts at 1 and rises for each existing entry whose image is not an
                // http URL: with two remote demos and one local photo it ends at 2, giving the
                // label 照片2.
                int photoCount = 1;
                int size = demos.size();
                //取消默认选择
                for (int i = 0; i < size; i++) {
                    VoiceDemoBean demo = demos.get(i);
                    demo.setSel(false);
                    if (!demo.getImg().startsWith("http")) {
                        photoCount++;
                    }
                }
                activity.mediaTypeLabel = "照片" + photoCount;
                demoBean.setTitle(activity.mediaTypeLabel);
                // All older entries were deselected above, so after inserting at index 0 the new
                // entry is the only selected one.
                demos.add(0, demoBean);
                demoAdapter.notifyDataSetChanged();
                activity.binding.mIfvPhoto.setVisibility(View.VISIBLE);
                activity.binding.mVvPreview.setVisibility(View.INVISIBLE);
                // The hint icon appears only on the first photo ever added: the flag defaults to
                // true and is saved as false at once, and HideOnScrollListener hides the icon when
                // a scroll ends.
                if (MMKV.defaultMMKV().decodeBool("isFirstAddPhoto", true)) {
                    activity.binding.mIvIcon3.setVisibility(View.VISIBLE);
                    MMKV.defaultMMKV().encode("isFirstAddPhoto", false);
                }
                activity.currentDemo = demoBean;
                activity.showDemoInfo(demoBean);
                LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, "正在上传");
                // The upload flags are set before uploadFile starts, and the upload uses the OSS
                // bean last delivered by OssBeanObserver.
                activity.uploading = true;
                activity.uploaded = false;
                activity.viewModel.uploadFile(activity.getApplicationContext(), path, "user", activity.ossBean);
            }
        }
    }
}
