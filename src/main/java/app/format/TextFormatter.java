/*
 * Contract with a single method that turns a ConfigSource into a String.
 */
package app.format;

import config.ConfigSource;

public interface TextFormatter {

    String format(ConfigSource configSource) ;

}
