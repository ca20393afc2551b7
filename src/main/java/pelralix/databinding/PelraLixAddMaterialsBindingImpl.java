/*
 * Binds the add-materials screen. Views are collected into a 34-slot array and stored by the base
 * constructor, and twelve of them get a BindingClickListener whose number selects a branch in
 * onClick. Each branch reads mActivity at click time and does nothing if setActivity has not
 * supplied it. Otherwise it drives the activity directly: showing the example dialog, requesting
 * audio permission, resetting the preview, clearing the text input, toggling audioMode, or
 * validating and submitting. executeBindings attaches the listeners only while dirty bit 0x2 is
 * set, which the constructor and invalidateAll do; setActivity sets only bit 0x1.
 */
package pelralix.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.LocaleUtil;
import app.common.ScreenUtil;

import app.callback.BindingClickListener;
import app.utils.LoadingDialogManager;
import toast.ToastUtils;

import com.talvoria.digitalhumanmodule.ui.activity.PelraLixAddMaterialsActivity;
import com.talvoria.libbase.base.BaseActivity;
import com.talvoria.libbase.view.ToolbarView;
import com.talvoria.libbase.view.rclayout.RCRelativeLayout;
import com.tyginc.ushowface.R;

public class PelraLixAddMaterialsBindingImpl extends AddMaterialsActivityBinding implements BindingClickListener.ClickHandler {

    /**
     * Slots 13 to 33 are filled by looking these ids up; slots 0 to 12 come from binding tags
     * instead.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.state_view, 13);
        viewsWithIds.put(com.tyginc.ushowface.R.id.toolbar, 14);
        viewsWithIds.put(R.id.iv_sel_photo, 15);
        viewsWithIds.put(R.id.add_face_photo_view, 16);
        viewsWithIds.put(R.id.glsurfaceview, 17);
        viewsWithIds.put(R.id.tv_add_photo, 18);
        viewsWithIds.put(R.id.add_photo_group_view, 19);
        viewsWithIds.put(R.id.add_photo_view, 20);
        viewsWithIds.put(R.id.rcy_photo_view, 21);
        viewsWithIds.put(R.id.iv_add_audio_view, 22);
        viewsWithIds.put(R.id.id_seekBarLayout_view, 23);
        viewsWithIds.put(R.id.iv_bg_cut_audio, 24);
        viewsWithIds.put(R.id.id_seekBarLayout, 25);
        viewsWithIds.put(R.id.tv_cut_time, 26);
        viewsWithIds.put(R.id.edit_audio_text_view, 27);
        viewsWithIds.put(R.id.edit_audio_text, 28);
        viewsWithIds.put(R.id.line2, 29);
        viewsWithIds.put(R.id.tv_edit_words, 30);
        viewsWithIds.put(R.id.iv_dub_persion, 31);
        viewsWithIds.put(R.id.rcy_dub_persion, 32);
        viewsWithIds.put(R.id.iv_long_press_del, 33);
    }

    /**
     * Stays all-ones only until the constructor sets 2. Bit 0x2 means the listeners need attaching
     * and bit 0x1 means the activity changed.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ImageView ivPreview;
    @Nullable
    public final View.OnClickListener backClickListener;
    @Nullable
    public final View.OnClickListener cancelClickListener;
    @Nullable
    public final View.OnClickListener audioModeClickListener;
    @Nullable
    public final View.OnClickListener resetVideoClickListener;
    @Nullable
    public final View.OnClickListener submitClickListener;
    @Nullable
    public final View.OnClickListener pickAudioClickListener;
    @Nullable
    public final View.OnClickListener closeClickListener;
    @Nullable
    public final View.OnClickListener clearTextClickListener;
    @Nullable
    public final View.OnClickListener addPhotoClickListener;
    @Nullable
    public final View.OnClickListener addFaceClickListener;
    @Nullable
    public final View.OnClickListener playClickListener;
    @Nullable
    public final View.OnClickListener backTopClickListener;

    public PelraLixAddMaterialsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots give indices 0 to 33, which covers the highest index used by viewsWithIds and
        // by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, viewsWithIds));
    }

    private PelraLixAddMaterialsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base binding's constructor takes, so a layout whose
        // view class or slot differs throws ClassCastException here.
        super(bindingComponent, root, 0, (FrameLayout) bindings[7], (RelativeLayout) bindings[16], (LinearLayout) bindings[19], (LinearLayout) bindings[20], (Button) bindings[10], (Button) bindings[3], (Button) bindings[12], (EditText) bindings[28], (RCRelativeLayout) bindings[27], (VideoView) bindings[17], (ImageButton) bindings[4], (LinearLayout) bindings[25], (FrameLayout) bindings[23], (ImageView) bindings[22], (ImageView) bindings[24], (ImageView) bindings[31], (ImageFilterView) bindings[1], (ImageView) bindings[33], (ImageButton) bindings[9], (ImageView) bindings[2], (ImageView) bindings[15], (View) bindings[29], (RecyclerView) bindings[32], (RecyclerView) bindings[21], (View) bindings[13], (ToolbarView) bindings[14], (TextView) bindings[18], (TextView) bindings[11], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[26], (TextView) bindings[30]);
        // Clears the tags that marked these views for mapBindings; apart from the root layout,
        // these are exactly the twelve views that executeBindings gives listeners.
        this.mFlContainer.setTag(null);
        this.mBtnFirst.setTag(null);
        this.mBtnSecond.setTag(null);
        this.mBtnThird.setTag(null);
        this.mBtnPlay.setTag(null);
        this.mIfvPhoto.setTag(null);
        this.mBtnDelete.setTag(null);
        this.mIvIcon4.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.ivPreview = (ImageView) bindings[5];
        this.ivPreview.setTag(null);
        this.mTvHint.setTag(null);
        this.mTvCount.setTag(null);
        this.mTvAction.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // find it again from that view.
        root.setTag(R.id.dataBinding, this);
        // onClick dispatches only on the number given here, not on the field: backClickListener
        // (10) and cancelClickListener (8) both request audio permission, while closeClickListener
        // (3) shows the example dialog.
        backClickListener = new BindingClickListener(this, 10);
        cancelClickListener = new BindingClickListener(this, 8);
        audioModeClickListener = new BindingClickListener(this, 6);
        resetVideoClickListener = new BindingClickListener(this, 4);
        submitClickListener = new BindingClickListener(this, 12);
        pickAudioClickListener = new BindingClickListener(this, 2);
        closeClickListener = new BindingClickListener(this, 3);
        clearTextClickListener = new BindingClickListener(this, 11);
        addPhotoClickListener = new BindingClickListener(this, 9);
        addFaceClickListener = new BindingClickListener(this, 7);
        playClickListener = new BindingClickListener(this, 5);
        backTopClickListener = new BindingClickListener(this, 1);
        // Setting 2 before requestRebind makes the first pass attach every listener.
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock so that a flag set during the pass is kept for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Listeners are attached once per full invalidation; a new mActivity alone does not
        // reattach them, because the handlers look it up when clicked.
        if ((dirtyFlags & 0x2L) != 0L) {
            // View to branch: mFlContainer 7, mBtnFirst 10, mBtnSecond 3, mBtnThird 12, mBtnPlay
            // 4, mIfvPhoto 1, mBtnDelete 9, mIvIcon4 2, ivPreview 5, mTvHint 11, mTvCount 6,
            // mTvAction 8.
            this.mFlContainer.setOnClickListener(addFaceClickListener);
            this.mBtnFirst.setOnClickListener(backClickListener);
            this.mBtnSecond.setOnClickListener(closeClickListener);
            this.mBtnThird.setOnClickListener(submitClickListener);
            this.mBtnPlay.setOnClickListener(resetVideoClickListener);
            this.mIfvPhoto.setOnClickListener(backTopClickListener);
            this.mBtnDelete.setOnClickListener(addPhotoClickListener);
            this.mIvIcon4.setOnClickListener(pickAudioClickListener);
            this.ivPreview.setOnClickListener(playClickListener);
            this.mTvHint.setOnClickListener(clearTextClickListener);
            this.mTvCount.setOnClickListener(audioModeClickListener);
            this.mTvAction.setOnClickListener(cancelClickListener);
        }
    }

    @Override
    public final void onClick(int id, View view) {
        switch (id) {
            // Branches 1, 3 and 5 (photo view, second button and preview image) all open the
            // example dialog, as branch 9 does separately.
            case 1:
            case 3:
            case 5: {
                PelraLixAddMaterialsActivity activity = mActivity;
                if (activity != null) {
                    activity.showExampleDialog();
                }
                break;
            }
            case 2: {
                // Branch 2 (mIvIcon4) passes true to setPreviewPlaying.
                PelraLixAddMaterialsActivity activity = mActivity;
                if (activity != null) {
                    activity.setPreviewPlaying(true);
                }
                break;
            }
            case 4: {
                PelraLixAddMaterialsActivity activity = mActivity;
                if (activity != null) {
                    // Branch 4 (mBtnPlay) works through the activity's binding. It shows the photo
                    // view with no drawable, hides and pauses the video, and passes null to
                    // showDemoInfo.
                    AddMaterialsActivityBinding binding = (AddMaterialsActivityBinding) activity.binding;
                    binding.mIfvPhoto.setVisibility(View.VISIBLE);
                    binding.mIfvPhoto.setImageDrawable(null);
                    binding.mVvPreview.setVisibility(View.INVISIBLE);
                    binding.mVvPreview.pause();
                    activity.showDemoInfo(null);
                }
                break;
            }
            case 6: {
                PelraLixAddMaterialsActivity activity = mActivity;
                if (activity != null) {
                    // Switch between recorded audio and typed text with a dubbing voice
                    AddMaterialsActivityBinding binding = (AddMaterialsActivityBinding) activity.binding;
                    // The compound XOR flips audioMode and yields its new value, so mTvCount's
                    // selected state matches the mode after every click.
                    boolean selected = activity.audioMode ^= true;
                    binding.mTvCount.setSelected(selected);
                    boolean audioMode = activity.audioMode;
                    // With audioMode true, the material row, icon and list are shown and the tip,
                    // delete button and container are hidden; false reverses each of those.
                    binding.mRlMaterial.setVisibility(audioMode ? View.VISIBLE : View.GONE);
                    binding.mIvIcon2.setVisibility(audioMode ? View.VISIBLE : View.GONE);
                    binding.mRvMaterials.setVisibility(audioMode ? View.VISIBLE : View.GONE);
                    // Only the exact strings zh_TW and en pick localized images; any other value,
                    // including null, falls to the default pair.
                    String appLanguage = LocaleUtil.getAppLanguage();
                    int addAudioImage;
                    int dubTipsImage;
                    if (TextUtils.equals("zh_TW", appLanguage)) {
                        addAudioImage = R.mipmap.tw_img_add_audio;
                        dubTipsImage = R.mipmap.tw_img_input_dub_tips;
                    } else if (TextUtils.equals("en", appLanguage)) {
                        addAudioImage = R.mipmap.en_img_add_audio;
                        dubTipsImage = R.mipmap.en_img_input_dub_tips;
                    } else {
                        addAudioImage = R.mipmap.img_add_audio;
                        dubTipsImage = R.mipmap.img_input_dub_tips;
                    }
                    binding.mIvCover.setImageResource(audioMode ? dubTipsImage : addAudioImage);
                    binding.mTvTip.setVisibility(audioMode ? View.GONE : View.VISIBLE);
                    binding.mBtnDelete.setVisibility(audioMode ? View.GONE : View.VISIBLE);
                    binding.mFlContainer.setVisibility(audioMode ? View.GONE : View.VISIBLE);
                    // These four views are hidden whichever mode is entered.
                    binding.mFlPreview.setVisibility(View.GONE);
                    binding.mBtnFirst.setVisibility(View.GONE);
                    binding.mIvIcon1.setVisibility(View.GONE);
                    binding.mTvAction.setVisibility(View.GONE);
                    // The cast needs RelativeLayout params. mBtnThird goes below the dubbing list
                    // with a 30 dp margin in audio mode, or below the play-audio view with 47 dp
                    // otherwise; removeRule first keeps a single BELOW anchor.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.mBtnThird.getLayoutParams();
                    if (audioMode) {
                        layoutParams.removeRule(RelativeLayout.BELOW);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.rcy_dub_persion);
                        layoutParams.topMargin = ScreenUtil.dpToPx(activity, 30.0F);
                    } else {
                        layoutParams.removeRule(RelativeLayout.BELOW);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.iv_play_audio);
                        layoutParams.topMargin = ScreenUtil.dpToPx(activity, 47.0F);
                    }
                    // Setting the params back is what applies the new rule and margin.
                    binding.mBtnThird.setLayoutParams(layoutParams);
                    // type becomes 2 in audio mode and 1 otherwise, and the playing state is reset
                    // to false.
                    activity.intentParams.type = activity.audioMode ? 2 : 1;
                    activity.setPlayingState(false);
                }
                break;
            }
            // Branches 7, 8 and 10 (mFlContainer, mTvAction, mBtnFirst) share the permission
            // request and audio pick.
            case 7:
            case 8:
            case 10: {
                PelraLixAddMaterialsActivity activity = mActivity;
                if (activity != null) {
                    activity.requestAudioPermissionAndPick();
                }
                break;
            }
            case 9: {
                PelraLixAddMaterialsActivity activity = mActivity;
                if (activity != null) {
                    activity.showExampleDialog();
                }
                break;
            }
            case 11: {
                // Branch 11 (mTvHint) empties the text input through the activity's binding; it
                // needs mActivity only as a BaseActivity.
                BaseActivity activity = mActivity;
                if (activity != null) {
                    ((AddMaterialsActivityBinding) activity.binding).mEtInput.setText("");
                }
                break;
            }
            case 12: {
                PelraLixAddMaterialsActivity activity = mActivity;
                if (activity != null) {
                    // Submission. Each failed check shows a toast and leaves the switch by break,
                    // so later steps run only when every earlier check passed.
                    if (activity.currentDemo == null) {
                        ToastUtils.show(activity.getResources().getString(R.string.dh_sel_photo_hint));
                        break;
                    }
                    // Outside audio mode, type is forced to 1 and an audio source path is
                    // required.
                    if (!activity.audioMode) {
                        activity.intentParams.type = 1;
                        if (TextUtils.isEmpty(activity.sourcePath)) {
                            ToastUtils.show(activity.getResources().getString(R.string.dh_txt_add_audio_hint));
                            break;
                        }
                        // getImg is used without a null check, so the chosen demo must carry an
                        // image path; one not starting with http is treated as local.
                        String img = activity.currentDemo.getImg();
                        if (!img.startsWith("http")) {
                            // Local photo has to be uploaded first
                            activity.uploadingPhoto = true;
                            activity.viewModel.uploadFile(activity, img, "user", activity.ossBean);
                            // This branch ends after starting the upload with uploadingPhoto set;
                            // cropAudio is called directly only when the image is already remote.
                            break;
                        }
                        activity.cropAudio();
                        break;
                    }
                    // Reaching here means audioMode is true, so the text and voice_id checks below
                    // always apply.
                    String text = ((AddMaterialsActivityBinding) activity.binding).mEtInput.getText().toString();
                    if (activity.audioMode && text.isEmpty()) {
                        ToastUtils.show(activity.getResources().getString(R.string.dh_input_dub_hint));
                        break;
                    }
                    if (activity.audioMode && TextUtils.isEmpty(activity.intentParams.voice_id)) {
                        ToastUtils.show(activity.getResources().getString(R.string.dh_sel_dub_hint));
                        break;
                    }
                    // A remote image skips the upload and posts the voice task at once; both this
                    // path and the upload path show the uploading dialog first.
                    if (activity.currentDemo.getImg().startsWith("http")) {
                        LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.getResources().getString(R.string.dh_uploading));
                        activity.postVoiceTask();
                        break;
                    }
                    LoadingDialogManager.InstanceHolder.LoadingDialogHelper.showDialog(activity, activity.getResources().getString(R.string.dh_uploading));
                    activity.uploadingPhoto = true;
                    String img = activity.currentDemo.getImg();
                    // A local image is uploaded here with the application context, with
                    // uploadingPhoto set as on the non-audio path.
                    activity.viewModel.uploadFile(activity.getApplicationContext(), img, "user", activity.ossBean);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setActivity(@Nullable PelraLixAddMaterialsActivity Activity) {
        this.mActivity = Activity;
        // Marks bit 0x1 and notifies id 2, the id setVariable also uses for the activity; the
        // rebind that follows changes no view.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is the activity variable; any other id returns false so that the caller knows it
        // was not handled.
        if (variableId == 2) {
            setActivity((PelraLixAddMaterialsActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
