package com.wk.guess;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

/**
 * Walks the app as its user does: from the launcher, through the intents each screen starts.
 */
public class AppFlow {
    /** The 18 candidate buttons of both games. */
    public static final int[] INPUTS = {R.id.input_1, R.id.input_2, R.id.input_3, R.id.input_4,
            R.id.input_5, R.id.input_6, R.id.input_7, R.id.input_8, R.id.input_9, R.id.input_10,
            R.id.input_11, R.id.input_12, R.id.input_13, R.id.input_14, R.id.input_15,
            R.id.input_16, R.id.input_17, R.id.input_18};


    /**
     * Keyed by the activity so that backTo can drive a screen started earlier.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    /** Brings a screen back to the front, as closing the one it opened does. */
    public static void backTo(Activity activity) {
        // Only works for screens started through start(); any other gives a null controller.
        controllers.get(activity).pause().stop().restart().resume();
    }

    /** Starts the app as the launcher does, in a new process. */
    public static MainActivity launch() {
        // Statics outlive a test in the same JVM; clearing them makes the run act as a new
        // process.
        controllers.clear();
        DataTools.entryFlag = 0;
        DataTools.rewardFlag = 0;
        Context app = RuntimeEnvironment.getApplication();
        return (MainActivity) start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app and agrees in the consent dialog that a first run opens: the main menu. */
    public static MainActivity menu() {
        MainActivity main = launch();
        // The consent opens as its own screen; its 继续使用 button agrees.
        tap(next(main), "继续使用");
        return main;
    }

    /** Starts the activity that an intent names, as the system does. */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the screen through create, start and resume, and makes it visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen of this app that the given one opened last; the system's are passed over. */
    public static Activity next(Activity from) {
        Intent intent;
        // Intents with no component, such as implicit ones to the system, are skipped; the
        // assertion fails once none are left.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("no screen was opened", intent);
        } while (intent.getComponent() == null);
        return start(intent);
    }

    /** Taps the control that shows the given text. */
    public static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no control shows " + text, view);
        view.performClick();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(View view, String text) {
        // The whole text must match; the first match in depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
