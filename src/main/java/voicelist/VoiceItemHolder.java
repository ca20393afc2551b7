/*
 * Inflates its list in onCreateView. onViewCreated then sets up a four-column grid, the tap
 * handler and the EventBus subscription, and loads the first page. Search events reload the list
 * with the new keyword, and play-complete events update the playing cell; both arrive on the main
 * thread. onDestroyView ends the subscription and drops pending requests, so each view lifetime
 * registers and unregisters once.
 */
package voicelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.talvoria.digitalhumanmodule.event.MoreVoicePlayCompleteEvent;
import com.talvoria.digitalhumanmodule.event.VoiceItemPlayEvent;
import com.talvoria.digitalhumanmodule.event.VoiceSearchEvent;
import com.talvoria.digitalhumanmodule.model.VoiceItemBean;
import com.tyginc.ushowface.R;

import app.dubbing.DubPersonAdapter;
import app.pelralix.PelraLixViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pelralix.databinding.ListEmptyBinding;

import toast.ToastUtils;

/**
 * One page of the voice dialog: the voices of the category in the "id" argument
 * (/whole/voiceList), narrowed by the text typed in the dialog's search box. A tap picks a voice
 * (selectedData) and plays or pauses its demo on the materials screen, as a tap in its own voice
 * list does.
 */
public class VoiceItemHolder extends Fragment {
    public ListEmptyBinding binding;
    public DubPersonAdapter adapter = new DubPersonAdapter();
    /**
     * Each page creates its own view model, so its disposables hold only this page's requests.
     */
    public PelraLixViewModel viewModel = new PelraLixViewModel();
    public VoiceItemBean selectedData;
    public String keyword = "";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dub, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            VoiceItemBean item = adapter.getItem(position);
            selectedData = item;
            // 1 plays, 2 is picked but paused, 0 the others.
            int status = item.getPlayStatus() == 1 ? 2 : 1;
            // The tapped voice flips from 1 to 2, or from 0 or 2 to 1. Every other voice is reset
            // to 0, so after a tap at most one cell is marked.
            for (VoiceItemBean voice : adapter.getData()) {
                voice.setPlayStatus(voice == item ? status : 0);
            }
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new VoiceItemPlayEvent(item));
        });
        // EventBus throws if a subscriber that is already registered registers again, so this must
        // stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        loadVoices();
    }

    public void loadVoices() {
        HashMap<String, String> params = new HashMap<>();
        // requireArguments throws when the page has no arguments; a missing "id" puts null into
        // the params.
        params.put("cate_id", requireArguments().getString("id"));
        params.put("keyword", keyword);
        params.put("page", "1");
        // Only the first 100 voices of the category are requested; this page loads no further
        // pages.
        params.put("limit", "100");
        // The request is added to disposables so onDestroyView can cancel it. Results are observed
        // on the main thread because they touch the adapter and binding.
        viewModel.disposables.add(viewModel.apiService.voiceList(viewModel.encodeParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A code other than 200 shows the message and leaves the current list as it
                    // is. Network errors are only printed.
                    if (result.getCode() != 200) {
                        ToastUtils.show(result.getMsg());
                        return;
                    }
                    adapter.setNewInstance(result.getData());
                    binding.emptyText.setVisibility(result.getData().isEmpty() ? View.VISIBLE : View.GONE);
                }, Throwable::printStackTrace));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceSearchEvent(VoiceSearchEvent event) {
        // The new keyword replaces the old one, and the list reloads from page 1.
        keyword = event.keyworks;
        loadVoices();
    }

    /** The demo played to its end: the playing voice shows as picked but paused. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreVoicePlayCompleteEvent(MoreVoicePlayCompleteEvent event) {
        for (VoiceItemBean voice : adapter.getData()) {
            if (voice.getPlayStatus() == 1) {
                voice.setPlayStatus(2);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // clear() disposes pending requests but, unlike dispose(), leaves the container usable if
        // the view is created again.
        viewModel.disposables.clear();
    }
}
