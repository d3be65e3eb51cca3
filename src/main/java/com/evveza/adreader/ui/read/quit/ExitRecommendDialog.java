/*
 * Bottom-sheet dialog fragment that recommends books taken from an exit-config list, either beside
 * a book being read or, via newInstanceForMain, in a main mode without the current book. Factory
 * methods pack arguments into a Bundle, and onViewCreated reads them back into fields, themes the
 * system bars, wires the views, loads four covers, selects the first book and records a show event
 * plus display counters. Tapping a cover enlarges it and shows its details; the add button opens
 * the selected book's detail page through openBook after a three-second debounce; the quit button
 * reports a click and tells the host. The host context must implement ExitReadListener, which
 * onAttach checks and onDetach clears. Fields such as configId, bookId, trace, source and bookList
 * are shared by every tracking map built here.
 */
package com.evveza.adreader.ui.read.quit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.app.ReadSettingInfo;
import com.evveza.adreader.bean.read.NewUserExitCfg;
import com.evveza.adreader.service.db.BookShelfCache;
import com.evveza.adreader.service.db.ClickTracker;
import com.evveza.adreader.ui.read.ReadConfigManager;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.common.base.YYBottomSheetDialogFragment;
import com.evveza.common.glide.GlideBlurTransformation;
import com.evveza.common.util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExitRecommendDialog extends YYBottomSheetDialogFragment implements ExitRecommendView, View.OnClickListener {
    /**
     * Bundle keys under which the factory methods store the dialog's arguments for onViewCreated
     * to read.
     */
    private static final String KEY_BOOK_NAME = "privacy_book_name";
    private static final String KEY_TITLE = "privacy_title";
    private static final String KEY_BOOK_ID = "privacy_book_id";
    private static final String KEY_CONFIG_ID = "privacy_config_id";
    private static final String KEY_BOOK_IS_IN_SHELF = "privacy_book_isinshelf";

    private static final String KEY_MAIN = "privacy_book_main";

    private static final String KEY_READ_TRACE = "privacy_read_trace";

    private static final String KEY_BOOK_LIST = "privacy_book_list";

    /**
     * Style codes sent with tracking events: STYLE_2 when the list holds exactly one book, STYLE_3
     * for any other size, empty included.
     */
    public static final String STYLE_1 = "1";
    public static final String STYLE_2 = "2";
    public static final String STYLE_3 = "3";

    /**
     * bookStyle is read back under this key with a default of 0.
     */
    public static final String KEY_BOOK_STYLE = "privacy_book_style";
    private int configId = 0;

    private int bookId = 0;

    /**
     * Index of the cover currently enlarged; it starts at 0, so the first book is selected when
     * the dialog opens, and the add button opens the book at this index.
     */
    private int selectedIndex;
    /**
     * Wall-clock time in milliseconds of the last accepted add-button click, used for the
     * three-second debounce.
     */
    long lastClickTime;


    private String trace;

    /**
     * Copied from the first book in the list and sent as "source" in the tracking maps.
     */
    private int source;

    /**
     * True only for dialogs built by newInstanceForMain; it hides the name and both buttons and
     * switches the event ids used for tracking.
     */
    private boolean isMainBook;

    private TextView bookNameView;
    private TextView authorNameView;
    private TextView introView;
    private ImageView bookCover1;
    private ImageView bookCover2;
    private ImageView bookCover3;
    private ImageView bookCover4;
    private ImageView backgroundImage;
    /**
     * Parcelable list restored from the arguments; it stays null until onViewCreated runs.
     */
    List<NewUserExitCfg.ListBeanX.ListBean> bookList = null;

    /**
     * Comes from the arguments or setBookStyle and is returned by getShelfStatus.
     */
    private int bookStyle;

    /**
     * Passed unchanged to the listener's clickExitRead when the quit button is pressed.
     */
    private boolean exitRead;

    /**
     * Joins the book ids with commas in list order. For example, ids 11, 22 and 33 give
     * "11,22,33", and an empty list gives "". The first element replaces the builder instead of
     * appending, which yields the same text.
     */
    private String joinBookIds(List<NewUserExitCfg.ListBeanX.ListBean> bookList) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bookList.size(); i++) {
            if (i == 0) {
                sb = new StringBuilder(bookList.get(i).getBookId() + "");
            } else {
                sb.append(",").append(bookList.get(i).getBookId());
            }
        }
        return sb.toString();
    }

    /**
     * Registered as the show listener in onCreateView, so it runs each time the dialog is shown
     * and reads the sheet's height at that moment.
     */
    private static void adjustBottomSheet(@NonNull DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
        CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheet.getParent();
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // Peek at the full sheet height so the sheet opens fully expanded
        behavior.setPeekHeight(bottomSheet.getHeight());
        // The layout request makes the new peek height take effect.
        coordinator.getParent().requestLayout();
    }

    /**
     * Despite its name, this opens the selected book's detail page through openBook and does not
     * add anything itself. It does nothing when no valid book sits at selectedIndex.
     */
    private void onAddToShelfClick(View v) {
        if (bookList == null || bookList.isEmpty() || selectedIndex >= bookList.size() ||bookList.get(selectedIndex) == null) {
            return;
        }
        // Clicks within 3000 ms of the last accepted one are dropped: after a click at t=1000, a
        // click at t=3500 is ignored (2500 < 3000), while one at t=4001 is accepted.
        if (System.currentTimeMillis() - lastClickTime < 3000) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        NewUserExitCfg.ListBeanX.ListBean bean = bookList.get(selectedIndex);
        openBook(bean.getBookId(), bean.getJumpUrl(), bean.getSource());

    }

    /**
     * Callbacks on the host activity; of these, this class calls only addBookInShelf and
     * clickExitRead.
     */
    public interface ExitReadListener {
        void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean bookList);

        void clickExitRead(boolean from);

        void clickJump(int style, String bookIds, String name);

        void currentBookAddToBookshelf(int style);
    }

    /**
     * Assigned in onAttach and reset to null in onDetach, so it is null whenever the fragment is
     * detached.
     */
    ExitReadListener listener;

    /**
     * Same as newInstanceWithStyle with bookStyle 0.
     */
    public static ExitRecommendDialog newInstance(String bookName, int bookId, int configId, boolean isInShelf, String trace,
                                                  @NonNull List<NewUserExitCfg.ListBeanX.ListBean> bookList) {
        return newInstanceWithStyle(bookName, bookId, configId, isInShelf, trace, bookList, 0);
    }

    /**
     * The list is cast to ArrayList to be stored as a parcelable list, so callers must pass an
     * ArrayList of Parcelable entries, or the cast throws ClassCastException.
     */
    public static ExitRecommendDialog newInstanceWithStyle(String bookName, int bookId, int configId, boolean isInShelf, String trace,
                                                  @NonNull List<NewUserExitCfg.ListBeanX.ListBean> bookList, int bookStyle) {
        ExitRecommendDialog fragment = new ExitRecommendDialog();
        Bundle args = new Bundle();
        args.putString(KEY_BOOK_NAME, bookName);
        args.putInt(KEY_BOOK_ID, bookId);
        args.putInt(KEY_CONFIG_ID, configId);
        args.putBoolean(KEY_BOOK_IS_IN_SHELF, isInShelf);
        args.putString(KEY_READ_TRACE, trace);
        args.putParcelableArrayList(KEY_BOOK_LIST, (ArrayList<? extends Parcelable>) bookList);
        args.putInt(KEY_BOOK_STYLE, bookStyle);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Main-mode factory: an empty book name, bookId 0 and an empty trace stand in for the current
     * book, KEY_MAIN is set, and no book style is stored, so bookStyle reads back as 0.
     */
    public static ExitRecommendDialog newInstanceForMain(int configId,
                                                         @NonNull List<NewUserExitCfg.ListBeanX.ListBean> bookList,
                                                         String title) {
        ExitRecommendDialog fragment = new ExitRecommendDialog();
        Bundle args = new Bundle();
        args.putString(KEY_BOOK_NAME, "");
        args.putInt(KEY_BOOK_ID, 0);
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_CONFIG_ID, configId);
        args.putBoolean(KEY_BOOK_IS_IN_SHELF, false);
        args.putBoolean(KEY_MAIN, true);
        args.putString(KEY_READ_TRACE, "");
        args.putParcelableArrayList(KEY_BOOK_LIST, (ArrayList<? extends Parcelable>) bookList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fails fast with a RuntimeException when the host context does not implement
     * ExitReadListener, so every later listener call can rely on the cast.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ExitReadListener) {
            listener = (ExitReadListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement ReadAwardShowVideoListener");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before DialogFragment builds its dialog, for it to
        // apply.
        setStyle(STYLE_NORMAL, R.style.YYDialog2);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // DialogFragment has already created the dialog by the time onCreateView runs, so the show
        // listener can be attached here.
        getDialog().setOnShowListener(ExitRecommendDialog::adjustBottomSheet);
        return View.inflate(getContext(), R.layout.fragment_bottom_sheet_read_new_quit, null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without an activity or context, the dialog is closed at once and no views are bound.
        if (getActivity() == null || getContext() == null) {
            dismiss();
            return;
        }
        // Bar theme follows the reader settings: night mode gives light status icons and a night
        // navigation colour, skin 5 gives a brown one, and anything else, including missing
        // settings, gives dark icons on white. Exceptions from ImmersionBar are printed so that
        // theming cannot stop the rest of the setup.
        ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
        try {
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_night)
                        .init();
            } else if(readSettingInfo != null && readSettingInfo.getSkin() == 5){
                ImmersionBar.with(this)
                        .statusBarDarkFont(false)
                        .navigationBarColor(R.color.color_brown)
                        .init();
            } else {
                ImmersionBar.with(this)
                        .statusBarDarkFont(true)
                        .navigationBarColor(R.color.color_white)
                        .init();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String bookTitle = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            isMainBook = bundle.getBoolean(KEY_MAIN, false);
            bookTitle = bundle.getString(KEY_BOOK_NAME);
            bookId = bundle.getInt(KEY_BOOK_ID);
            configId = bundle.getInt(KEY_CONFIG_ID);
            trace = bundle.getString(KEY_READ_TRACE);
            bookList = bundle.getParcelableArrayList(KEY_BOOK_LIST);
            bundle.getString(KEY_TITLE);
            bookStyle = bundle.getInt(KEY_BOOK_STYLE, 0);
        }
        ConstraintLayout root = view.findViewById(R.id.frag_new_quit_root);
        bookNameView = view.findViewById(R.id.frag_new_quit_book_name);
        authorNameView = view.findViewById(R.id.frag_new_quit_author_name);
        introView = view.findViewById(R.id.frag_new_quit_intro);
        TextView mQuitTv = view.findViewById(R.id.frag_new_quit_quit_tv);
        TextView mAddBookTv = view.findViewById(R.id.frag_new_quit_add_book_tv);
        bookCover1 = view.findViewById(R.id.quit_book_1);
        bookCover2 = view.findViewById(R.id.quit_book_2);
        bookCover3 = view.findViewById(R.id.quit_book_3);
        bookCover4 = view.findViewById(R.id.quit_book_4);
        backgroundImage = view.findViewById(R.id.quit_background_img);
        bookCover1.setOnClickListener(this);
        bookCover2.setOnClickListener(this);
        bookCover3.setOnClickListener(this);
        bookCover4.setOnClickListener(this);
        // Main mode hides the book-name line and both buttons; otherwise the name line asks
        // whether to add the current title to the shelf.
        if (isMainBook) {
            bookNameView.setVisibility(View.GONE);
            mAddBookTv.setVisibility(View.GONE);
            mQuitTv.setVisibility(View.GONE);
        } else {
            bookNameView.setVisibility(View.VISIBLE);
            mAddBookTv.setVisibility(View.VISIBLE);
            bookNameView.setText("是否将《" + bookTitle + "》加入书架？");
        }
        if (bookList != null && !bookList.isEmpty()) {
            source = bookList.get(0).getSource();
        }
        // The add button has its own handler with the debounce, while the quit button and the
        // covers go through onClick.
        mAddBookTv.setOnClickListener(this::onAddToShelfClick);
        mQuitTv.setOnClickListener(this);

        // Everything below runs only for a non-empty list. The initial selection passes
        // track=false, so opening the dialog records only the show event, not a cover click. With
        // four books the map carries style "3" and the comma-joined ids, and the event is "30-8-1"
        // in main mode or "12-34-1" otherwise.
        if (null != bookList && !bookList.isEmpty()) {
            loadBookCovers();
            selectBook(selectedIndex, false);
            Map<String, String> iMap = new HashMap<>();
            iMap.put("id", configId + "");
            iMap.put("style", bookList.size() == 1 ? STYLE_2 : STYLE_3);
            iMap.put("source", source + "");
            if (bookList.size() == 1) {
                iMap.put("bookId", bookList.get(0).getBookId() + "");
                // The ids shown are saved as the last exit recommendation, either a single id or
                // the joined list.
                BookShelfCache.saveExitRecommendBook(bookList.get(0).getBookId() + "");
            } else if (bookList.size() > 1) {
                iMap.put("bookIds", joinBookIds(bookList));
                BookShelfCache.saveExitRecommendBook(joinBookIds(bookList));
            }
            if (isMainBook) {
                ClickTracker.getInstance().addBiData("30-8-1", "show", ClickTracker.getInstance().buildQueryMap(bookId, trace, iMap));
            } else {
                ClickTracker.getInstance().addBiData("12-34-1", "show", ClickTracker.getInstance().buildQueryMap(bookId, trace, iMap));
            }
            // Each display raises both stored counters by one, for example daily 2 to 3 and max 5
            // to 6.
            int readQuitDailyTimes = BookShelfCache.getReadQuitDailyTimes();
            int readQuitMaxTimes = BookShelfCache.getReadQuitMaxTimes();
            BookShelfCache.saveReadQuitDailyTimes(readQuitDailyTimes + 1);
            BookShelfCache.setReadQuitMaxTimes(readQuitMaxTimes + 1);
        }
    }

    /**
     * Covers load only when there are at least four books. Only the first four are used and any
     * further ones are ignored, and each is center-cropped with corner radius 8.
     */
    private void loadBookCovers() {
        if (bookList == null || bookList.isEmpty() || bookList.size() < 4) {
            return;
        }
        NewUserExitCfg.ListBeanX.ListBean bookdBig = bookList.get(0);
        NewUserExitCfg.ListBeanX.ListBean book1 = bookList.get(1);
        NewUserExitCfg.ListBeanX.ListBean book2 = bookList.get(2);
        NewUserExitCfg.ListBeanX.ListBean book3 = bookList.get(3);
        ImageLoader.loadCenterCropRounded(bookCover1, bookdBig.getImageUrl(), 8);
        ImageLoader.loadCenterCropRounded(bookCover2, book1.getImageUrl(), 8);
        ImageLoader.loadCenterCropRounded(bookCover3, book2.getImageUrl(), 8);
        ImageLoader.loadCenterCropRounded(bookCover4, book3.getImageUrl(), 8);
    }

    /**
     * onViewCreated overwrites bookStyle from the arguments whenever they exist, so a value set
     * before the view is created is replaced by the stored argument.
     */
    public void setBookStyle(int bookStyle) {
        this.bookStyle = bookStyle;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * If the base onStart throws, the rest is skipped and the mask and background stay as
     * inflated.
     */
    @Override
    public void onStart() {
        try {
            super.onStart();
        } catch (Exception e) {
            return;
        }
        BottomSheetDialog d = (BottomSheetDialog) getDialog();
        if (d == null) {
            return;
        }
        // The sheet container comes from the dialog delegate; without it, or without an activity,
        // there is nothing to restyle.
        View bottomSheet = d.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet == null || getActivity() == null) {
            return;
        }
        try {
            ReadSettingInfo readSettingInfo = ReadConfigManager.getInstance().getReadSettings();
            // The mask view is visible only in night mode and is hidden in every other case.
            if (readSettingInfo != null && readSettingInfo.isNight()) {
                bottomSheet.findViewById(R.id.frag_new_quit_mask).setVisibility(View.VISIBLE);

            } else {
                bottomSheet.findViewById(R.id.frag_new_quit_mask).setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A transparent container lets the inflated layout's own background and shape show
        // through.
        bottomSheet.setBackgroundColor(Color.TRANSPARENT);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_new_quit_quit_tv:
                Map<String, String> iMap = new HashMap<>();
                iMap.put("id", configId + "");
                iMap.put("style", bookList.size() == 1 ? STYLE_2 : STYLE_3);
                iMap.put("source", source + "");
                if (bookList.size() == 1) {
                    iMap.put("bookId", bookList.get(0).getBookId() + "");
                } else if (bookList.size() > 1) {
                    iMap.put("bookIds", joinBookIds(bookList));
                }
                ClickTracker.getInstance().addBiData("12-34-3", "click", ClickTracker.getInstance().buildQueryMap(bookId, trace, iMap));
                if (null != listener)
                    listener.clickExitRead(exitRead);
                dismiss();
                break;
            case R.id.quit_book_1:
                selectBook(0, true);
                break;
            case R.id.quit_book_2:
                selectBook(1, true);
                break;
            case R.id.quit_book_3:
                selectBook(2, true);
                break;
            case R.id.quit_book_4:
                selectBook(3, true);
                break;
            default:
                break;
        }

    }

    /**
     * Dropping the listener keeps later calls from reaching an activity that is no longer
     * attached.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void dismiss() {
        super.dismissDialog();
    }

    @Override
    public String getConfigId() {
        return configId + "";
    }

    @Override
    public int getBookId() {
        return bookId;
    }

    /**
     * Reads the first book, so it needs a non-empty list.
     */
    @Override
    public String getSource() {
        return bookList.get(0).getSource() + "";
    }

    @Override
    public String getTrace() {
        return trace;
    }

    /**
     * The single entry is forwarded to the host only while it is attached.
     */
    @Override
    public void addBookInShelf(NewUserExitCfg.ListBeanX.ListBean bookList) {
        if (listener != null) {
            listener.addBookInShelf(bookList);
        }
    }

    @Override
    public String getStyle() {
        return bookList.size() == 1 ? STYLE_2 : STYLE_3;
    }


    /**
     * selectedIndex is stored before validation, so the add button uses whatever index was chosen
     * last. The method returns early unless there are at least four books and a non-null entry at
     * the index; otherwise it updates the texts, loads a blurred background from the book's cover
     * and enlarges that cover while shrinking the other three.
     */
    public void selectBook(int index, boolean track) {
        selectedIndex = index;
        if (bookList == null || bookList.isEmpty() || bookList.size() < 4 || index >= bookList.size() || bookList.get(index) == null) {
            return;
        }
        NewUserExitCfg.ListBeanX.ListBean bean = bookList.get(index);
        if (track) {
            Map<String, String> iMap = new HashMap<>();
            iMap.put("id", configId + "");
            iMap.put("style", bookList.size() == 1 ? STYLE_2 : STYLE_3);
            iMap.put("source", source + "");
            iMap.put("bookIds", joinBookIds(bookList));
            iMap.put("bookId", bean.getBookId() + "");
            ClickTracker.getInstance().addBiData("12-34-8", "click", ClickTracker.getInstance().buildQueryMap(bookId, trace, iMap));

        }
        bookNameView.setText(bean.getBookName());
        authorNameView.setText(bean.getAuthorName());
        introView.setText(bean.getBookIntro());

        // Background request: high priority, then center-crop, the blur transformation and 16 px
        // rounded corners, applied in that order.
        RequestOptions options = new RequestOptions().priority(Priority.HIGH);
        options = options.transform(new CenterCrop(),
                new GlideBlurTransformation(getContext(), 8, 3),
                new RoundedCorners(16));

        Glide.with(backgroundImage)
                .load(bean.getImageUrl())
                .apply(options)
                .into(backgroundImage);

        // Worked example on a 1080 px wide screen where 100 dp is 300 px: normalWidth = (1080 -
        // 300) / 4.3 = 181, normalHeight = 181 * 1.38 = 249, bigWidth = 181 * 1.33 = 240,
        // bigHeight = 181 * 1.85 = 334, with each value truncated by the int cast.
        int normalWidth = (int) ((ScreenUtils.getScreenWidth(EvveZaApplication.getContext()) - ScreenUtils.dpToPxInt(EvveZaApplication.getContext(), 100)) / 4.3f);
        int normalHeight = (int) (normalWidth * 1.38f);
        int bigWidth = (int) (normalWidth * 1.33);
        int bigHeight = (int) (normalWidth * 1.85);
        ViewGroup.LayoutParams book1LayoutParams = bookCover1.getLayoutParams();
        ViewGroup.LayoutParams book2LayoutParams = bookCover2.getLayoutParams();
        ViewGroup.LayoutParams book3LayoutParams = bookCover3.getLayoutParams();
        ViewGroup.LayoutParams book4LayoutParams = bookCover4.getLayoutParams();
        // Exactly one of the four covers gets the big size and the others get the normal size; any
        // index outside 0 to 3 leaves all sizes unchanged.
        switch (index) {
            case 0:
                book1LayoutParams.width = bigWidth;
                book1LayoutParams.height = bigHeight;
                book2LayoutParams.width = normalWidth;
                book2LayoutParams.height = normalHeight;
                book3LayoutParams.width = normalWidth;
                book3LayoutParams.height = normalHeight;
                book4LayoutParams.width = normalWidth;
                book4LayoutParams.height = normalHeight;
                break;
            case 1:
                book1LayoutParams.width = normalWidth;
                book1LayoutParams.height = normalHeight;
                book2LayoutParams.width = bigWidth;
                book2LayoutParams.height = bigHeight;
                book3LayoutParams.width = normalWidth;
                book3LayoutParams.height = normalHeight;
                book4LayoutParams.width = normalWidth;
                book4LayoutParams.height = normalHeight;
                break;
            case 2:
                book1LayoutParams.width = normalWidth;
                book1LayoutParams.height = normalHeight;
                book2LayoutParams.width = normalWidth;
                book2LayoutParams.height = normalHeight;
                book3LayoutParams.width = bigWidth;
                book3LayoutParams.height = bigHeight;
                book4LayoutParams.width = normalWidth;
                book4LayoutParams.height = normalHeight;
                break;
            case 3:
                book1LayoutParams.width = normalWidth;
                book1LayoutParams.height = normalHeight;
                book2LayoutParams.width = normalWidth;
                book2LayoutParams.height = normalHeight;
                book3LayoutParams.width = normalWidth;
                book3LayoutParams.height = normalHeight;
                book4LayoutParams.width = bigWidth;
                book4LayoutParams.height = bigHeight;
                break;
            default:
                break;
        }

        // Setting the params again makes each cover lay out with its new size.
        bookCover1.setLayoutParams(book1LayoutParams);
        bookCover2.setLayoutParams(book2LayoutParams);
        bookCover3.setLayoutParams(book3LayoutParams);
        bookCover4.setLayoutParams(book4LayoutParams);
    }

    /**
     * The parameter bookId is the recommended book, while this.bookId is the book the dialog was
     * opened from and goes into the query map. In main mode the dialog closes first, and the event
     * URL chains "30-8-1" to "30-8-6". Otherwise the dialog stays open and the URL is built from a
     * prefix that includes the current book id, with an empty map. Either way the URL is handed to
     * openBookDetail.
     */
    @Override
    public void openBook(int bookId, String jumpUrl, int source) {
        Map<String, String> iMap = new HashMap<>();
        iMap.put("id", configId + "");
        iMap.put("style", bookList.size() == 1 ? STYLE_2 : STYLE_3);
        iMap.put("source", source + "");
        iMap.put("bookId", bookId + "");
        iMap.put("bookIds", joinBookIds(bookList));
        String startBuild = "";
        if (isMainBook) {
            this.dismiss();
            startBuild = ClickTracker.getInstance().buildEventUrl("30-8-1", "30-8-6", bookId + "", iMap);
            ClickTracker.getInstance().addBiData("30-8-6", "click", ClickTracker.getInstance().buildQueryMap(this.bookId, trace, iMap));
        } else {
            startBuild = ClickTracker.getInstance().buildEventUrl("12-1-1x" + this.bookId, "12-34-7", bookId + "", new HashMap<>());
            ClickTracker.getInstance().addBiData("12-34-7", "click", ClickTracker.getInstance().buildQueryMap(this.bookId, trace, iMap));
        }
        AppInfoUtil.openBookDetail(getActivity(), false, bookId, 0, startBuild);

    }

    /**
     * Both this and isRead report main mode.
     */
    @Override
    public boolean isNewUserMode() {
        return isMainBook;
    }

    /**
     * Returns the book style read from the arguments or set through setBookStyle.
     */
    @Override
    public int getShelfStatus() {
        return bookStyle;
    }

    @Override
    public boolean isRead() {
        return isMainBook;
    }

    /**
     * Must be called before the quit button is pressed to change what clickExitRead receives;
     * otherwise it reports false.
     */
    public void setExitRead(boolean exitRead) {
        this.exitRead = exitRead;

    }

    /**
     * Of the two methods, only onCancel is invoked here, and it runs on every dismissal, whatever
     * its cause.
     */
    public interface DismissCallback {
        void onConfirm();

        void onCancel();
    }

    private DismissCallback dismissCallback;

    public void setDismissCallback(@NonNull DismissCallback callback) {
        this.dismissCallback = callback;
    }

    /**
     * The callback fires after the base handling, for the quit button, for a dismissal from
     * openBook in main mode and for a swipe or outside tap alike.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissCallback != null) {
            dismissCallback.onCancel();
        }
    }
}
