/*
 * Runs shell commands in a child sh or su process and returns its exit code and, if asked, its
 * output. Each execCommand or execCommands overload turns its input into a String array and calls
 * runCommands. runCommands writes each non-null command and a newline to the shell's stdin, then
 * "exit", reads stdout and stderr to their end, waits for the exit code, and closes the streams
 * and the process. isRootAvailable counts root as present when "echo root" run under su exits with
 * 0.
 */
package com.evveza.adreader.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class ShellUtils {
    public static final String shCommand = "sh";
    public static final String suCommand = "su";
    public static final String newline = "\n";
    public static final String exitCommand = "exit\n";

    /**
     * Only static members are meant to be used; the constructor throws even when reached through
     * reflection.
     */
    private ShellUtils() {
        throw new AssertionError();
    }

    public static boolean isRootAvailable() {
        return execCommand("echo root", true, false).exitCode == 0;
    }

    public static CommandResult execCommand(String command, boolean isRoot, boolean isNeedResultMsg) {
        return runCommands(new String[]{command}, isRoot, isNeedResultMsg);
    }

    public static CommandResult execCommand(String command, boolean isRoot) {
        return runCommands(new String[]{command}, isRoot, true);
    }

    public static CommandResult execCommands(List<String> commands, boolean isRoot) {
        return runCommands(commands == null ? null : commands.toArray(new String[0]), isRoot, true);
    }

    public static CommandResult execCommands(List<String> commands, boolean isRoot, boolean isNeedResultMsg) {
        return runCommands(commands == null ? null : commands.toArray(new String[0]), isRoot, isNeedResultMsg);
    }

    public static CommandResult execCommand(String[] commands, boolean isRoot) {
        return runCommands(commands, isRoot, true);
    }

    public static CommandResult runCommands(String[] commands, boolean isRoot, boolean isNeedResultMsg) {
        // No process is started for null or empty input, and exitCode is -1.
        if (commands == null || commands.length == 0) {
            return new CommandResult(-1, null, null);
        }
        Process process = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        DataOutputStream os = null;
        int result = -1;
        try {
            // With isRoot the commands go to su's stdin, so each one runs with whatever rights su
            // grants.
            process = Runtime.getRuntime().exec(isRoot ? suCommand : shCommand);
            os = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                if (command != null) {
                    // getBytes uses the platform default charset.
                    os.write(command.getBytes());
                    os.writeBytes(newline);
                    os.flush();
                }
            }
            // The trailing exit makes the shell end, so waitFor can return once its output is read:
            // a shell that fills a pipe nobody reads blocks and never exits.
            os.writeBytes(exitCommand);
            os.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream()));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                String str;
                // stdout is read to its end before stderr, and lines are appended without
                // separators, so output "a\nb" becomes "ab".
                while ((str = successResult.readLine()) != null) {
                    successMsg.append(str);
                }
                while ((str = errorResult.readLine()) != null) {
                    errorMsg.append(str);
                }
            } else {
                // Output not asked for is read and dropped all the same.
                byte[] unread = new byte[4096];
                while (process.getInputStream().read(unread) != -1) {
                }
                while (process.getErrorStream().read(unread) != -1) {
                }
            }
            result = process.waitFor();
            CommandResult commandResult = new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            process.destroy();
            return commandResult;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
            // 返回出错前已取得的退出码和输出
            return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
        } catch (Throwable th) {
            try {
                if (os != null) {
                    os.close();
                }
                if (successResult != null) {
                    successResult.close();
                }
                if (errorResult != null) {
                    errorResult.close();
                }
            } catch (IOException closeError) {
                closeError.printStackTrace();
            }
            if (process != null) {
                process.destroy();
            }
            throw th;
        }
    }

    /**
     * exitCode is -1 when no command ran or no exit code was obtained; the message fields are null
     * when output was not requested.
     */
    public static class CommandResult {
        public int exitCode;
        public String successMsg;
        public String errorMsg;

        /**
         * Leaves both message fields null.
         */
        public CommandResult(int result) {
            this.exitCode = result;
        }

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.exitCode = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
