package app.config;

import java.util.List;

/** Ad words filter: ads whose title, description or app name contains a word are dropped. */
public class WordFilterConfig {
    public List<String> words;
    /** 1 = on. */
    public int status = 1;

    public boolean isDisabled() {
        return status != 1;
    }
}
