/*
 * Handles the membership purchase tap. onBuyPressed asks the billing service once and wraps its
 * response code in an IabResult. On success it writes the coin count and the golden flag to the
 * preference file that BaseActivity.onResume reads back. The OK button of the result dialog closes
 * the screen whether or not the purchase worked.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.android.vending.billing.BillingService;

import bratarex.inappbilling.util.IabResult;

/**
 * Offers the golden membership and buys it through the billing service. A paid purchase credits
 * 1000 coins and makes the user a golden member; otherwise the user is told why it failed.
 */
public class InAppBillingActivity extends Activity {

	static final String ITEM_SKU = "bratarex.electricalquiz.goldenmember";
	/**
	 * Must name the same file as BaseActivity.MyPREFERENCES, since both screens use its "golden"
	 * key.
	 */
	public static final String MyPREFERENCES = "MyPrefs";
	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_app_billing);
		sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
	}

	public void onBuyPressed(View view) {
		int response = BillingService.purchase(ITEM_SKU);
		IabResult result = new IabResult(response, response == BillingService.BILLING_RESPONSE_RESULT_OK
				? "You are now a golden member: ads are removed and 1000 coins were added to your account."
				: "The purchase failed: the billing service is unavailable.");
		if (result.isSuccess()) {
			// A user with no stored coins starts from 50, so a first purchase stores 50 + 1000 =
			// 1050.
			int coins = sharedpreferences.getInt("coins", 50);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putInt("coins", coins + 1000);
			editor.putBoolean("golden", true);
			// commit writes at once, so a section screen resumed after the dialog reads the new
			// flag.
			editor.commit();
			// Sets the shared flag directly, because BaseActivity.onResume refreshes it only when
			// a section screen comes to the front.
			GlobalClass.getInstance().goldenMember = true;
			createResultDialog("Purchase Successful", result.getMessage()).show();
		} else {
			createResultDialog("Purchase Failed", result.getMessage()).show();
		}
	}

	private Dialog createResultDialog(String title, String message) {
		return new AlertDialog.Builder(this)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				})
				.create();
	}
}
