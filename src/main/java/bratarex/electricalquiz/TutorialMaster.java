/*
 * Shows one page of a tutorial stored in a SQLite file, drawing its entries as styled text and
 * images in two columns, with buttons to page forward and back. onCreate takes the database name,
 * table, title and page count from the launching intent, loads page pageno + 1 through
 * getTutorialSetFromDb, and then rebuilds the screen with refreshTutorialView. Paging in onClick
 * changes pageno, sets which arrow buttons are visible, then reloads and redraws. The questions
 * list and pageno are the shared state, so a load must always come before a redraw. Menu and back
 * presses pass through small forwarding methods that finish the activity, open the home activity
 * or show an exit dialog.
 */
package bratarex.electricalquiz;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TutorialMaster extends Activity implements View.OnClickListener {

	/**
	 * Entries of the page on screen, replaced as a whole on every database load; they are drawn in
	 * list order.
	 */
	private List<Tutorial> questions = new ArrayList<Tutorial>();
	private SQLiteDatabase database;

	/**
	 * Entry being drawn, set on each pass of the loop in refreshTutorialView.
	 */
	private Tutorial currentQ;

	/**
	 * Last menu item pressed, kept so that onOptionsSelected can read it after the call is
	 * forwarded.
	 */
	MenuItem selectedItem;

	int index = 0;

	/**
	 * Default database file, replaced by the "dbname" extra whenever the intent carries extras.
	 */
	String DB_NAME = "electronicstutorialsV12.sqlite3";
	private String tablename;
	private String title;
	/**
	 * Set to 1 when the table name equals "favorites" ignoring case, otherwise left at 0.
	 */
	int mode = 0;
	/**
	 * Zero-based page index; the database is asked for pageno + 1, so index 0 loads page 1 of the
	 * table.
	 */
	int pageno = 0;
	/**
	 * Page count from the "noofpages" extra; onClick keeps pageno within 0 to totalpages - 1.
	 */
	int totalpages = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.computertutorials);
		ActionBar actionBar = getActionBar();
		actionBar.hide();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			this.DB_NAME = extras.getString("dbname");
			this.tablename = extras.getString("tablename");
			this.title = extras.getString("topicTitle");
			this.totalpages = extras.getInt("noofpages");
		}
		// tablename is read here without a null check, so this line relies on the extras having
		// been present.
		if (tablename.equalsIgnoreCase("favorites"))
			this.mode = 1;
		// The load has to come before refreshTutorialView at the end of onCreate, because the view
		// draws from questions.
		this.getTutorialSetFromDb();

		
		
		final Button prevBtn = (Button) findViewById(R.id.prevBtn);
		prevBtn.setOnClickListener(this);

		final Button nextBtn = (Button) findViewById(R.id.nextBtn);
		nextBtn.setOnClickListener(this);
		
		final Button homeBtn = (Button) findViewById(R.id.mainhome);
		homeBtn.setOnClickListener(this);
		
		final Button listBtn = (Button) findViewById(R.id.mainlist);
		listBtn.setOnClickListener(this);

		
		final TextView label = (TextView) findViewById(R.id.label);
		label.setText(this.title);

		// With 0 or 1 pages both arrows are hidden; otherwise only "previous" is hidden on the
		// first page, for example totalpages 3 and pageno 0 shows only "next".
		if(totalpages <=1)
		{
		prevBtn.setVisibility(View.INVISIBLE);
		nextBtn.setVisibility(View.INVISIBLE);
		}
		else if(pageno==0)
		{
		prevBtn.setVisibility(View.INVISIBLE);
		}
			this.refreshTutorialView();
	}

	/**
	 * Scrolls back to the top and empties both columns so a new page does not pile onto the old
	 * one, then adds one view per entry, chosen by its type string ignoring case; an unknown type
	 * falls back to plain 18sp text.
	 */
	private void refreshTutorialView() {
		ScrollView scrollView = (ScrollView) findViewById(R.id.mscrollView);
		scrollView.scrollTo(0, 0);

		LinearLayout tableLayout = (LinearLayout) findViewById(R.id.linearScroll1);

		if (tableLayout.getChildCount() > 0)
			tableLayout.removeAllViews();

		LinearLayout tableLayout1 = (LinearLayout) findViewById(R.id.linearScroll2);

		if (tableLayout1.getChildCount() > 0)
			tableLayout1.removeAllViews();

		// first half of the entries goes to the first column, the rest to the second
		for (int i = 0; i < questions.size(); i++) {
			// Integer division puts the extra entry of an odd count in the second column: with 5
			// entries, indexes 0 and 1 go left and 2 to 4 go right.
			if (i < (questions.size() / 2))
				tableLayout = (LinearLayout) findViewById(R.id.linearScroll1);
			else
				tableLayout = (LinearLayout) findViewById(R.id.linearScroll2);
			currentQ = questions.get(i);
			if (this.currentQ.getType().equalsIgnoreCase("majorheading")) {
				TextView textView = new TextView(this);
				textView.setText(currentQ.getContent());
				textView.setTextColor(Color.rgb(0, 0, 91));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				textView.setTypeface(null, Typeface.BOLD);
				textView.setPadding(0, 10, 10, 10);
				tableLayout.addView(textView);
			} else if (this.currentQ.getType().equalsIgnoreCase("mainheading")) {
				TextView textView = new TextView(this);
				textView.setText(currentQ.getContent());
				textView.setTextColor(Color.rgb(215, 5, 5));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				textView.setPadding(0, 10, 10, 10);
				tableLayout.addView(textView);
			} else if (this.currentQ.getType().equalsIgnoreCase("subheading")) {
				TextView textView = new TextView(this);
				textView.setText(currentQ.getContent());
				textView.setTextColor(Color.rgb(193, 9, 87));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				textView.setPadding(0, 10, 10, 10);
				tableLayout.addView(textView);
			} else if (this.currentQ.getType().equalsIgnoreCase("heading")) {
				TextView textView = new TextView(this);
				textView.setText(currentQ.getContent());
				textView.setTextColor(Color.rgb(64, 0, 128));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				textView.setPadding(0, 10, 10, 10);
				tableLayout.addView(textView);
			} else if (this.currentQ.getType().equalsIgnoreCase("text")) {
				TextView textView = new TextView(this);
				textView.setTextColor(Color.rgb(0, 54, 108));
				// Leading spaces indent each body paragraph.
				textView.setText("      "+currentQ.getContent());
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				textView.setPadding(0, 0, 0, 0);
				tableLayout.addView(textView);
			} else if (this.currentQ.getType().equalsIgnoreCase("image")) {
				ImageView imageView = new ImageView(this);
				String drawableName = currentQ.getContent();
				// The entry content is a drawable resource name, looked up at run time in this
				// app's package.
				imageView.setImageResource(getResources().getIdentifier(drawableName,
						"drawable", getPackageName()));
				imageView.setPadding(0, 0, 0, 0);
				tableLayout.addView(imageView);

			} else if (this.currentQ.getType().equalsIgnoreCase("equation")) {
				TextView textView = new TextView(this);
				textView.setText(currentQ.getContent());
				textView.setTextColor(Color.rgb(255, 0, 255));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				textView.setTypeface(null, Typeface.ITALIC);
				textView.setPadding(10, 10, 10, 10);
				tableLayout.addView(textView);

			} else if (this.currentQ.getType().equalsIgnoreCase("question")) {
				TextView textView = new TextView(this);
				textView.setText(currentQ.getContent());
				textView.setTextColor(Color.rgb(87, 0, 174));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				textView.setPadding(10, 10, 10, 10);
				tableLayout.addView(textView);
			} else if (this.currentQ.getType().equalsIgnoreCase("answer")) {
				TextView textView = new TextView(this);
				textView.setText(currentQ.getContent());
				textView.setTextColor(Color.rgb(17, 122, 153));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				textView.setTypeface(null, Typeface.ITALIC);
				textView.setPadding(10, 10, 10, 10);
				tableLayout.addView(textView);
			} else if (this.currentQ.getType().equalsIgnoreCase("example")) {
				TextView textView = new TextView(this);
				textView.setText(currentQ.getContent());
				textView.setTextColor(Color.rgb(85, 85, 85));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				textView.setTypeface(null, Typeface.ITALIC);
				textView.setPadding(10, 10, 10, 10);
				tableLayout.addView(textView);
			} else {
				TextView textView = new TextView(this);
				textView.setText(currentQ.getContent());
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				textView.setPadding(0, 0, 0, 10);
				tableLayout.addView(textView);
			}

		}

	}

	/**
	 * Opens a helper on DB_NAME, fetches the rows of tablename for page pageno + 1 into questions,
	 * then closes the helper; it does not redraw, so callers follow it with refreshTutorialView.
	 */
	public void getTutorialSetFromDb() throws Error {
		DBHelper dbHelper = new DBHelper(this, this.DB_NAME);
		database = dbHelper.openDataBase();

		this.questions = dbHelper.getTutorialSet(this.tablename,
				this.pageno + 1);

		dbHelper.close();

	}

	/**
	 * Every menu press is stored and forwarded through displayMenuInterstitial to
	 * onOptionsSelected before the framework's default handling runs.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		selectedItem = item;
		this.displayMenuInterstitial();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Returns true for every item. The up button finishes the activity, the home item opens
	 * HomeActivity, and the exit item shows the exit dialog.
	 */
	public boolean onOptionsSelected() {
		// Handle presses on the action bar items
		int itemId = selectedItem.getItemId();
		if (itemId == android.R.id.home) {
			finish();
			return true;
		} else if (itemId == R.id.home) {
			Intent intent = new Intent(this, HomeActivity.class);
			// CLEAR_TOP closes the activities above an existing HomeActivity in the task instead
			// of stacking another copy.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return true;
		} else if (itemId == R.id.exit) {
			Dialog dialog = createExitDialog();
			dialog.show();
			return true;
		} else {
			return true;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds no items; returning true lets the menu still be shown.
		return true;
	}

	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.nextBtn:
			// Moves forward only below the last index; with totalpages 3, going from pageno 1 to 2
			// reaches the last page, so "next" is hidden and "previous" is shown.
			if (this.pageno < this.totalpages-1) {
				this.pageno = this.pageno + 1;
				final Button prevButton = (Button) findViewById(R.id.prevBtn);
				final Button nextButton = (Button) findViewById(R.id.nextBtn);
				if(this.pageno==(this.totalpages-1)){
				prevButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.INVISIBLE);
				}
				else
				{
					prevButton.setVisibility(View.VISIBLE);
					nextButton.setVisibility(View.VISIBLE);
				}
				
				// Page 1 is reached through displayInterstitial, which reaches setTutorials, so
				// both branches end by loading and redrawing the new page.
				if(this.pageno==1)
					this.displayInterstitial();
				else
				{
				this.getTutorialSetFromDb();
				this.refreshTutorialView();
				}
			}
			break;

		case R.id.prevBtn:
			// Mirrors "next": it moves back only above 0, and reaching 0 hides "previous" again.
			if (this.pageno > 0) {
				this.pageno = this.pageno - 1;
				final Button prevButton = (Button) findViewById(R.id.prevBtn);
				final Button nextButton = (Button) findViewById(R.id.nextBtn);
				if(this.pageno==0){
					prevButton.setVisibility(View.INVISIBLE);
					nextButton.setVisibility(View.VISIBLE);
					}
					else
					{
						prevButton.setVisibility(View.VISIBLE);
						nextButton.setVisibility(View.VISIBLE);
					}
				
				this.getTutorialSetFromDb();
				this.refreshTutorialView();
			}
			break;

		case R.id.mainhome:
			Intent intent = new Intent(this,
					HomeActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
			
		// Finishing returns to the screen that opened this tutorial.
		case R.id.mainlist:
			this.finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Back goes through displayBackInterstitial to goHome, which only finishes the activity.
		this.displayBackInterstitial();
	}

		
	public void displayMenuInterstitial() {
		this.onOptionsSelected();

	}
	
	public void displayBackInterstitial() {
		this.goHome();

	}
	
	public void goHome() {
		this.finish();
	}

	
	
	public void displayInterstitial() {
		this.setTutorials();
	
	}

	public void setTutorials() {

		this.getTutorialSetFromDb();
		this.refreshTutorialView();
		
	}
	
	/**
	 * The positive answer sends the user to the device home screen; the negative listener does
	 * nothing, and the dialog simply closes on either press.
	 */
	private Dialog createExitDialog() {
		return new AlertDialog.Builder(this)
				.setTitle(getString(R.string.exit_dialog_header))
				.setMessage(getString(R.string.exit_dialog_text))
				.setPositiveButton(getString(R.string.positive_ans),
						createPositiveAnswerListener())
				.setNegativeButton(getString(R.string.negative_ans),
						createNegativeAnswerListener()).create();
	}

	private DialogInterface.OnClickListener createPositiveAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				// ACTION_MAIN with CATEGORY_HOME brings up the launcher; this activity is not
				// finished and stays in its task.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);

			}
		};
	}

	private DialogInterface.OnClickListener createNegativeAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		};
	}


}
