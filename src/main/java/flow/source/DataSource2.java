package flow.source;

import com.gallatec.coroutine.flow.fygj_2;

import config.ConfigStore;

public interface DataSource2 {

    void refresh();

    /**
     * The count is offered as a flow to observe, not as a single value.
     */
    fygj_2<Integer> observeCount();

    ConfigStore getState();
}
