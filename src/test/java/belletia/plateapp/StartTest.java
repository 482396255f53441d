/*
 * Follows the app's start: the launcher intent must name firstActivity, which starts Inicial by
 * itself without a click, and Inicial's "Entrar" button must open loginActivity.
 */
package belletia.plateapp;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensWelcomeWhoseButtonOpensLogin() {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the manifest's launcher entry, which decides the activity
        // that runs first.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(firstActivity.class.getName(), launch.getComponent().getClassName());

        firstActivity first = Robolectric.buildActivity(firstActivity.class, launch).setup().get();
        // Nothing is clicked here, so firstActivity must start Inicial on its own while it is
        // being set up.
        Intent welcome = Ui.started(first, Inicial.class);

        Inicial inicial = Robolectric.buildActivity(Inicial.class, welcome).setup().get();
        Ui.opens(inicial, "Entrar", loginActivity.class);
    }
}
