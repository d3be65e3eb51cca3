/*
 * Holds one store module that Gson parses from JSON: its id, type, names, title images and the
 * SubSection entries under "list", plus a local selection flag.
 */
package app.model2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookModule {

    @SerializedName("id")
    public int moduleId;
    @SerializedName("choice")
    public int choice;
    @SerializedName("name")
    public String name;
    /** 2: showcase (assemble) channel, 3: rank channel, 4: book vault, anything else a plain store page. */
    @SerializedName("type")
    public int moduleType;
    @SerializedName("feedPage")
    public int feedPage;
    @SerializedName("focusNameImgUrl")
    public String focusNameImgUrl;
    @SerializedName("nameImgUrl")
    public String nameImgUrl;
    /**
     * Despite the field name, these entries are SubSection objects, not Book objects.
     */
    @SerializedName("list")
    public List<SubSection> books;

    /**
     * Has no SerializedName, so Gson matches it by the name "selected", and it keeps its initial
     * false when the key is absent.
     */
    public boolean selected = false;
}
