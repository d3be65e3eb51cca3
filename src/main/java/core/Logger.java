/*
 * Static front for android.util.Log. It drops a message when its tag or text is null, or when its
 * level constant is below the shared public static level. level starts at 0, which lets every call
 * through. Raising it filters messages in this order: info first, then debug, warn and error.
 */
package core;

import android.util.Log;

 public class Logger {
     /**
      * Priority constant; use Log.d.
      */
     public static final byte LEVEL_DEBUG = 1;

     /**
      * Priority constant; use Log.i.
      */
     public static final byte LEVEL_INFO = 0;

     /**
      * Priority constant; use Log.w.
      */
     public static final byte LEVEL_WARN = 2;

     /**
      * Priority constant; use Log.e.
      */
     public static final byte LEVEL_ERROR = 3;

     /**
      * 当前日志级别：只输出级别值不小于该值的日志
      */
     public static byte level;

     public static void debug(String tag, String msg) {
         // The null checks come first, so a null tag or message is silently discarded whatever the
         // level.
         if (tag == null || msg == null) return;
         // With level 1 this passes (1 <= 1); with level 2 debug output stops while warn and error
         // still log.
         if (level <= LEVEL_DEBUG) {
             Log.d(tag, msg);
         }
     }

     public static void error(String tag, String msg) {
         if (tag == null || msg == null) return;
         if (level <= LEVEL_ERROR) {
             Log.e(tag, msg);
         }
     }

     public static void debug(String tag, String msg, Throwable tr) {
         if (tag == null || msg == null) return;
         if (level <= LEVEL_DEBUG) {
             Log.d(tag, msg, tr);
         }
     }

     public static void error(String tag, String msg, Throwable tr) {
         if (tag == null || msg == null) return;
         if (level <= LEVEL_ERROR) {
             Log.e(tag, msg, tr);
         }
     }

     public static void info(String tag, String msg) {
         if (tag == null || msg == null) return;
         // LEVEL_INFO is 0, so info logs only while level is 0; at level 1 info is dropped even
         // though debug still logs.
         if (level <= LEVEL_INFO) {
             Log.i(tag, msg);
         }
     }

     public static void info(String tag, String msg, Throwable tr) {
         if (tag == null || msg == null) return;
         if (level <= LEVEL_INFO) {
             Log.i(tag, msg, tr);
         }
     }

     public static void warn(String tag, String msg) {
         if (tag == null || msg == null) return;
         if (level <= LEVEL_WARN) {
             Log.w(tag, msg);
         }
     }

     public static void warn(String tag, String msg, Throwable tr) {
         if (tag == null || msg == null) return;
         if (level <= LEVEL_WARN) {
             Log.w(tag, msg, tr);
         }
     }

}
