/*
 * Shows a fixed-size dialog with one detail text and a close button, colored by an integer skin
 * passed in through newInstance. The tag, text and skin travel in the fragment arguments and are
 * read back in onCreate. From there they drive the layout choice in getResId and the colors
 * applied in onViewCreated. The hosting context must implement DetailDialogListener. Closing
 * through the close button dismisses the dialog and then reports the tag to that host.
 */
package com.evveza.adreader.ui.bookdetail;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.dialogFragment.BaseDialogFragment2;
import com.evveza.adreader.ui.dialogFragment.ConfirmDialogInteractionListener;
import com.evveza.common.ClickUtil;
import com.evveza.common.util.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BookDetailDialogFragment extends BaseDialogFragment2 {
    static final String TAG_KEY = "tag";
    static final String DETAIL_KEY = "detail";
    static final String SKIN_KEY = "skin";
    /**
     * Set from the host context in onAttach and cleared in onDetach, so a close tap after detach
     * skips the callback.
     */
    DetailDialogListener listener;
    String tag, detail;
    /**
     * Selects the colors and drawables in applySkin; 0, the value left when no arguments exist,
     * falls to the default branch.
     */
    private int skin;

    public interface DetailDialogListener extends ConfirmDialogInteractionListener {
        void closeDetail(String tag);
    }

    /**
     * Repeated taps within the fast-click window, keyed by the button's id, are ignored, so the
     * host hears of one close per burst of taps; the dialog is closed before the host is told.
     */
    private void onCloseClicked(View view) {
        if (ClickUtil.isFastDoubleClick(view.getId())) {
            return;
        }
        closeDialog();
        if (listener != null) {
            listener.closeDetail(tag);
        }
    }

    /**
     * Values go into the argument bundle rather than straight into fields, so they come back when
     * the system recreates the fragment.
     */
    public static BookDetailDialogFragment newInstance(String tag, String detail, int skin) {
        BookDetailDialogFragment f = new BookDetailDialogFragment();
        Bundle b = new Bundle();
        b.putString(TAG_KEY, tag);
        b.putString(DETAIL_KEY, detail);
        b.putInt(SKIN_KEY, skin);
        f.setArguments(b);
        return f;
    }

    /**
     * Each known skin value picks one background color, one text color shared by title and detail,
     * and a matching close icon and scroll thumb. Skins 2 and 7 share settings, as do 4 and 8,
     * while 5 and 6 share drawables but differ in colors. Unknown values give zero colors and zero
     * resource ids.
     */
    private void applySkin(View rootView) {
        int bgColor, titleColor, detailColor, thumbDrawable, closeDrawable;
        switch (skin) {
            case 2:
            case 7:
                bgColor = 0xFFF7EBCA;
                detailColor = titleColor = 0xFF462E0C;
                thumbDrawable = R.drawable.bg_book_detail_scroll_thumb_parchment;
                closeDrawable = R.drawable.icon_read_detail_parchment_close;
                break;
            case 3:
                bgColor = 0xFFFFFFFF;
                titleColor = detailColor = 0xFF222222;
                closeDrawable = R.drawable.icon_read_detail_gray_close;
                thumbDrawable = R.drawable.bg_book_detail_scroll_thumb_gray;
                break;
            case 1:
                bgColor = 0xFFE0EDD3;
                titleColor = detailColor = 0xFF262C1F;
                closeDrawable = R.drawable.icon_read_detail_green_close;
                thumbDrawable = R.drawable.bg_book_detail_scroll_thumb_green;
                break;
            case 4:
            case 8:
                bgColor = 0xFFFFEFED;
                titleColor = detailColor = 0xFF4D1A23;
                closeDrawable = R.drawable.icon_read_detail_pink_close;
                thumbDrawable = R.drawable.bg_book_detail_scroll_thumb_pink;
                break;
            case 5:
                bgColor = 0xFF47413E;
                titleColor = detailColor = 0xFFB4A79F;
                closeDrawable = R.drawable.icon_read_detail_night_close;
                thumbDrawable = R.drawable.bg_book_detail_scroll_thumb_night;
                break;
            case 6:
                bgColor = 0xFF222222;
                titleColor = detailColor = 0xFF707070;
                closeDrawable = R.drawable.icon_read_detail_night_close;
                thumbDrawable = R.drawable.bg_book_detail_scroll_thumb_night;
                break;
            default:
                bgColor = 0;
                detailColor = titleColor = 0;
                closeDrawable = 0;
                thumbDrawable = 0;
                break;
        }
        // The background is cast to GradientDrawable, so the layout must give this view that kind
        // of background or the cast throws.
        GradientDrawable bg = (GradientDrawable) rootView.findViewById(R.id.ns_bg).getBackground();
        bg.setColor(bgColor);

        ((ImageView) rootView.findViewById(R.id.iv_close)).setImageResource(closeDrawable);
        TextView tvTitle = rootView.findViewById(R.id.tv_title);
        tvTitle.setTextColor(titleColor);
        TextView tvDetail = rootView.findViewById(R.id.tv_detail);
        tvDetail.setTextColor(detailColor);

        NestedScrollView scrollView = rootView.findViewById(R.id.ns_scroll);
        // Reflection reaches View's private scroll cache, then its scroll bar drawable, then that
        // drawable's setVerticalThumbDrawable. If any step is missing on the running platform, or
        // the thumb id is 0 from the default skin, the exception is printed and ignored and the
        // default thumb stays.
        try {
            Field fieldScrollCache = View.class.getDeclaredField("mScrollCache");
            fieldScrollCache.setAccessible(true);
            Object scrollCache = fieldScrollCache.get(scrollView);

            Field fieldScrollBar = scrollCache.getClass().getDeclaredField("scrollBar");
            fieldScrollBar.setAccessible(true);
            Object scrollBar = fieldScrollBar.get(scrollCache);

            Method methodSetVerticalThumbDrawable = scrollBar.getClass().getDeclaredMethod("setVerticalThumbDrawable", Drawable.class);
            methodSetVerticalThumbDrawable.setAccessible(true);
            Drawable drawable = getResources().getDrawable(thumbDrawable); // 更改滑块的样式
            methodSetVerticalThumbDrawable.invoke(scrollBar, drawable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getResId() {
        // Only the exact tag "tag_book_detail" selects a layout; any other tag, including null
        // when no arguments were given, yields 0.
        if (!TextUtils.isEmpty(tag) && "tag_book_detail".equals(tag)) {
            return R.layout.dialog_read_book_detail;
        }
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks DetailDialogListener fails at once with a
        // RuntimeException.
        if (context instanceof DetailDialogListener) {
            listener = (DetailDialogListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement ConfirmDialogInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tag = getArguments().getString(TAG_KEY);
            detail = getArguments().getString(DETAIL_KEY);
            skin = getArguments().getInt(SKIN_KEY);
        }
        // Arguments are read before setStyle; when they are missing, tag and detail stay null.
        setStyle(STYLE_NO_TITLE, R.style.dialog);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置对话框的宽高
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The window is resized each time the dialog starts, to 280 by 390 dp converted to
            // pixels.
            dialog.getWindow().setLayout(Util.Size.dp2px(280), Util.Size.dp2px(390));
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Back press and outside touches dismiss the dialog without passing through
        // onCloseClicked, so the host's closeDetail is not called on those paths.
        setCancelable(true);
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
        }

        // Colors are applied before the text is set, and setting the text keeps the color chosen
        // there.
        applySkin(rootView);

        ((TextView) rootView.findViewById(R.id.tv_detail)).setText(detail);

        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> {
            onCloseClicked(v);
        });
    }
}
