package app.model4;

/** Event carrying a flag and a text, e.g. "open the VIP page" with the VIP page parameter. */
public class FlaggedText {
    private final boolean flag;
    private final String text;

    public FlaggedText(boolean flag, String text) {
        this.flag = flag;
        this.text = text;
    }

    public boolean isFlag() {
        return flag;
    }

    public String getText() {
        return text;
    }
}
