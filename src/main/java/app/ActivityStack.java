/*
 * Process-wide singleton that holds the activity list and finishes every activity in it on
 * request; activities stays null until something assigns it.
 */
package app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities, in the order they were created. BaseActivity adds and removes them.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    public List<Activity> activities;

    public static ActivityStack getInstance() {
        return instance;
    }

    public void finishAll() {
        if (activities == null) {
            return;
        }
        // Iterates a copy, so activities leaving the list as they finish can't disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
