package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvoria.libbase.model.IView;

import toast.ToastUtils;

/**
 * Base fragment: the subclass makes its content view and sets it up; onFirstVisible runs once,
 * the first time the fragment is resumed while shown.
 */
public abstract class BaseFragment extends Fragment implements IView {

    private boolean firstVisible = true;

    public abstract View createContentView();

    public abstract void initView(View view, Bundle savedInstanceState);

    public void initData() {
    }

    public void onFirstVisible() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        checkFirstVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs shown with show/hide are resumed while hidden, so showing one can be its first time.
        if (isResumed()) {
            checkFirstVisible();
        }
    }

    private void checkFirstVisible() {
        if (firstVisible && !isHidden()) {
            firstVisible = false;
            onFirstVisible();
        }
    }

    @Override
    public void onSuccess(Object content) {

    }

    @Override
    public void onError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void close() {
        requireActivity().finish();
    }
}
