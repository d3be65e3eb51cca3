package com.evveza.sea.ad.base.view.single;

import com.evveza.sea.ad.base.view.group.AdGroup;

/**
 * A view showing one rendered ad; driven like any {@link AdGroup}.
 */
public interface AdSingleView extends AdGroup {
}
