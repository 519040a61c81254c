/*
 * Runs a daily quiz screen. On creation it starts a background load that posts the passed-in value
 * as a date to a quiz endpoint, turns each JSON entry into a Question, and then shows the first
 * one. The prev, next and jump buttons save the checked radio choice into the current Question
 * before moving index, then rebuild the views and re-check any saved pick. Finish counts right and
 * wrong picks into a score dialog, whose buttons can switch to answer mode, where every move also
 * reveals and colors the correct choice. Menu, back and dialog actions either finish the screen or
 * hand off to another activity.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyQuizMaster extends Activity implements View.OnClickListener {
	/**
	 * File name of the local SQLite database that every DBHelper call here opens.
	 */
	private static final String DB_NAME= "electricalquizV19.sqlite3";

	private List<Question> questions = new ArrayList<Question>();  
	/**
	 * Question on screen; stays null until the background load finds at least one entry, and
	 * storeSelectedAnswer writes the checked choice into it.
	 */
	private Question currentQ  ;
	/**
	 * Zero-based position of currentQ in questions; prev, next and jump keep it within 0 to size
	 * minus one.
	 */
	int index =0;
	/**
	 * Set to 1 when the screen is opened for the favorites table.
	 */
	int mode=0;
	/**
	 * Becomes 1 once Show Answers is chosen; from then on each navigation step also calls
	 * showSelectedAnswer.
	 */
	int answermode=0;

	/**
	 * Local copy of the app-wide open counter kept in GlobalClass.
	 */
	int adCount=0;
	boolean adRequest = false;

	/**
	 * Loading dialog created in onPreExecute and dismissed in onPostExecute or onDestroy.
	 */
	private ProgressDialog pDialog;
	JSONParser jParser = new JSONParser();

	ArrayList<HashMap<String, String>> productsList;

	// url to get all quiz list

	private static String url_dailyquiz = "http://quizsite.example/android/get_dailyquiz.php";

	// JSON Node names
	private static final String TAG_PRODUCTS = "quiz";
	private static final String TAG_QUESTION = "question";
	private static final String TAG_ANSWER = "answer";
	private static final String TAG_CHOICE1 = "choice1";
	private static final String TAG_CHOICE2 = "choice2";
	private static final String TAG_CHOICE3= "choice3";
	private static final String TAG_CHOICE4 = "choice4";
	private static final String TAG_EXPLANATION= "explanation";
	private static final String TAG_DATE= "date";
	private static final String TAG_SUCCESS = "success";

	// products JSONArray
	JSONArray products = null;

	private SQLiteDatabase database;
	/**
	 * Value from the launch extra; it selects favorites mode and is also posted to the server as
	 * the date parameter.
	 */
	private String tablename;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

			setContentView(R.layout.questionquizmode);

		getActionBar().setDisplayHomeAsUpEnabled(true);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tablename =extras.getString("tablename");
		}
		if(tablename.equalsIgnoreCase("favorites")) {
			mode=1 ;
		}

		// Each opening of this screen raises the shared counter; only when it reaches exactly 20
		// is the shared adShown flag cleared, e.g. going from 19 to 20 clears it while 21 and
		// later leave it as is.
		adCount = GlobalClass.getInstance().adCount;
		adCount++;
		GlobalClass.getInstance().adCount = adCount;
		if (adCount==20) {
			GlobalClass.getInstance().adShown = false;
		}
	
		productsList = new ArrayList<HashMap<String, String>>();

		// Loading products in Background Thread
		new LoadAllProducts().execute();

		// show The Image in a ImageView
		ImageView logo = (ImageView) findViewById(R.id.logo);
		// The logo drawable is looked up by its resource name at run time.
		logo.setImageResource(getResources().getIdentifier("daily", "drawable", getPackageName()));

		((Button) findViewById(R.id.prevBtn)).setOnClickListener(this);
		((Button) findViewById(R.id.nextBtn)).setOnClickListener(this);
		((Button) findViewById(R.id.finish)).setOnClickListener(this);
		((Button) findViewById(R.id.qn)).setOnClickListener(this);

		// Questions arrive later from the background load, whose onPostExecute shows the first
		// one; this only draws if a question is already set.
		if(currentQ != null) {
			setQuestions();
		}

	}


	/**
	 * Redraws the counter label, question text and four choice labels from currentQ, and hides the
	 * answer and explanation views until showSelectedAnswer reveals them; currentQ must be
	 * non-null.
	 */
	private void setQuestions() {

		TextView textView = (TextView) findViewById(R.id.label);
		// Shows the one-based position, e.g. index 0 of 10 questions gives 1/10.
		textView.setText((index+1) + "/" + questions.size());
		String question = currentQ.getQuestion();
		question = Utility.capitalise(question);
		textView = (TextView) findViewById(R.id.question);
		textView.setText(question);

		textView = (TextView) findViewById(R.id.textViewAnswerTitle);
		textView.setVisibility(View.INVISIBLE);

		textView = (TextView) findViewById(R.id.textViewAnswer);
		textView.setText("");
		textView.setVisibility(View.INVISIBLE);

		textView = (TextView) findViewById(R.id.textViewExplanation);
		textView.setText("");
		textView.setVisibility(View.INVISIBLE);


		TextView rdb;

		rdb = (TextView) findViewById(R.id.answer1);
		rdb.setText(Utility.capitalise(currentQ.getOption1()));

		rdb = (TextView) findViewById(R.id.answer2);
		rdb.setText(Utility.capitalise(currentQ.getOption2()));

		rdb = (TextView) findViewById(R.id.answer3);
		rdb.setText(Utility.capitalise(currentQ.getOption3()));

		rdb = (TextView) findViewById(R.id.answer4);
		rdb.setText(Utility.capitalise(currentQ.getOption4()));


	}
	


	/**
	 * Returns the question at the current index without moving it; with an empty list it shows a
	 * toast and returns null, which callers check before drawing.
	 */
	public Question getNextQuestion() {

		Question q=null;

		if(questions.size()>0) {
			q= questions.get(index);
		}
		else {

			Toast.makeText(DailyQuizMaster.this, "No items present", Toast.LENGTH_LONG).show();
		}
		return q;

	}

	
	/**
	 * Replaces the question list with the set DBHelper reads for tablename, closing the helper
	 * afterwards.
	 */
	public void getQuestionSetFromDb()  throws Error {

		DBHelper dbHelper = new DBHelper(this,DB_NAME);
		database = dbHelper.openDataBase();
		
		questions = dbHelper.getQuestionSet(1,1,tablename);

		dbHelper.close();



	}
	/**
	 * Adds currentQ to the favorites list through DBHelper.
	 */
	public void setFavoriteQuestionsDb()  throws Error {

		DBHelper dbHelper = new DBHelper(this,DB_NAME);
		database = dbHelper.openDataBase();
		
		
		dbHelper.setFavoriteList(currentQ);

		dbHelper.close();

	}

	/**
	 * Removes currentQ from the favorites list through DBHelper.
	 */
	public void deleteFavoriteQuestionsDb()  throws Error {

		DBHelper dbHelper = new DBHelper(this,DB_NAME);
		database = dbHelper.openDataBase();
		
		dbHelper.deleteFromFavoriteList(currentQ);

		dbHelper.close();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_dailyquiz, menu);
		return true;
	}
	/**
	 * Last menu item picked, kept so onOptionsSelected can switch on it.
	 */
	MenuItem selectedItem ;
	/**
	 * Selection goes through displayMenuInterstitial, which runs onOptionsSelected once.
	 */
	public boolean onOptionsItemSelected(MenuItem item){
		selectedItem=item;

			displayMenuInterstitial();

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Acts on selectedItem, so it must run after onOptionsItemSelected stores it; every branch
	 * returns true.
	 */
	public boolean onOptionsSelected() {
		// Take appropriate action for each action item click
		switch (selectedItem.getItemId()) {
		
		// The app's own home item restarts HomeActivity, clearing activities above it, while the
		// action bar up arrow below simply closes this screen.
		case R.id.home:
			
			Intent myIntent = new Intent( this,HomeActivity.class);
			myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(myIntent);
			
			return true;
		case android.R.id.home:
			finish();
			return true;
		case R.id.exit:
	
			Dialog ad = createExitDialog();

			ad.show();

			return true;

			

		default:
			return true;
		}
	}
	@Override
	public void onClick(View v) {

		// Prev, next and jump share one routine: save the checked choice into the outgoing
		// question, reset all four labels to black to undo answer coloring, clear the group, move
		// index, then re-check the saved pick.
		switch(v.getId()) {
		case R.id.prevBtn: 

			// Ignored on the first question, so index never goes below 0.
			if(index > 0) {
				storeSelectedAnswer();
				RadioGroup grp = (RadioGroup) findViewById(R.id.group1);
				RadioButton answera = (RadioButton) findViewById(R.id.answer1);
				RadioButton answerb = (RadioButton) findViewById(R.id.answer2);
				RadioButton answerc = (RadioButton) findViewById(R.id.answer3);
				RadioButton answerd = (RadioButton) findViewById(R.id.answer4);

				answera.setTextColor(Color.BLACK);
				answerb.setTextColor(Color.BLACK);
				answerc.setTextColor(Color.BLACK);
				answerd.setTextColor(Color.BLACK);

				grp.clearCheck() ;
				index--;

				currentQ = questions.get(index);
				if(currentQ.getSelectedAnswer() != null) {

					// The saved pick is the displayed label text produced through
					// Utility.capitalise, while the options are compared raw, so the match ignores
					// case.
					if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1())) {
						answera.setChecked(true);
					}
					else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2())) {
						answerb.setChecked(true);
					}
					else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3())) {
						answerc.setChecked(true);
					}
					else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4())) {
						answerd.setChecked(true);
					}
				}

				// Drawn after re-checking; in answer mode the correct choice is revealed and
				// colored again.
				setQuestions();
				if(answermode == 1) {
					showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
				}
			}
			break;

		case R.id.nextBtn:
		
			// Ignored on the last question, which also keeps an empty list from being indexed.
			if(index < questions.size()-1 ) {
				storeSelectedAnswer();
				RadioGroup grp = (RadioGroup) findViewById(R.id.group1);
				RadioButton answera = (RadioButton) findViewById(R.id.answer1);
				RadioButton answerb = (RadioButton) findViewById(R.id.answer2);
				RadioButton answerc = (RadioButton) findViewById(R.id.answer3);
				RadioButton answerd = (RadioButton) findViewById(R.id.answer4);

				answera.setTextColor(Color.BLACK);
				answerb.setTextColor(Color.BLACK);
				answerc.setTextColor(Color.BLACK);
				answerd.setTextColor(Color.BLACK);
				grp.clearCheck() ;
				index++;

				currentQ = questions.get(index);
				if(currentQ.getSelectedAnswer() != null) {

					if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1())) {
						answera.setChecked(true);
					}
					else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2())) {
						answerb.setChecked(true);
					}
					else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3())) {
						answerc.setChecked(true);
					}
					else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4())) {
						answerd.setChecked(true);
					}
				}



				setQuestions();
				if(answermode == 1) {
					showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
				}
			}
			break;
		case R.id.finish:

			Button btn = (Button) findViewById(R.id.finish);
			// The button reads finish until Show Answers relabels it Question Panel; after that it
			// only closes the screen.
			if(btn.getText().toString().equalsIgnoreCase("finish")) {
				storeSelectedAnswer();
				finishQuiz();
			}
			else {
				goHome();
			}
			break;

		case R.id.qn:

			// The pick is saved before parsing, so it survives even when the typed number is
			// rejected.
			storeSelectedAnswer();
			EditText txtBox = (EditText) findViewById(R.id.qno);
			String qno  = txtBox.getText().toString();

			try {
				int val = Integer.parseInt(qno);
				// Accepts 1 to size, one-based; e.g. with 10 questions, 3 moves to index 2 while 0
				// or 11 do nothing.
				if(val>0 & val<questions.size()+1) {

					index= val-1;
					RadioGroup grp1 = (RadioGroup) findViewById(R.id.group1);
					RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
					RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
					RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
					RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);

					answer1.setTextColor(Color.BLACK);
					answer2.setTextColor(Color.BLACK);
					answer3.setTextColor(Color.BLACK);
					answer4.setTextColor(Color.BLACK);
					grp1.clearCheck() ;

					currentQ = questions.get(index);
					if(currentQ.getSelectedAnswer() != null) {

						if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1())) {
							answer1.setChecked(true);	
						}
						else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2())) {
							answer2.setChecked(true);
						}
						else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3())) {
							answer3.setChecked(true);
						}
						else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4())) {
							answer4.setChecked(true);
						}
					}

					setQuestions();
					if(answermode == 1) {
						showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
					}

				}
			} catch( NumberFormatException e) {
				// Non-numeric input, including an empty box, is only logged.
				Log.i("", qno+"is not a number");
			}
			break;

		}
	}

	/**
	 * Shows the answer and explanation, then colors the choice whose label equals the answer
	 * ignoring case: one color if nothing was picked, another if the saved pick equals the answer,
	 * red if the pick was wrong. Other choices keep the black set by the navigation code.
	 */
	private void showSelectedAnswer(String answer, String explanation) {

		RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
		RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
		RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
		RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);

		TextView textView = (TextView) findViewById(R.id.textViewAnswerTitle);
		textView.setVisibility(View.VISIBLE);

		textView = (TextView) findViewById(R.id.textViewAnswer);
		textView.setVisibility(View.VISIBLE);
		textView.setText(answer);

		textView = (TextView) findViewById(R.id.textViewExplanation);
		textView.setVisibility(View.VISIBLE);
		textView.setText(explanation);


		if(answer1.getText().toString().equalsIgnoreCase(answer)) {

			answer1.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer()==null) {
				answer1.setTextColor(Color.parseColor("#FF732F"));
			}
			else if(currentQ.getSelectedAnswer().equalsIgnoreCase(answer)) {
				answer1.setTextColor(Color.parseColor("#008000"));
			}
			else {
				answer1.setTextColor(Color.RED);
			}

		}
		if(answer2.getText().toString().equalsIgnoreCase(answer)) {

			answer2.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer()==null) {
				answer2.setTextColor(Color.parseColor("#FF732F"));
			}
			else if(currentQ.getSelectedAnswer().equalsIgnoreCase(answer)) {
				answer2.setTextColor(Color.parseColor("#008000"));
			}
			else {
				answer2.setTextColor(Color.RED);
			}

		}

		if(answer3.getText().toString().equalsIgnoreCase(answer)) {

			answer3.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer()==null) {
				answer3.setTextColor(Color.parseColor("#FF732F"));
			}
			else if(currentQ.getSelectedAnswer().equalsIgnoreCase(answer)) {
				answer3.setTextColor(Color.parseColor("#008000"));
			}
			else {
				answer3.setTextColor(Color.RED);
			}

		}

		if(answer4.getText().toString().equalsIgnoreCase(answer)) {

			answer4.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer()==null) {
				answer4.setTextColor(Color.parseColor("#FF732F"));
			}
			else if(currentQ.getSelectedAnswer().equalsIgnoreCase(answer)) {
				answer4.setTextColor(Color.parseColor("#008000"));
			}
			else {
				answer4.setTextColor(Color.RED);
			}


		}


	}

	/**
	 * Copies the label of the checked radio button into currentQ; when none is checked the
	 * previously saved pick is left unchanged.
	 */
	private void storeSelectedAnswer() {

		// An empty set has no question to store the choice in.
		if(currentQ == null) {
			return;
		}
		RadioButton answer1 = (RadioButton) findViewById(R.id.answer1);
		RadioButton answer2 = (RadioButton) findViewById(R.id.answer2);
		RadioButton answer3 = (RadioButton) findViewById(R.id.answer3);
		RadioButton answer4 = (RadioButton) findViewById(R.id.answer4);


		if(answer1.isChecked()) {

			currentQ.setSelectedAnswer(answer1.getText().toString());	
		}

		else if(answer2.isChecked()) {
			currentQ.setSelectedAnswer(answer2.getText().toString());	
		}

		else if(answer3.isChecked()) {
			currentQ.setSelectedAnswer(answer3.getText().toString());	
		}

		else if(answer4.isChecked()) {
			currentQ.setSelectedAnswer(answer4.getText().toString());	

		}

	}


	/**
	 * Tallies saved picks over all questions, skipping unanswered ones and matching ignoring case,
	 * e.g. 10 questions with 6 matching, 2 not and 2 unanswered give 6 correct and 2 wrong out of
	 * 10.
	 */
	private void finishQuiz() {

		int correctCount=0,wrongCount=0 ; 
		for(int i=0;i<questions.size();i++) {
			Question q = questions.get(i);	
			if(q.getSelectedAnswer() == null) {
				continue;
			}
			else if(q.getSelectedAnswer().equalsIgnoreCase(q.getAnswer())) {
				correctCount++ ;
			}
			else {
				wrongCount++;
			}
		}

		Dialog ad = createFinishDialog(correctCount,wrongCount,questions.size());


		ad.show();
	}

	/**
	 * Builds the score dialog; its three buttons open the store page, close the screen, or enter
	 * answer mode.
	 */
	private Dialog createFinishDialog(int correctCount,int wrong, int total) {

		String headerTxt="Score";
		String text = "Total Questions:" + total + "\n" + "Correct Answers:" + correctCount + "\n" + "Wrong Answers:" + wrong;

		String rateme="Rate Me",posAns="Question Panel",negAns="Show Answers";

		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle(headerTxt)
		.setMessage(text)
		

		.setNeutralButton(rateme, createRatemeListener())
		.setPositiveButton(posAns, createHomeListListener())
		.setNegativeButton(negAns, createshowAnswerListener())

		.create();
		return dialog;
	}

	private DialogInterface.OnClickListener createshowAnswerListener() {

		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Nothing to show when the server sent no questions
				if(questions.isEmpty()) {
					return;
				}
				// Review restarts at the first question.
				index =0;
				currentQ = questions.get(index);
				// The pick left checked from the last question must not be stored as the first one's.
				((RadioGroup)findViewById(R.id.group1)).clearCheck();
				setQuestions();
				showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
				Button btn = (Button) findViewById(R.id.finish);
				// Relabeling makes the finish button close the screen instead of scoring again.
				btn.setText("Question Panel");
				answermode = 1 ;

			}

		};
	}


	private DialogInterface.OnClickListener createRatemeListener() {

		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				rateMe() ;
			}


		};
	}
	private DialogInterface.OnClickListener createHomeListListener() {

		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				goHome() ;
			}


		};
	}


	/**
	 * Builds a two-button dialog from string resources; the positive choice only dismisses it, the
	 * negative one goes on to the score dialog.
	 */
	private Dialog createUnityAdDialog() {

		String headerTxt=getString(R.string.ad_dialog_header);
		String text = getString(R.string.ad_dialog_text);
		String posAns=getString(R.string.ad_positive_ans);
		String negAns=getString(R.string.ad_negative_ans);

		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle(headerTxt)
		.setMessage(text)

		.setPositiveButton(posAns, createAdPositiveAnswerListener())
		.setNegativeButton(negAns, createAdNegativeAnswerListener())
		.create();
		return dialog;
	}
	private DialogInterface.OnClickListener createAdPositiveAnswerListener() {

		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}


		};
	}
	
	
	private DialogInterface.OnClickListener createAdNegativeAnswerListener() {

		return new DialogInterface.OnClickListener() {


			@Override
			public void onClick(DialogInterface dialog, int which) {
				finishQuiz();
			}


		};
	}

	
	
	/**
	 * Confirms leaving: yes sends the user to the device home screen without finishing this
	 * activity, no just dismisses.
	 */
	private Dialog createExitDialog() {

		String headerTxt=getString(R.string.exit_dialog_header);
		String text = getString(R.string.exit_dialog_text);
		String posAns=getString(R.string.positive_ans);
		String negAns=getString(R.string.negative_ans);

		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle(headerTxt)
		.setMessage(text)

		.setPositiveButton(posAns, createPositiveAnswerListener())
		.setNegativeButton(negAns, createNegativeAnswerListener())
		.create();
		return dialog;
	}
	private DialogInterface.OnClickListener createPositiveAnswerListener() {

		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// An ACTION_MAIN intent with CATEGORY_HOME opens the launcher.
				Intent startMain = new Intent(Intent.ACTION_MAIN);
				  startMain.addCategory(Intent.CATEGORY_HOME);
				  startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				  startActivity(startMain);
			}


		};
	}
	private DialogInterface.OnClickListener createNegativeAnswerListener() {

		return new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
				
			}


		};
	}

	
	
	
	
	/**
	 * Opens this app's store page via a market URI, falling back to the web store page when no app
	 * handles that scheme.
	 */
	public void rateMe() {
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
		    startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
		    startActivity(new Intent(Intent.ACTION_VIEW,
		        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}

	/**
	 * Background Async Task to Load all product by making HTTP Request
	 * */
	class LoadAllProducts extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(DailyQuizMaster.this);
			pDialog.setMessage("Loading Daily Quiz. Please wait...");
			pDialog.setIndeterminate(false);
			// Not cancelable, so the user waits until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * getting All products from url
		 * */
		protected String doInBackground(String... args) {
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The screen's tablename extra is sent as the date field of the POST.
			params.add(new BasicNameValuePair("date", tablename));

			// getting JSON string from URL
			JSONObject json = jParser.makeHttpRequest(url_dailyquiz, "POST", params);

			// Check your log cat for JSON responce
			Log.d("All Products: ", json.toString());

			try {
				// Checking for SUCCESS TAG
				int success = json.getInt(TAG_SUCCESS);

				// Only a success value of 1 fills the list; anything else leaves it empty and the
				// screen shows the no-items toast.
				if (success == 1) {
					// products found
					// Getting Array of Products
					products = json.getJSONArray(TAG_PRODUCTS);

					// looping through All Products
					for (int i = 0; i < products.length(); i++) {
						// A missing key throws JSONException, which stops the loop; entries
						// already added stay in the list.
						JSONObject c = products.getJSONObject(i);



						// Storing each json item in variable
						String question = c.getString(TAG_QUESTION);
						String answer = c.getString(TAG_ANSWER);
						String choice1 = c.getString(TAG_CHOICE1);
						String choice2 = c.getString(TAG_CHOICE2);
						String choice3 = c.getString(TAG_CHOICE3);
						String choice4 = c.getString(TAG_CHOICE4);
						String explanation = c.getString(TAG_EXPLANATION);
						String date = c.getString(TAG_DATE);


						Question q = new Question();
						q.setQuestion(question);
						q.setAnswer(answer);
						q.setOption1(choice1);
						q.setOption2(choice2);
						q.setOption3(choice3);
						q.setOption4(choice4);
						q.setExplanation(explanation);
						q.setDate(date);
						// Appended from the background thread; the list is read on the UI thread
						// only after onPostExecute.
						questions.add(q);

					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * **/
		protected void onPostExecute(String file_url) {
			// dismiss the dialog after getting all products
			pDialog.dismiss();
			// updating UI from Background Thread
			runOnUiThread(new Runnable() {
				// onPostExecute already runs on the UI thread, so this runnable runs right away.
				public void run() {	
					// index is still 0 here, so this shows the first loaded question or, with
					// none, the no-items toast.
					currentQ = getNextQuestion();
					if(currentQ != null ) {
						setQuestions();
					}

				}

			});

		}

	}
	@Override
	public void onBackPressed() {

		// Back skips the default handling and closes the screen through goHome.
		displayBackInterstitial();
		
	}

	public void displayMenuInterstitial() {
	
		// Runs the menu action directly on the stored item.
		onOptionsSelected() ;
		
		
	}
	
	public void displayBackInterstitial() {
	
		goHome();
		
	}
	
	public void goHome() {
		finish() ;
	}

	// A load still running when the screen goes, as on rotation, must not leave its dialog behind.
	@Override
	protected void onDestroy() {
		if(pDialog != null) {
			pDialog.dismiss();
		}
		super.onDestroy();
	}
	
}
