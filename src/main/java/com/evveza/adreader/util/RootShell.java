package com.evveza.adreader.util;

import java.io.DataOutputStream;

/** Runs a shell command, as root ("su") when asked, else with "sh"; returns the exit code. */
public final class RootShell {

    private RootShell() {
    }

    public static int execCommand(String command, boolean isRoot) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            os.write(command.getBytes());
            os.writeBytes("\nexit\n");
            os.flush();
            os.close();
            return process.waitFor();
        } catch (Exception e) {
            return -1;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
