/*
 * Refreshable source exposing a cancellable flow of counts and its ConfigStore state.
 */
package flow.source;

import com.gallatec.coroutine.flow.CancellableFlow;

import config.ConfigStore;

public interface DataSource2 {

    void refresh();

    CancellableFlow<Integer> observeCount();

    ConfigStore getState();
}
