package tabconfig;

import app.ads.ConfigData;

/** The tab (channel) configuration; same as {@link ConfigData}, whose ConfigItem it shares. */
public class TabConfig extends ConfigData {
}
