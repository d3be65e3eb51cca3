/*
 * Process-wide registry of view objects that other code notifies by method name. Views are pushed
 * in and removed by reference, and each notify method either calls a named public method on every
 * registered object, or calls one only on the most recently pushed object when that object is a
 * WebViewActivity or AlertWindow (plus BenefitActivity for goBack). Calls go through reflection,
 * so an object opts in simply by declaring a matching public method; a missing or throwing method
 * only prints a stack trace and the loop moves on.
 */
package app.buy;

import com.evveza.adreader.activity.BenefitActivity;
import com.evveza.adreader.activity.WebViewActivity;
import com.evveza.adreader.view.dlg.AlertWindow;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DialogManagerHolder {

    private static DialogManagerHolder instance;

    /**
     * Push order matters: the last element is treated as the topmost view. Copy-on-write iteration
     * works on a snapshot, so a called method may push or remove views without disturbing the
     * broadcast loops.
     */
    private List<Object> views;

    private DialogManagerHolder() {
        views = new CopyOnWriteArrayList<>();
    }

    /**
     * Builds the holder on first use; after clear() resets the field, the next call creates a
     * fresh, empty holder.
     */
    public static DialogManagerHolder getInstance() {
        if (instance == null) {
            synchronized (DialogManagerHolder.class) {
                if (instance == null) {
                    instance = new DialogManagerHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Compares by reference rather than equals, so pushing the same object twice never makes it
     * receive a broadcast twice.
     */
    public void push(Object view) {
        int index = indexOf(view);
        if (index >= 0) {
            return;
        }
        views.add(view);
    }

    /**
     * Linear identity search returning the position or -1; for a list [a, b], looking up b gives
     * 1.
     */
    private int indexOf(Object view) {
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) == view) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Removing an object that was never pushed, or was already removed, does nothing.
     */
    public void remove(Object view) {
        int index = indexOf(view);
        if (index < 0) {
            return;
        }
        views.remove(index);
    }

    /**
     * Also drops the singleton, so any caller still holding this holder sees an empty list while
     * getInstance hands out a new one.
     */
    public void clear() {
        try {
            views.clear();
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the top view is asked, and only if it has one of the three listed types; a top view of
     * any other type gets nothing.
     */
    public void notifyGoBack() {
        if (views.size() <= 0) {
            return;
        }
        Object object = views.get(views.size() - 1);
        if (object instanceof WebViewActivity || object instanceof AlertWindow || object instanceof BenefitActivity) {
            callNoArg(object, "goBack");
        }
    }

    /**
     * Every registered object is tried; one without a public no-argument reloadDataByJs logs the
     * lookup failure and is skipped.
     */
    public void notifyReloadData() {
        for (Object view : views) {
            callNoArg(view, "reloadDataByJs");
        }
    }

    public void notifyStartLanding() {
        for (Object view : views) {
            callNoArg(view, "startLanding");
        }

    }

    public void notifyWithdrawSuccess() {
        for (Object view : views) {
            callNoArg(view, "withdrawSuccess");
        }
    }


    public void notifyCloseLanding() {
        for (Object view : views) {
            callNoArg(view, "closeLanding");
        }

    }

    /**
     * Same top-only rule as notifyGoBack, except that BenefitActivity is not included here.
     */
    public void notifyCloseView() {
        if (views.size() <= 0) {
            return;
        }

        Object object = views.get(views.size() - 1);
        if (object instanceof WebViewActivity || object instanceof AlertWindow) {
            callNoArg(object, "closeView");
        }

    }

    /**
     * Each object must declare a public refreshByAction taking exactly one String; eventName is
     * passed through unchanged, including null.
     */
    public void notifyRefreshByAction(String eventName) {

        for (Object view : views) {
            callWithString(view, "refreshByAction", eventName);
        }

    }

    public void notifyDisableWebviewRefresh() {
        for (Object view : views) {
            callNoArg(view, "disableWebviewRefresh");
        }
    }

    public void notifyEnteringView(String eventName) {

        for (Object view : views) {
            callWithString(view, "enteringView", eventName);
        }

    }

    /**
     * The three strings are passed in this order to showCancelUser on the top view only.
     */
    public void showCancelUserTop(String show, String buttonText, String url) {
        if (views.size() <= 0) {
            return;
        }
        Object object = views.get(views.size() - 1);
        if (object instanceof WebViewActivity || object instanceof AlertWindow) {
            callWithThreeStrings(object, "showCancelUser", show, buttonText, url);
        }

    }

    /**
     * Reached from BuyFlowHelper.buy after its per-type step, calling buy() on every registered
     * object.
     */
    public void notifyBuy() {
        for (Object view : views) {
            callNoArg(view, "buy");
        }
    }


    // Invokes the named public method on the target by reflection; failures are only logged.
    private void callNoArg(Object object, String methodName, Object... args) {
        try {
            object.getClass().getMethod(methodName).invoke(object, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up an overload taking exactly one String, so a method whose parameter has any other
     * type is not found and only logged.
     */
    private void callWithString(Object object, String methodName, Object... args) {
        try {
            object.getClass().getMethod(methodName, String.class).invoke(object, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a method with exactly three String parameters; the three args are forwarded in the
     * order given.
     */
    private void callWithThreeStrings(Object object, String methodName, Object... args) {
        try {
            object.getClass().getMethod(methodName, String.class, String.class, String.class).invoke(object, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
