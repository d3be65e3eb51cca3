/*
 * Keeps per-slot counts of how often each book was shown and clicked, held in memory and mirrored
 * to one JSON file per slot under the app cache's "book" directory. The singleton hands out one
 * SlotCache per slot id through getSlot. loadAll reads the ten listed slots from disk and merges
 * file counts into any already recorded. Only after a slot is loaded do recordShow and recordClick
 * queue a background save. Readers get JSON maps from slot id to a "bookId-showCount-clickCount"
 * list, and getTopBooksJson also trims slot 8001 to its recent, newest books and saves the trimmed
 * set.
 */
package com.evveza.adreader.util.cache;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.bean.app.AppBasicInfo;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.common.io.FileManager;
import com.evveza.common.util.Util;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BookExposureCache {
    /**
     * Shared instance; the constructor is private, so every caller goes through this field.
     */
    public static BookExposureCache INSTANCE = new BookExposureCache();
    public static final String SLOT_1001 = "1001";
    public static final String SLOT_1002 = "1002";
    public static final String SLOT_3001 = "3001";
    public static final String SLOT_3002 = "3002";
    public static final String SLOT_5004 = "5004";
    public static final String SLOT_5005 = "5005";
    public static final String SLOT_7001 = "7001";
    public static final String SLOT_5003 = "5003";
    public static final String SLOT_8001 = "8001";
    public static final String SLOT_8002 = "8002";
    
    /**
     * The slots loadAll reads from disk; a slot created through getSlot with any other id is
     * tracked in memory but never loaded by loadAll, so it never saves.
     */
    private static final ArrayList<SlotId> slotList = new ArrayList<>();
    static {
        slotList.add(new SlotId(SLOT_1001));
        slotList.add(new SlotId(SLOT_1002));
        
        slotList.add(new SlotId(SLOT_3001));
        slotList.add(new SlotId(SLOT_3002));

        slotList.add(new SlotId(SLOT_5004));
        slotList.add(new SlotId(SLOT_5005));

        slotList.add(new SlotId(SLOT_7001));
        slotList.add(new SlotId(SLOT_5003));
        
        slotList.add(new SlotId(SLOT_8001));
        slotList.add(new SlotId(SLOT_8002));
    }

    /**
     * Slot id to its cache, filled lazily by getSlot; a concurrent map because loadAsync and the
     * saves run on the background executor while recorders and readers use the same slots.
     */
    private ConcurrentHashMap<String, SlotCache> slotCaches = new ConcurrentHashMap<>();
    
    private BookExposureCache() {
    }

    /**
     * Returns the slot's cache, creating and registering an empty, not-yet-loaded one on first
     * request; such a slot records in memory but writes nothing until loadFromFile has run for it.
     */
    public SlotCache getSlot(String slotId) {
        SlotCache slotCache = slotCaches.get(slotId);
        if (slotCache == null) {
            slotCache = new SlotCache(slotId);
            slotCaches.put(slotId, slotCache);
        }
        return slotCache;
    }
    
    public String getTopBooksJson() {
        if (AppConfigCache.getInstance().getAppBasicInfo() == null
                || AppConfigCache.getInstance().getAppBasicInfo().getBkStoreRecExposeRule() == null
                || AppConfigCache.getInstance().getAppBasicInfo().getBkStoreRecExposeRule().status == 2) {
            return "";  // 配置为2时，相当于 BookExposureRule == null
        }

        AppBasicInfo.BkStoreRecExposeRule rule = AppConfigCache.getInstance().getAppBasicInfo().getBkStoreRecExposeRule();

        // Converts the rule's hours to milliseconds, e.g. expireTime 24 gives 24*60*60*1000 =
        // 86,400,000 ms.
        long expireTime = rule.expireTime * 60 * 60 * 1000L;

        // Only slot 8001 feeds this result, and it is read, not created, so an unused slot gives
        // an empty string.
        SlotCache slot8001 = slotCaches.get(SLOT_8001);
        // 没有数据
        if (slot8001 == null || slot8001.books.size() <= 0) {
            return "";
        }
        ConcurrentHashMap<String, BookStat> books = slot8001.books;
        List<BookStat> bookValues = new ArrayList<>();
        for (BookStat bookStat : books.values()) {
            if (bookStat != null) {
                // Keeps books first shown within the window; a stat created by recordClick has
                // firstShowTime 0, so now minus 0 exceeds any such window and it is left out.
                if (System.currentTimeMillis() - bookStat.firstShowTime <= expireTime) {
                    bookValues.add(bookStat);
                }
            }
        }
        if (bookValues.size() <= 0) {
            return "";
        }

        // 使用 firstShowTime 倒序排序（值越大越靠前）
        bookValues.sort((b1, b2) -> Long.compare(b2.firstShowTime, b1.firstShowTime));

        // 限制最大数量
        List<BookStat> limitedList;
        // E.g. limit 3 with five fresh books keeps the three with the latest firstShowTime.
        if (bookValues.size() > rule.limit) {
            limitedList = bookValues.subList(0, rule.limit);
        } else {
            limitedList = bookValues;
        }

        // 构建结果 Hash 表
        Map<String, BookStat> resultMap = new HashMap<>();
        for (BookStat bookStat : limitedList) {
            if (bookStat != null) {
                resultMap.put(bookStat.bookId, bookStat);
            }
        }

        // Replaces the slot's contents with only the kept books, so expired and over-limit books
        // leave memory and, through the queued save, the file too.
        slot8001.books.clear();
        slot8001.books.putAll(resultMap);
        slot8001.saveIfNeeded();

        Map<String, String> map = new HashMap<>();
        // The value is the slot's toString list, e.g. {"8001":"b1-3-1,b2-1-0"}; its order follows
        // the map's iteration, not the sort above.
        map.put(SLOT_8001, slot8001.toString());
        return Util.Gson.toJson(map);
    }
    /**
     * Gives every created slot except 8001 and 8002 as slot id to toString list; returns an empty
     * string when the expose-data switch is off, and "{}" when no other slot exists.
     */
    public String getAllSlotsJson() {
        if (!AppConfigCache.getInstance().isRecExposeDataOn()) {
            return "";
        }
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, SlotCache> entry : slotCaches.entrySet()) {
            if (SLOT_8001.equals(entry.getKey()) || SLOT_8002.equals(entry.getKey())) {
                continue;
            }
            map.put(entry.getKey(), entry.getValue().toString());
        }
        return Util.Gson.toJson(map);
    }

    /**
     * Same switch as getAllSlotsJson; an unknown slot maps to an empty string instead of being
     * left out, so the requested key is always in the output.
     */
    public String getSlotJson(String slotId) {
        if (!AppConfigCache.getInstance().isRecExposeDataOn()) {
            return "";
        }
        Map<String, String> map = new HashMap<>();
        SlotCache slotCache = slotCaches.get(slotId);
        if (slotCache != null) {
            map.put(slotId, slotCache.toString());
        } else {
            map.put(slotId, "");
        }
        return Util.Gson.toJson(map);
    }

    /**
     * Loads each listed slot on the background executor or on the calling thread; until a slot's
     * load finishes its saves are skipped, so an in-memory map lacking the file's data is never
     * written over the file.
     */
    public void loadAll(boolean async) {
        for (SlotId slotId : slotList) {
            if (async) {
                getSlot(slotId.slotId).loadAsync();
            } else {
                getSlot(slotId.slotId).loadFromFile();
            }
        }
    }

    public static class SlotId {
        private final String slotId;
        public SlotId(String slotId) {
            this.slotId = slotId;
        }
    }

    /**
     * Stats for one slot; the books map is the only part written to disk, serialized whole by
     * saveTask as JSON keyed by book id.
     */
    public static class SlotCache {
        /**
         * Millisecond stamp taken from, or given to, the current cache file's name by
         * getCacheFile.
         */
        private volatile long lastSaveTime;
        private final ConcurrentHashMap<String, BookStat> books = new ConcurrentHashMap<>();
        private final String slotId;
        private volatile boolean loaded = false;
        /**
         * A single reusable task per slot, so saveIfNeeded can look for it in the executor queue;
         * each run writes the map as it is at that moment, so changes made while it waits are
         * included.
         */
        PriorityRunnable saveTask = new PriorityRunnable(Priority.MEDIUM) {
            @Override
            public void run() {
                String jsonString = Util.Gson.toJson(books);
                FileManager.writeToFileWithDel(getCacheFile(), jsonString);
            }
        };

        private SlotCache(String slotId) {
            this.slotId = slotId;
        }

        /**
         * Finds this slot's file named "<slotId>-<millis>", creating the directory when absent. A
         * file older than one day (86,400,000 ms) or with no '-' part is deleted and a name
         * stamped with now is returned, so stored counts start over each day. A new name only
         * names a file; it exists once saveTask writes it.
         */
        private File getCacheFile() {
            String cacheDir = FileManager.getCachePath(Util.getApp()) + File.separator + "book";
            File cacheDirFile = new File(cacheDir);
            if (!cacheDirFile.exists()) cacheDirFile.mkdirs();

            File[] listFile = cacheDirFile.listFiles(this::isCacheFileFor);
            File cacheFile;
            // 目录下，如果不存在当前槽位id相关的文件，则创建
            if (listFile == null || listFile.length < 1) {
                lastSaveTime = System.currentTimeMillis();
                cacheFile = new File(cacheDir, this.slotId + "-" + lastSaveTime);
            } else {
                // 如果已经存在文件，则判断文件所属时间是否在当前时间的一天之内，如果是，则使用这个文件
                cacheFile = listFile[0];
                try {
                    String[] split = cacheFile.getName().split("-");
                    if (split.length >= 2) {
                        // E.g. name "1001-5000" gives split[1] "5000", so lastSaveTime is 5000; a
                        // non-numeric part throws into the catch.
                        lastSaveTime = Long.parseLong(split[1]);
                        // 当前时间大于文件存在时间，判定数据过期了，要删旧文件
                        if (System.currentTimeMillis() - lastSaveTime > 1000 * 60 * 60 * 24) {
                            cacheFile.delete();
                            lastSaveTime = System.currentTimeMillis();
                            cacheFile = new File(cacheDir, this.slotId + "-" + lastSaveTime);
                        }
                    } else {
                        cacheFile.delete();
                        lastSaveTime = System.currentTimeMillis();
                        cacheFile = new File(cacheDir, this.slotId + "-" + lastSaveTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cacheFile.delete();
                }
            }
            return cacheFile;
        }

        /**
         * Reads this slot's file and merges it into memory: a book already recorded gets the
         * file's counts added and triggers a save, while a book only in the file is taken as
         * stored, firstShowTime included. A read or parse failure deletes the file, and in every
         * case loaded then becomes true.
         */
        private void loadFromFile() {
            File cacheFile = getCacheFile();
            boolean needSave = false;
            if (cacheFile != null && cacheFile.exists() && !cacheFile.isDirectory()) {
                try {
                    String content = FileManager.readFileContent(cacheFile);
                    Type type = new TypeToken<HashMap<String, BookStat>>() {}.getType();
                    Map<String, BookStat> bookMap = Util.Gson.fromJson(content, type);
                    for (Map.Entry<String, BookStat> entry : bookMap.entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            BookStat bookStat = books.get(entry.getKey());
                            // 文件中的书籍在内存中已经存在，则需要合并数据，否则就把文件中的数据添加进去
                            if (bookStat != null) {
                                // E.g. 2 shows in memory plus 5 in the file gives 7; the save then
                                // writes the summed map so the file matches memory.
                                needSave = true;
                                bookStat.clickCount += entry.getValue().clickCount;
                                bookStat.showCount += entry.getValue().showCount;
                            } else {
                                books.put(entry.getKey(), entry.getValue());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cacheFile.delete();
                }
            }
            // Set only after the merge, so no save can run before the file's data is in the map.
            loaded = true;
            if (needSave) {
                saveIfNeeded();
            }
        }

        private boolean isCacheFileFor(File file) {
            return file.getName().startsWith(slotId);
        }

        /**
         * Submits saveTask to the background executor unless the executor's queue already holds
         * it, so a burst of records while a save is waiting adds no second one.
         */
        private void saveIfNeeded() {
            if (!loaded) {
                return;
            }
            if (!DefaultExecutorSupplier.getInstance().forBackgroundTasks().getQueue().contains(saveTask)) {
                DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(saveTask);
            }
        }
        
        /**
         * Adds one click per non-empty id, so a repeated id counts twice; a stat created here
         * keeps firstShowTime 0, since recordShow stamps it only on stats it creates itself.
         */
        public void recordClick(String... bookIds) {
            if (bookIds == null) {
                return;
            }
            for (String bookId : bookIds) {
                if (TextUtils.isEmpty(bookId)) {
                    continue;
                }
                BookStat bookStat = books.get(bookId);
                if (bookStat == null) {
                    bookStat = new BookStat();
                    bookStat.bookId = bookId;
                    books.put(bookId, bookStat);
                }
                bookStat.clickCount++;
                saveIfNeeded();
            }
        }

        /**
         * Runs loadFromFile on the background executor at IMMEDIATE priority; records made before
         * it finishes stay in memory and are merged with the file's counts when it does.
         */
        public void loadAsync() {
            DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
                @Override
                public void run() {
                    loadFromFile();
                }
            });
        }

        /**
         * Adds one show per non-empty id; firstShowTime is stamped only when the stat is created
         * here, marking the first show this slot recorded, which getTopBooksJson sorts and expires
         * by.
         */
        public void recordShow(String... bookIds) {
            if (bookIds == null) {
                return;
            }
            for (String bookId : bookIds) {
                if (TextUtils.isEmpty(bookId)) {
                    continue;
                }
                BookStat bookStat = books.get(bookId);
                if (bookStat == null) {
                    bookStat = new BookStat();
                    bookStat.bookId = bookId;
                    books.put(bookId, bookStat);
                    bookStat.firstShowTime = System.currentTimeMillis();
                }
                bookStat.showCount++;
                saveIfNeeded();
            }
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            Iterator<BookStat> iterator = books.values().iterator();
            while (iterator.hasNext()) {
                BookStat stat = iterator.next();
                sb.append(stat.bookId);
                sb.append("-");
                sb.append(stat.showCount);
                sb.append("-");
                sb.append(stat.clickCount);
                if (iterator.hasNext()) {
                    sb.append(',');
                }
            }
            return sb.toString();
        }
    }

    /**
     * One book's counters within one slot; Gson writes and reads these private fields by name, so
     * renaming one changes the saved file format.
     */
    public static class BookStat {
        private int clickCount;
        private int showCount;
        private String bookId;
        private long firstShowTime;

        @Override
        public String toString() {
            // Readable dump only; neither the saved JSON nor the slot strings use it.
            return "BookData{" +
                    "clickCount=" + clickCount +
                    ", showCount=" + showCount +
                    ", bookId='" + bookId + '\'' +
                    ", firstShowTime=" + firstShowTime +
                    '}';
        }
    }
}
