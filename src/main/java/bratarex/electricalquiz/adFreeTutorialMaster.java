/*
 * Shows one page of a tutorial as two columns of styled text and images, with Prev and Next
 * buttons to move between pages. The launching intent supplies the database file, table, title and
 * page count. Each page change updates pageno, then reloads that page's entries from the database
 * into questions, then rebuilds both columns from that list. The Home, List and Back controls and
 * an exit dialog leave the screen.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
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

public class adFreeTutorialMaster extends Activity implements View.OnClickListener{
	/**
	 * Entries of the page now shown, in the order the database returns them; each reload replaces
	 * the whole list.
	 */
	private List<Tutorial> questions = new ArrayList<Tutorial>();
	private Tutorial currentQ;
	private SQLiteDatabase database;
	private String title;
	MenuItem selectedItem;
	/**
	 * Used only when the intent carries no extras; otherwise the "dbname" extra replaces it.
	 */
	String DB_NAME = "electronicstutorialsV12.sqlite3";
	private String tablename;
	int index =0;
	/**
	 * Set to 1 when the table is named favorites, in any letter case; otherwise it stays 0.
	 */
	int mode = 0;
	/**
	 * Zero-based index of the page now shown; it stays between 0 and totalpages-1 because of the
	 * bounds checks in onClick.
	 */
	int pageno=0;
    int totalpages =0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adfreetutorials);
    	// The action bar is hidden, so the layout's own buttons do the navigation.
    	getActionBar().hide();

    
		Bundle extras = getIntent().getExtras(); 
        
        if (extras != null) 
        {
        	 DB_NAME = extras.getString("dbname");
        	 tablename = extras.getString("tablename");
        	 title =extras.getString("topicTitle");
        	 totalpages =extras.getInt("noofpages");
        }
        
        if (tablename.equalsIgnoreCase("favorites")){
        	mode=1;
        }

		// Loads the first page (pageno is 0) before the views are built, so refreshTutorialView
		// has entries to draw.
		getTutorialSetFromDb();
        Button btnPrev = (Button) findViewById(R.id.prevBtn);
        btnPrev.setOnClickListener(this);
        Button btnNext = (Button) findViewById(R.id.nextBtn);
        btnNext.setOnClickListener(this);
        Button btnhome = (Button) findViewById(R.id.mainhome);
        btnhome.setOnClickListener(this);
        Button btnlist = (Button) findViewById(R.id.mainlist);
        btnlist.setOnClickListener(this);
        
		TextView tv = (TextView)findViewById(R.id.label);
		tv.setText(title);

		// With zero or one page there is nowhere to move, so both arrows are hidden; otherwise
		// only Prev is hidden on the first page.
		if (totalpages <= 1){
			btnPrev.setVisibility(View.INVISIBLE);
			btnNext.setVisibility(View.INVISIBLE);
	    	}
	    	
	    else{
			if (pageno == 0){
				btnPrev.setVisibility(View.INVISIBLE);
				}
        	}


		refreshTutorialView();
	}

	
	/**
	 * Clears both columns and scrolls back to the top, then adds one view per entry whose colour,
	 * size and style depend on the entry's type, matched in any letter case. Types it does not
	 * know get plain 18sp text.
	 */
	private void refreshTutorialView(){
		int count = 0;
		ScrollView sv = (ScrollView)findViewById(R.id.mscrollView);
			sv.scrollTo(0, 0);
		LinearLayout ll1 = (LinearLayout)findViewById(R.id.linearScroll1);
		//Check and clear content view
		if (ll1.getChildCount()>0)
			ll1.removeAllViews();
		LinearLayout ll2 = (LinearLayout)findViewById(R.id.linearScroll2);
		//Check and clear content view
		if (ll2.getChildCount()>0)
			ll2.removeAllViews();

			// Integer halving splits the list: with 5 entries, size()/2 is 2, so entries 0 and 1
			// go to the first column and entries 2 to 4 go to the second.
			while (count < questions.size()) {
				// first half of the entries goes into the first column, the rest into the second
				LinearLayout templl = null;
				if (count< questions.size()/2){
					templl = ll1;
				}else{
					templl =ll2;
				}
				
				
				currentQ = questions.get(count);
				count ++;
				if(currentQ.getType().equalsIgnoreCase("majorheading")){
					TextView tv = new TextView(this);
					tv.setText(currentQ.getContent());
					tv.setTextColor(Color.rgb(0, 0, 91));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
					tv.setTypeface(null,android.graphics.Typeface.BOLD);
					tv.setPadding(0, 10, 10, 10);
					templl.addView(tv);
				}else if(currentQ.getType().equalsIgnoreCase("mainheading")){
					TextView tv = new TextView(this);
						tv.setText(currentQ.getContent());
					tv.setTextColor(Color.rgb(215, 5, 5));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
					tv.setPadding(0, 10, 10, 10);
					templl.addView(tv);
				}else if(currentQ.getType().equalsIgnoreCase("subheading")){
					TextView tv = new TextView(this);
					tv.setText(currentQ.getContent());
					tv.setTextColor(Color.rgb(193, 9, 87));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					tv.setPadding(0, 10, 10, 10);
					templl.addView(tv);
				}else if(currentQ.getType().equalsIgnoreCase("heading")){
					TextView tv = new TextView(this);
					tv.setText(currentQ.getContent());
					tv.setTextColor(Color.rgb(64, 0, 128));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					tv.setPadding(0, 10, 10, 10);
					templl.addView(tv);
				}else if(currentQ.getType().equalsIgnoreCase("text")){
					TextView tv = new TextView(this);
					tv.setTextColor(Color.rgb(0, 54, 108));
					// The six leading spaces indent each body paragraph.
					tv.setText("      "+currentQ.getContent());
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
					tv.setPadding(0, 0, 0, 0);
					templl.addView(tv);
				}else if(currentQ.getType().equalsIgnoreCase("image")){
					ImageView iv1= new ImageView(this);
					String content = currentQ.getContent();
					// The content is the name of a drawable resource, looked up in this app's
					// package at run time.
					iv1.setImageResource(getResources().getIdentifier(content, "drawable", getPackageName()));
					iv1.setPadding(0, 0, 0, 0);
					templl.addView(iv1);
				}else if(currentQ.getType().equalsIgnoreCase("equation")){
					TextView tv = new TextView(this);
					tv.setText(currentQ.getContent());
					tv.setTextColor(Color.rgb(255, 0, 255));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
					tv.setTypeface(null,android.graphics.Typeface.ITALIC);
					tv.setPadding(10, 10, 10, 10);
					templl.addView(tv);
				}else if(currentQ.getType().equalsIgnoreCase("question")){
					TextView tv = new TextView(this);
					tv.setText(currentQ.getContent());
					tv.setTextColor(Color.rgb(87, 0, 174));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
					tv.setPadding(10, 10, 10, 10);
					templl.addView(tv);
				}else if(currentQ.getType().equalsIgnoreCase("answer")){
					TextView tv = new TextView(this);
					tv.setText(currentQ.getContent());
					tv.setTextColor(Color.rgb(17, 122, 153));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
					tv.setTypeface(null,android.graphics.Typeface.ITALIC);
					tv.setPadding(10, 10, 10, 10);
					templl.addView(tv);
				}else if(currentQ.getType().equalsIgnoreCase("example")){
					TextView tv = new TextView(this);
					tv.setText(currentQ.getContent());
					tv.setTextColor(Color.rgb(85, 85, 85));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
					tv.setTypeface(null,android.graphics.Typeface.ITALIC);
					tv.setPadding(10, 10, 10, 10);
					templl.addView(tv);
				}else{
					TextView tv = new TextView(this);
					tv.setText(currentQ.getContent());
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					tv.setPadding(0, 0, 0, 10);
					templl.addView(tv);
				}

			}


	}

	/**
	 * Opens the database named by DB_NAME, reads the entries of tablename for page pageno+1, then
	 * closes the helper. Page index 0 therefore asks for page 1.
	 */
	public void getTutorialSetFromDb() throws Error {

		DBHelper dbHelper = new DBHelper(this, DB_NAME);
		database = dbHelper.openDataBase();
	
		questions = dbHelper.getTutorialSet(tablename,pageno+1);	 
		
		dbHelper.close();
	
	}

	/**
	 * Stores the item so onOptionsSelected can read its id. That method's result is not used; the
	 * return value comes from the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		selectedItem = item;
		onOptionsSelected();
		return super.onOptionsItemSelected(item);
	}

	public boolean onOptionsSelected() {
		int id = selectedItem.getItemId();
		if (id == android.R.id.home) {
			finish();
			return true;
		}
		if (id == R.id.home) {
			Intent myIntent = new Intent(this, HomeActivity.class);
			// CLEAR_TOP makes an existing HomeActivity in the back stack come to the front,
			// closing the activities above it.
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);
			return true;
		}
		
		if (id == R.id.exit) {
			createExitDialog().show();
		}
		
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onClick(View source) {
	switch(source.getId()){
		case R.id.mainhome:  
				Intent myIntent = new Intent(this, HomeActivity.class);
				myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(myIntent);
				break;
		case R.id.mainlist:  
				finish();	
				break;
		
		case R.id.nextBtn:
						
			// The arrows are set for the new page: with 3 pages, Next from page 0 leads to page 1
			// and shows both arrows, and Next from page 1 leads to page 2 and hides Next.
			if (pageno < totalpages-1) {
				pageno = pageno + 1;
				Button btnPrev = (Button) findViewById(R.id.prevBtn);
				Button btnNext = (Button) findViewById(R.id.nextBtn);
				if (pageno == totalpages-1) {
					btnPrev.setVisibility(View.VISIBLE);
					btnNext.setVisibility(View.INVISIBLE);
				}else {
					btnPrev.setVisibility(View.VISIBLE);
					btnNext.setVisibility(View.VISIBLE);					
					}
					
				// Arriving on page 1 loads it through displayInterstitial, which reaches
				// setTutorials. That reload is the same one done for every other page.
				if(pageno==1){
					displayInterstitial();

				}else{
					getTutorialSetFromDb();
						refreshTutorialView();

				   }

				}
				break;
				
			case R.id.prevBtn:
		// Going back to page 0 hides Prev; any other page shows both arrows.
		if (pageno > 0) {
			pageno = pageno - 1;

			Button btnPrev = (Button) findViewById(R.id.prevBtn);
			Button btnNext = (Button) findViewById(R.id.nextBtn);
			if (pageno == 0) {
				btnPrev.setVisibility(View.INVISIBLE);
				btnNext.setVisibility(View.VISIBLE);
			} else {
				btnPrev.setVisibility(View.VISIBLE);
				btnNext.setVisibility(View.VISIBLE);
			}
						getTutorialSetFromDb();
						refreshTutorialView();

		}
				break;


	}
		
	}

	private Dialog createExitDialog() {
		return new AlertDialog.Builder(adFreeTutorialMaster.this)
				.setTitle(getString(R.string.exit_dialog_header))
				.setMessage(getString(R.string.exit_dialog_text))
				.setPositiveButton(getString(R.string.positive_ans),
						createPositiveAnswerListener())
				.setNegativeButton(getString(R.string.negative_ans),
						createNegativeAnswerListener()).create();

	}

	/**
	 * Yes starts the device home screen through ACTION_MAIN with CATEGORY_HOME. This activity is
	 * not finished.
	 */
	private DialogInterface.OnClickListener createPositiveAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

				Intent startMain = new Intent(Intent.ACTION_MAIN);
				startMain.addCategory(Intent.CATEGORY_HOME);
				startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(startMain);

			}
		};
	}

	/**
	 * No does nothing, so the dialog only closes.
	 */
	private DialogInterface.OnClickListener createNegativeAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {

			}
		};
	}

	@Override
	public void onBackPressed() {
		// Back closes this screen directly.
		finish();
	}

	public void displayInterstitial() {

			setTutorials();

	}

	public void setTutorials() {
				getTutorialSetFromDb();
				refreshTutorialView();
	}


}
