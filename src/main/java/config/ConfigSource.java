/*
 * Supplies extra headers and URL query parameters for one configuration key, with each name
 * allowing several values.
 */
package config;

import java.util.List;
import java.util.Map;

public interface ConfigSource {

    /**
     * 需要追加的头部
     */
    Map<String, List<String>> getHeaders();

    /**
     * 需要追加到Url中的参数
     */
    Map<String, List<String>> getQueries();

    /**
     * 对应配置项中的key
     */
    String getKey();
}
