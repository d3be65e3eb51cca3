package com.ifnovel.read;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Every binding class in the build inflates its layout in the app's theme, as the app's
 * AppCompat screens do, and finds each view it binds (a binding's bind throws when one is missing
 * or of another type).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BindingInflateTest {

    /** Where the build puts the compiled binding classes. */
    private static final String[] BINDING_DIRS = {"target/classes/app/binding", "target/classes/app/app/binding"};

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    /**
     * Bindings whose layout is inflated by something else than a plain screen of the app, with
     * the reason.
     */
    private static final Map<String, String> NOT_HERE = Map.of(
            "app.binding.AppWidgetBinding", "home-screen widget: RemoteViews inflates app_widget, framework views only",
            "app.binding.BenefitWidgetBinding", "home-screen widget: RemoteViews inflates app_widget_benefit",
            "app.binding.ActivityReadBinding", "its ReadMenu takes the hosting ReadActivity (a MenuCallback) from the context");

    @Test
    public void everyBindingInflatesAndFindsItsViews() {
        // the app's screens are AppCompat activities in the app's theme
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        LayoutInflater inflater = host.create().get().getLayoutInflater();
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String dir : BINDING_DIRS) {
            String[] names = new File(dir).list();
            if (names == null) {
                continue;
            }
            Arrays.sort(names);
            String pkg = dir.substring("target/classes/".length()).replace('/', '.');
            for (String file : names) {
                if (!file.endsWith(".class") || file.contains("$")) {
                    continue;
                }
                String type = pkg + "." + file.substring(0, file.length() - ".class".length());
                try {
                    Class<?> bindingClass = Class.forName(type);
                    if (!ViewBinding.class.isAssignableFrom(bindingClass) || NOT_HERE.containsKey(type)) {
                        continue;
                    }
                    ViewBinding binding = inflate(bindingClass, inflater);
                    if (binding == null || binding.getRoot() == null) {
                        failures.add(type + ": no root");
                    } else {
                        inflated++;
                    }
                } catch (Throwable t) {
                    failures.add(type + ": " + rootCause(t));
                }
            }
        }
        assertEquals("bindings that did not inflate:\n" + String.join("\n", failures), 0, failures.size());
        assertTrue("found " + inflated + " bindings", inflated > 300);
    }

    /**
     * The binding's inflate(LayoutInflater); a layout whose root is a merge tag only offers
     * inflate(LayoutInflater, ViewGroup), and gets a parent.
     */
    private static ViewBinding inflate(Class<?> type, LayoutInflater inflater) throws Throwable {
        try {
            try {
                Method m = type.getMethod("inflate", LayoutInflater.class);
                return (ViewBinding) m.invoke(null, inflater);
            } catch (NoSuchMethodException e) {
                Method m = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                return (ViewBinding) m.invoke(null, inflater, new FrameLayout(inflater.getContext()));
            }
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static String rootCause(Throwable t) {
        StringBuilder out = new StringBuilder(String.valueOf(t));
        Throwable c = t.getCause();
        while (c != null && c != t) {
            out.append(" <- ").append(c);
            t = c;
            c = c.getCause();
        }
        return out.toString();
    }
}
