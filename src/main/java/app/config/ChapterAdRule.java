package app.config;

/**
 * The chapter-end withdraw offer (watch a video, withdraw cash) as the server configures it:
 * amounts by type 0, 1 and 2 in fen, and the rules for when the offer shows.
 */
public class ChapterAdRule {
    /** Id of this rule, sent with the offer's events and withdraw requests. */
    public int ruleId;
    public int cash1;
    public int cash2;
    public int cash3;
    /** First chapter (ordinal in the book) the offer may show on. */
    public int startChapter;
    /** Chapters to skip after a chapter that showed the offer. */
    public int interval;
    /** Shows per day: below 0 never, 0 without limit. */
    public int maxExposure;
    /** Seconds after a watched video before the next one may be watched. */
    public int cooldownSeconds;
}
