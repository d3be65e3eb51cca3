/*
 * Contract for a text utility that splits, trims and classifies strings and single characters, and
 * accepts FilterListener registrations.
 */
package stringparse;

import java.util.List;

import filterlistener.FilterListener;

public interface TextFilter {
  void clear();
  List<String> splitWords(String text);
  void addListener(FilterListener listener);
  boolean isEmptyText(String text);
  boolean isWhitespace(char value);
  String trimLeading(String text);
  String trimTrailing(String text);
  List<String> tokenize(String text);
  boolean isValidName(String name);
  boolean isNumeric(String text);
  boolean isBlank(String text);
  boolean isSafe(String text);
  List<String> splitOnChar(char delimiter);
  /**
   * Marked deprecated, so compilers warn at each call site, unlike the other split methods.
   */
  @Deprecated
  List<String> splitLegacy(String text);
  boolean isPlainText(String text);
  List<String> splitByDelimiter(char delimiter);
  boolean isLetter(char value);
  boolean isDigit(char value);
}
