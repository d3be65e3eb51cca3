package com.evveza.adreader.service.read;

import android.content.Context;

import com.evveza.adreader.model.BookMarkItem;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.shelf.BookShelfManager;
import com.evveza.common.util.Util;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The bookmarks of one book, kept as JSON in files/marks/&lt;bookId&gt;.json. A mark belongs to
 * the page whose text range [offset, endOffset) holds its offset. The list is in the order the
 * marks were made; toggleSortOrder flips the order getMarkItems gives.
 */
public class MarkEngine {
    private int bookId;
    private final List<BookMarkItem> marks = new ArrayList<>();
    private boolean sortReversed;

    public MarkEngine(Context context, int bookId) {
        reload(context, bookId);
    }

    private static File file(Context context, int bookId) {
        return new File(new File(context.getFilesDir(), "marks"), bookId + ".json");
    }

    /** Reads the marks of bookId (this engine then serves that book). */
    public synchronized void reload(Context context, int bookId) {
        this.bookId = bookId;
        marks.clear();
        File f = file(context, bookId);
        if (!f.isFile()) {
            return;
        }
        try (InputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) break;
                off += n;
            }
            List<BookMarkItem> list = Util.Gson.fromJson(new String(data, 0, off, StandardCharsets.UTF_8),
                    new TypeToken<List<BookMarkItem>>() {
                    }.getType());
            if (list != null) {
                marks.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void save(Context context) {
        File f = file(context, bookId);
        File dir = f.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(Util.Gson.toJson(marks).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The marks in creation order. */
    public synchronized List<BookMarkItem> getMarks() {
        return new ArrayList<>(marks);
    }

    /** The marks for the list, in the current sort order. */
    public synchronized List<BookMarkItem> getMarkItems() {
        List<BookMarkItem> list = new ArrayList<>(marks);
        if (sortReversed) {
            Collections.reverse(list);
        }
        return list;
    }

    public synchronized boolean isSortReversed() {
        return sortReversed;
    }

    public synchronized void toggleSortOrder() {
        sortReversed = !sortReversed;
    }

    /** True when a mark of the chapter lies in the text range [offset, endOffset). */
    public synchronized boolean isMarked(int chapterId, int offset, int endOffset) {
        for (BookMarkItem mark : marks) {
            if (inRange(mark, chapterId, offset, endOffset)) {
                return true;
            }
        }
        return false;
    }

    private static boolean inRange(BookMarkItem mark, int chapterId, int offset, int endOffset) {
        return mark.getChapterIndex() == chapterId
                && mark.getDisplayOffset() >= offset
                && (mark.getDisplayOffset() < endOffset || (offset == endOffset && mark.getDisplayOffset() == offset));
    }

    /**
     * Marks the page [offset, endOffset) of the chapter. content is the text shown for the mark;
     * percent (0-10000) and lineOffset (start of the first line) place it in the chapter.
     */
    public synchronized void addMark(Context context, String chapterName, String content, int chapterId, int percent,
                                     int offset, int endOffset, int lineOffset) {
        if (isMarked(chapterId, offset, endOffset)) {
            return;
        }
        BookMarkItem mark = new BookMarkItem();
        int maxId = 0;
        for (BookMarkItem m : marks) {
            maxId = Math.max(maxId, m.getId());
        }
        mark.setId(maxId + 1);
        mark.setBookId(bookId);
        BookShelfItem book = BookShelfManager.getInstance().findByBookId(bookId);
        if (book != null) {
            mark.setBookName(book.getBookName());
            mark.setBookCover(book.getBookCover());
        }
        mark.setChapterIndex(chapterId);
        mark.setChapterName(chapterName);
        mark.setDisplayOffset(Math.max(offset, Math.min(lineOffset, endOffset > offset ? endOffset - 1 : offset)));
        mark.setMarkName(content);
        mark.setCreateTime(new Date());
        marks.add(mark);
        save(context);
    }

    /** Removes the marks of the chapter's page [offset, endOffset). */
    public synchronized void deleteMark(Context context, int chapterId, int offset, int endOffset) {
        Iterator<BookMarkItem> it = marks.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            if (inRange(it.next(), chapterId, offset, endOffset)) {
                it.remove();
                changed = true;
            }
        }
        if (changed) {
            save(context);
        }
    }

    /** Removes one mark (matched by id). */
    public synchronized void deleteMark(Context context, BookMarkItem item) {
        if (item == null) {
            return;
        }
        Iterator<BookMarkItem> it = marks.iterator();
        while (it.hasNext()) {
            if (it.next().getId() == item.getId()) {
                it.remove();
                save(context);
                return;
            }
        }
    }

    /** Removes every mark of the book. */
    public synchronized void clearMarks(Context context) {
        marks.clear();
        File f = file(context, bookId);
        if (f.exists()) {
            f.delete();
        }
    }
}
