package config;

/**
 * Chapter ad settings of the reader (read by Gson from the user read config): whether ads show
 * between pages, from which chapter, and how many pages apart.
 */
public class ChapterAdConfig implements ChapterAdInfo {
    public int status;
    /** First chapter (index) with page ads. */
    public int startChapter;
    /** Pages between two page ads. */
    public int pageInterval;

    @Override
    public boolean isEnabled() {
        return status == 1;
    }
}
