/*
 * Static helpers for the logging code: string building, caller lookup on the current thread's
 * stack trace, stack trace printing and priority naming. The caller lookups share indexOfCaller,
 * which finds the first frame after a run of frames from a given class, that is, the code that
 * called into it. findCallerElement and getCallerStack build on it, and findFirstCaller and
 * getCallerStackFor try a list of classes in order and return the first hit.
 */
package app.log.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogUtils {

    private static final String JAVA_EXTENSION = ".java";

    private LogUtils() {
    }

    /**
     * A null prefix returns text unchanged; for example, ("L", "x", "\n") gives "L\nx".
     */
    public static String joinWith(@Nullable String prefix, String text, String delimiter) {
        return prefix == null ? text : prefix + delimiter + text;
    }



    /**
     * The same reference, including both null, is equal and one null is not. After a length check,
     * two Strings use equals and other sequences are compared char by char.
     */
    public static boolean contentEquals(CharSequence cs1, CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length = cs1.length();
        if (length != cs2.length()) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        for (int i = 0; i < length; i++) {
            if (cs1.charAt(i) != cs2.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public static String formatCaller(StackTraceElement caller) {
        String fileName;
        if (caller.getFileName() != null) {
            fileName = caller.getFileName();
        } else {
            String fullName = caller.getClassName();
            String[] spl = fullName.split("\\.");
            fileName = spl.length > 0 ? (spl[spl.length - 1] + JAVA_EXTENSION) : fullName;
            if (fileName.contains("$")) {
                fileName = fileName.split("\\$")[0] + JAVA_EXTENSION;
            }
        }
        return "[(" + fileName + ":" + caller.getLineNumber() + ")" + "#" + caller.getMethodName() + "]";
    }

    /**
     * With no dot, lastIndexOf gives -1 and the whole name is returned.
     */
    public static String getSimpleClassName(String name) {
        int lastDot = name.lastIndexOf(".");
        return name.substring(lastDot + 1);
    }

    public static String spaces(int n) {
        return repeat(n, " ");
    }

    /**
     * Zero or negative counts give an empty string.
     */
    public static String repeat(int times, @NotNull String s) {
        if (times <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < times; i++) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Returns null for a null class, or when no frame of the class is followed by another class's
     * frame on the current stack.
     */
    public static StackTraceElement findCallerElement(Class<?> callerClass) {
        if (callerClass == null) {
            return null;
        }
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        int callerIndex = indexOfCaller(traces, callerClass);
        return callerIndex == -1 ? null : traces[callerIndex];
    }

    public static StackTraceElement findFirstCaller(Class<?>[] callers) {
        if (isEmptyArray(callers)) {
            return null;
        }
        for (Class<?> caller : callers) {
            StackTraceElement element = findCallerElement(caller);
            if (element != null) {
                return element;
            }
        }
        return null;
    }


    /**
     * Starts at the caller frame moved startIndex frames toward the stack bottom, capped at the
     * last frame. It takes up to stackCount frames further down and returns them in reverse,
     * deepest first. With 10 frames, the caller at 4, startIndex 1 and stackCount 3, the range is
     * 5 to 7 and the result is traces[7], traces[6], traces[5].
     */
    public static StackTraceElement[] getCallerStack(Class<?> callerClass, int stackCount, int startIndex) {
        if (callerClass == null) {
            return null;
        }
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        final int traceCount = traces.length;
        int caller = indexOfCaller(traces, callerClass);
        if (caller == -1) {
            return null;
        }
        int clampMax = traceCount - 1;

        caller = Math.min(clampMax, caller + startIndex);
        // stack glitch, it goes under the stack bottom.
        if (caller + stackCount - 1 > traceCount) {
            stackCount = traceCount - caller;
        }
        int clampMin = 0;
        int from = Math.max(clampMin, Math.min(clampMax, caller));
        int to = Math.max(clampMin, Math.min(clampMax, caller + stackCount - 1));
        // Orders the two ends so the loop counts down from the larger index to the smaller.
        int forClauseFrom = Math.max(from, to);
        int forClauseTo = Math.min(from, to);

        List<StackTraceElement> elementList = new ArrayList<>();
        for (int i = forClauseFrom; i >= forClauseTo; i--) {
            elementList.add(traces[i]);
        }
        return elementList.toArray(new StackTraceElement[elementList.size()]);
    }


    public static StackTraceElement[] getCallerStackFor(Class<?>[] callerList, int stackCount, int startIndex) {
        StackTraceElement[] callerElement;
        if (isEmptyArray(callerList)) {
            return null;
        }
        for (Class<?> caller : callerList) {
            callerElement = getCallerStack(caller, stackCount, startIndex);
            if (callerElement != null) {
                return callerElement;
            }
        }
        return null;
    }


    /**
     * Compares exact binary class names, so frames of nested classes do not count as the caller
     * class. The result is the first index whose frame follows a frame of callerClass but is not
     * one itself, or -1 if there is none.
     */
    public static int indexOfCaller(StackTraceElement[] traces, Class<?> callerClass) {
        if (isEmptyArray(traces) || callerClass == null) {
            return -1;
        }
        boolean lastIsCaller = false;
        for (int i = 0; i < traces.length; i++) {
            boolean isCaller = traces[i].getClassName().equals(callerClass.getName());
            if (lastIsCaller && !isCaller) {
                return i;
            }
            lastIsCaller = isCaller;
        }

        return -1;
    }

    /**
     * A null throwable gives an empty string; otherwise the printed trace is returned with
     * surrounding whitespace trimmed.
     */
    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter sw = new StringWriter(256);
        PrintWriter pw = new PrintWriter(sw, false);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString().trim();
    }

    public static boolean isNullOrEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }


    public static boolean isEmptyArray(Object[] objectArray) {
        return objectArray == null || objectArray.length == 0;
    }

    /**
     * Maps the android.util.Log priority constants to names; any other value gives "UNKNOWN".
     */
    public static String priorityName(int priority) {
        switch (priority) {
            case Log.ASSERT:
                return "ASSERT";
            case Log.ERROR:
                return "ERROR";
            case Log.WARN:
                return "WARN";
            case Log.INFO:
                return "INFO";
            case Log.DEBUG:
                return "DEBUG";
            case Log.VERBOSE:
                return "VERBOSE";
            default:
                return "UNKNOWN";
        }
    }

}
