package app.store;

import com.evveza.data.conf.PhoneInfo;

/**
 * The device config for this process, filled by SessionInfoCache.loadPhoneInfo and dropped when
 * the running mode switches to or from a memory-only mode.
 */
public class PhoneInfoHolder {

    public static final PhoneInfoHolder INSTANCE = new PhoneInfoHolder();

    private volatile PhoneInfo phoneInfo;

    private PhoneInfoHolder() {
    }

    public PhoneInfo getPhoneInfo() {
        return phoneInfo;
    }

    public void setPhoneInfo(PhoneInfo phoneInfo) {
        this.phoneInfo = phoneInfo;
    }
}
