/*
 * Static helpers that unwrap, inspect, format and convert throwables, chiefly peeling reflection
 * wrappers and walking cause chains; each method stands alone and keeps no state.
 */
package app.error;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.UndeclaredThrowableException;

public final class ExceptionUtils {

    private ExceptionUtils() {}

    /**
     * Unwraps one level, and only when the class is exactly InvocationTargetException; a subclass
     * comes back unchanged.
     */
    public static Throwable unwrapInvocationTarget(Throwable throwable) {
        if (InvocationTargetException.class.equals(throwable.getClass())) {
            return ((InvocationTargetException) throwable).getTargetException();
        }
        return throwable;
    }

    /**
     * Returns the deepest cause, or null rather than the argument when there is no cause; for A
     * caused by B caused by C it returns C.
     */
    public static Throwable getRootCause(Throwable throwable) {
        Throwable rootCause = null;
        Throwable cause;
        while ((cause = throwable.getCause()) != null) {
            rootCause = cause;
            throwable = cause;
        }
        return rootCause;
    }

    /**
     * Needs a non-null cause, else NullPointerException; message "load failed" with an IOException
     * cause "disk" gives "load failed nested exception is java.io.IOException:disk", with no
     * separator before "nested".
     */
    public static String formatWithCause(Throwable throwable) {
        Throwable cause = throwable.getCause();
        return throwable.getMessage()
                + " nested exception is "
                + cause.getClass().getName() + ":" + cause.getMessage();
    }

    public static String stackTraceToString(Throwable throwable) {
        StringWriter sw = new StringWriter();
        throwable.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    /**
     * Tests the exception itself before its causes; an empty type list gives false.
     */
    public static boolean hasCauseOfType(Exception exception, Class<? extends Exception>... causeTypes) {
        Throwable current = exception;
        while (current != null) {
            for (Class<? extends Exception> type : causeTypes) {
                if (type.isInstance(current)) return true;
            }
            current = current.getCause();
        }
        return false;
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    public static RuntimeException toRuntimeException(Throwable throwable) {
        if (throwable instanceof RuntimeException) return (RuntimeException) throwable;
        return new RuntimeException(throwable);
    }

    /**
     * Repeats until neither wrapper remains, so nested wrappers peel fully; a null target ends the
     * loop and returns null.
     */
    public static Throwable unwrapReflectionException(Throwable throwable) {
        while (true) {
            if (throwable instanceof InvocationTargetException) {
                throwable = ((InvocationTargetException) throwable).getTargetException();
            } else if (throwable instanceof UndeclaredThrowableException) {
                throwable = ((UndeclaredThrowableException) throwable).getUndeclaredThrowable();
            } else {
                return throwable;
            }
        }
    }
}
