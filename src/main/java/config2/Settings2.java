/*
 * Declares a key-value settings store with typed getters by string key, nested sections through
 * getSection, lookup through contains and keySet, and a put that returns a Settings2.
 */
package config2;

import com.github.houbb.heaven.util.util.Optional;

import java.util.Set;

/**
 * 配置条目
 */
public interface Settings2 {

    String getString(String key);

    Character getCharacter(String key);

    Short getShort(String key);

    Settings2 getSection(String key);

    Double getDouble(String key);

    Integer getInteger(String key);

    Boolean getBoolean(String key);

    Byte getByte(String key);

    Long getLong(String key);

    Object getObject(String key);

    Optional<Object> getOptional(String key);

    Float getFloat(String key);

    Settings2 put(String key, Object val);

    boolean contains(String key);

    Set<String> keySet();
}
