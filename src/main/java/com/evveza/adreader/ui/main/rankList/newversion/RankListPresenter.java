/*
 * Keeps the selection state of a ranking screen: the chosen category, the chosen ranking inside it
 * and the chosen tag inside that ranking. It answers the view's index, id, title and tag lookups
 * from the last loaded RankBookResponse. reportExposure posts a form request, parses a successful
 * reply into rankListData and passes it to the view's renderRankNav. buildRankNavList and
 * setRankRequest take a response as their argument and derive the default selection and a map from
 * ranking name to category names. The selection fields are shared by all lookups, so results from
 * clampIndex, getNameForTag, parseRankId and buildQueryString depend on which of buildRankNavList,
 * recordTagClick, selectCategory or updateSelection ran before. Most lookups return 0, "" or null
 * when data is missing or an index is too large, instead of throwing.
 */
package com.evveza.adreader.ui.main.rankList.newversion;

import android.text.TextUtils;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.adreader.service.db.AppPrefDao;
import com.evveza.adreader.ui.main.rankList.newversion.bean.ClassifyBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.RankNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TagNavListBean;
import com.evveza.adreader.ui.main.rankList.newversion.bean.TopListBean;
import com.evveza.adreader.ui.main.rankList.newversion.item.RankItemFragment;
import com.evveza.adreader.util.AppInfoUtil;
import com.evveza.common.http.HttpEngine;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import app.rank.bean.RankBookResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RankListPresenter implements RankListContract.Presenter {
    /**
     * Set once by the constructor; every view call after construction is null-checked.
     */
    RankListContract.View2 view;
    /**
     * Rankings of the default category, cached by buildRankNavList. indexOfDisplayName searches
     * only this list, not the list of whichever category is selected later.
     */
    private List<RankNavListBean> currentRankNavList;
    /**
     * Null until reportExposure gets a reply with code 0; replaced on each such reply.
     */
    RankBookResponse rankListData;
    /**
     * Position in rankListData.topList of the selected category. It is written by
     * findTopListByClassifyId, selectDefaultRankNav, recordTagClick and selectCategory, and read
     * by getNameForTag, parseRankId and getTagCount.
     */
    int selectedClassifyIndex = 0;
    public String selectedClassifyName = "";
    /**
     * -1 until a category is chosen, or when the default category has no classify.
     */
    int selectedClassifyId = -1;
    /**
     * Written only by selectDefaultNavTags; buildQueryString uses it as a position in the fragment
     * list.
     */
    int selectedNavIndex = 0;
    String selectedNavName = "";
    int selectedTagIndex = 0;
    /**
     * clampIndex matches this name against tag names; "全部" is stored when a selection comes with
     * no tag.
     */
    String selectedTagName = "";
    /**
     * Maps a ranking display name to the comma-joined names of every category that contains it.
     * setRankRequest fills it, nothing shown here clears it, and getRankClassifyNames hands out
     * the live map.
     */
    private Map<String, StringBuilder> rankClassifyNames = new HashMap<>();

    /**
     * The same tag marks the request in reportExposure and is used by cancel to drop it.
     */
    String requestTag = "rank_list_new_info";

    public RankListPresenter(RankListContract.View2 view) {
        this.view = view;
        // The presenter registers itself with the view, so the view can call back as soon as it is
        // constructed.
        view.setPresenter(this);
    }


    @Override
    public void cancel() {
        if (requestTag != null){
            // Drops any in-flight request posted under requestTag, such as the one from
            // reportExposure.
            HttpEngine.getInstance().cancel(requestTag);
        }
    }

    /**
     * topIndex is matched against category ids and navIndex against ranking ids, not list
     * positions. Example: category id 3 holds ranking id 12 named "X", and "X" is third in
     * currentRankNavList, so the tab state is updated with index 2; a miss at any step gives index
     * 0. The category lookup also moves the selected category fields as a side effect.
     */
    @Override
    public void updateSelection(int topIndex, int navIndex) {
        if (rankListData != null && !isListEmpty(rankListData.topList)) {
            TopListBean selectedTopList = findTopListByClassifyId(topIndex);
            int index = indexOfDisplayName(findDisplayNameById(selectedTopList, navIndex));
            selectedTagName = "全部";
            if (view != null) {
                view.updateTabState(true, index);
            }
        }
    }

    /**
     * 根据排行榜id就是选中的精细分类的id 匹配到精细分类Bean
     */
    private TopListBean findTopListByClassifyId(int classifyId) {
        // The first category whose classify id matches wins. The selection fields change only on a
        // match, so a miss leaves the previous selection in place.
        for (int i = 0; i < rankListData.topList.size(); i++) {
            TopListBean topList = rankListData.topList.get(i);
            if (topList != null
                    && topList.classify != null
                    && classifyId == topList.classify.id) {
                selectedClassifyIndex = i;
                selectedClassifyName = topList.classify.name;
                selectedClassifyId = topList.classify.id;
                return topList;
            }
        }
        return null;
    }
    /**
     * 设置默认的精细分类
     */
    private List<RankNavListBean> selectDefaultRankNav(RankBookResponse response) {
        // The first category with choice == 1 becomes the default. When none has it, the result is
        // null and the selection fields are left as they were.
        for (int i = 0; i < response.topList.size(); i++) {
            TopListBean info = response.topList.get(i);
            if (info != null && info.choice == 1) {
                selectedClassifyIndex = i;
                selectedClassifyName = info.classify != null ? info.classify.name : "";
                selectedClassifyId = info.classify != null ? info.classify.id : -1;
                return info.rankNavList;
            }
        }
        return null;
    }

    /**
     * Exact name match; the first category with that name supplies its ranking list.
     */
    private List<RankNavListBean> findRankNavListByClassifyName(String classifyName) {
        for (int i = 0; i < rankListData.topList.size(); i++) {
            ClassifyBean classify = rankListData.topList.get(i).classify;
            if (classify != null && !TextUtils.isEmpty(classify.name) && classify.name.equals(classifyName)) {
                return rankListData.topList.get(i).rankNavList;
            }
        }
        return null;
    }
    /**
     * 设置默认的标签排行
     */
    private void selectDefaultTag(List<TagNavListBean> tagNavListBeans) {
        // The loop does not stop at a match, so when several tags have choice == 1 the last one
        // wins. With no match the previous tag selection stays.
        if (isListEmpty(tagNavListBeans)) {
            return;
        }
        for (int i = 0; i < tagNavListBeans.size(); i++) {
            TagNavListBean info = tagNavListBeans.get(i);
            if (info.choice == 1) {
                selectedTagIndex = i;
                selectedTagName = info.name;
            }
        }
    }

    /**
     * 根据排行榜名称获取tag分类
     */
    private List<TagNavListBean> findTagNavListByDisplayName(List<RankNavListBean> rankNavList, String displayName) {
        // Returns the tags of the first ranking whose display name equals displayName, or null.
        if (isListEmpty(rankNavList)) {
            return null;
        }
        for (int i = 0; i < rankNavList.size(); i++) {
            RankNavListBean rankNavListBean = rankNavList.get(i);
            if (rankNavListBean != null && !TextUtils.isEmpty(rankNavListBean.displayName) && rankNavListBean.displayName.equals(displayName)) {
                return rankNavListBean.tagNavList;
            }
        }
        return null;
    }


    /**
     * The first ranking with choice == 1 sets selectedNavIndex and supplies its tags. It returns
     * null without touching the index when none is marked.
     */
    @Override
    public List<TagNavListBean> selectDefaultNavTags(List<RankNavListBean> fullRankItems) {
        if (isListEmpty(fullRankItems)) {
            return null;
        }
        for (int i = 0; i < fullRankItems.size(); i++) {
            RankNavListBean rankNavListBean = fullRankItems.get(i);
            if (rankNavListBean.choice == 1) {
                selectedNavIndex = i;
                return fullRankItems.get(i).tagNavList;
            }

        }
        return null;
    }

    /**
     * 精细分类第navIndex项
     */
    @Override
    public List<TagNavListBean> loadTagNavList(int topIndex, int navIndex) {
        // topIndex, navIndex and tagIndex below are list positions. An empty tag list is reported
        // as null, the same as an index out of range.
        if (rankListData != null && !isListEmpty(rankListData.topList) && topIndex < rankListData.topList.size()) {
            TopListBean topList = rankListData.topList.get(topIndex);
            if (topList != null && !isListEmpty(topList.rankNavList) && navIndex < topList.rankNavList.size()) {
                RankNavListBean rankNavListBean = topList.rankNavList.get(navIndex);
                if (rankNavListBean != null && !isListEmpty(rankNavListBean.tagNavList)) {
                    return rankNavListBean.tagNavList;
                }
            }
        }
        return null;
    }
    /**
     * 精细分类第navIndex项 第tagIndex个排行分类
     */
    @Override
    public TagNavListBean getTagNavItem(int topIndex, int navIndex, int tagIndex) {
        // Same position checks as loadTagNavList, plus a bound on tagIndex.
        if (rankListData != null && !isListEmpty(rankListData.topList) && topIndex < rankListData.topList.size()) {
            TopListBean topList = rankListData.topList.get(topIndex);
            if (topList != null && !isListEmpty(topList.rankNavList) && navIndex < topList.rankNavList.size()) {
                RankNavListBean rankNavListBean = topList.rankNavList.get(navIndex);
                if (rankNavListBean != null && !isListEmpty(rankNavListBean.tagNavList) && tagIndex < rankNavListBean.tagNavList.size()) {
                    return rankNavListBean.tagNavList.get(tagIndex);
                }
            }
        }
        return null;
    }

    @Override
    public String getNameForTag(int tagIndex) {
        // tagIndex is a position in the rankings of the selected category, and the value returned
        // is that ranking's imageUrl; "" when the position is out of range.
        if (rankListData != null && !isListEmpty(rankListData.topList) && rankListData.topList.get(selectedClassifyIndex) != null
                && !isListEmpty(rankListData.topList.get(selectedClassifyIndex).rankNavList)
                && tagIndex < rankListData.topList.get(selectedClassifyIndex).rankNavList.size()) {
            return rankListData.topList.get(selectedClassifyIndex).rankNavList.get(tagIndex).imageUrl;
        } else{
            return "";
        }
    }

    /**
     * 按显示名称查找当前排行榜的序号
     */
    private int indexOfDisplayName(String displayName) {
        // 0 stands both for "first position" and for every miss, including an empty or null
        // display name.
        if (isListEmpty(currentRankNavList)) {
            return 0;
        }
        for (int i = 0; i < currentRankNavList.size(); i++) {
            if (!TextUtils.isEmpty(displayName)
                    && !TextUtils.isEmpty(currentRankNavList.get(i).displayName)
                    && displayName.equals(currentRankNavList.get(i).displayName)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public List<RankNavListBean> buildRankNavList(RankBookResponse response) {
        // Returns null for an empty category list and leaves currentRankNavList unchanged in that
        // case.
        if (isListEmpty(response.topList)) {
            return null;
        }
        // Order matters: the category default sets the classify fields, then the ranking default
        // sets selectedNavIndex, then the tag default sets the tag fields, each working on the
        // previous step's result.
        List<RankNavListBean> rankNavList = selectDefaultRankNav(response);
        List<TagNavListBean> tagNavListBeans = selectDefaultNavTags(rankNavList);
        selectDefaultTag(tagNavListBeans);
        currentRankNavList = rankNavList;
        return currentRankNavList;
    }

    /**
     * 第tabIndex个分类的id
     */
    @Override
    public int getRankOffset(int tabIndex) {
        // Returns the classify id of the category at position tabIndex, or 0 when it cannot be
        // reached.
        if (rankListData == null || isListEmpty(rankListData.topList) || tabIndex >= rankListData.topList.size()) {
            return 0;
        }
        TopListBean topList = rankListData.topList.get(tabIndex);
        if (topList == null || topList.classify == null) {
            return 0;
        }
        return topList.classify.id;
    }
    /**
     * 第tabIndex个分类下第navIdx个排行榜的id
     */
    @Override
    public int indexOfTag(int tabIndex, int navIdx) {
        // Returns the id of the ranking at position navIdx, not a position; 0 when it cannot be
        // reached.
        if (rankListData == null || isListEmpty(rankListData.topList) || tabIndex >= rankListData.topList.size()) {
            return 0;
        }
        TopListBean topList = rankListData.topList.get(tabIndex);
        if (topList == null || isListEmpty(topList.rankNavList) || navIdx >= topList.rankNavList.size() || topList.rankNavList.get(navIdx) == null) {
            return 0;
        }
        return topList.rankNavList.get(navIdx).id;
    }

    @Override
    public int indexOfRankNav(int topIndex, String displayName) {
        // displayName is dereferenced once a category with rankings is found, so callers must pass
        // a non-null name.
        if (rankListData != null && !isListEmpty(rankListData.topList) && topIndex < rankListData.topList.size()) {
            TopListBean topList = rankListData.topList.get(topIndex);
            if (topList != null && !isListEmpty(topList.rankNavList)) {
                for (int i = 0; i < topList.rankNavList.size(); i++) {
                    RankNavListBean rankNavListBean = topList.rankNavList.get(i);
                    if (rankNavListBean != null && displayName.equals(rankNavListBean.displayName)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    @Override
    public int clampIndex(int tabIndex, int navIdx) {
        // Finds the position of the tag named selectedTagName in the given ranking. When none
        // matches, for example after "全部" was stored and no tag has that name, the first tag's
        // position 0 is returned.
        if (rankListData == null || isListEmpty(rankListData.topList) || tabIndex >= rankListData.topList.size()) {
            return 0;
        }
        TopListBean topList = rankListData.topList.get(tabIndex);
        if (topList == null || isListEmpty(topList.rankNavList) || navIdx >= topList.rankNavList.size() || topList.rankNavList.get(navIdx) == null) {
            return 0;
        }
        RankNavListBean rankNavListBean = topList.rankNavList.get(navIdx);
        if (rankNavListBean == null || isListEmpty(rankNavListBean.tagNavList)) {
            return 0;
        }
        for (int i = 0; i < rankNavListBean.tagNavList.size(); i++) {
            TagNavListBean tagNavListBean = rankNavListBean.tagNavList.get(i);
            if (tagNavListBean != null && selectedTagName.equals(tagNavListBean.name)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 精细分类第zero个继续细分
     */
    @Override
    public String formatRankKey(int zero, int one, int two) {
        // rankListData is used without a null check here, so this requires a loaded response.
        if (isListEmpty(rankListData.topList) || zero >= rankListData.topList.size()) {
            return "";
        }
        // The result is "category·tag". For example, category "A" with tag "B" at position two
        // gives "A·B". A ranking without tags, or a tag position out of range, gives just "A". A
        // ranking position out of range gives "", even though the category name was already
        // appended.
        StringBuilder builder = new StringBuilder();
        TopListBean topListBean = rankListData.topList.get(zero);
        ClassifyBean classify = topListBean.classify;
        if (classify != null) {
            builder.append(classify.name);
        }
        TopListBean topList = rankListData.topList.get(zero);
        if (topList == null || isListEmpty(topList.rankNavList) || one >= topList.rankNavList.size()) {
            return "";
        }
        RankNavListBean rankNavListBean = topList.rankNavList.get(one);
        if (rankNavListBean == null || isListEmpty(rankNavListBean.tagNavList) || two >= rankNavListBean.tagNavList.size()) {
            return builder.toString();
        }
        String name = rankNavListBean.tagNavList.get(two).name;
        builder.append("·").append(name);
        return builder.toString();
    }

    /**
     * 精细分类第position个 标题
     */
    @Override
    public String getTitleForPosition(int position) {
        // Like formatRankKey, this needs rankListData to be loaded.
        if (isListEmpty(rankListData.topList) || position >= rankListData.topList.size()) {
            return "";
        }
        ClassifyBean classify = rankListData.topList.get(position).classify;
        if (classify != null) {
            return classify.name;
        }
        return "";
    }

    @Override
    public List<RankItemFragment> buildRankItems(
            List<RankItemFragment> fragments,
            List<RankNavListBean> fullRankItems,
            String parentId,
            boolean fullScreen,
            int iconHeight,
            int scrollY,
            int firstTagIndex) {
        // One fragment is built per ranking, in list order, and appended to the caller's list,
        // which is also returned. Example: rankings X with tag ids 7 and 8, then Y with no tags,
        // and firstTagIndex 0. X gets rankType 2 and firstId 7; Y gets rankType 1 and firstId 0.
        for (int i = 0; i < fullRankItems.size(); i++) {
            int rankType = isListEmpty(fullRankItems.get(i).tagNavList) ? 1 : 2;
            List<TagNavListBean> tagNavList = fullRankItems.get(i).tagNavList;
            int firstId = 0;
            if(tagNavList != null && !tagNavList.isEmpty()){
                firstId = tagNavList.get(0).id;
            }else {
                firstId = firstTagIndex;
            }
            RankItemFragment fragment = RankItemFragment.newInstance(parentId, i, fullRankItems.get(i).intro, rankType, fullRankItems.get(i).displayName, fullScreen, iconHeight, fullRankItems.get(i).id,firstId);
            // Each fragment reads its data back through this presenter.
            fragment.setDataSource(this);
            fragments.add(fragment);
        }
        return fragments;
    }
    /**
     * 当前选中排行榜的类型
     */
    @Override
    public String buildQueryString(List<RankItemFragment> fragments) {
        // Assumes the fragments were built in the same order as the ranking list that
        // selectDefaultNavTags indexed.
        return fragments.get(selectedNavIndex).getRankTypeString();
    }
    /**
     * 获取第index个分类的id
     */
    @Override
    public int getClassifyId(int index) {
        // index > size - 1 is the same bound as index >= size used elsewhere.
        if (rankListData == null || isListEmpty(rankListData.topList) || index > rankListData.topList.size() - 1) {
            return 0;
        }
        ClassifyBean classify = rankListData.topList.get(index).classify;
        if (classify == null) {
            return 0;
        }
        return classify.id;
    }

    @Override
    public int getSelectedIndex() {
        // Returns the tag position chosen by selectDefaultTag; no other shown method changes it.
        return selectedTagIndex;
    }

    @Override
    public int getSelectedClassifyId() {
        return selectedClassifyId;
    }

    /**
     * 按分类名称选中分类，并设置选中的标签排行名称
     */
    @Override
    public void recordTagClick(String classifyName, String tag, boolean fullScreen) {
        if (rankListData == null || isListEmpty(rankListData.topList)) {
            return;
        }
        // The loop does not stop at a match, so when several categories share the name the last
        // one is selected. With no match the category stays as it was, but the tag below is still
        // replaced.
        for (int i = 0; i < rankListData.topList.size(); i++) {
            TopListBean topList = rankListData.topList.get(i);
            if (topList == null || topList.classify == null || TextUtils.isEmpty(classifyName) || !classifyName.equals(topList.classify.name)) {
                continue;
            }
            selectedClassifyIndex = i;
            selectedClassifyName = topList.classify.name;
            selectedClassifyId = topList.classify.id;
        }

        if (!TextUtils.isEmpty(tag)) {
            selectedTagName = tag;
        }else{
            selectedTagName = "全部";
        }

        if (view != null) {
            // -1 is passed as the tab index, unlike updateSelection, which passes a computed
            // position.
            view.updateTabState(fullScreen, -1);
        }
    }

    @Override
    public String getCurrentTagName() {
        // Returns the selected category's name, the same value as the public selectedClassifyName
        // field.
        return selectedClassifyName;
    }

    @Override
    public void setLoading(boolean loading) {
        if (view != null) {
            view.showLoading(loading);
        }
    }

    @Override
    public int getPageIndex(boolean anim) {
        if (view != null) {
            // Delegates to the view's getVisibleCount; 0 when there is no view.
            return view.getVisibleCount(anim);
        }
        return 0;
    }

    @Override
    public String getSelectedTagName() {
        return selectedTagName;
    }

    @Override
    public int getTagCount() {
        // Returns the position of the selected category.
        return selectedClassifyIndex;
    }

    @Override
    public int getMaxCount() {
        // Returns the position of the default ranking.
        return selectedNavIndex;
    }


    /**
     * 按用户性别选中对应的频道分类
     */
    @Override
    public void refreshData() {
        // Acts only when AppInfoUtil reports the sex as set and the pref key is present. Only
        // "boy" and "girl" select a category ("男频" or "女频"); the empty tag then resets the tag
        // name to "全部". Any other value changes nothing.
        if (AppInfoUtil.isSexNotSet()) {
            return;
        }
        if (AppPrefDao.containsKey("sex_type_name")) {
            String gender = AppPrefDao.getGenderName();
            if ("boy".equals(gender)) {
                recordTagClick("男频", "", true);
            } else if ("girl".equals(gender)) {
                recordTagClick("女频", "", true);
            }
        }
    }

    /**
     * 记录每个排行榜显示名称所属的分类名称，多个分类以逗号分隔
     */
    @Override
    public void setRankRequest(RankBookResponse response) {
        // Example: categories A and B both contain a ranking "X", so "X" maps to "A,B". Null
        // rankings and categories without a classify are skipped.
        if (isListEmpty(response.topList)) {
            return;
        }
        for (int i = 0; i < response.topList.size(); i++) {
            TopListBean topList = response.topList.get(i);
            if (topList != null && topList.classify != null && !isListEmpty(topList.rankNavList)) {
                for (int j = 0; j < topList.rankNavList.size(); j++) {
                    RankNavListBean rankNavListBean = topList.rankNavList.get(j);
                    if (rankNavListBean == null) {
                        continue;
                    }
                    if (rankClassifyNames.containsKey(rankNavListBean.displayName)) {
                        StringBuilder classifyNames = rankClassifyNames.get(rankNavListBean.displayName);
                        // The duplicate check is a substring test on the joined string, and a
                        // builder that starts empty never receives further names.
                        if (!TextUtils.isEmpty(classifyNames) && !classifyNames.toString().contains(topList.classify.name)) {
                            if (classifyNames.toString().length() != 0) {
                                classifyNames.append(",");
                            }
                            classifyNames.append(topList.classify.name);
                        }
                    } else {
                        rankClassifyNames.put(rankNavListBean.displayName, new StringBuilder().append(topList.classify.name));
                    }
                }

            }
        }
    }

    @Override
    public Map<String, StringBuilder> getRankClassifyNames() {
        // Returns the live map, not a copy, so callers see and share later additions.
        return rankClassifyNames;
    }

    @Override
    public void reportExposure(final int tabIndex, final int rankIndex, final int rankStyle, final int rankId) {
        // Key mapping: "classify" holds tabIndex, "rankId" holds rankIndex, "navType" holds
        // rankStyle and "navId" holds rankId.
        final Map<String, String> params = new HashMap<>();
        params.put("classify", tabIndex + "");
        params.put("rankId", rankIndex + "");
        params.put("navType", rankStyle + "");
        params.put("navId", rankId + "");
        // "1" is sent while RankListFragment.sInitialized is true; the first successful reply
        // clears the flag, so later requests send "0".
        params.put("isReboot", RankListFragment.sInitialized ? "1" :"0");
        // The same params map is used to build the URL and as the form body.
        String postUrl = ActionUrl.getUrl(EvveZaApplication.getContext(), 75, params);
        ApiEngine.postFormASyncWithTag(requestTag, postUrl, params, new ApiListener() {
            @Override
            public void onResponse(ApiResponse response) {
                // Only code 0 replaces rankListData and renders it. Any other code reaches the
                // view's showTagResult with an empty message.
                if (response.getCode() == 0) {
                    RankListFragment.sInitialized = false;
                    rankListData = AppInfoUtil.toBeanViaJson(response.getData(), RankBookResponse.class);
                    if (view != null) {
                        view.renderRankNav(rankListData);
                    }
                } else {
                    if (view != null) {
                        view.showTagResult(response.getCode(), "");
                    }
                }
            }

            @Override
            public void onFailure(int errorId, String message) {
                // Transport failures pass their own error id and message to the view.
                if (view != null) {
                    view.showTagResult(errorId, message);
                }
            }
        }, true);
    }

    /**
     * Takes a raw List so that it accepts any element type.
     */
    private boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    @Override
    public int parseRankId(String rankid) {
        // Keys are ranking display names, as recorded by setRankRequest. Example: "X" maps to
        // "A,B". If the selected category is "B", selectedClassifyIndex is returned; if it is "C",
        // the position of "A" is returned. Before any selection, selectedClassifyName is "", which
        // every string contains, so selectedClassifyIndex (0) is returned.
        StringBuilder str = rankClassifyNames.get(rankid);
        if (str != null) {
            if (str.toString().contains(selectedClassifyName)) {
                return selectedClassifyIndex;
            } else {
                String[] split = str.toString().split(",");
                // The check is on the builder's character length, not on the number of split
                // parts; a builder of length 0 or 1 gives 0.
                if (str.length() > 1) {
                    String s = split[0];
                    return indexOfClassifyName(s);
                } else {
                    return 0;
                }
            }
        } else {
            return 0;
        }

    }

    /**
     * Position of the first category with exactly this name, or 0 when none matches.
     */
    private int indexOfClassifyName(String classifyName) {
        if (rankListData == null || isListEmpty(rankListData.topList)) {
            return 0;
        }
        for (int i = 0; i < rankListData.topList.size(); i++) {
            TopListBean topList = rankListData.topList.get(i);
            if (topList == null || topList.classify == null || !classifyName.equals(topList.classify.name)) {
                continue;
            }
            return i;
        }
        return 0;
    }

    @Override
    public void selectCategory(String classifyName) {
        // Same category matching as recordTagClick, with the last match winning, but the tag name
        // is left untouched.
        if (rankListData == null || isListEmpty(rankListData.topList)) {
            return;
        }
        for (int i = 0; i < rankListData.topList.size(); i++) {
            TopListBean topList = rankListData.topList.get(i);
            if (topList == null || topList.classify == null || TextUtils.isEmpty(classifyName) || !classifyName.equals(topList.classify.name)) {
                continue;
            }
            selectedClassifyIndex = i;
            selectedClassifyName = topList.classify.name;
            selectedClassifyId = topList.classify.id;
        }
        if (view != null) {
            // fullScreen is always true here.
            view.updateTabState(true, -1);
        }
    }

    @Override
    public void showToast(String message) {
        if(view != null){
            view.showToast(message);
        }
    }

    /***
     * 根据当前排行榜知道所在的排行榜前缀
     * @param navType ，分类前缀
     * @param tagName 标签排行名
     * @return  标签分类集合
     */
    @Override
    public List<TagNavListBean> loadTagsByRank(String navType, String tagName) {
        // navType is matched against category names and tagName against ranking display names. The
        // result is that ranking's tags, or null on any miss.
        if (rankListData == null || isListEmpty(rankListData.topList)) {
            return null;
        }
        List<RankNavListBean> navList = findRankNavListByClassifyName(navType);
        return findTagNavListByDisplayName(navList, tagName);

    }

    /**
     * 在精细分类下按排行榜id查找排行榜的显示名称
     */
    private String findDisplayNameById(TopListBean topListBean, int navId) {
        // Returns the display name of the first ranking with this id, or null when none matches.
        if (topListBean == null || isListEmpty(topListBean.rankNavList)) {
            return null;
        }
        for (int i = 0; i < topListBean.rankNavList.size(); i++) {
            RankNavListBean navItem = topListBean.rankNavList.get(i);
            if (navItem != null && navItem.id == navId) {
                return navItem.displayName;
            }
        }
        return null;
    }

}
