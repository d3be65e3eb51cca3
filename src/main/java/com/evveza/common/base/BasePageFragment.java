package com.evveza.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Page of a tab or pager that learns when it is on screen. A page counts as shown while it is
 * resumed, has a view, is not hidden (nor is any parent fragment) and has a true user-visible hint.
 * Each time it goes from not shown to shown, onLazyLoad runs (subclasses guard against reloading
 * data they already hold), then onShow(true); going off screen calls onShow(false). The page builds
 * its own view in onCreateView.
 */
public abstract class BasePageFragment extends Fragment {

    /**
     * True between onAttach and onDetach; async callbacks check it before touching the page.
     */
    protected boolean isAttached;

    private boolean pageShown;

    /**
     * Runs every time the page comes on screen, before onShow(true).
     */
    protected abstract void onLazyLoad();

    /**
     * Called whenever the shown state changes.
     */
    protected void onShow(boolean isPageShow) {
    }

    /**
     * True while the page is on screen.
     */
    public boolean isPageShow() {
        return pageShown;
    }

    /**
     * Asks the page to reload its content; pages that can refresh override it.
     */
    public void refreshPage() {
    }

    /**
     * Lets the host give the page the back key first. True means the page consumed it.
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Override
    public void onDetach() {
        isAttached = false;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updatePageShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        updatePageShown();
    }

    @Override
    public void onPause() {
        super.onPause();
        updatePageShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updatePageShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updatePageShown();
    }

    @Override
    public void onDestroyView() {
        setPageShown(false);
        super.onDestroyView();
    }

    private boolean computeShown() {
        if (!isAdded() || !isResumed() || getView() == null || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent.isHidden() || !parent.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Re-evaluates the shown state of this page and of the pages nested in it, whose state
     * depends on this one.
     */
    private void updatePageShown() {
        setPageShown(computeShown());
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BasePageFragment) {
                    ((BasePageFragment) child).updatePageShown();
                }
            }
        }
    }

    private void setPageShown(boolean shown) {
        if (shown == pageShown) {
            return;
        }
        pageShown = shown;
        if (shown) {
            onLazyLoad();
        }
        onShow(shown);
    }
}
