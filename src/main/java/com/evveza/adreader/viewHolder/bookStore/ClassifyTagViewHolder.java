/*
 * Renders a book-store row that combines a strip of up to three section headers, a row of tag
 * chips for the selected section, an optional featured top book, and a grid of books laid out four
 * per row. renderView is the entry point: it stores the section list, picks the selected section,
 * builds the header titles and tag chips, then calls headClick(…, false). headClick leads through
 * getItemsByHeadItem to initBooks, which either binds books already cached on the selected tag or
 * fetches them through getItemsByTag and loadResult. The selected section (mSelectorBean), the
 * selected header index and the per-section tag index are shared by every method and both
 * adapters. Exposure and click analytics events are built as nested event URLs on rootTrace, and
 * exposure repeats are suppressed by three visibility maps.
 */
package com.evveza.adreader.viewHolder.bookStore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.BookSelectedApi;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.BiStoreEngine;
import com.evveza.adreader.ui.classify.ClassifyActivity;
import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.adreader.util.TeenagerUtil;
import com.evveza.adreader.util.ResourceUtils;
import com.evveza.adreader.util.cache.DeviceCache;
import com.evveza.adreader.util.http.ImageLoader;
import com.evveza.adreader.view.PicPagerTitleView;
import com.evveza.adreader.view.ToastUtil;
import com.evveza.adreader.viewHolder.base.BaseViewHolder;
import com.evveza.common.ClickUtil;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import app.bean.TabGroup;
import model.BookItem;
import app.model2.Book;
import app.model2.Section;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 书城分类标签栏目视图
 */
public class ClassifyTagViewHolder extends BaseViewHolder {


	/**
	 * Section list taken from the render object. renderView casts the element at selectHeadIndex
	 * to Section, and every other reader skips elements that are not Section.
	 */
	private List<Object> mDatas;

	private View loadingView;
	private ImageView loadingImg;
	private TextView loadingTipsTV;

	private MagicIndicator headMagicIndicator;
	private CommonNavigator macNavigator;
	/**
	 * Header title views are built once, at most three, and reused on every navigator refresh.
	 * getTitleView returns null for any index at or past this list's size, so sections after the
	 * third get no title.
	 */
	private List<PicPagerTitleView> headTitleViews = new ArrayList<>();
	/**
	 * Index into mDatas of the selected header. It survives renderView calls, falls back to 0 when
	 * it no longer fits the new list, and reset() sets it back to 0.
	 */
	private int selectHeadIndex = 0;
	public int pageLevel = 0;
	/**
	 * The currently selected section. Tags, top book, book grid, the more button and every
	 * analytics event read from it.
	 */
	private Section mSelectorBean;

	/**
	 * Each map holds the keys reported in the last exposure pass. A new pass copies the map to a
	 * temporary one, clears it, re-adds what is visible now, and fires a "show" event only for
	 * keys missing from the copy. An item is therefore reported once while it stays visible and
	 * reported again after it leaves and comes back.
	 */
	private final HashMap nowHeadVisibleMap = new HashMap<>();
	private final HashMap nowTagVisibleMap = new HashMap<>();
	private final HashMap nowBooksVisibleMap = new HashMap<>();

	private TextView moreTV;
	private RecyclerView tagRV;
	View topEndLineV;
	
	private View topGroup;
	private ImageView topBookCoverV;
	private TextView topBookNameTV;
	private TextView topBookIntroTV;
	private ImageView topBookTagIV;
	private TextView getTopBookScoreTV;
	private TextView topBookClassifyTagTV;
	private TextView topBookStateTV;
	private TextView topBookWordsReaderTV;
	/**
	 * Cover width is the screen width minus five 20dp gaps, split four ways. Example: 1080px at
	 * density 3 gives 20dp = 60px, so (1080 - 300) / 4 = 195px. It is computed once, when the
	 * holder is created.
	 */
	int topPicWidth = (DeviceCache.getInstanceWithAppContext().getDisplayMetrics().widthPixels - YYUtils.dip2px(EvveZaApplication.getContext(), 20) * 5) / 4;
	private RecyclerView booksRV;

	/**
	 * Prefix of every event URL and exposure key, built in renderView as preTrace + "_" + section
	 * trace. findVisibleItem does nothing while it is empty.
	 */
	String rootTrace;

	private HZTagAdapter tagAdapter;
	/**
	 * Remembers the chosen tag per section, keyed by sectionId, so each header keeps its own tag.
	 * A section with no entry uses tag 0.
	 */
	private HashMap<String, Integer> tagSelectedIndex;

	private BookAdapter bookAdapter;

	/**
	 * initMagic reads headMagicIndicator, so that view must already be found when this call runs.
	 */
	public ClassifyTagViewHolder(@NonNull View itemView, Activity activity) {
		super(itemView, activity);
		initMagic();
	}

	@Override
	public void instantiateUI(View itemView, Activity activity) {
		super.instantiateUI(itemView, activity);
		// The loading view doubles as the retry button. getItemsByTag stores the requested
		// SectionEntry as its tag, and reloadEvent reads that tag back.
		loadingView = itemView.findViewById(R.id.tips_v);
		loadingTipsTV = loadingView.findViewById(R.id.loading_tv);
		loadingImg = loadingView.findViewById(R.id.loading_img);
		headMagicIndicator = itemView.findViewById(R.id.mc_headGroup);
		moreTV = itemView.findViewById(R.id.header_with_sub_more);
		tagRV = itemView.findViewById(R.id.rc_tags);
		topGroup = itemView.findViewById(R.id.g_top_book);
		topBookCoverV = itemView.findViewById(R.id.iv_top_book_cover);
		topBookNameTV = itemView.findViewById(R.id.tv_single_name);
		topBookIntroTV = itemView.findViewById(R.id.tv_book_info);
		topBookTagIV = itemView.findViewById(R.id.iv_tag);
		getTopBookScoreTV = itemView.findViewById(R.id.tv_score);
		topBookClassifyTagTV = itemView.findViewById(R.id.tv_classify_tag);
		topBookStateTV = itemView.findViewById(R.id.tv_state);
		topBookWordsReaderTV = itemView.findViewById(R.id.tv_end_bottom);
		topEndLineV = itemView.findViewById(R.id.v_dis2);
		booksRV = itemView.findViewById(R.id.rv_books);

		loadingView.setOnClickListener(view -> {
			if (!ClickUtil.isFastDoubleClick(view.getId())) {
				reloadEvent(view);
			}
		});

		moreTV.setOnClickListener(view -> {
			if (!ClickUtil.isFastDoubleClick(view.getId())) {
				moreBtnClick();
			}
		});

		// When the tag strip stops scrolling, the exposure pass for tags runs again, and that pass
		// also covers the books.
		tagRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					biTagsVisible();
				}
			}
			
		});
	}

	private void initMagic() {
		// getCount reports every element of mDatas, but title views exist only for the first
		// three, so later indices yield null from getTitleView.
		CommonNavigatorAdapter headNA = new CommonNavigatorAdapter() {
			// 提供标题的视图，需要返回IPagerTitleView对象
			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				if (index >= headTitleViews.size()) {
					return null;
				}
				// The same prebuilt view is returned on every rebuild. It is detached from its old
				// parent first, because Android refuses to add a view that already has a parent.
				Object item = mDatas.get(index);
				PicPagerTitleView btv = null;
				if (item instanceof Section) {
					btv = headTitleViews.get(index);
					btv.setText(((Section) item).sectionName);
					btv.setOnClickListener(v -> {
						if (!ClickUtil.isFastDoubleClick(v.getId())) {
							// A user tap passes clicked = true, which sends the header click event
							// and schedules an exposure pass.
							headClick(index, true);
						}
					});
					if (null != btv.getParent()) {
						((ViewGroup) btv.getParent()).removeView(btv);
					}
				}
				return btv;
			}

			// 提供指示器，返回null将不显示指示器
			@Override
			public IPagerIndicator getIndicator(Context context) {
				// With a single section, no underline indicator is drawn.
				if (mDatas == null || mDatas.size() <= 1) {
					return null;
				}

				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setColors(EvveZaApplication.getContext().getResources().getColor(R.color.color_theme));
				indicator.setLineWidth(AppInfoUtil.dpToPx(16));
				indicator.setRoundRadius(AppInfoUtil.dpToPx(2));
				indicator.setStartInterpolator(new AccelerateInterpolator());
				indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
				return indicator;
			}

			// 提供标题列表的长度
			@Override
			public int getCount() {
				return mDatas == null ? 0 : mDatas.size();
			}
		};
		macNavigator = new CommonNavigator(activity);
		// Adjust mode is off, so titles keep their own widths instead of sharing the bar evenly.
		macNavigator.setAdjustMode(false);
		macNavigator.setAdapter(headNA);
		macNavigator.notifyDataSetChanged();
		headMagicIndicator.setNavigator(macNavigator);
	}

	/**
	 * Moves the indicator, makes the section at position the selection, shows or hides the more
	 * button, stores the index and reloads tags and books. A non-Section element returns early and
	 * leaves the previous selection in place. renderView passes clicked = false so that rendering
	 * sends no click event.
	 */
	private void headClick(int position, boolean clicked) {
		if (position >= headTitleViews.size()) {
			return;
		}
		headMagicIndicator.onPageSelected(position);
		Object item = mDatas.get(position);
		if (item instanceof Section) {
			mSelectorBean = (Section) item;

			if (!TextUtils.isEmpty(mSelectorBean.rightText)) {
				moreTV.setVisibility(View.VISIBLE);
				moreTV.setText(mSelectorBean.rightText);
				// The jump URL is also stored as the button's tag; moreBtnClick reads the URL from
				// mSelectorBean.
				moreTV.setTag(mSelectorBean.rightJumpUrl);
			} else {
				moreTV.setVisibility(View.GONE);
			}
		} else {
			return;
		}

		selectHeadIndex = position;
		getItemsByHeadItem();
		if (clicked) {
			biHeadEvent(mSelectorBean, true);
			// The 50ms delay lets the tag list lay out its new items before visible positions are
			// read.
			moreTV.postDelayed(() -> biTagsVisible(), 50);
		}
	}

	/**
	 * Title views are created only while the list is empty, up to min(3, number of sections).
	 * reset() empties the list so the next render rebuilds them. Normal and selected colors are
	 * the same, so a selected title shows only through its size: 20 against 16.
	 */
	private void initPageTitleViews() {
		if (macNavigator == null) {
			return;
		}
		if (headTitleViews.size() == 0) {
			int size = mDatas.size();
			size = Math.min(3, size);
			for (int i = 0; i < size; i++) {
				PicPagerTitleView b = new PicPagerTitleView(itemView.getContext());
				b.setNormalColor(EvveZaApplication.getContext().getResources().getColor(R.color.black222));
				b.setSelectedColor(EvveZaApplication.getContext().getResources().getColor(R.color.black222));
				b.setSelectedSize(20);
				b.setNormalSize(16);
				b.setGravity(Gravity.CENTER);
				headTitleViews.add(b);
			}
		}
		macNavigator.notifyDataSetChanged();
	}

	/**
	 * With no entries, the chip strip is hidden. Otherwise the adapter is created once; setting it
	 * causes the first bind, and later calls only notify a change.
	 */
	private void initTags() {
		if (mSelectorBean == null || mSelectorBean.entries == null
		|| mSelectorBean.entries.size() == 0) {
			tagRV.setVisibility(View.GONE);
			return;
		}

		tagRV.setVisibility(View.VISIBLE);

		if (tagAdapter == null) {
			tagAdapter = new HZTagAdapter();
			tagRV.setAdapter(tagAdapter);
		} else {
			tagAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The top book is hidden when there is no section, when templateId parses to 2, when there are
	 * no entries, or when the selected tag has no books. When it is shown it takes books[0], and
	 * the grid starts at books[1].
	 */
	private boolean isHideTopBook() {
		return mSelectorBean == null || YYUtils.str2Int(mSelectorBean.templateId) == 2 ||
				YYUtils.isEmptyOrNull(mSelectorBean.entries) ||
				YYUtils.isEmptyOrNull(mSelectorBean.entries.get(getTagSelectIndex()).books);
	}

	/**
	 * If the selected tag already holds books, they are bound from that cache. Otherwise the
	 * loading GIF is shown and they are fetched. An exposure pass is scheduled only when an
	 * existing adapter is refreshed.
	 */
	private void initBooks() {
		initTopBook();
		if (mSelectorBean == null) {
			return;
		}

		if (!YYUtils.isEmptyOrNull(mSelectorBean.entries) &&
			!YYUtils.isEmptyOrNull(mSelectorBean.entries.get(getTagSelectIndex()).books)) {
			loadingView.setVisibility(View.GONE);
			if (bookAdapter == null) {
				bookAdapter = new BookAdapter();
				booksRV.setAdapter(bookAdapter);
			} else {
				bookAdapter.notifyDataSetChanged();
				booksRV.postDelayed(() -> biBooksVisible(), 50);
			}
		} else {
			loadingView.setVisibility(View.VISIBLE);
			loadingTipsTV.setVisibility(View.GONE);
			loadingImg.setVisibility(View.VISIBLE);
			ImageLoader.loadGifResource(activity, R.drawable.page_loading, loadingImg);
			getItemsByTag(getSelectTagBean());
		}
	}

	/**
	 * Sizes the cover and binds the first book of the selected tag. Any exception is swallowed,
	 * which leaves the group visible with whatever fields were already set.
	 */
	private void initTopBook() {
		if (isHideTopBook()) {
			topGroup.setVisibility(View.GONE);
		} else {
			topGroup.setVisibility(View.VISIBLE);
			topBookCoverV.getLayoutParams().width = topPicWidth;
			// Height keeps a 65:87 aspect ratio. Example: width 195 gives 195 * 87 / 65 = 261px.
			topBookCoverV.getLayoutParams().height = (topPicWidth * 87 / 65);
			try {
				BookItem bookItem = mSelectorBean.entries.get(getTagSelectIndex()).books.get(0).toBrief();
				// The listener captures this bookItem, so a click opens the book bound here even
				// if the views are refreshed later.
				topGroup.setOnClickListener(view -> {
					if (!ClickUtil.isFastDoubleClick(view.getId())) {
						bookClick(bookItem);
					}
				});
				topEndLineV.setVisibility(View.VISIBLE);
				topBookWordsReaderTV.setVisibility(View.VISIBLE);
				topBookNameTV.setText(bookItem.name);
				topBookIntroTV.setText(bookItem.intro);
				// Status 0 shows the not-finished text; any other value shows the finished text.
				topBookStateTV.setText(bookItem.status == 0 ? R.string.book_detail_not_finish : R.string.book_detail_finish);
				topBookClassifyTagTV.setText(bookItem.classifyTag);
				topBookWordsReaderTV.setText(bookItem.readerInfo);
				getTopBookScoreTV.setText(bookItem.score);
				// The divider line is shown only when a score is present.
				topEndLineV.setVisibility(TextUtils.isEmpty(bookItem.score) ? View.GONE : View.VISIBLE);
				topBookTagIV.setVisibility(View.VISIBLE);
				// A positive resource id shows the tag icon; 0 or less hides it.
				int drawableId = TeenagerUtil.TagIconResolver.getTagIcon(bookItem.tagValue, bookItem.tagStyle);
				if (drawableId > 0) {
					topBookTagIV.setImageResource(drawableId);
					topBookTagIV.setVisibility(View.VISIBLE);
				} else {
					topBookTagIV.setVisibility(View.GONE);
				}
				ImageLoader.loadCenterCropRounded(topBookCoverV, bookItem.cover, 2);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * The more click event is recorded first, and its returned trace is passed on to the next
	 * page. When the section has no jump URL, the second-level ranking of the selected tag is
	 * requested and ClassifyActivity is opened. Otherwise the jump URL is dispatched directly.
	 */
	public void moreBtnClick() {
		String trace = biMoreEvent(true);
		if (TextUtils.isEmpty(mSelectorBean.rightJumpUrl) && mSelectorBean != null && getSelectTagBean() != null) {
			Section.SectionEntry selectTagBean = getSelectTagBean();
			BookSelectedApi.instance().getRankListSecondPage(EvveZaApplication.getContext(), YYUtils.str2Int(selectTagBean.classify),
					selectTagBean.referId, selectTagBean.entryType, selectTagBean.field, new ApiListener() {
						@Override
						public void onFailure(int code, String msg) {
							// The failure toast is posted through YYHandler's runOnUi.
							YYHandler.getInstance().runOnUi(new Runnable() {
								@Override
								public void run() {
									ToastUtil.showToast(activity, "网络异常，请检查网络", Toast.LENGTH_SHORT);
								}
							});
						}

						@Override
						public void onResponse(ApiResponse response) {
							// Only code 0 opens a page; any other code does nothing.
							if (response.getCode() == 0) {
								TabGroup group = AppInfoUtil.toBeanViaJson(response.getData(), TabGroup.class);
								// entryType 1 opens the classify variant with the entry name. Any
								// other type opens the module-tag variant with the entry value.
								if (selectTagBean.entryType == 1) {
									//  书籍分类页
									BookClassifyBean.ClassifyBean classifyBean = new BookClassifyBean.ClassifyBean();
									classifyBean.secondTabConfigs = group.tabs;
									ClassifyActivity.startFromClassify(activity, YYUtils.str2Int(selectTagBean.classify), "", group.tabGroupId, group.groupName, selectTagBean.referId, selectTagBean.entryName, classifyBean,
											trace, "2");
								} else {
									//  模块标签页
									BookClassifyBean.ModuleBean.ModuleTagBean moduleTagBean = new BookClassifyBean.ModuleBean.ModuleTagBean();
									moduleTagBean.secondTabConfigs = group.tabs;
									ClassifyActivity.startFromModuleTag(activity,YYUtils.str2Int(selectTagBean.classify), "", group.tabGroupId, group.groupName, selectTagBean.referId, selectTagBean.value, moduleTagBean,
											trace, "2");
								}
							}
						}
					});
		} else {
			AppInfoUtil.dispatchUrl(activity, mSelectorBean.rightJumpUrl, mSelectorBean.sectionName, trace, pageLevel);
		}
	}

	/**
	 * Records the click and passes the trace it returns to the dispatched jump URL.
	 */
	public void bookClick(BookItem item) {
		String trace = biBookEvent(item, true);
		AppInfoUtil.dispatchUrl(activity, item.jumpUrl, "", trace, pageLevel, "");
	}

	/**
	 * Builds a three-level event URL. The section level is rootTrace plus sectionId, the tag level
	 * appends the tag's referId, and the book event is recorded against that URL with the book
	 * parameters. A click returns the URL extended once more by the book id, for use as the next
	 * page's trace; a show returns null.
	 */
	private String biBookEvent(BookItem item, boolean click) {
		HashMap<String, String> sectionParams = new HashMap<>();
		sectionParams.put("plv", String.valueOf(pageLevel));
		sectionParams.put("rankType", "clsTag");
		String eventUrl = BiStoreEngine.getInstance().buildEventUrl(rootTrace, "33-6-1", mSelectorBean.sectionId, sectionParams);

		Section.SectionEntry tagEntry = getSelectTagBean();
		HashMap<String, String> tagParams = new HashMap<>();
		tagParams.put("referId", String.valueOf(tagEntry.referId));
		tagParams.put("navType", String.valueOf(tagEntry.entryType));
		eventUrl = BiStoreEngine.getInstance().buildEventUrl(eventUrl, "33-6-3", String.valueOf(tagEntry.referId), tagParams);

		HashMap<String, String> bookParams = new HashMap<>();
		bookParams.put("plv", String.valueOf(pageLevel));
		bookParams.put("id", String.valueOf(item.id));
		bookParams.put("referId", String.valueOf(tagEntry.referId));
		bookParams.put("navType", String.valueOf(tagEntry.entryType));
		bookParams.put("rankType", "clsTag");
		bookParams.put("rankId", mSelectorBean.sectionId);

		// A book with sourceType 3 gets an extra recommendation flag in its parameters.
		if (3 == item.sourceType) {
			bookParams.put("book_store_recom", "1");
		}

		BiStoreEngine.getInstance().addBiData("33-8-1", click ? "click" : "show",
				BiStoreEngine.getInstance().buildQueryMap(item.id, eventUrl, bookParams));

		if (click) {
			return BiStoreEngine.getInstance().buildEventUrl(eventUrl, "33-8-1", String.valueOf(item.id), new HashMap<>());
		}
		return null;
	}

	/**
	 * When a tag is selected, a tag-level URL is built and the more event is recorded, with
	 * rootTrace as base and the tag parameters. With no tag selected, no event is recorded, but a
	 * click still returns a trace, built on the section URL. The returned trace carries only the
	 * plv and rankType parameters.
	 */
	private String biMoreEvent(boolean click) {
		HashMap<String, String> attachMap = new HashMap<>();
		attachMap.put("plv", String.valueOf(pageLevel));
		attachMap.put("rankType", "clsTag");
		String eventUrl = BiStoreEngine.getInstance().buildEventUrl(rootTrace, "33-6-1", mSelectorBean.sectionId, attachMap);

		Section.SectionEntry selectSectionEntry = getSelectTagBean();
		String tagEventUrl;
		if (selectSectionEntry != null) {

			HashMap<String, String> attachMap2 = new HashMap<>();
			attachMap2.put("referId", String.valueOf(selectSectionEntry.referId));
			attachMap2.put("navType", String.valueOf(selectSectionEntry.entryType));
			attachMap2.put("rankType", "clsTag");
			attachMap2.put("rankId", String.valueOf(mSelectorBean.sectionId));

			tagEventUrl = BiStoreEngine.getInstance().buildEventUrl(eventUrl, "33-6-3", String.valueOf(selectSectionEntry.referId), attachMap2);

			BiStoreEngine.getInstance().addBiData("33-6-4", click ? "click" : "show",
					BiStoreEngine.getInstance().buildQueryMap(0, rootTrace, attachMap2));
		} else {
			tagEventUrl = "";
		}

		if (click) {
			return BiStoreEngine.getInstance().buildEventUrl(!TextUtils.isEmpty(tagEventUrl) ? tagEventUrl : eventUrl, "33-6-4", "0", attachMap);
		}
		return null;
	}

	/**
	 * Records a tag show or click under the section-level URL, keyed by the tag's referId. Nothing
	 * is returned.
	 */
	private void biTagEvent(Section.SectionEntry item, boolean click) {
		HashMap<String, String> attachMap = new HashMap<>();
		attachMap.put("plv", String.valueOf(pageLevel));
		attachMap.put("rankType", "clsTag");
		String eventUrl = BiStoreEngine.getInstance().buildEventUrl(rootTrace, "33-6-1", mSelectorBean.sectionId, attachMap);

		HashMap<String, String> attachMap2 = new HashMap<>();
		attachMap2.put("referId", String.valueOf(item.referId));
		attachMap2.put("navType", String.valueOf(item.entryType));
		attachMap2.put("rankType", "clsTag");
		attachMap2.put("rankId", String.valueOf(mSelectorBean.sectionId));

		BiStoreEngine.getInstance().addBiData("33-6-3", click ? "click" : "show",
				BiStoreEngine.getInstance().buildQueryMap(item.referId, eventUrl, attachMap2));
	}

	/**
	 * Records a header show or click using sectionId parsed to an int.
	 */
	private void biHeadEvent(Section item, boolean click) {
		HashMap<String, String> attachMap = new HashMap<>();
		attachMap.put("plv", String.valueOf(pageLevel));
		attachMap.put("rankType", "clsTag");
		BiStoreEngine.getInstance().addBiData("33-6-1", click ? "click" : "show",
				BiStoreEngine.getInstance().buildQueryMap(YYUtils.str2Int(item.sectionId), rootTrace, attachMap));
	}
	
	/**
	 * Drops the cached title views, the tag adapter, the selection, the per-section tag memory and
	 * all exposure history, so the next render starts fresh. Because tagAdapter is nulled,
	 * initTags will set a new adapter.
	 */
	public void reset() {
		if (headTitleViews != null) {
			headTitleViews.clear();
		}
		tagAdapter = null;
		mSelectorBean = null;
		selectHeadIndex = 0;
		if (tagSelectedIndex != null) {
			tagSelectedIndex.clear();
		}
		nowHeadVisibleMap.clear();
		nowTagVisibleMap.clear();
		nowBooksVisibleMap.clear();
	}
	
	/**
	 * Exposure pass for the headers and the more button, followed by the tag and book passes. Any
	 * exception ends the pass silently.
	 */
	@Override
	public void findVisibleItem() {
		try {
			if (mDatas == null || TextUtils.isEmpty(rootTrace) || mDatas == null || mDatas.size() <= 0) {
				return;
			}
			HashMap tempMap = new HashMap<>();
			tempMap.putAll(nowHeadVisibleMap);
			nowHeadVisibleMap.clear();
			Rect rect = new Rect();

			// A view counts as visible when its local visible rect has a positive top or bottom.
			// One rect is taken for the whole indicator, so up to three headers are reported
			// together.
			headMagicIndicator.getLocalVisibleRect(rect);
			int length = mDatas == null ? 0 : mDatas.size();
			length = Math.min(3, length);
			// Only the first three sections are checked, matching the number of title views.
			for (int i = 0; i < length; i++) {
				Object entry = mDatas.get(i);
				if (!(entry instanceof Section)) continue;
				Section section = (Section) entry;
				if (rect.top > 0 || rect.bottom > 0) {
					nowHeadVisibleMap.put(section.toString(), section.sectionName);
					if (!tempMap.containsKey(section.toString())) {
						biHeadEvent(section, false);
					}
				}
			}

			moreTV.getLocalVisibleRect(rect);
			if (rect.top > 0 || rect.bottom > 0) {
				// The key joins rootTrace with the button's identity, so the same button under a
				// different row trace counts as a new exposure.
				nowHeadVisibleMap.put(rootTrace + moreTV.toString(), moreTV.toString());
				if (!tempMap.containsKey(rootTrace + moreTV.toString())) {
					biMoreEvent(false);
				}
			}
			//tag也处理了回调
			biTagsVisible();
		} catch (Exception ignored) {
		}
	}

	/**
	 * Reports tag chips between the first and last visible positions of the tag list, keyed by
	 * rootTrace plus the entry, then runs the book pass.
	 */
	private void biTagsVisible() {
		if (tagAdapter == null || mSelectorBean == null ||
				YYUtils.isEmptyOrNull(mSelectorBean.entries)) {
			return;
		}

		//处理tag回调
		HashMap tempMap = new HashMap<>();
		tempMap.putAll(nowTagVisibleMap);
		nowTagVisibleMap.clear();

		RecyclerView.LayoutManager lm = tagRV.getLayoutManager();
		if (lm instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
			int first = linearLayoutManager.findFirstVisibleItemPosition();
			int last = linearLayoutManager.findLastVisibleItemPosition();
			for (int i = first; i <= last; i++) {
				Section.SectionEntry entry = mSelectorBean.entries.get(i);
				nowTagVisibleMap.put(rootTrace + entry.toString(), entry.entryName);
				if (!tempMap.containsKey(rootTrace + entry.toString())) {
					biTagEvent(entry, false);
				}
			}
		}

		//处理图书回调
		biBooksVisible();
	}

	/**
	 * Whenever the top book is shown it is reported with no rect check, and the grid offset
	 * becomes 1. Each visible grid row r then covers books 4r + offset up to 4r + offset + 3.
	 */
	private void biBooksVisible() {
		if (mSelectorBean == null ||
				YYUtils.isEmptyOrNull(mSelectorBean.entries) ||
				YYUtils.isEmptyOrNull(mSelectorBean.entries.get(getTagSelectIndex()).books)) {
			return;
		}
		HashMap tempMap = new HashMap<>();
		tempMap.putAll(nowBooksVisibleMap);
		nowBooksVisibleMap.clear();
		int topOffset = 0;
		if (!isHideTopBook()) {
			BookItem bookItem = mSelectorBean.entries.get(getTagSelectIndex()).books.get(0).toBrief();
			nowBooksVisibleMap.put(rootTrace + bookItem.toString(), bookItem.toString());
			if (!tempMap.containsKey(rootTrace + bookItem.toString())) {
				biBookEvent(bookItem, false);
			}
			topOffset = 1;
		}

		RecyclerView.LayoutManager lm = booksRV.getLayoutManager();
		if (lm instanceof LinearLayoutManager) {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) lm;
			int first = linearLayoutManager.findFirstVisibleItemPosition();
			int last = linearLayoutManager.findLastVisibleItemPosition();
			// A negative position means the list has no laid-out rows, so only the top book, if
			// any, is reported.
			if (first < 0 || last < 0) {
				return;
			}
			// Example: top book shown and rows 0 to 1 visible gives first = 1 and end = 4 * 2 + 1
			// = 9, so books 1 to 8 are reported.
			first = first * 4 + topOffset;
			int end = 4 * (last + 1) + topOffset;
			for (int per = first; per < end; per++) {
				BookItem bookItem = mSelectorBean.entries.get(getTagSelectIndex()).books.get(per).toBrief();
				nowBooksVisibleMap.put(rootTrace + bookItem.toString(), bookItem.toString());
				if (!tempMap.containsKey(rootTrace + bookItem.toString())) {
					biBookEvent(bookItem, false);
				}
			}
		}
	}

	/**
	 * The section list comes from the render object's map under its key. An empty or missing list
	 * returns early and keeps the old state.
	 */
	@Override
	public void renderView(Object data, ViewHolderListener viewHolderListener) {
		super.renderView(data, viewHolderListener);
		BookStoreRenderObject renderObject = (BookStoreRenderObject) data;
		List<Object> list = renderObject.map.get(renderObject.mapKey);
		if (list == null || list.size() <= 0) {
			return;
		}
		
		mDatas = list;
		// Example: the previous selection was 2 and the new list has two sections, so the
		// selection falls back to 0.
		if (selectHeadIndex >= list.size()) {
			selectHeadIndex = 0;
		}
		mSelectorBean = (Section) list.get(selectHeadIndex);
		// rootTrace is set before headClick, because initBooks may run an exposure pass that
		// builds keys and URLs on it.
		rootTrace = renderObject.preTrace + "_" + renderObject.getSectionTrace();
		initPageTitleViews();
		initTags();
		headClick(selectHeadIndex, false);
	}
	

	/**
	 * Works only after a request has tagged the loading view with its SectionEntry. It shows the
	 * spinner again and repeats that request.
	 */
	private void reloadEvent(View view) {
		if (view.getTag() == null || !(view.getTag() instanceof Section.SectionEntry)) {
			return;
		}

		loadingView.setVisibility(View.VISIBLE);
		loadingTipsTV.setVisibility(View.GONE);
		loadingImg.setVisibility(View.VISIBLE);
		getItemsByTag((Section.SectionEntry) view.getTag());
	}
	
	/**
	 * Refreshes the chips for the newly selected section, then binds or fetches its books.
	 */
	private void getItemsByHeadItem() {
		if (tagAdapter != null) {
			tagAdapter.notifyDataSetChanged();
		}
		
		if (mSelectorBean == null) {
			return;
		}

		initBooks();
	}
	
	/**
	 * The header and tag indices are captured when the request is sent, so loadResult stores the
	 * books on the section and tag that were requested, even if the user switched meanwhile. The
	 * request tag is the parameter map's string, so identical parameters give the same tag.
	 */
	private void getItemsByTag(Section.SectionEntry item) {
		if (item == null) {
			return;
		}
		loadingView.setTag(item);
		
		String clsTagAlias = mSelectorBean.sectionId;
		String bid = item.classify;
		int navType = item.entryType;
		String navValue = item.value;
		String field = item.field;
		
		final int headIndex = selectHeadIndex;
		final int tagIndex = getTagSelectIndex();
		
		HashMap<String, String> paramsMap = new HashMap<>();
		paramsMap.put("clsTagId", clsTagAlias);
		paramsMap.put("classifyId", bid);
		paramsMap.put("navType", String.valueOf(navType));
		paramsMap.put("navValue", navValue);
		paramsMap.put("field", field);
		String url = ActionUrl.getUrl(EvveZaApplication.getContext(), 96, paramsMap);
		ApiEngine.postFormASyncWithTag(paramsMap.toString(), url, paramsMap
	, new ApiListener() {
			@Override
			public void onFailure(int code, String msg) {
				// A transport failure passes success = false, which leads to the reload error
				// view.
				loadResult(headIndex, tagIndex, null, false);
			}

			@Override
			public void onResponse(ApiResponse response) {
				// Code 0 parses the data as a list of Book. Any other code passes null with
				// success = true, which shows the no-content view.
				if (response.getCode() == 0) {
					Type type = new TypeToken<List<Book>>() {
					}.getType();
					List<Book> books = AppInfoUtil.toBeanViaJsonType(response.getData(), type);
					loadResult(headIndex, tagIndex, books, true);
				} else {
					loadResult(headIndex, tagIndex, null, true);
				}
			}
		}, true);
	}

	/**
	 * Stores the tag index under the current section's id. Without a selected section, the call
	 * does nothing.
	 */
	public void setTagSelectedIndex(int tagIndex) {
		if (mSelectorBean == null) {
			return;
		}
		if (tagSelectedIndex == null) {
			tagSelectedIndex = new HashMap<>();
		}

		tagSelectedIndex.put(String.valueOf(mSelectorBean.sectionId), tagIndex);
	}

	/**
	 * Returns the stored index for the current section, or 0 when none is stored or the lookup
	 * throws.
	 */
	public int getTagSelectIndex() {
		if (tagSelectedIndex == null || mSelectorBean == null) {
			return 0;
		}
		try {
			Integer index = tagSelectedIndex.get(mSelectorBean.sectionId);
			if (index != null) {
				return index;
			}
		} catch (Exception ignored) {
		}
		return 0;
	}

	/**
	 * Returns null when there is no section, no entries, or the stored index is past the end of
	 * the entries.
	 */
	public Section.SectionEntry getSelectTagBean() {
		if (mSelectorBean == null || YYUtils.isEmptyOrNull(mSelectorBean.entries)) {
			return null;
		}
		int selectIndex = getTagSelectIndex();
		if (selectIndex >= mSelectorBean.entries.size()) {
			return null;
		}
		return mSelectorBean.entries.get(selectIndex);
	}
	
	/**
	 * A failed request or an empty list shows an error view. Otherwise the books are cached on the
	 * requested entry, so selecting that tag again skips the network. The UI update re-checks the
	 * current selection's books, because it may differ from the request, then binds and schedules
	 * exposure after 100ms.
	 */
	public void loadResult(int headIndex, int tagIndex, List<Book> books, boolean success) {
		if (!success || YYUtils.isEmptyOrNull(books)) {
			showErrorViews(success);
			return;
		}
		
		try {
			((Section)mDatas.get(headIndex)).entries.get(tagIndex).books = books;
			YYHandler.getInstance().runOnUi(() -> {
				loadingView.setVisibility(View.GONE);

				if (YYUtils.isEmptyOrNull(mSelectorBean.entries) ||
						YYUtils.isEmptyOrNull(mSelectorBean.entries.get(getTagSelectIndex()).books)) {
					return;
				}

				initTopBook();
				if (bookAdapter == null) {
					bookAdapter = new BookAdapter();
					booksRV.setAdapter(bookAdapter);
				} else {
					bookAdapter.notifyDataSetChanged();
				}
				booksRV.postDelayed(() -> biBooksVisible(), 100);
			});
		} catch (Exception ignored) {
		}
	}

	/**
	 * Saves the index for the current section, redraws the chips to move the highlight, sends the
	 * tag click event, then binds cached books or fetches them.
	 */
	public void tagItemClick(int index) {
		if (tagAdapter == null) {
			return;
		}
		setTagSelectedIndex(index);
		tagAdapter.notifyDataSetChanged();
		biTagEvent(getSelectTagBean(), true);
		initBooks();
	}

	/**
	 * hasContent true means the request worked but returned nothing, which gives the no-content
	 * text and icon. false gives the reload text and the no-network icon. The drawable is placed
	 * above the text.
	 */
	private void showErrorViews(final boolean hasContent) {
		YYHandler.getInstance().runOnUi(() -> {
			loadingImg.setVisibility(View.GONE);
			loadingTipsTV.setVisibility(View.VISIBLE);
			loadingTipsTV.setText(hasContent ? R.string.error_no_content : R.string.error_reload);

			Drawable detailErrorTips = ResourceUtils.getContextDrawable(EvveZaApplication.getContext(),
					hasContent ? R.drawable.error_no_content : R.drawable.error_no_network);
			if (detailErrorTips != null) {
				loadingTipsTV.setCompoundDrawablesRelativeWithIntrinsicBounds(null, detailErrorTips, null, null);
			}
		});
	}

	/**
	 * One chip per entry of the current section, read live from mSelectorBean at bind time.
	 */
	class HZTagAdapter extends RecyclerView.Adapter<TagHolder> {

		@Override
		public int getItemCount() {
			if (mSelectorBean == null || mSelectorBean.entries == null) {
				return 0;
			}
			return mSelectorBean.entries.size();
		}

		@Override
		public void onBindViewHolder(@NonNull TagHolder holder, int position) {
			holder.tagView.setText(mSelectorBean.entries.get(position).entryName);

			// The selected chip is bold white on the selected background; the others are regular
			// grey on the normal background.
			if (position == getTagSelectIndex()) {
				holder.tagView.setTypeface(Typeface.DEFAULT_BOLD);
				holder.tagView.setTextColor(0xffffffff);
				holder.tagView.setBackgroundResource(R.drawable.book_store_item_classify_tag_selected);
			} else {
				holder.tagView.setTypeface(Typeface.DEFAULT);
				holder.tagView.setTextColor(0xff666666);
				holder.tagView.setBackgroundResource(R.drawable.book_store_item_classify_tag_normal);
			}

			// The position is stored as a string and parsed back in TagHolder's click listener.
			holder.tagView.setTag(String.valueOf(position));
		}

		@NonNull
		@Override
		public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_store_item_classify_tag, parent, false);
			return new TagHolder(itemView);
		}
	}

	class TagHolder extends RecyclerView.ViewHolder {
		public TextView tagView;

		public TagHolder(@NonNull View itemView) {
			super(itemView);
			tagView = itemView.findViewById(R.id.tv_classify_tag);
			tagView.setOnClickListener(v -> {
				if (!ClickUtil.isFastDoubleClick(v.getId()) && v.getTag() != null) {
					tagItemClick(YYUtils.str2Int(v.getTag().toString()));
				}
			});
		}
	}

	/**
	 * Books are shown in rows of four, after the top book is removed when it is shown. The row
	 * count is the floor of what is left divided by four, so leftover books are not shown.
	 * Example: 10 books with the top book gives 9, so 2 rows hold books 1 to 8 and book 9 is
	 * skipped.
	 */
	class BookAdapter extends RecyclerView.Adapter<BookHolder> {

		@Override
		public int getItemCount() {
			if (mSelectorBean == null) {
				return 0;
			}

			if (!YYUtils.isEmptyOrNull(mSelectorBean.entries) &&
				!YYUtils.isEmptyOrNull(mSelectorBean.entries.get(getTagSelectIndex()).books)) {
				int size = 0;
				if (isHideTopBook()) {
					size = mSelectorBean.entries.get(getTagSelectIndex()).books.size();
				} else {
					size = mSelectorBean.entries.get(getTagSelectIndex()).books.size() - 1;
				}
				if (size < 4) {
					return 0;
				} else {
					return size / 4;
				}
			}

			return 0;
		}

		@Override
		public void onBindViewHolder(@NonNull BookHolder holder, int position) {
			// Example: row 1 with the top book shown starts at 4 + 1 = 5 and binds books 5 to 8.
			int first = position * 4;
			if (!isHideTopBook()) {
				first += 1;
			}

			BookItem bookItem = mSelectorBean.entries.get(getTagSelectIndex()).books.get(first).toBrief();
			holder.bookName0.setText(bookItem.name);
			ImageLoader.loadCenterCropRounded(holder.bookCover0, bookItem.cover, 6);
			if (TextUtils.isEmpty(bookItem.score)) {
				holder.des0.setVisibility(View.GONE);
			} else {
				holder.des0.setVisibility(View.VISIBLE);
				holder.des0.setText(bookItem.score);
			}
			int drawableId = TeenagerUtil.TagIconResolver.getTagIcon(bookItem.tagValue, bookItem.tagStyle);
			if (drawableId > 0) {
				holder.bookTag0.setImageResource(drawableId);
				holder.bookTag0.setVisibility(View.VISIBLE);
			} else {
				holder.bookTag0.setVisibility(View.GONE);
			}
			// The BookItem is stored as the cell's tag so BookHolder's click listener can open it.
			holder.item0.setTag(bookItem);

			bookItem = mSelectorBean.entries.get(getTagSelectIndex()).books.get(first + 1).toBrief();
			holder.bookName1.setText(bookItem.name);
			ImageLoader.loadCenterCropRounded(holder.bookCover1, bookItem.cover, 6);
			if (TextUtils.isEmpty(bookItem.score)) {
				holder.des1.setVisibility(View.GONE);
			} else {
				holder.des1.setVisibility(View.VISIBLE);
				holder.des1.setText(bookItem.score);
			}
			drawableId = TeenagerUtil.TagIconResolver.getTagIcon(bookItem.tagValue, bookItem.tagStyle);
			if (drawableId > 0) {
				holder.bookTag1.setImageResource(drawableId);
				holder.bookTag1.setVisibility(View.VISIBLE);
			} else {
				holder.bookTag1.setVisibility(View.GONE);
			}
			holder.item1.setTag(bookItem);
			
			bookItem = mSelectorBean.entries.get(getTagSelectIndex()).books.get(first + 2).toBrief();
			holder.bookName2.setText(bookItem.name);
			ImageLoader.loadCenterCropRounded(holder.bookCover2, bookItem.cover, 6);
			if (TextUtils.isEmpty(bookItem.score)) {
				holder.des2.setVisibility(View.GONE);
			} else {
				holder.des2.setVisibility(View.VISIBLE);
				holder.des2.setText(bookItem.score);
			}
			drawableId = TeenagerUtil.TagIconResolver.getTagIcon(bookItem.tagValue, bookItem.tagStyle);
			if (drawableId > 0) {
				holder.bookTag2.setImageResource(drawableId);
				holder.bookTag2.setVisibility(View.VISIBLE);
			} else {
				holder.bookTag2.setVisibility(View.GONE);
			}
			holder.item2.setTag(bookItem);

			bookItem = mSelectorBean.entries.get(getTagSelectIndex()).books.get(first + 3).toBrief();
			holder.bookName3.setText(bookItem.name);
			ImageLoader.loadCenterCropRounded(holder.bookCover3, bookItem.cover, 6);
			if (TextUtils.isEmpty(bookItem.score)) {
				holder.des3.setVisibility(View.GONE);
			} else {
				holder.des3.setVisibility(View.VISIBLE);
				holder.des3.setText(bookItem.score);
			}
			drawableId = TeenagerUtil.TagIconResolver.getTagIcon(bookItem.tagValue, bookItem.tagStyle);
			if (drawableId > 0) {
				holder.bookTag3.setImageResource(drawableId);
				holder.bookTag3.setVisibility(View.VISIBLE);
			} else {
				holder.bookTag3.setVisibility(View.GONE);
			}
			holder.item3.setTag(bookItem);
		}

		@NonNull
		@Override
		public BookHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_store_item_classify_tag_book, parent, false);
			return new BookHolder(itemView);
		}

		/**
		 * Clears images when a row is recycled, before it is bound again.
		 */
		@Override
		public void onViewRecycled(@NonNull BookHolder holder) {
			super.onViewRecycled(holder);
			holder.viewRecycled();
		}
	}

	/**
	 * Four fixed cells per row. Each cell's click reads the BookItem set as its tag and passes it
	 * to bookClick, ignoring any other tag.
	 */
	class BookHolder extends RecyclerView.ViewHolder {

		public View item0;
		public ImageView bookCover0;
		public ImageView bookTag0;
		public TextView bookName0;
		public TextView des0;

		public View item1;
		public ImageView bookCover1;
		public ImageView bookTag1;
		public TextView bookName1;
		public TextView des1;

		public View item2;
		public ImageView bookCover2;
		public ImageView bookTag2;
		public TextView bookName2;
		public TextView des2;

		public View item3;
		public ImageView bookCover3;
		public ImageView bookTag3;
		public TextView bookName3;
		public TextView des3;

		public BookHolder(@NonNull View itemView) {
			super(itemView);

			item0 = itemView.findViewById(R.id.cl_item0);
			bookCover0 = itemView.findViewById(R.id.iv_book_cover0);
			bookTag0 = itemView.findViewById(R.id.iv_tag0);
			bookName0 = itemView.findViewById(R.id.tv_name0);
			des0 = itemView.findViewById(R.id.tv_des0);
			item0.setOnClickListener(v -> {
				if (!ClickUtil.isFastDoubleClick(v.getId())) {
					Object item = v.getTag();
					if (item instanceof  BookItem) {
						bookClick((BookItem) item);
					}
				}
			});

			item1 = itemView.findViewById(R.id.cl_item1);
			bookCover1 = itemView.findViewById(R.id.iv_book_cover1);
			bookTag1 = itemView.findViewById(R.id.iv_tag1);
			bookName1 = itemView.findViewById(R.id.tv_name1);
			des1 = itemView.findViewById(R.id.tv_des1);
			item1.setOnClickListener(v -> {
				if (!ClickUtil.isFastDoubleClick(v.getId())) {
					Object item = v.getTag();
					if (item instanceof  BookItem) {
						bookClick((BookItem) item);
					}
				}
			});

			item2 = itemView.findViewById(R.id.cl_item2);
			bookCover2 = itemView.findViewById(R.id.iv_book_cover2);
			bookTag2 = itemView.findViewById(R.id.iv_tag2);
			bookName2 = itemView.findViewById(R.id.tv_name2);
			des2 = itemView.findViewById(R.id.tv_des2);
			item2.setOnClickListener(v -> {
				if (!ClickUtil.isFastDoubleClick(v.getId())) {
					Object item = v.getTag();
					if (item instanceof  BookItem) {
						bookClick((BookItem) item);
					}
				}
			});

			item3 = itemView.findViewById(R.id.cl_item3);
			bookCover3 = itemView.findViewById(R.id.iv_book_cover3);
			bookTag3 = itemView.findViewById(R.id.iv_tag3);
			bookName3 = itemView.findViewById(R.id.tv_name3);
			des3 = itemView.findViewById(R.id.tv_des3);
			item3.setOnClickListener(v -> {
				if (!ClickUtil.isFastDoubleClick(v.getId())) {
					Object item = v.getTag();
					if (item instanceof  BookItem) {
						bookClick((BookItem) item);
					}
				}
			});
		}

		/**
		 * Empties every cover and tag image so a reused row does not flash earlier books. Errors
		 * are logged under "recycled_tag".
		 */
		public void viewRecycled() {
			try {
				bookCover0.setImageBitmap(null);
				bookTag0.setImageBitmap(null);

				bookCover1.setImageBitmap(null);
				bookTag1.setImageBitmap(null);

				bookCover2.setImageBitmap(null);
				bookTag2.setImageBitmap(null);

				bookCover3.setImageBitmap(null);
				bookTag3.setImageBitmap(null);
			} catch (Exception e) {
				YYLog.logE("recycled_tag", e.getMessage());
			}
		}
	}
}
