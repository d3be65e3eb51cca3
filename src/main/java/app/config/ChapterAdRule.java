package app.config;

/** Withdraw amounts of the chapter reward, by type 0, 1 and 2. */
public class ChapterAdRule {
    public int cash1;
    public int cash2;
    public int cash3;
}
