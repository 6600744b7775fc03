package sym.com.cn.businesscat.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's fragments: the view comes from initView, the data is loaded by initData once
 * the view exists; the status bar is set up in initImmersionBar (subclasses style mImmersionBar);
 * registEventBus/unRegistEventBus are overridden by fragments that listen to EventBus.
 */
public abstract class BaseFragment extends Fragment {

    protected ImmersionBar mImmersionBar;

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        registEventBus();
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initData();
    }

    @Override
    public void onDestroyView() {
        unRegistEventBus();
        super.onDestroyView();
    }

    /** Fragments that leave the status bar to their activity return false. */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
    }

    protected void registEventBus() {
    }

    protected void unRegistEventBus() {
    }
}
