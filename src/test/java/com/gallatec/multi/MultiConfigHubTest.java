package com.gallatec.multi;

import static org.junit.Assert.assertEquals;

import com.evveza.data.conf.LoginConf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Config interfaces are served by the registry: an unset key reads its declared default, a set
 * key reads back what was stored, through any later instance.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MultiConfigHubTest {

    @Test
    public void unsetKeyReadsDeclaredDefaultAndSetValueIsKept() {
        LoginConf conf = MultiConfigHub.registry.get(LoginConf.class);
        assertEquals(-1, conf.getLoginType());

        conf.setLoginType(0);
        assertEquals(0, MultiConfigHub.registry.get(LoginConf.class).getLoginType());
    }
}
