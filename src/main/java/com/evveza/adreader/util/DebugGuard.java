/*
 * Ends the process when it finds signs of debugging: the debuggable flag set on the application, a
 * connected Java debugger, or a nonzero TracerPid in the process status file. The single instance
 * registers itself as TimeTaskLoop's debug listener when the class is first loaded, and each
 * startTask callback reruns the check with the application context.
 */
package com.evveza.adreader.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.common.TimeTaskLoop;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;

public class  DebugGuard implements TimeTaskLoop.TaskListener {
    /**
     * Created when the class loads, and the constructor does the listener registration, so calling
     * getInstance is enough to start the checks.
     */
    private static DebugGuard instance = new DebugGuard();

    private DebugGuard() {
        TimeTaskLoop.getInstance().setDebugListener(this);
    }

    //是否可调试
    public static boolean isDebuggable(Context context) {
        boolean debuggable = false;
        try {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                debuggable = true;
            }
        } catch (Exception ex) {
        }
        return debuggable;
    }

    public static DebugGuard getInstance() {
        return instance;
    }

    /**
     * Scans /proc/<pid>/status for the TracerPid line, e.g. "TracerPid:\t1234" splits into two
     * parts, trims to 1234 and gives true, while 0 gives false; a read or parse failure also gives
     * false.
     */
    private static boolean isTracerAttached (){
        boolean ret = false;
        File statusFile = new File(String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid()));
        try {
            BufferedReader br = new BufferedReader(new FileReader(statusFile));
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] details = line.split(":");
                    if (details.length == 2) {
                        int pid = Integer.parseInt(details[1].trim());
                        if (pid != 0) {
                            ret = true;
                            return ret;
                        }
                    }
                }
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * The checks run in order and the first one that matches exits with status 0, so later checks
     * are skipped.
     */
    public void checkDebugEnvironment(Context context) {
        try {
            if (isDebuggable(context)) {
                System.exit(0);
            }
            if (Debug.isDebuggerConnected()) {
                System.exit(0);
                
            }
            if(isTracerAttached()) {
                System.exit(0);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void startTask() {
        checkDebugEnvironment(EvveZaApplication.getContext());
    }
}
