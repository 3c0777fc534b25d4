package com.mivorio.dev540689.app537763;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, here in Robolectric (README: mvn test -Dtest=LaunchApp):
 * serves the config stand-in, starts the launcher activity that the manifest names, lets the
 * splash run on, and prints the screen that it reached and its title.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        try (ConfigServer ignored = new ConfigServer()) {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                    .asSubclass(Activity.class), launcher).setup().get();
            System.out.println("Started " + splash.getClass().getSimpleName());
            Screens.idleUntil(splash::isFinishing);
            Intent next = shadowOf(splash).getNextStartedActivity();
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            TextView title = screen.findViewById(R.id.toolbar_title);
            System.out.println("Reached " + screen.getClass().getSimpleName() + ", titled \"" + title.getText() + "\"");
        }
    }
}
