package com.evveza.common.ui.mvp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment of the YL MVP layer. onCreate creates the presenter named by P and lets it read the
 * arguments; the view comes from onCreateContentView; onViewCreated calls initView and then the
 * presenter's initData. onShow reports each change of the on-screen state (resumed, not hidden,
 * user-visible, view present), which isShow returns.
 *
 * @param <P> the presenter type
 */
public abstract class YLBaseFragment<P extends YLPresenter> extends Fragment implements YLSupporter {

    protected P presenter;
    private boolean shown;

    public abstract View onCreateContentView(LayoutInflater inflater);

    public abstract void initView(View rootView);

    /**
     * Called whenever the on-screen state changes.
     */
    protected void onShow(boolean isShow) {
    }

    public boolean isShow() {
        return shown;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) MvpTypes.newTypeArgument(getClass(), YLBaseFragment.class, 0);
        if (presenter != null) {
            presenter.attach(this);
            presenter.initIntentData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return onCreateContentView(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        if (presenter != null) {
            presenter.initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }

    @Override
    public void onDestroyView() {
        setShown(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    private void updateShown() {
        boolean visible = isAdded() && isResumed() && getView() != null && !isHidden() && getUserVisibleHint();
        for (Fragment parent = getParentFragment(); visible && parent != null; parent = parent.getParentFragment()) {
            visible = !parent.isHidden() && parent.getUserVisibleHint();
        }
        setShown(visible);
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof YLBaseFragment) {
                    ((YLBaseFragment<?>) child).updateShown();
                }
            }
        }
    }

    private void setShown(boolean visible) {
        if (visible != shown) {
            shown = visible;
            onShow(visible);
        }
    }
}
