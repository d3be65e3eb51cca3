/*
 * Off and on as 0 and 1, held on a source-retained annotation.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ToggleFlags {
    int flagOff = 0;
    int flagOn = 1;
}
