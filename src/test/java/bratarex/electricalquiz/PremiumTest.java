/*
 * Tests of the premium purchase flow through BillingService, whose paid flag is set per SKU by the
 * test. They check that each premium entry leads to InAppBillingActivity and that an unpaid buy is
 * refused and changes nothing. After a paid buy, they check the credited coins, the "golden"
 * preference and the switch to the ad-free screens. Coin and golden state live in the shared
 * preferences, and the @After hook clears the paid flag. idleUntil waits for list adapters that
 * are filled after the activity starts.
 */
package bratarex.electricalquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.vending.billing.BillingService;


import org.junit.After;
import org.junit.Test;


public class PremiumTest extends ServerScreenTest {

	@After
	public void unpay() {
		// The paid flag lives in static BillingService state, so clearing it after each test stops
		// one paid purchase from affecting other tests.
		BillingService.setPaid(InAppBillingActivity.ITEM_SKU, false);
	}

	/** Opens the purchase screen from the tutorial list's premium row, as a user reaches it. */
	private static InAppBillingActivity purchaseScreen() {
		HomeActivity home = start(HomeActivity.class);
		// Drawer row 1 opens the tutorial list, whose last row is the premium entry.
		shadowOf((ListView) home.findViewById(R.id.mDrawerList)).performItemClick(1);
		TutorialActivity tutorials = follow(home, TutorialActivity.class);
		ListView list = tutorials.findViewById(R.id.lvCustomList);
		shadowOf(list).performItemClick(list.getCount() - 1);
		return follow(tutorials, InAppBillingActivity.class);
	}

	@Test
	public void unpaidPurchaseIsRefusedAndChangesNothing() throws Exception {
		prefs().edit().putInt("coins", 30).commit();
		// With the SKU unpaid, the buy must end in a dialog saying "failed" and leave the 30 coins
		// and the golden flag untouched.
		purchaseScreen().onBuyPressed(null);
		AlertDialog result = dialog();
		assertTrue(message(result).contains("failed"));
		assertEquals(30, prefs().getInt("coins", 0));
		assertFalse(prefs().getBoolean("golden", false));

		DailyQuiz daily = start(DailyQuiz.class);
		ListView list = daily.findViewById(R.id.lvCustomList);
		// The daily quiz adapter is set only after loading, so clicking before it exists would hit
		// an empty list.
		idleUntil(() -> list.getAdapter() != null);
		shadowOf(list).performItemClick(0);
		// Without premium, a daily quiz row shows the in-app offer dialog and starts nothing by
		// itself.
		assertEquals(app().getString(R.string.inApp_dialog_header), shadowOf(dialog()).getTitle().toString());
		assertNull(shadowOf(daily).getNextStartedActivity());
	}

	@Test
	public void everyPremiumEntryOpensThePurchaseScreen() throws Exception {
		DailyQuiz daily = start(DailyQuiz.class);
		ListView list = daily.findViewById(R.id.lvCustomList);
		idleUntil(() -> list.getAdapter() != null);
		shadowOf(list).performItemClick(0);
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		follow(daily, InAppBillingActivity.class);

		// With zero coins, a challenge level's dialog offers the purchase screen on its positive
		// button.
		prefs().edit().putInt("coins", 0).commit();
		Activity challenge = startChallengeLevel();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		follow(challenge, InAppBillingActivity.class);

		// With coins but ad_level_count at 1, the level shows the "Remove Ads and get coins"
		// dialog instead, which also leads to purchase.
		prefs().edit().putInt("coins", 50).putInt("ad_level_count", 1).commit();
		challenge = startChallengeLevel();
		assertEquals("Remove Ads and get coins", shadowOf(dialog()).getTitle().toString());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		follow(challenge, InAppBillingActivity.class);
	}

	private static Activity startChallengeLevel() {
		return start(new Intent(app(), QuizChallengeMasterActivity.class).putExtra("tablename", "lv1bee").putExtra("type", "level"));
	}

	@Test
	public void paidPurchaseCreditsCoinsAndUnlocksTheAdFreeScreens() throws Exception {
		prefs().edit().putInt("coins", 30).commit();
		BillingService.setPaid(InAppBillingActivity.ITEM_SKU, true);
		InAppBillingActivity billing = purchaseScreen();
		billing.onBuyPressed(null);
		assertEquals("Purchase Successful", shadowOf(dialog()).getTitle().toString());
		// 30 + 1000 = 1030: a paid purchase adds 1000 coins to the balance and sets golden.
		assertEquals(1030, prefs().getInt("coins", 0));
		assertTrue(prefs().getBoolean("golden", false));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(billing.isFinishing());

		HomeActivity home = start(HomeActivity.class);
		ListView menu = home.findViewById(R.id.mDrawerList);
		Class<?>[] adFree = { adFreeTutorialActivity.class, adFreeLearnerActivity.class, adFreeQuizActivity.class };
		// Once golden is set, drawer rows 1 to 3 open the ad-free tutorial, learner and quiz
		// screens, and row 4 opens the ad-free daily quiz.
		for (int i = 0; i < adFree.length; i++) {
			shadowOf(menu).performItemClick(i + 1);
			assertEquals(adFree[i].getName(), sent(home).getComponent().getClassName());
		}
		shadowOf(menu).performItemClick(4);
		adFreeDailyQuiz daily = follow(home, adFreeDailyQuiz.class);
		ListView list = daily.findViewById(R.id.lvCustomList);
		idleUntil(() -> list.getAdapter() != null);
		// populateItems lays out the child views so that getChildAt(0) exists; the ad-free row
		// shows no details image.
		shadowOf(list).populateItems();
		assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.details)).getDrawable());
		shadowOf(list).performItemClick(0);
		follow(daily, adFreeDailyQuizMaster.class);

		QuizChallengeHomeActivity challenge = start(QuizChallengeHomeActivity.class);
		ListView levels = challenge.findViewById(R.id.lvCustomList);
		// With golden set, the challenge home uses the ad-free adapter, and row 2 opens the
		// ad-free challenge master.
		assertTrue(levels.getAdapter() instanceof AdFreeQuizChallengeBaseAdapter);
		shadowOf(levels).performItemClick(2);
		follow(challenge, adFreeQuizChallengeMaster.class);
	}
}
