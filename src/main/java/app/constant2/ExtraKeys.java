package app.constant2;

/**
 * Shared string constants; as interface fields they are all implicitly public static final and can
 * be used anywhere a compile-time constant is needed.
 */
public interface ExtraKeys {
    String BOOK_INFO = "bookInfo";
    String ONE = "1";
    String SOURCE = "source";
    String ORDER_ID = "orderId";
    String CHANNEL_ID = "channelId";
    String SRC_SUFFIX = "_src_";
    String HIDE_SPLASH = "hideSplash";
    String TYPE = "type";
    String SRC_PREFIX = "__src__";
    String STATUS = "status";
    String UTM_INFO = "utm_info";
}
