/*
 * Two constant lookup tables keyed by a theme style number from 1 to 8: colorStyles gives a
 * ColorStyle for each style, and textStyles gives five ints for each style. Fields in an interface
 * are implicitly public static final, so both maps are filled once, when the interface is
 * initialized, and every user shares them. BannerNormalView.setForegroundByType reads colorStyles
 * and ignores any style that has no entry.
 */
package com.evveza.sea.ad.partner.base.theme;

import com.evveza.sea.ad.R;

import app.model7.IntTuple;
import style.ColorStyle;

import java.util.HashMap;

public interface ThemeConfig {

    /**
     * Double-brace initialization: an anonymous HashMap subclass whose instance block adds eight
     * entries. Styles 2 and 7 hold equal values, and so do 4 and 8. Styles 5 and 6 each use their
     * own arrow drawable, and the other six share one.
     */
    HashMap<Integer, ColorStyle> colorStyles = new HashMap<Integer, ColorStyle>() {{
        put(1, new ColorStyle(-14275553, -11643068, -1355696, -1, R.drawable.yyad_vector_right_read_arrow_big));
        put(2, new ColorStyle(-12177908, -9346747, -1355696, -1, R.drawable.yyad_vector_right_read_arrow_big));
        put(3, new ColorStyle(-14540254, -10066330, -1355696, -1, R.drawable.yyad_vector_right_read_arrow_big));
        put(4, new ColorStyle(-11724253, -6332585, -1355696, -1, R.drawable.yyad_vector_right_read_arrow_big));
        put(5, new ColorStyle(-4937825, -6779512, -4440000, -3355444, R.drawable.yyad_vector_right_read_arrow_big_brown));
        put(6, new ColorStyle(-11776948, -12303292, -9099481, -8421505, R.drawable.yyad_vector_right_read_arrow_big_night));
        put(7, new ColorStyle(-12177908, -9346747, -1355696, -1, R.drawable.yyad_vector_right_read_arrow_big));
        put(8, new ColorStyle(-11724253, -6332585, -1355696, -1, R.drawable.yyad_vector_right_read_arrow_big));
    }};

    /**
     * As in colorStyles, style 2 matches 7 and style 4 matches 8. A lookup of any number outside 1
     * to 8 returns null.
     */
    HashMap<Integer, IntTuple> textStyles = new HashMap<Integer, IntTuple>() {{
        put(1, new IntTuple( -2036269, -14275553, -11643068, -1, -8354182));
        put(2, new IntTuple( -68129, -12177908, -9346747, -1, -4610427));
        put(3, new IntTuple( -1, -14540254, -10066330, -1, -6316129));
        put(4, new IntTuple( -4115, -11724253, -6332585, -1, -4221810));
        //棕色
        put(5, new IntTuple( -12765387, -4937825, -6779512, -5066062, -9936805));
        put(6, new IntTuple( -14540254, -12303292, -11776948, -1907998, -12961222));
        put(7, new IntTuple( -68129, -12177908, -9346747, -1, -4610427));
        put(8, new IntTuple( -4115, -11724253, -6332585, -1, -4221810));
    }};
}
