package tts;

import com.evveza.adreader.bean.app.TtsConfigBean;
import com.evveza.adreader.service.db.AppPrefDao;

/** Whether listening (TTS) is offered: the stored TTS config's listen button switch is 1. */
public final class TtsFeature {

    private TtsFeature() {
    }

    public static boolean isEnabled() {
        TtsConfigBean config = AppPrefDao.getTtsConfig();
        return config != null && config.getTtsBtn() == 1;
    }
}
