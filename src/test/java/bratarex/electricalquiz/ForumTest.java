package bratarex.electricalquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.ListView;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


public class ForumTest extends ServerScreenTest {

	private static final String BUYER = "buyer@example.com";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Override
	Path dataFile() throws IOException {
		Path data = folder.newFile("data.tsv").toPath();
		Files.writeString(data, Files.readString(super.dataFile()) + "credit\t" + BUYER + "\t1000\n");
		return data;
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * The contribute form's fields, in the same order as QUESTION's values.
	 */
	private static final int[] FIELDS = { R.id.question, R.id.answer, R.id.choice1, R.id.choice2, R.id.choice3,
			R.id.choice4, R.id.explanation };

	/**
	 * Fills only the first values.length fields; any fields after them are left as they were.
	 */
	private static void fill(UserForumContribute contribute, String... values) {
		for (int i = 0; i < values.length; i++) {
			type(contribute, FIELDS[i], values[i]);
		}
	}

	/**
	 * The question, the answer, four choices and an empty explanation; the answer matches the
	 * second choice.
	 */
	private static final String[] QUESTION = { "Unit of inductance?", "Henry", "Farad", "Henry", "Ohm", "Tesla", "" };

	@Test
	public void loginThenContributeAQuestion() throws InterruptedException {
		HomeActivity menu = start(HomeActivity.class);
		// Menu position 6 opens the forum home.
		shadowOf((ListView) menu.findViewById(R.id.mDrawerList)).performItemClick(6);
		UserForumHome home = follow(menu, UserForumHome.class);
		home.onLoginPressed(null);
		LoginActivity login = follow(home, LoginActivity.class);
		type(login, R.id.username, "Ann");
		type(login, R.id.useremail, "ann@example.com");
		login.onButtonClick(null);
		// Login posts in the background, and its next screen is started only once the server has
		// answered.
		idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
		// The server must hold exactly one user record, with the typed name and email.
		assertEquals(List.of(Map.of("name", "Ann", "email", "ann@example.com")), server.records("user"));
		assertEquals("ann@example.com", prefs().getString("useremail", null));
		assertEquals("Ann", prefs().getString("username", null));

		UserForumContribute contribute = follow(login, UserForumContribute.class);
		fill(contribute, QUESTION);
		contribute.submitButtonClick(null);
		// The toast text ends with a space, so the check must include it.
		idleUntil(() -> "Question Updated ".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> stored = server.records("question").get(0);
		assertEquals("ann@example.com", stored.get("email"));
		assertEquals("Unit of inductance?", stored.get("question"));
		assertEquals("Henry", stored.get("answer"));
		// A successful submit clears the form.
		assertEquals("", text(contribute, R.id.question));
	}

	@Test
	public void loginRejectsABadEmailWithoutPosting() {
		LoginActivity login = start(LoginActivity.class);
		// The field starts with a placeholder, which is refused just like an email that begins
		// with a space.
		assertEquals("Guest Email", text(login, R.id.useremail));
		for (String email : new String[] { "Guest Email", " ann@example.com" }) {
			type(login, R.id.useremail, email);
			login.onButtonClick(null);
			AlertDialog dialog = dialog();
			assertEquals("Email Error", shadowOf(dialog).getTitle().toString());
			press(dialog, AlertDialog.BUTTON_POSITIVE);
		}
		// Neither refused email starts a screen, stores a user or saves the email locally.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(server.records("user").isEmpty());
		assertFalse(prefs().contains("useremail"));
	}

	@Test
	public void contributeNeedsAllButTheExplanation() throws InterruptedException {
		UserForumContribute contribute = start(UserForumContribute.class);
		// Blanks each of the six required fields in turn. The explanation at index 6 is never
		// blanked, because it is optional.
		for (int i = 0; i < 6; i++) {
			fill(contribute, QUESTION);
			type(contribute, FIELDS[i], "");
			contribute.submitButtonClick(null);
			assertEquals("Required fields missing", message(dialog()));
			press(dialog(), AlertDialog.BUTTON_POSITIVE);
		}
		assertTrue(server.records("question").isEmpty());

		fill(contribute, QUESTION);
		contribute.submitButtonClick(null);
		// Without a login, the question is stored under the placeholder email.
		idleUntil(() -> server.records("question").size() == 1 && ShadowToast.getTextOfLatestToast() != null);
		assertEquals("Guest Email", server.records("question").get(0).get("email"));
	}

	@Test
	public void redeemRetrievesTheEmailsCreditOnlyOnce() throws InterruptedException {
		// The retrieve screen fills its email field from this saved value.
		prefs().edit().putString("useremail", BUYER).commit();
		UserForumContribute contribute = start(UserForumContribute.class);
		contribute.onRedeemPressed(null);
		RetrievePurchaseActivity retrieve = follow(contribute, RetrievePurchaseActivity.class);
		assertEquals(BUYER, text(retrieve, R.id.useremail));

		retrieve.onRetrieveRequest(null);
		idleUntil(() -> dialog() != null && "Success".equals(shadowOf(dialog()).getTitle().toString()));
		// 1050 is the default 50 coins plus the 1000 credit, and the user also becomes golden.
		assertEquals(1050, prefs().getInt("coins", 0));
		assertTrue(prefs().getBoolean("golden", false));
		// The server records that this email's credit has been taken.
		assertEquals(BUYER, server.records("taken").get(0).get("email"));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);

		// A second try for the same email fails, and so does an email that has no credit; neither
		// changes the coins.
		for (String email : new String[] { BUYER, "ann@example.com" }) {
			type(retrieve, R.id.useremail, email);
			retrieve.onRetrieveRequest(null);
			idleUntil(() -> "Failed".equals(shadowOf(dialog()).getTitle().toString()));
			press(dialog(), AlertDialog.BUTTON_POSITIVE);
		}
		assertEquals(1050, prefs().getInt("coins", 0));
		assertEquals(1, server.records("taken").size());
	}

	@Test
	public void withoutNetworkTheForumScreensShowTheConnectivityDialogAndSendNothing() {
		// With no network, each forum screen shows the connectivity dialog and sends nothing.
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		String offline = app().getString(R.string.connectivity_dialog_text);

		UserForumHome home = start(UserForumHome.class);
		home.onLoginPressed(null);
		assertEquals(offline, message(dialog()));
		assertNull(shadowOf(home).getNextStartedActivity());

		LoginActivity login = start(LoginActivity.class);
		type(login, R.id.useremail, "ann@example.com");
		login.onButtonClick(null);
		assertEquals(offline, message(dialog()));

		UserForumContribute contribute = start(UserForumContribute.class);
		fill(contribute, QUESTION);
		contribute.submitButtonClick(null);
		assertEquals(offline, message(dialog()));

		start(RetrievePurchaseActivity.class);
		assertEquals(offline, message(dialog()));

		idle();
		assertEquals(4, ShadowDialog.getShownDialogs().size()); // no progress dialog: no request
		assertTrue(server.records("user").isEmpty() && server.records("question").isEmpty());
	}
}
