package com.evveza.library.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.evveza.library.refresh.layout.api.RefreshLayout;

/**
 * Told when a refresh starts (pulled past the header, or autoRefresh). The listener loads and then
 * calls refreshLayout.finishRefresh.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
