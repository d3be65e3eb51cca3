/*
 * Central place for classify-screen choices: it hands construction of the classify and rank
 * fragments to their own newInstance factories, picks rank badge drawables, and answers fixed
 * feature switches.
 */
package app.ui;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.ifnovel.read.R;
import com.evveza.adreader.ui.main.bookclassify.BookClassifyFragment;
import com.evveza.adreader.ui.main.rankListnew.RankListFragment;

public class ClassifyFactory {

    public static Fragment createClassifyFragment(String title, String extParams, boolean showBackButton) {
        return BookClassifyFragment.newInstance(title, extParams, showBackButton);
    }

    public static Fragment createRankFragment(boolean showMore, int type, int id,
            int firstClassifyId, int secondClassifyId, String extParams) {
        return RankListFragment.newInstance(showMore, type, id, firstClassifyId, secondClassifyId, extParams);
    }

    /**
     * Only positions 1 to 3 get their own badge; 0, negatives and anything above 3, for example 7,
     * get the shared n badge.
     */
    public static int getRankBadgeRes(int position) {
        if (position == 1) {
            return R.drawable.bg_classify_rank_item_number_5_1;
        } else if (position == 2) {
            return R.drawable.bg_classify_rank_item_number_5_2;
        } else if (position == 3) {
            return R.drawable.bg_classify_rank_item_number_5_3;
        }
        return R.drawable.bg_classify_rank_item_number_5_n;
    }

    /**
     * These switches return constants, so changing behaviour means editing the returned literal.
     */
    public static boolean isSearchBarHidden() {
        return false;
    }

    public static boolean isTitleBarVisible() {
        return true;
    }

    /**
     * Has an empty body, so calling it changes nothing on the activity.
     */
    public static void configureActivity(Activity activity, boolean isDarkMode) {
    }

    public static boolean isAutoPlayEnabled() {
        return false;
    }

    public static boolean isPreloadEnabled() {
        return true;
    }

    public static boolean isDarkModeSupported() {
        return true;
    }

    public static boolean hasCustomBackground() {
        return false;
    }
}
