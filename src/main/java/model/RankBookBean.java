package model;

/** A book-store book under the name some modules use; see {@link BookItem}. */
public class RankBookBean extends BookItem {
    public String classify;
    public String tagText;
    public String tagColor;
    public String wordsNum;
}
