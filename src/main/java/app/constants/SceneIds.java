/*
 * Scene identifiers 1 to 5 as constants on a source-retained annotation; no scene uses 0.
 */
package app.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SceneIds {
    int sceneOne = 1;
    int sceneTwo = 2;
    int sceneThree = 3;
    int sceneFour = 4;
    int sceneFive = 5;
}
