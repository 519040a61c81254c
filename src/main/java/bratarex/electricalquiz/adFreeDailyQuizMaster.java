/*
 * Runs a daily multiple-choice quiz screen. On creation it counts the visit in a shared global
 * counter, then fetches the day's questions from a server in a background task keyed by the
 * "tablename" extra, filling the questions list. Once loading ends, the first question is shown.
 * Next, previous and jump-to-number move an index through that list; each move first saves the
 * checked option into the question being left, then restores any saved pick for the new one.
 * Finishing scores the saved picks in a dialog, which can switch the screen into answer mode,
 * where each shown question also reveals its answer and explanation.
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

public class adFreeDailyQuizMaster extends Activity implements View.OnClickListener {
	/**
	 * The question on screen. It stays null until the load finishes with at least one question,
	 * and navigation keeps it equal to questions.get(index).
	 */
	private Question currentQ;
    private SQLiteDatabase database;
    /**
     * Filled by the background task. The screen reads it only from onPostExecute on, and nothing
     * in this class removes items.
     */
    private List <Question> questions=new ArrayList<Question>();
    private String tablename;
    /**
     * Zero-based position in questions. The label shows it plus one, so index 0 of 10 reads
     * "1/10".
     */
    int index=0;
    int mode=0;
    /**
     * Set to 1 only by the "Show Answers" dialog button. From then on, every navigation step also
     * reveals the answer and explanation.
     */
    int answermode=0;
    /**
     * Local copy of the shared counter. The count lives in GlobalClass, so it grows across every
     * opening of this screen.
     */
    int adCount=0;
    boolean adRequest=false;
    MenuItem selectedItem;
    /**
     * Passed to DBHelper by each database method below, which opens and closes its own helper per
     * call.
     */
    private static final String DB_NAME = "electricalquizV19.sqlite3";
    
    
    
    
   
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    setContentView(R.layout.adfreequestionquizmode);
    
   	 getActionBar().setDisplayHomeAsUpEnabled(true);
    // tablename comes from the launching intent and is later posted to the server under the date
    // key, so it selects which quiz is loaded.
    Bundle bundle=getIntent().getExtras();
    
    
	if(bundle!=null){
		tablename=bundle.getString("tablename");
	}
	// equalsIgnoreCase is called on tablename, so the extra must be present here. mode becomes 1
	// only for "favorites".
	if(tablename.equalsIgnoreCase("favorites")){
		mode=1;
	}
	
	
	adCount=GlobalClass.getInstance().adCount;
	adCount++;
	GlobalClass.getInstance().adCount=adCount;
	// This tests equality, not >=, so ad state resets only on the 20th visit. Example: a counter
	// of 19 before this screen becomes 20 and sets adShown to false; the 21st visit leaves it as
	// it is.
	if(adCount==20){
		GlobalClass.getInstance().adShown=false;
	}
	
	productsList = new ArrayList<HashMap<String, String>>();
	 // The task runs off the UI thread, so onCreate goes on to wire the buttons at once. questions
	 // is not ready until onPostExecute.
	 new LoadAllProducts().execute();
	
		
		int id = getResources().getIdentifier("daily", "drawable", getPackageName());
	((ImageView)findViewById(R.id.logo)).setImageResource(id);
	
	((Button)findViewById(R.id.prevBtn)).setOnClickListener(this);
	((Button)findViewById(R.id.nextBtn)).setOnClickListener(this);
	((Button)findViewById(R.id.finish)).setOnClickListener(this);
	((Button)findViewById(R.id.qn)).setOnClickListener(this);
	
	// On a normal creation currentQ is still null here because the load has just started. The
	// first question is drawn in onPostExecute instead.
	if(currentQ!=null){
		setQuestions();
	}
	
	}
	

	/**
	 * Redraws the text of currentQ and hides the answer views. It does not touch check state or
	 * text colours, so callers clear and restore those first, and call showSelectedAnswer after it
	 * when answers are shown. currentQ must be non-null.
	 */
	private void setQuestions() {
		((TextView)findViewById(R.id.label)).setText((index+1)+"/"+questions.size());
		String question=Utility.capitalise(currentQ.getQuestion());
		((TextView)findViewById(R.id.question)).setText(question);
		((TextView)findViewById(R.id.textViewAnswerTitle)).setVisibility(View.INVISIBLE);
		TextView ans=(TextView)findViewById(R.id.textViewAnswer);
		ans.setText("");
		ans.setVisibility(View.INVISIBLE);
		TextView expl=(TextView)findViewById(R.id.textViewExplanation);
		expl.setText("");
		expl.setVisibility(View.INVISIBLE);
		 String ans1=Utility.capitalise(currentQ.getOption1());
		 String ans2=Utility.capitalise(currentQ.getOption2());
		 String ans3=Utility.capitalise(currentQ.getOption3());
		 String ans4=Utility.capitalise(currentQ.getOption4());
		((RadioButton)findViewById(R.id.answer1)).setText(ans1);
		((RadioButton)findViewById(R.id.answer2)).setText(ans2);
		((RadioButton)findViewById(R.id.answer3)).setText(ans3);
		((RadioButton)findViewById(R.id.answer4)).setText(ans4);
	}
	/**
	 * It does not advance; it returns the question at the current index. When the list is empty it
	 * shows a toast and returns null, which leaves currentQ null and the screen blank.
	 */
	public Question getNextQuestion(){
		if(questions.size()>0){
			return questions.get(index);
		}
		else{
		Toast.makeText(this, "No items present", Toast.LENGTH_LONG).show();
		return null;
		}
	}
	
	
	
	/**
	 * Replaces the questions list with the set DBHelper returns for tablename. It assigns the
	 * database field from openDataBase, then closes the helper.
	 */
	public void getQuestionSetFromDb() throws Error{
		DBHelper helper=new DBHelper(adFreeDailyQuizMaster.this,DB_NAME);
		database = helper.openDataBase();
		questions=helper.getQuestionSet(1, 1,tablename);
		helper.close();
	}
	
	/**
	 * Saves currentQ through DBHelper, so currentQ must be set before this is called.
	 */
	public void setFavoriteQuestionsDb() throws Error{
		DBHelper helper=new DBHelper(adFreeDailyQuizMaster.this,DB_NAME);
		database = helper.openDataBase();
		helper.setFavoriteList(currentQ);
		helper.close();
	}
	
	
	/**
	 * Uses the same open, act, close pattern as setFavoriteQuestionsDb, but removes currentQ
	 * instead.
	 */
	public void deleteFavoriteQuestionsDb() throws Error{
		DBHelper helper=new DBHelper(adFreeDailyQuizMaster.this,DB_NAME);
		database = helper.openDataBase();
		helper.deleteFromFavoriteList(currentQ);
		helper.close();
	}
	
	
	
	
	// Options menu
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.menu_dailyquiz, menu);
			return true;
		}
		
		
		/**
		 * The chosen item is kept in a field so onOptionsSelected can read it. That method's own
		 * return value is ignored, and the superclass decides the result.
		 */
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			this.selectedItem=item;
			onOptionsSelected();
			return super.onOptionsItemSelected(item);
		}	
		
		
		 public boolean onOptionsSelected() {
			    switch (selectedItem.getItemId()) {
			    // The menu's own home item opens HomeActivity. CLEAR_TOP removes any activities
			    // above an existing HomeActivity in the task.
			    case R.id.home:
			        Intent openMainActivity= new Intent(this, HomeActivity.class);
			        openMainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			        startActivity(openMainActivity);
			        return true;
			    // The action bar up arrow, enabled in onCreate, simply closes this screen.
			    case android.R.id.home:
			        finish();
			        return true;
			    // There is no return here, so after showing the dialog the case falls through to
			    // default, which also returns true.
			    case R.id.exit:  
			    	Dialog d=createExitDialog();
			    	d.show();
			    default:
			        return true;
			    }
			}
		
	
		@Override
		public void onClick(View v) {
			switch(v.getId()){
				case R.id.nextBtn:
				
					// The last valid index is size-1, so on the last question the button does
					// nothing; the same holds on an empty list, where size-1 is -1. Example: with
					// 10 questions, index 9 stays 9.
					if(index<questions.size()-1){
						// This must run before index changes, so the checked option is saved into
						// the question being left and not the next one.
						storeSelectedAnswer();
						RadioGroup rg=(RadioGroup)findViewById(R.id.group1);
						RadioButton rButton1=(RadioButton)findViewById(R.id.answer1);
						RadioButton rButton2=(RadioButton)findViewById(R.id.answer2);
						RadioButton rButton3=(RadioButton)findViewById(R.id.answer3);
						RadioButton rButton4=(RadioButton)findViewById(R.id.answer4);
						// Answer mode may have coloured the options, so colours go back to black
						// before the next question is drawn.
						rButton1.setTextColor(Color.BLACK);
						rButton2.setTextColor(Color.BLACK);
						rButton3.setTextColor(Color.BLACK);
						rButton4.setTextColor(Color.BLACK);
						// Clearing before restoring makes a question with no saved pick show no
						// check, rather than inheriting the last one.
						rg.clearCheck();
						index=index+1;
						currentQ=questions.get(index);
						
						// The saved pick is the displayed button text, which setQuestions builds
						// with Utility.capitalise, while the options compared here are raw, so the
						// match ignores case. A pick matching none of the four leaves nothing
						// checked.
						if(currentQ.getSelectedAnswer()!=null){
							if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1())){
								rButton1.setChecked(true);
							}
							else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2())){
								rButton2.setChecked(true);
							}
							else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3())){
								rButton3.setChecked(true);
							}
							else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4())){
								rButton4.setChecked(true);
							}
						}
						setQuestions();
						// In answer mode each move reveals the new question's answer. This must
						// follow setQuestions, which hides those views.
						if(answermode==1){
							showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
						}
					}
					break;
				case R.id.prevBtn:
					// Index 0 has no previous question, so the button is ignored there. Otherwise
					// this mirrors the next branch, one step back.
					if(index>0){
						storeSelectedAnswer();
						RadioGroup rg=(RadioGroup)findViewById(R.id.group1);
						RadioButton rButton1=(RadioButton)findViewById(R.id.answer1);
						RadioButton rButton2=(RadioButton)findViewById(R.id.answer2);
						RadioButton rButton3=(RadioButton)findViewById(R.id.answer3);
						RadioButton rButton4=(RadioButton)findViewById(R.id.answer4);
						rButton1.setTextColor(Color.BLACK);
						rButton2.setTextColor(Color.BLACK);
						rButton3.setTextColor(Color.BLACK);
						rButton4.setTextColor(Color.BLACK);
						rg.clearCheck();
						index=index-1;
						currentQ=questions.get(index);
						if(currentQ.getSelectedAnswer()!=null){
							if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1())){
								rButton1.setChecked(true);
							}
							else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2())){
								rButton2.setChecked(true);
							}
							else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3())){
								rButton3.setChecked(true);
							}
							else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4())){
								rButton4.setChecked(true);
							}
						}
						setQuestions();
						if(answermode==1){
							showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
						}
					}
					break;	
				case R.id.finish:
						// The same button reads "Question Panel" after Show Answers is chosen, so
						// its label decides between scoring and leaving the screen.
						if(((Button)findViewById(R.id.finish)).getText().toString().equalsIgnoreCase("finish")){
							// Saves the current pick first, so the question on screen counts in
							// the score.
							storeSelectedAnswer();
							finishQuiz();
							break;
						}
						else{
							goHome();
							break;
						}
						
				case R.id.qn:
					// This runs before the number is parsed, so even an invalid entry keeps the
					// current pick.
					storeSelectedAnswer();
					String qno=((EditText)findViewById(R.id.qno)).getText().toString();
					try  
					  {    
					    int questionNo = Integer.parseInt(qno);
					    // Accepts 1 to size inclusive and turns it into a zero-based index.
					    // Example: with 10 questions, "3" gives index 2, while "0" or "11" leave
					    // the screen unchanged.
					    if(questionNo>0 & questionNo<questions.size()+1){
					    	index=questionNo-1;
					    	
					    	RadioGroup rg=(RadioGroup)findViewById(R.id.group1);
							RadioButton rButton1=(RadioButton)findViewById(R.id.answer1);
							RadioButton rButton2=(RadioButton)findViewById(R.id.answer2);
							RadioButton rButton3=(RadioButton)findViewById(R.id.answer3);
							RadioButton rButton4=(RadioButton)findViewById(R.id.answer4);
							rButton1.setTextColor(Color.BLACK);
							rButton2.setTextColor(Color.BLACK);
							rButton3.setTextColor(Color.BLACK);
							rButton4.setTextColor(Color.BLACK);
							rg.clearCheck();
							
							currentQ=questions.get(index);
							
							if(currentQ.getSelectedAnswer()!=null){
								if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1())){
									rButton1.setChecked(true);
								}
								else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2())){
									rButton2.setChecked(true);
								}
								else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3())){
									rButton3.setChecked(true);
								}
								else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4())){
									rButton4.setChecked(true);
								}
							}
							setQuestions();
							
							if(answermode==1){
								showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
							}
					    	
					    }
					  }  
					  catch (NumberFormatException ex){  
						  // Non-numeric or empty input only logs, and the current question stays.
						  Log.i("", qno+"is not a number");
					  }
					
					break;
				
			}
		}
		
		
		
		/**
		 * Shows the answer text and explanation, then colours whichever option text matches ans.
		 * It uses one colour when no pick was saved, another when the saved pick equals the
		 * answer, and red when a different option was picked. Only the correct option is coloured;
		 * a wrong pick keeps its own colour.
		 */
		private void showSelectedAnswer(String ans,String explanation){
			RadioButton rButton1=(RadioButton)findViewById(R.id.answer1);
			RadioButton rButton2=(RadioButton)findViewById(R.id.answer2);
			RadioButton rButton3=(RadioButton)findViewById(R.id.answer3);
			RadioButton rButton4=(RadioButton)findViewById(R.id.answer4);
			((TextView)findViewById(R.id.textViewAnswerTitle)).setVisibility(View.VISIBLE);
			TextView tv=(TextView)findViewById(R.id.textViewAnswer);
			tv.setVisibility(View.VISIBLE);
			tv.setText(ans);
			TextView tv1=(TextView)findViewById(R.id.textViewExplanation);
			tv1.setVisibility(View.VISIBLE);
			tv1.setText(explanation);
			// Each option is tested on its own, without case, because the button shows the
			// capitalised option text. If two options share the answer text, both are coloured.
			if(rButton1.getText().toString().equalsIgnoreCase(ans)){
				rButton1.setTextColor(Color.parseColor("#FF732F")); 
				if(currentQ.getSelectedAnswer()==null){
					rButton1.setTextColor(Color.parseColor("#FF732F")); 
				}
				else{
					if(currentQ.getSelectedAnswer().equalsIgnoreCase(ans)){
					rButton1.setTextColor(Color.parseColor("#008000")); 
				}
				else{
					rButton1.setTextColor(Color.RED);
				}
				} 
			}
			if(rButton2.getText().toString().equalsIgnoreCase(ans)){
				rButton2.setTextColor(Color.parseColor("#FF732F")); 
				if(currentQ.getSelectedAnswer()==null){
					rButton2.setTextColor(Color.parseColor("#FF732F")); 
				}
				else{
					if(currentQ.getSelectedAnswer().equalsIgnoreCase(ans)){
					rButton2.setTextColor(Color.parseColor("#008000")); 
				}
				else{
					rButton2.setTextColor(Color.RED);
				}
				}
			}
			if(rButton3.getText().toString().equalsIgnoreCase(ans)){
				rButton3.setTextColor(Color.parseColor("#FF732F")); 
				if(currentQ.getSelectedAnswer()==null){
					rButton3.setTextColor(Color.parseColor("#FF732F")); 
				}
				else{
					if(currentQ.getSelectedAnswer().equalsIgnoreCase(ans)){
					rButton3.setTextColor(Color.parseColor("#008000")); 
				}
				else{
					rButton3.setTextColor(Color.RED);
				}
				}
			}
			if(rButton4.getText().toString().equalsIgnoreCase(ans)){
				rButton4.setTextColor(Color.parseColor("#FF732F")); 
				if(currentQ.getSelectedAnswer()==null){
					rButton4.setTextColor(Color.parseColor("#FF732F")); 
				}
				else{
					if(currentQ.getSelectedAnswer().equalsIgnoreCase(ans)){
					rButton4.setTextColor(Color.parseColor("#008000")); 
				}
				else{
					rButton4.setTextColor(Color.RED);
				}
				}
			}		
		}
		
		
		
		/**
		 * If no button is checked, the earlier stored answer is kept. A choice that has been
		 * stored is therefore never cleared here. An empty set has no question to store it in.
		 */
		private void storeSelectedAnswer(){
			// Before the load finishes, or when it returned nothing, currentQ is null and there is
			// nothing to store into.
			if(currentQ==null){
				return;
			}
			RadioButton rButton1=(RadioButton)findViewById(R.id.answer1);
			RadioButton rButton2=(RadioButton)findViewById(R.id.answer2);
			RadioButton rButton3=(RadioButton)findViewById(R.id.answer3);
			RadioButton rButton4=(RadioButton)findViewById(R.id.answer4);
			if(rButton1.isChecked()){
				// Stores the displayed button text, not the raw option, which is why later
				// comparisons ignore case.
				currentQ.setSelectedAnswer(rButton1.getText().toString());
			}
			else if(rButton2.isChecked()){
				currentQ.setSelectedAnswer(rButton2.getText().toString());
			}
			else if(rButton3.isChecked()){
				currentQ.setSelectedAnswer(rButton3.getText().toString());
			}
			else if(rButton4.isChecked()){
				currentQ.setSelectedAnswer(rButton4.getText().toString());
			}
		}
		
		
		
		
		/**
		 * Scores the saved picks. A question with no pick counts as neither correct nor wrong, so
		 * total can exceed correct plus wrong. Example: 10 questions with 6 right, 2 wrong and 2
		 * unanswered show 10, 6 and 2.
		 */
		private void finishQuiz(){
			int correct=0;
			int wrong=0;
			for(int i=0;i<questions.size();i++){
				Question q=questions.get(i);
				if(q.getSelectedAnswer()!=null){
					if(q.getSelectedAnswer().equalsIgnoreCase(q.getAnswer())){
						correct++;
					}
					else{
						wrong++;
					}
				}
			}
			Dialog d=createFinishDialog( correct, wrong,questions.size());
			d.show();
			
		}
		/**
		 * Builds the score dialog. Its three buttons lead to rating, leaving the screen, or
		 * replaying the set in answer mode.
		 */
		private Dialog createFinishDialog(final int correct,final int wrong,final int total) {
			
			return new AlertDialog.Builder(this).setTitle("Score")
			        .setMessage("Total Questions:"+total+"\nCorrect Answers:"+correct+"\nWrong Answers:"+wrong)
			.setNeutralButton("Rate Me",
		                createRatemeListener())
			.setPositiveButton("Question Panel",
			                createHomeListListener())
			   .setNegativeButton("Show Answers",
		                createshowAnswerListener())
			        .create();
			}
		
		/**
		 * After this, next, previous and jump all reveal answers, because answermode stays 1 for
		 * the rest of this screen's life.
		 */
		private DialogInterface.OnClickListener createshowAnswerListener(){
			return new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Nothing to show when the server sent no questions
					if(questions.isEmpty()){
						return;
					}
					index=0;
					currentQ=questions.get(index);
					// The pick left checked from the last question must not be stored as the first one's.
					((RadioGroup)findViewById(R.id.group1)).clearCheck();
					setQuestions();
					showSelectedAnswer(currentQ.getAnswer(),currentQ.getExplanation());
					((Button)findViewById(R.id.finish)).setText("Question Panel");
					answermode=1;
				}
			};
			
		}
		
		
		
		/**
		 * Opens the store page for this app through rateMe.
		 */
		private DialogInterface.OnClickListener createRatemeListener(){
			return new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					rateMe();
				}
			};
			
		}
		
		
		/**
		 * Closes this screen via goHome.
		 */
		private DialogInterface.OnClickListener createHomeListListener(){
			return new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					goHome();
					
				}
			};
			
		}
		
		
		
		
		/**
		 * Only finishes this activity, returning to whatever screen started it.
		 */
		public void goHome(){
			finish();
		}
		
		
		/**
		 * Builds an ad prompt. Its negative button goes straight to scoring, and its positive
		 * button does nothing beyond closing the dialog.
		 */
		private Dialog createUnityAdDialog() {
			    return new AlertDialog.Builder(this)
			        .setTitle(getString(R.string.ad_dialog_header))
			        .setMessage(getString(R.string.ad_dialog_text))
			        .setPositiveButton(getString(R.string.ad_positive_ans),
			                createAdPositiveAnswerListener())
			        .setNegativeButton(getString(R.string.ad_negative_ans),
			                createAdNegativeAnswerListener())
			        .create();
			}

			private DialogInterface.OnClickListener createAdPositiveAnswerListener() {
			    return new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        	
			        	

			        }
			    };
			}

			/**
			 * Declining still ends the quiz with the score dialog.
			 */
			private DialogInterface.OnClickListener createAdNegativeAnswerListener() {
			    return new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        	finishQuiz();
			        }
			    };
			}
			
		
		
		
		
		
		
		

		/**
		 * Asks before leaving. The positive answer sends the user to the device home screen rather
		 * than closing the activity.
		 */
		private Dialog createExitDialog() {
			    return new AlertDialog.Builder(this)
			        .setTitle(getString(R.string.exit_dialog_header))
			        .setMessage(getString(R.string.exit_dialog_text))
			        .setPositiveButton(getString(R.string.positive_ans),
			                createPositiveAnswerListener())
			        .setNegativeButton(getString(R.string.negative_ans),
			                createNegativeAnswerListener())
			        .create();
			}

			private DialogInterface.OnClickListener createPositiveAnswerListener() {
			    return new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {
			        	// ACTION_MAIN with CATEGORY_HOME starts the launcher, so this activity
			        	// stays in its task in the background.
			        	Intent startHomescreen = new Intent(Intent.ACTION_MAIN);
		                startHomescreen.addCategory(Intent.CATEGORY_HOME);
		                startHomescreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		                startActivity(startHomescreen);

			        }
			    };
			}

			/**
			 * No action is needed here, since an AlertDialog button closes the dialog by itself.
			 */
			private DialogInterface.OnClickListener createNegativeAnswerListener() {
			    return new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int whichButton) {

			        }
			    };
			}
			// Options menu end
			
			
			public void rateMe(){
		        // Tries the store app's URI scheme first. When no app handles it,
		        // ActivityNotFoundException leads to the web page for the same package id.
		        Uri uri = Uri.parse("market://details?id=" + getPackageName());
		        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		        try {
		            startActivity(goToMarket);
		        }
		        catch (ActivityNotFoundException e) {
		            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		        }

		    }

			/**
			 * Back closes this screen directly, the same as goHome.
			 */
			@Override
			public void onBackPressed() {
				finish();
			}

			// A load still running when the screen goes, as on rotation, must not leave its dialog behind.
			@Override
			protected void onDestroy() {
				// pDialog is null until the task's onPreExecute runs.
				if(pDialog!=null){
					pDialog.dismiss();
				}
				super.onDestroy();
			}
			
			
			
			
			
			
			
			/////////////////////////////Daily Quiz/////////////////////////////////////////////
			// Progress Dialog
			private ProgressDialog pDialog;

			// Creating JSON Parser object
			JSONParser jParser = new JSONParser();

			/**
			 * Created in onCreate before the task starts. The task fills questions rather than
			 * this list.
			 */
			ArrayList<HashMap<String, String>> productsList;

			// url to get all products list
			private static String url_dailyquiz = "http://www.quizserver.example/android/get_dailyquiz.php";

			// JSON Node names
			private static final String TAG_SUCCESS = "success";
			/**
			 * Key of the array of quiz items in the server reply. Each item must hold every field
			 * read in doInBackground, since getString throws when a key is missing.
			 */
			private static final String TAG_PRODUCTS = "quiz";
			private static final String TAG_QUESTION = "question";
			private static final String TAG_ANSWER = "answer";
			private static final String TAG_CHOICE1 = "choice1";
			private static final String TAG_CHOICE2 = "choice2";
			private static final String TAG_CHOICE3 = "choice3";
			private static final String TAG_CHOICE4 = "choice4";
			private static final String TAG_EXPLANATION = "explanation";
			private static final String TAG_DATE = "date";

			// products JSONArray
			JSONArray products = null;
			/**
			 * Background Async Task to Load all product by making HTTP Request
			 * */
			class LoadAllProducts extends AsyncTask<String, String, String> {

				/**
				 * Before starting background thread Show Progress Dialog
				 * */
				@Override
				protected void onPreExecute() {
					// Runs on the UI thread before doInBackground. The dialog cannot be cancelled,
					// so the user waits until onPostExecute dismisses it.
					super.onPreExecute();
					pDialog = new ProgressDialog(adFreeDailyQuizMaster.this);
					pDialog.setMessage("Loading Daily Quiz. Please wait...");
					pDialog.setIndeterminate(false);
					pDialog.setCancelable(false);
					pDialog.show();
				}

				/**
				 * getting All products from url
				 * */
				protected String doInBackground(String... args) {
					// Building Parameters
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// The tablename extra is sent under the date key, so the server picks the quiz
					// from it.
					params.add(new BasicNameValuePair(TAG_DATE, tablename));
					// getting JSON string from URL
					JSONObject json = jParser.makeHttpRequest(url_dailyquiz, "POST", params);

					// Check your log cat for JSON response
					Log.d("All Products: ", json.toString());

					// Any JSONException, for a missing key or a wrong type, ends parsing at that
					// item. Questions already added stay in the list, and the task still returns
					// normally.
					try {
						// Checking for SUCCESS TAG
						int success = json.getInt(TAG_SUCCESS);

						// Any other success value leaves questions empty, which later shows the
						// "No items present" toast.
						if (success == 1) {
							// products found
							// Getting Array of Products
							products = json.getJSONArray(TAG_PRODUCTS);

							// looping through All Products
							for (int i = 0; i < products.length(); i++) {
								JSONObject c = products.getJSONObject(i);

								// Storing each json item in variable
								String question = c.getString(TAG_QUESTION);
								String answer = c.getString(TAG_ANSWER);
								String choice1 = c.getString(TAG_CHOICE1);
								String choice2 = c.getString(TAG_CHOICE2);
								String choice3 = c.getString(TAG_CHOICE3);
								String choice4 = c.getString(TAG_CHOICE4);
								String explanation = c.getString(TAG_EXPLANATION);
								// The date is read from each item as well, so an item without it
								// stops the parse of that item and all later ones.
								String date = c.getString(TAG_DATE);
								
								Question item=new Question();
								item.setQuestion(question);
								item.setAnswer(answer);
								item.setOption1(choice1);
								item.setOption2(choice2);
								item.setOption3(choice3);
								item.setOption4(choice4);
								item.setExplanation(explanation);
								item.setDate(date);
								// Items are appended in server order, which becomes the numbering
								// shown as index plus one.
								questions.add(item);
							}
						} 
					}
					 catch (JSONException e) {
							e.printStackTrace();
						}

					// The result is unused. The data reaches the screen only through the questions
					// list.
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
						// onPostExecute already runs on the UI thread, so this executes right
						// after the dialog is dismissed, with index still 0, and shows the first
						// question.
						public void run() {
							
							// Returns null and shows a toast when nothing loaded, so setQuestions
							// is reached only with a question.
							currentQ=getNextQuestion();
							if(currentQ!=null){
								setQuestions();
							}
						}
					});
				}
				
				
				
	}
		
	
}
