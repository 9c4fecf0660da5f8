// Stand-in for the maker's logging library Kyf (not served): a small working replacement written from the app's calls.
package uk.daldetro.kyf;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Logging facade: each call goes to every planted {@link Tree} with its priority, tag, message and throwable. */
public final class Kyf {

    /** A log destination. */
    public static abstract class Tree {
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    private static final List<Tree> TREES = new CopyOnWriteArrayList<>();

    private Kyf() {
    }

    public static void plant(Tree tree) {
        TREES.add(tree);
    }

    public static void v(String message, Object... args) { log(Log.VERBOSE, null, message, args); }
    public static void v(Throwable t, String message, Object... args) { log(Log.VERBOSE, t, message, args); }
    public static void d(String message, Object... args) { log(Log.DEBUG, null, message, args); }
    public static void d(Throwable t, String message, Object... args) { log(Log.DEBUG, t, message, args); }
    public static void i(String message, Object... args) { log(Log.INFO, null, message, args); }
    public static void i(Throwable t, String message, Object... args) { log(Log.INFO, t, message, args); }
    public static void w(String message, Object... args) { log(Log.WARN, null, message, args); }
    public static void w(Throwable t, String message, Object... args) { log(Log.WARN, t, message, args); }
    public static void e(String message, Object... args) { log(Log.ERROR, null, message, args); }
    public static void e(Throwable t, String message, Object... args) { log(Log.ERROR, t, message, args); }
    public static void wtf(String message, Object... args) { log(Log.ASSERT, null, message, args); }
    public static void wtf(Throwable t, String message, Object... args) { log(Log.ASSERT, t, message, args); }

    private static void log(int priority, Throwable t, String message, Object... args) {
        if (TREES.isEmpty()) {
            return;
        }
        String text = args != null && args.length > 0 ? String.format(message, args) : message;
        String tag = callerTag();
        for (Tree tree : TREES) {
            tree.log(priority, tag, text, t);
        }
    }

    /** The simple name of the class that called Kyf (outer class for nested and anonymous ones). */
    private static String callerTag() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String name = element.getClassName();
            if (!name.equals(Kyf.class.getName())) {
                name = name.substring(name.lastIndexOf('.') + 1);
                int nested = name.indexOf('$');
                return nested > 0 ? name.substring(0, nested) : name;
            }
        }
        return "Kyf";
    }
}
