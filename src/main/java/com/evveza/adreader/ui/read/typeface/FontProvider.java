/*
 * Builds the FontItem for a font id and gives each font's display name. Ids 0 to 4 are known, and
 * id 0 is the built-in font that needs no download.
 */
package com.evveza.adreader.ui.read.typeface;

public class FontProvider {

    public FontItem createFontItem(int fontId) {
        FontItem data = new FontItem();
        // Ids 1 to 4 read their downloaded flag from disk on each call. Any other id returns an
        // item with default fields: id 0, not downloaded, null size text.
        switch (fontId) {
            case 0:
                data.fontId = 0;
                data.downloaded = true;
                data.progress = 0;
                data.sizeText = "";
                break;
            case 1:
                data.fontId = 1;
                data.downloaded = FontFileUtil.isFontDownloaded(1);
                data.progress = 0;
                // sizeText is a fixed label for display; it is not measured from the file.
                data.sizeText = "5.2MB";
                break;
            case 2:
                data.fontId = 2;
                data.downloaded = FontFileUtil.isFontDownloaded(2);
                data.progress = 0;
                data.sizeText = "7MB";
                break;
            case 3:
                data.fontId = 3;
                data.downloaded = FontFileUtil.isFontDownloaded(3);
                data.progress = 0;
                data.sizeText = "10.7MB";
                break;
            case 4:
                data.fontId = 4;
                data.downloaded = FontFileUtil.isFontDownloaded(4);
                data.progress = 0;
                data.sizeText = "14.5MB";
                break;
        }

        return data;
    }

    public static String getFontName(int fontType) {
        switch (fontType) {
            case 0:
                return "系统字体";
            case 1:
                return "思源黑体";
            case 2:
                return "思源宋体";
            case 3:
                return "霞鹜文楷";
            case 4:
                return "小赖字体";
           // Unknown ids fall back to the same name as id 0.
           default:
                return "系统字体";
        }
    }
}
