/*
 * Annotation with source retention whose body declares three int constants, 1 to 3.
 */
package app.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 来源类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SourceType {

    int OPTION_ONE = 1;

    int OPTION_TWO = 2;

    int OPTION_THREE = 3;


}
