/*
 * The README's start: runs the replacement server, then the app's launcher activity under
 * Robolectric, as its users do here. It taps Watch, prints the categories the screen shows,
 * opens the first one and prints the videos its list shows.
 */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.seldezo.newhindimovies.R;
import com.seldezo.newhindimovies.TabsFragment;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher is found through the package manager, and each later screen opens from the intent
 * the previous one started. waitUntil idles the main looper and checks its condition every 20 ms,
 * throwing an AssertionError after ten seconds. Only tiles with a tileName view are printed. A
 * video row's title is read from videoTitle, else txtTitle. The server stops in finally, even when
 * a step fails.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static final File DATA = new File("stubs/server/data");

    /** Runs the main looper until the condition holds, while background tasks go on. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    /** Starts the activity an intent names, with that intent, through its whole start. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        ReplacementServer server = new ReplacementServer(DATA).start();
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0).get(0);
            launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            Activity start = open(launch);
            start.findViewById(R.id.watchBTN).performClick();
            final TabsFragment categories = open(shadowOf(start).getNextStartedActivity());
            final RecyclerView tiles = (RecyclerView) categories.findViewById(R.id.categoriesList);
            waitUntil(() -> tiles.getChildCount() > 0);
            System.out.println("Categories:");
            View first = null;
            for (int i = 0; i < tiles.getChildCount(); i++) {
                TextView name = (TextView) tiles.getChildAt(i).findViewById(R.id.tileName);
                if (name != null) {
                    System.out.println("  " + name.getText());
                    first = first == null ? tiles.getChildAt(i) : first;
                }
            }
            first.performClick();
            String firstName = ((TextView) first.findViewById(R.id.tileName)).getText().toString();
            final Activity videos = open(shadowOf(categories).getNextStartedActivity());
            final RecyclerView list = (RecyclerView) videos.findViewById(R.id.videosList);
            waitUntil(() -> list.getChildCount() > 0);
            System.out.println("Videos of " + firstName + ":");
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView title = (TextView) list.getChildAt(i).findViewById(R.id.videoTitle);
                title = title != null ? title : (TextView) list.getChildAt(i).findViewById(R.id.txtTitle);
                if (title != null) {
                    System.out.println("  " + title.getText());
                }
            }
        } finally {
            server.stop();
        }
    }
}
