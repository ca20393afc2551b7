package pelralix.callback;

import androidx.lifecycle.Observer;

import app.utils.LoadingDialogManager;
import com.tencent.mmkv.MMKV;
import com.talvoria.digitalhumanmodule.model.UserImgBean;
import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;
import com.talvoria.libbase.db.UshowDHConfigDao;
import com.talvoria.libbase.db.UshowDHConfigEntity;
import com.talvoria.libbase.db.UshowDb;

/**
 * An uploaded photo came back from postUserImg: the upload's loading dialog closes, its address and md5 go into the task's params,
 * the photo is kept among the user's saved photos, and a submit waiting for the upload goes on
 * (text mode posts the task, audio mode trims and uploads the audio first).
 */
public class FetchObserverWrapper implements Observer<UserImgBean> {
    public final PelraLixAddMaterialsActivity activity;

    public FetchObserverWrapper(PelraLixAddMaterialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UserImgBean bean) {
        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.dismissDialog();
        activity.uploading = false;
        activity.uploaded = true;
        activity.intentParams.user_img = bean.getUser_img();
        activity.intentParams.user_md5 = bean.getUser_md5();
        activity.currentDemo.setMd5(bean.getUser_md5());
        UshowDHConfigDao dao = UshowDb.getInstance().getUshowDHConfigDao();
        if (dao.getUshowConfigByUserMd5(bean.getUser_md5()) == null) {
            UshowDHConfigEntity entity = new UshowDHConfigEntity();
            entity.userId = Integer.parseInt(MMKV.defaultMMKV().decodeString("uid", "0"));
            entity.url = bean.getUser_img();
            entity.path = activity.currentDemo.getImg();
            entity.md5 = bean.getUser_md5();
            entity.title = activity.currentDemo.getTitle();
            dao.insertUshowConfig(entity);
        }
        if (activity.uploadingPhoto) {
            activity.uploadingPhoto = false;
            if (activity.audioMode) {
                activity.postVoiceTask();
            } else {
                activity.cropAudio();
            }
        }
    }
}
