/*
 * Base for the game's Robolectric tests. Its runner excludes the game's package from Robolectric's
 * instrumentation. The static helpers start the launcher activity, reach an activity's content
 * view and read log messages by tag.
 */
package org.obdanor.kashen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowLog;

/** Leaves the game's classes as written, so that their native methods reach libgame.so. */
@RunWith(GameTest.Runner.class)
public abstract class GameTest {
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Classes in org.obdanor.kashen are loaded without Robolectric's bytecode rewriting,
            // so no shadow replaces their methods.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotInstrumentPackage("org.obdanor.kashen").build();
        }
    }

    /**
     * The activity class is resolved at run time from the launcher intent. asSubclass throws
     * ClassCastException if that class does not extend kashen. setup() carries the activity
     * through create, start, resume and becoming visible.
     */
    static ActivityController<? extends kashen> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(kashen.class), intent).setup();
    }

    static ViewGroup content(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Returns the messages logged under the tag, oldest first, or an empty list when nothing was
     * logged.
     */
    static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }
}
