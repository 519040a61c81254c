package bratarex.electricalquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quizserver.QuizServer;

/**
 * The host's part of a start, with Robolectric as the host: starts the quiz server stand-in,
 * launches the MAIN/LAUNCHER activity as Android does, runs the main looper past the splash delay
 * and prints the screen that comes up. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The server stays up for the whole start and is stopped in the finally block even when a
		// launch throws.
		QuizServer server = QuizServer.start(Paths.get("stubs/server/sample-data.tsv"));
		try {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// Resolves the manifest's MAIN/LAUNCHER entry, so the splash is found as Android would
			// find it. A package without one gives null here, and the next line throws.
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
			Activity splash = launch(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
			// Four seconds of looper time is past the splash delay, which LaunchTest puts between
			// 2 and 4 seconds. By then the splash has started its next screen.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
			// This is null if the splash started nothing yet, and launch then throws.
			Activity screen = launch(shadowOf(splash).getNextStartedActivity());
			System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
			print(screen.getWindow().getDecorView());
		} finally {
			server.stop();
		}
	}

	@SuppressWarnings("unchecked")
	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(activity, intent).setup().get();
	}

	private static void print(View view) {
		// Only TextViews that are shown and hold text are printed. The walk below is depth-first
		// in child order.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
