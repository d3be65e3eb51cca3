/*
 * Converts text one char at a time using tables from a ConfigSource. A whole-text match wins
 * outright. Otherwise each char is replaced by the first mapped string, but only when that string
 * is exactly one char long.
 */
package app.text2;

import com.github.houbb.heaven.util.util.CollectionUtil;

import app.annotation.HandlerMarker;

import app.format.TextFormatter;
import config.ConfigSource;

import java.util.List;
import java.util.Map;

/**
 * 逐字符映射的文本转换实现类
 **/
@HandlerMarker
public class Transliterator implements TextFormatter {

    private String transliterate(String text, Map<String, List<String>> markerMap, Map<String, List<String>> bigramMap) {
        // 检查是否完整匹配
        List<String> markers = markerMap.get(text);
        if (CollectionUtil.isNotEmpty(markers)) {
            // Only the first entry in the list is used, here and in lookupMapped.
            return markers.get(0);
        }

        char[] letters = text.toCharArray();
        StringBuilder result = new StringBuilder();

        for (char letter : letters) {
            String current = Character.toString(letter);

            // 查找替换
            String replacement = lookupMapped(current, bigramMap);

            // 替换只支持一个一个字符
            if (replacement.length() == 1) {
                // For example, 'a' mapped to ["b"] gives b, while mapped to ["bc"] or [""] the
                // original a is kept.
                result.append(replacement);
            } else {
                result.append(current);
            }

        }

        return result.toString();
    }

    private String lookupMapped(String letter, Map<String, List<String>> bigramMap) {
        List<String> mappedList = bigramMap.get(letter);
        if (CollectionUtil.isNotEmpty(mappedList)) {
            return mappedList.get(0);
        }

        return letter;
    }

    @Override
    public String format(ConfigSource configSource) {
        String orignText = configSource.getKey();

        // 单字符映射
        Map<String, List<String>> bigramMap = configSource.getQueries();

        // 整段映射
        Map<String, List<String>> markerMap = configSource.getHeaders();

        // Both maps have the same type, so swapping these arguments still compiles but inverts
        // which map matches the whole text.
        return transliterate(orignText, markerMap, bigramMap);
    }
}
