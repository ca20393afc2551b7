/*
 * Presents a voice picker dialog anchored to the bottom of the screen, with a search box, a
 * category tab strip and one VoiceItemHolder page per category. onViewCreated wires the search box
 * to post VoiceSearchEvents and registers CategoriesObserver on the view model's categories. It
 * then starts the category request on an IO thread and delivers the result on the main thread to
 * VoiceCateObserver. Once pages exist, submitSelection hands the current page's selection to the
 * callback's host and dismisses. The request is disposed when the view is destroyed.
 */
package app.voicedialog;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.talvoria.digitalhumanmodule.event.VoiceSearchEvent;
import com.talvoria.digitalhumanmodule.model.VoiceCateBean;
import com.talvoria.digitalhumanmodule.model.VoiceItemBean;
import com.tyginc.ushowface.R;

import app.common.ScreenUtil;

import pelralix.databinding.VoiceSelectDialogBinding;

import app.pelralix.PelraLixViewModel;
import pelralix.VoiceCateObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pelralix.callback.MaterialsPickerCallback;

import voicelist.VoiceItemHolder;

public class VoiceSearchFragment extends DialogFragment {
    public VoiceSelectDialogBinding binding;
    public SearchCallback callback;
    /**
     * Index of the tab styled as selected when categories first load; CategoriesObserver passes it
     * to updateTabs.
     */
    public static final int INITIAL_TAB = 0;

    public PelraLixViewModel viewModel;
    /**
     * Stays null until CategoriesObserver receives a non-null category list; submitSelection reads
     * it.
     */
    public CategoryPagerAdapter pagerAdapter;
    private Disposable categoryRequest;

    public VoiceSearchFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the dialog's title area. The style has to be set here, before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = VoiceSelectDialogBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The height is fixed through ScreenUtil.dpToPx with 650. The background is not dimmed,
        // and the dialog sits at the bottom of the screen.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ScreenUtil.dpToPx(requireContext(), 650f);
        lp.dimAmount = 0f;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        // Clearing these flags lets the window take focus and an input method. The soft input mode
        // then asks for the keyboard to show and for the window to resize around it, which keeps
        // the search box visible.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setModel(this);

        // Back presses and outside touches do not close the dialog; it closes through dismiss, as
        // in submitSelection.
        getDialog().setCancelable(false);

        binding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed and posted. Other actions return
                // false, so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CharSequence name = v.getText();
                    EventBus.getDefault().post(new VoiceSearchEvent(name.toString()));
                    return true;
                }
                return false;
            }
        });
        binding.searchEdit.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit posts the whole current text, so subscribers see each keystroke's
                // query and not only the one the search action sends.
                EventBus.getDefault().post(new VoiceSearchEvent(editable.toString()));
            }
        });
        viewModel = new PelraLixViewModel();
        // 设置观察者
        viewModel.categories.observe(getViewLifecycleOwner(), new CategoriesObserver(this));
        // 请求数据
        HashMap params = new HashMap<>();
        // The empty parameter map goes through encodeParams before the call. subscribeWith returns
        // the observer it was given, and that observer is cast to Disposable.
        Disposable disposable = (Disposable) viewModel.apiService.voiceCate(viewModel.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new VoiceCateObserver(viewModel));
        viewModel.disposables.add(disposable);
        categoryRequest = disposable;
    }

    @Override
    public void onDestroyView() {
        // This is null if the view is torn down before onViewCreated ran; otherwise the request is
        // cancelled along with the view.
        if (categoryRequest != null) {
            categoryRequest.dispose();
        }
        super.onDestroyView();
    }


    /**
     * This needs the categories to have loaded, because pagerAdapter is only set by
     * CategoriesObserver. A non-null callback must be a MaterialsPickerCallback.
     */
    public void submitSelection() {
        int currentItem = binding.viewPager.getCurrentItem();
        // The current pager index picks the page whose selectedData is submitted. The adapter
        // returns the same instance it created for that category.
        VoiceItemHolder fragment = (VoiceItemHolder) pagerAdapter.getItem(currentItem);
        // The host's audio player is stopped and reset before the voice is applied. Without a
        // callback, the dialog just closes.
        if (callback != null) {
            VoiceItemBean selectedData = fragment.selectedData;
            MaterialsPickerCallback handler = (MaterialsPickerCallback) callback;
            handler.host.audioPlayer.stop();
            handler.host.audioPlayer.reset();
            handler.host.applyVoice(selectedData);
        }
        dismiss();
    }

    /**
     * Marks the tab at selectedPosition as selected and bold and every other tab as plain, and
     * rewrites each title; tabs without a custom view are skipped. For example, with three titles
     * and selectedPosition 1, only the middle tab is bold.
     */
    public final void updateTabs(int selectedPosition, List<String> tabTitles) {
        for (int i = 0, size = tabTitles.size(); i < size; i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            View tabView = tab.getCustomView();
            if (tabView != null) {
                // 获取 TextView 并设置选中/未选中状态
                TextView tabTextView = tabView.findViewById(R.id.tv_tab_text);
                tabTextView.setSelected(i == selectedPosition);
                // 设置字体加粗或不加粗
                tabTextView.setTypeface(i == selectedPosition ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                tabTextView.setText(tabTitles.get(i));
            }
        }
    }

    // PagerAdapter
    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments = new ArrayList<>();

        public List<VoiceCateBean> categories;

        public CategoryPagerAdapter(@NonNull FragmentManager fm, List<VoiceCateBean> results) {
            super(fm);
            categories = results;
            for (VoiceCateBean category : results) {
                // 创建每个分类的 Fragment 实例
                String cateId = String.valueOf(category.getId());
                VoiceItemHolder fragment = new VoiceItemHolder();
                // 传递参数给每个分类 Fragment，例如分类 ID
                Bundle args = new Bundle();
                args.putString("id", cateId);
                fragment.setArguments(args);

                fragments.add(fragment);
            }
        }

        @Override
        public int getCount() {
            // Counts categories rather than fragments; both lists have the same length because the
            // constructor adds one fragment per category.
            return categories != null ? categories.size() : 0;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    public interface SearchCallback {
    }
}
