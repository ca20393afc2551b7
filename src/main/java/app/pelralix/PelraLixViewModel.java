package app.pelralix;

import android.content.Context;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.talvoria.digitalhumanmodule.model.DHOSSBean;
import com.talvoria.digitalhumanmodule.model.DHUserWorkBean;
import com.talvoria.digitalhumanmodule.model.DHTaskResultBean;
import com.talvoria.digitalhumanmodule.model.PelraLixApi;
import com.talvoria.digitalhumanmodule.model.UserImgBean;
import com.talvoria.digitalhumanmodule.model.VideoItem;
import com.talvoria.digitalhumanmodule.model.VoiceCateBean;
import com.talvoria.digitalhumanmodule.model.VoiceConfigResultBean;
import com.talvoria.digitalhumanmodule.model.VoiceDemoBean;
import com.talvoria.libbase.db.UshowDHConfigEntity;
import com.talvoria.libbase.model.BaseViewModel;

import app.data.MineViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import network.RetrofitClient;
import upload.OssUploader;

/**
 * View model of the digital-human screens: PelraLixApi on the app's Retrofit client, the
 * subscriptions the screens start (held in disposables until the model is cleared) and the
 * LiveData their observers read.
 */
public class PelraLixViewModel extends BaseViewModel {
    public final PelraLixApi apiService = RetrofitClient.InstanceHolder.instance.retrofit.create(PelraLixApi.class);
    public final CompositeDisposable disposables = new CompositeDisposable();

    /** /whole/voiceConfig: the home screen's limits, sample video and default voices. */
    public final MutableLiveData<VoiceConfigResultBean> voiceConfigData = new MutableLiveData<>();
    /** The device's videos, for the add-audio list. */
    public final MutableLiveData<List<VideoItem>> videoList = new MutableLiveData<>();
    /** Upload credentials from /auth/ossStsToken. */
    public final MutableLiveData<DHOSSBean> ossBeanData = new MutableLiveData<>();
    /** /whole/voiceDemo: the example photos. */
    public final MutableLiveData<List<VoiceDemoBean>> voiceListData = new MutableLiveData<>();
    /** The address of an uploaded voice file. */
    public final MutableLiveData<String> selectAllData = new MutableLiveData<>();
    /** An uploaded photo as /task/postUserImg answers it (its address and md5). */
    public final MutableLiveData<UserImgBean> userData = new MutableLiveData<>();
    /** Why an upload failed. */
    public final MutableLiveData<String> loadingData = new MutableLiveData<>();
    /** The photos the user saved earlier. */
    public final MutableLiveData<List<UshowDHConfigEntity>> selectedVoiceData = new MutableLiveData<>();
    /** The md5 of a saved photo just deleted. */
    public final MutableLiveData<String> voiceDeleteData = new MutableLiveData<>();
    /** The audio extracted from a picked video, ready to trim. */
    public final MutableLiveData<String> cutAudioData = new MutableLiveData<>();
    /** /voices/postTask: the task made. */
    public final MutableLiveData<DHTaskResultBean> taskResultData = new MutableLiveData<>();
    /** A message for the tips dialog. */
    public final MutableLiveData<String> tipsData = new MutableLiveData<>();
    /** /task/getTaskInfo: the finished work. */
    public final MutableLiveData<DHUserWorkBean> resultVideoData = new MutableLiveData<>();
    /** /task/downTask allowed the save. */
    public final MutableLiveData<String> makeResultData = new MutableLiveData<>();
    /** /whole/voiceCate: the voice dialog's tabs. */
    public final MutableLiveData<List<VoiceCateBean>> categories = new MutableLiveData<>();

    /** Fetches the upload credentials (/auth/ossStsToken) the materials screen uploads with. */
    public void requestVoiceList() {
        disposables.add(apiService.ossStsToken(encodeParams(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetDataObserver<>(this, ossBeanData)));
    }

    /** Downloads url into the folder outPath; handler gets 1 when done, -1 when it failed. */
    public void downloadFile(String url, String outPath, Context context, Handler handler) {
        new MineViewModel().downloadFile(url, outPath, context, handler);
    }

    /**
     * Uploads the file at path into the folder dir with the credentials' token. A photo ("user")
     * is then checked by /task/postUserImg and reaches userData; any other file's address reaches
     * selectAllData. A failure reaches loadingData.
     */
    public void uploadFile(Context context, String path, String dir, DHOSSBean ossBean) {
        String token = ossBean != null ? ossBean.getToken() : "";
        new OssUploader().upload(context, path, dir, token, new OssUploader.UploadListener() {
            @Override
            public void onSuccess(String url) {
                if (!"user".equals(dir)) {
                    selectAllData.postValue(url);
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("user_img", url);
                disposables.add(apiService.postUserImg(encodeParams(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new NetDataObserver<>(PelraLixViewModel.this, userData)));
            }

            @Override
            public void onFailure(String error) {
                loadingData.postValue(error);
            }
        });
    }

    /** Asks /task/downTask whether the work may be saved; makeResultData says it may. */
    public void saveWork(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        disposables.add(apiService.downTask(encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetDataObserver<>(this, makeResultData)));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
