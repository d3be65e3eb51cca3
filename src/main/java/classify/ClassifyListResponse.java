package classify;

import com.evveza.adreader.ui.main.bookclassify.bean.BookClassifyBean;

import java.util.List;

/** The classify page data (read by Gson): the classify modules and the classify banner items. */
public class ClassifyListResponse {
    public List<BookClassifyBean> list;
    public List<BookClassifyBean> classifyList;
    /** The banner entries above the classify modules. */
    public List<ClassifyItem> bannerList;

    public List<BookClassifyBean> getList() {
        return list;
    }

    public List<BookClassifyBean> getClassifyList() {
        return classifyList;
    }

    public List<ClassifyItem> getBannerList() {
        return bannerList;
    }

    /** One classify entry with its image. */
    public static class ClassifyItem {
        public int id;
        public int classifyId;
        public String name;
        public int style;
        public String imageUrl;

        public int getId() {
            return id;
        }

        public int getClassifyId() {
            return classifyId;
        }

        public String getName() {
            return name;
        }

        public int getStyle() {
            return style;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
