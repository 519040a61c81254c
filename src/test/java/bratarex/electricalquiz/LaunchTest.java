/*
 * Checks the launch path without a server: the splash delay, the privacy step on a first run, the
 * seven sections of the home menu, and leaving from the privacy screen. The isAgreePrivacy
 * preference decides whether a splash screen leads to privacy or straight to home.
 */
package bratarex.electricalquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;

public class LaunchTest extends ScreenTest {

	@Test
	public void firstRunGoesFromSplashThroughPrivacyToHomeAndItsSections() {
		SplashActivity splash = start(SplashActivity.class);
		// The splash is still open after two seconds and finishing after four, so its delay lies
		// between the two.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(splash.isFinishing());

		PrivacyPolicyActivity privacy = follow(splash, PrivacyPolicyActivity.class);
		privacy.buttonAgreeClicked(null);
		assertTrue(prefs().getBoolean("isAgreePrivacy", false));

		HomeActivity home = follow(privacy, HomeActivity.class);
		ListView menu = home.findViewById(R.id.mDrawerList);
		// Seven rows, matching the cases of BaseActivity.openActivity, with the default case
		// opening home.
		assertEquals(7, menu.getAdapter().getCount());
		assertEquals("Home", home.getTitle());
		Class<?>[] sections = { HomeActivity.class, TutorialActivity.class, LearnerActivity.class, QuizActivity.class,
				DailyQuiz.class, QuizChallengeHomeActivity.class, UserForumHome.class };
		for (int i = 0; i < sections.length; i++) {
			// The user is not golden, so each section opens its plain screen and never the ad-free
			// twin.
			shadowOf(menu).performItemClick(i);
			assertEquals(sections[i].getName(), sent(home).getComponent().getClassName());
		}
	}

	@Test
	public void onceAgreedBothSplashScreensOpenHome() {
		prefs().edit().putBoolean("isAgreePrivacy", true).commit();
		SplashActivity splash = start(SplashActivity.class);
		// Three seconds run past the splash delay that the first-run test bounds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		follow(splash, HomeActivity.class);
		// SplashLaunchActivity moves on without the main looper being advanced.
		follow(start(SplashLaunchActivity.class), HomeActivity.class);
	}

	@Test
	public void splashLaunchOpensPrivacyOnFirstRun() {
		follow(start(SplashLaunchActivity.class), PrivacyPolicyActivity.class);
	}

	@Test
	public void exitLeavesForTheDeviceHomeScreen() {
		PrivacyPolicyActivity privacy = start(PrivacyPolicyActivity.class);
		privacy.buttonExitClicked(null);
		Intent intent = sent(privacy);
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
		// Exiting leaves agreement unrecorded, so the next start shows privacy again.
		assertFalse(prefs().getBoolean("isAgreePrivacy", false));
	}
}
