package startup;

import com.rousetime.android_startup.model.StartupConfig;

/**
 * Supplies the android-startup settings (EvvezaStartupConfig is the app's one). The Application
 * hands {@link #getConfig()} to StartupManager.Builder.setConfig.
 */
public interface ConfigProvider {
    StartupConfig getConfig();
}
