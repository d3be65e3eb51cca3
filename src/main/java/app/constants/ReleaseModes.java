/*
 * SOURCE retention drops the annotation at compile time, but its int fields remain ordinary
 * constants: 0, then 10 to 14.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// Release mode values.
@Retention(RetentionPolicy.SOURCE)
public @interface ReleaseModes {
    int modeNone = 0;
    int modeTen = 10;
    int modeEleven = 11;
    int modeTwelve = 12;
    int modeThirteen = 13;
    int modeFourteen = 14;
}
