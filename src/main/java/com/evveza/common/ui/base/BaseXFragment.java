package com.evveza.common.ui.base;

import androidx.fragment.app.Fragment;

/**
 * Plain androidx fragment base for screens that build their own view in onCreateView.
 */
public class BaseXFragment extends Fragment {
}
