/*
 * Finds the activity the manifest marks as this package's launcher, runs it through setup, and
 * checks that the splash progress bar and loading text appear, so the test follows whichever
 * activity is declared as launcher.
 */
package com.GarvaVex.BubblePopGeographyFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void launcherActivityShowsTheSplashScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolution returns null when no activity matches, which makes the next line throw.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);

        // setup() drives the activity through create, start and resume with the launch intent.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();

        assertTrue(activity.findViewById(R.id.progressBar1) instanceof ProgressBar);
        assertEquals(activity.getString(R.string.loading_message),
                ((TextView) activity.findViewById(R.id.textView1)).getText().toString());
    }
}
