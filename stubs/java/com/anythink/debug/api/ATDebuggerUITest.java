// Stand-in for TopOn's ATDebuggerUITest (com.anythink.debug.api, TopOn debugger): there is no debugger UI.
package com.anythink.debug.api;

import android.content.Context;
import android.util.Log;

public class ATDebuggerUITest {
    private ATDebuggerUITest() {
    }

    public static void showDebuggerUI(Context context) {
        Log.i("ATDebuggerUITest", "TopOn debugger UI is not available in this build.");
    }
}
