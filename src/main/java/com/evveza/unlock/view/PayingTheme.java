package com.evveza.unlock.view;

import android.graphics.Color;

import com.ifnovel.read.R;

/**
 * Colours of the paying pages per reader theme (the page index the reader passes): the same
 * backgrounds as the free-unlock page; themes 5 and 6 are dark.
 */
final class PayingTheme {

    private PayingTheme() {
    }

    static int backgroundRes(int theme) {
        switch (theme) {
            case 1:
                return R.drawable.module_free_book_paying_background_green;
            case 3:
                return R.drawable.module_free_book_paying_background_gray;
            case 4:
            case 8:
                return R.drawable.module_free_book_paying_background_pink;
            case 5:
                return R.drawable.module_free_book_paying_background_brown;
            case 6:
                return R.drawable.module_free_book_paying_background_night;
            default:
                return R.drawable.module_free_book_paying_background;
        }
    }

    static boolean isDark(int theme) {
        return theme == 5 || theme == 6;
    }

    static int textColor(int theme) {
        return isDark(theme) ? Color.parseColor("#B3FFFFFF") : Color.parseColor("#DE000000");
    }
}
