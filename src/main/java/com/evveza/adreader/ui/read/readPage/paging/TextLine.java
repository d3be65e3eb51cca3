package com.evveza.adreader.ui.read.readPage.paging;

/**
 * One laid-out line of a page. charStart is the chapter-wide index of its first character. The
 * bounds are written by TxtEngine.drawPage and read by selection hit-testing.
 */
public class TextLine {
    public String text;
    public int charStart;
    public float left;
    public float top;
    public float right;
    public float bottom;
    /** First line of a paragraph: drawn with a two-character indent. */
    private final boolean indented;
    /** Last line of a paragraph: not stretched to the full width. */
    private final boolean paragraphEnd;

    public TextLine(String text, int charStart, boolean indented, boolean paragraphEnd) {
        this.text = text;
        this.charStart = charStart;
        this.indented = indented;
        this.paragraphEnd = paragraphEnd;
    }

    public boolean isIndented() {
        return indented;
    }

    public boolean isParagraphStart() {
        return indented;
    }

    public boolean isParagraphEnd() {
        return paragraphEnd;
    }

    @Override
    public String toString() {
        return text;
    }
}
