/*
 * Runs a multiple-choice quiz over one question table. onCreate reads the "tablename" and
 * "imagename" extras, loads the whole set through DBHelper and shows the question at index. The
 * previous, next and jump-to-number controls each store the checked option into currentQ, move
 * index, restore that question's earlier pick and redraw through setQuestions. Finish tallies the
 * picks into a score dialog; its "Show Answers" button rewinds to the first question and sets
 * answermode to 1, after which every move also colours the options through showSelectedAnswer. The
 * finish button's label doubles as state: "finish" scores, and any other label closes the
 * activity.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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
import java.util.List;

public class adFreeQuizMaster extends Activity implements View.OnClickListener{

	

	private static final String DB_NAME = "electricalquizV19.sqlite3";
	private SQLiteDatabase database;  
	/**
	 * Replaced wholesale by getQuestionSetFromDb; each Question also carries the user's pick, so
	 * picks survive moving between questions but exist only in this list.
	 */
	private List<Question> questions = new ArrayList<Question>();
	/**
	 * Null only when the loaded set is empty; otherwise every navigation path keeps it equal to
	 * questions.get(index).
	 */
	private Question currentQ;
    /**
     * Zero-based position in questions; the on-screen label shows index+1.
     */
    int index=0;
    int mode=0;
    /**
     * 0 while answering; 1 once "Show Answers" was chosen, after which each move also reveals the
     * answer for the new question.
     */
    int answermode=0;
    private String tablename;
    private String imagename;
   
    MenuItem selectedItem;
    /**
     * Local copy of the GlobalClass counter; the shared value is the one that persists across
     * activities.
     */
    int adCount=0;
    boolean adRequest=false;
   
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
	
		
			setContentView(R.layout.adfreequestionquizmode);
			getActionBar().setDisplayHomeAsUpEnabled(true);
		
			Bundle bundle = getIntent().getExtras(); 
	        if(bundle != null){ 	            
	        	tablename = bundle.getString("tablename");
	       	    imagename = bundle.getString("imagename");
	        }
		
			// Compared ignoring case, so any capitalisation of "favorites" sets mode to 1.
			if(tablename.equalsIgnoreCase("favorites"))
			{
				mode=1;
			}
			
			
			// Counts every creation of this screen in the shared counter; adShown is cleared only
			// when the count is exactly 20, so later counts of 21 and above do not clear it again.
			adCount=GlobalClass.getInstance().adCount;
	    	adCount=adCount+1;
	    	GlobalClass.getInstance().adCount=adCount;
	    	
	    	if(GlobalClass.getInstance().adCount==20)
	    	{
	    		GlobalClass.getInstance().adShown=false;
	    	}
	    
	    
			// The set must be loaded before getNextQuestion, which reads index 0; an empty set
			// gives a toast and a null currentQ.
			getQuestionSetFromDb();
			currentQ = getNextQuestion();
			
			
			ImageView imgView=(ImageView)findViewById(R.id.logo);
			// getIdentifier looks the drawable up by its name and yields 0 when no drawable has
			// that name.
			int resID = getResources().getIdentifier(imagename, "drawable", getPackageName());
			imgView.setImageResource(resID);
			

			
			((Button)findViewById(R.id.prevBtn)).setOnClickListener(this);
			((Button)findViewById(R.id.nextBtn)).setOnClickListener(this);
			((Button)findViewById(R.id.finish)).setOnClickListener(this);
			((Button)findViewById(R.id.qn)).setOnClickListener(this);
			
			// With an empty set the text views keep their layout defaults, since setQuestions
			// reads from currentQ.
			if(currentQ!=null)
			{
				setQuestions();
			}
			
	}

	/**
	 * Writes the "position/total" label (index 4 of 20 shows "5/20") and the four option labels,
	 * and hides the answer panel. It does not touch checks or colours, so callers clear those
	 * first, and in answer mode they must call showSelectedAnswer after it because it hides the
	 * panel again.
	 */
	private void setQuestions() {
		((TextView)findViewById(R.id.label)).setText((index+1)+"/"+questions.size());
		String question=Utility.capitalise(currentQ.getQuestion());
		((TextView)findViewById(R.id.question)).setText(question);
		((TextView)findViewById(R.id.textViewAnswerTitle)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.textViewAnswer)).setText("");
		((TextView)findViewById(R.id.textViewAnswer)).setVisibility(View.INVISIBLE);
		((TextView)findViewById(R.id.textViewExplanation)).setText("");
		((TextView)findViewById(R.id.textViewExplanation)).setVisibility(View.INVISIBLE);
		
		((TextView)findViewById(R.id.answer1)).setText(Utility.capitalise(currentQ.getOption1()));
		((TextView)findViewById(R.id.answer2)).setText(Utility.capitalise(currentQ.getOption2()));
		((TextView)findViewById(R.id.answer3)).setText(Utility.capitalise(currentQ.getOption3()));
		((TextView)findViewById(R.id.answer4)).setText(Utility.capitalise(currentQ.getOption4()));
	}

	/**
	 * Returns the question at the current index, not the one after it; with an empty list it shows
	 * a toast and returns null.
	 */
	public Question getNextQuestion()
    {
        Question question = null;
        if(questions.size() > 0)
        {
             question = questions.get(index);
        }
        else
        {
            Toast.makeText(this, "No items present", Toast.LENGTH_LONG).show();
        }
        return question;
    }
	
	/**
	 * Opens a helper, fetches the rows of tablename with the arguments 1 and 1 passed as they
	 * stand, and closes the helper again.
	 */
	public void getQuestionSetFromDb() throws Error
	{		
		DBHelper dbHelper = new DBHelper(this,DB_NAME);
		database = dbHelper.openDataBase();
		
		questions=dbHelper.getQuestionSet(1,1,tablename);
		dbHelper.close();
	}
	
	 /**
	  * Opens its own helper for one write and acts on whatever currentQ holds at the moment of the
	  * call.
	  */
	 public void setFavoriteQuestionsDb() throws Error
		{		
			DBHelper dbHelper = new DBHelper(this,DB_NAME);
			database = dbHelper.openDataBase();
			
			dbHelper.setFavoriteList(currentQ);
			dbHelper.close();
		}
		
		public void deleteFavoriteQuestionsDb() throws Error
		{		
			DBHelper dbHelper = new DBHelper(this,DB_NAME);
			database = dbHelper.openDataBase();
			
			dbHelper.deleteFromFavoriteList(currentQ);
			dbHelper.close();
		}
	 
		
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) 
	{
        // Inflate the menu items for use in the action bar
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_error_report, menu);
        return true;
    }
	
	 @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Handle presses on the action bar items
	        selectedItem = item;
	        onOptionsSelected();
	        // The value from onOptionsSelected is not used; the superclass decides what is
	        // returned.
	        return super.onOptionsItemSelected(item);
	    }
	    
		/**
		 * Reads selectedItem, so it must run after onOptionsItemSelected has stored the item.
		 * android.R.id.home is the action bar's Up arrow, which differs from the app's own
		 * R.id.home menu entry.
		 */
		public boolean onOptionsSelected()
		{
			int id = selectedItem.getItemId();
			
		   if (id == android.R.id.home) {
			        // Respond to the action bar's Up/Home button
			        finish();
			        return true;
			    }
			    else if(id == R.id.home)
			    {
			    	Intent gotoActivity=new Intent(this,HomeActivity.class);
					// CLEAR_TOP removes any activities above an existing HomeActivity in the task
					// instead of stacking a new copy on top.
					gotoActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(gotoActivity);
			    	return true;
			    }
			    // currentQ is null when the table held no questions, and there is nothing to
			    // report then.
			    else if(id == R.id.report && currentQ != null)
			    {
				    // Passes the table, question text and answer so the report screen can name the
				    // question.
				    Intent gotoActivity=new Intent(this,ReportMistakeActivity.class);
					gotoActivity.putExtra("table",tablename);
					gotoActivity.putExtra("question",currentQ.getQuestion());
					gotoActivity.putExtra("answer",currentQ.getAnswer());
					
					gotoActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(gotoActivity);
					return true;
			    }
			    else if(id == R.id.questionpanel)
				{
					finish();
					return true;
				}
				else if(id == R.id.exit)
				{
					
					// The exit dialog's positive button sends the user to the launcher without
					// finishing this activity.
					createExitDialog().show();
				}
				// Every other id, including report with no current question, is still reported as
				// handled.
				return true;
		}
	
	
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
        
        case R.id.finish:
        	// The label is "finish" while answering; after "Show Answers" it reads "Question
        	// Panel", so the same button closes the screen.
        	if(((Button)findViewById(R.id.finish)).getText().toString().equalsIgnoreCase("finish"))
        	{
        		// Storing first makes the pick still checked on the current question count in the
        		// score.
        		storeSelectedAnswer();
        		finishQuiz();
        		
        		
        	}
        	else
        	{
        		goHome();
        	}
        	
        	
        	
            
            break;
         
        case R.id.nextBtn:
            {
        	// On the last question the button does nothing; there is no wrap-around (with 10
        	// questions, index 9 ignores the press).
        	if(index<questions.size()-1){
        		// Must run before clearCheck below, or the pick on the question being left is
        		// lost.
        		storeSelectedAnswer();
        		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.group1);
        		RadioButton rb1= (RadioButton)findViewById(R.id.answer1);
        		RadioButton rb2= (RadioButton)findViewById(R.id.answer2);
        		RadioButton rb3= (RadioButton)findViewById(R.id.answer3);
        		RadioButton rb4= (RadioButton)findViewById(R.id.answer4);
        		// Resets the colours showSelectedAnswer may have set on the previous question.
        		rb1.setTextColor(Color.BLACK);
        		rb2.setTextColor(Color.BLACK);
        		rb3.setTextColor(Color.BLACK);
        		rb4.setTextColor(Color.BLACK);
        		radioGroup.clearCheck();
        		
        		index=index+1;
        		currentQ = questions.get(index);
        		// The stored text is a button label, which setQuestions fills from
        		// Utility.capitalise of the option, so the comparison ignores case to match the
        		// raw option.
        		if(currentQ.getSelectedAnswer()!=null)
        		{
        		 if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1()))
        		 {
        			 rb1.setChecked(true);
        		
        		 }
        		 else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2()))
        		 {
        			 rb2.setChecked(true);
            		 
        		 }
        		 else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3()))
        		 {
        			 rb3.setChecked(true);
        		
        		 }
        		 else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4()))
        		 {
        			 rb4.setChecked(true);
        			
        		 }
        		
        		}
        		
        		// Runs after the check is restored; it hides the answer panel, which the next
        		// lines show again in answer mode.
        		setQuestions();
        		if(answermode==1)
        		{
        			showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
        		}
        		
        		
        	}
        	
            break;
            }
        case R.id.prevBtn:
        	{
        	// On the first question the button does nothing.
        	if(index>0){
        		storeSelectedAnswer();
        		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.group1);
        		RadioButton rb1= (RadioButton)findViewById(R.id.answer1);
        		RadioButton rb2= (RadioButton)findViewById(R.id.answer2);
        		RadioButton rb3= (RadioButton)findViewById(R.id.answer3);
        		RadioButton rb4= (RadioButton)findViewById(R.id.answer4);
        		rb1.setTextColor(Color.BLACK);
        		rb2.setTextColor(Color.BLACK);
        		rb3.setTextColor(Color.BLACK);
        		rb4.setTextColor(Color.BLACK);
        		radioGroup.clearCheck();
        		index=index-1;
        		
        		
        		
        		currentQ = questions.get(index);
        		if(currentQ.getSelectedAnswer()!=null)
        		{
        		 if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1()))
        		 {
        			 rb1.setChecked(true);
        		
        		 }
        		 else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2()))
        		 {
        			 rb2.setChecked(true);
            		 
        		 }
        		 else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3()))
        		 {
        			 rb3.setChecked(true);
        		
        		 }
        		 else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4()))
        		 {
        			 rb4.setChecked(true);
        			
        		 }
        		
        		}
        		
        		
        		setQuestions();
        		if(answermode==1)
        		{
        			showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
        		}
        	}
            break;
        	}

        	
        case R.id.qn:
            {
        		// The current pick is stored even when the typed number later proves invalid.
        		storeSelectedAnswer();
        		String inputText=((EditText)findViewById(R.id.qno)).getText().toString();
                try
                {
                	// Empty or non-numeric text throws NumberFormatException, which is caught
                	// below and leaves index unchanged.
                	int inputValue = Integer.parseInt(inputText);
                	
                	boolean isValid=true;
                	
                	// Only 1 to questions.size() is accepted: with 20 questions "20" moves to
                	// index 19, while "0" or "21" is ignored without any message.
                	if(inputValue<=0)
                	{
                		isValid=false;
                	}
                	if(inputValue>(questions.size()))
                	{
                		isValid=false;
                	}
                	if(isValid)
                	{
                		// Converts the one-based number typed by the user into the zero-based
                		// index.
                		index=inputValue-1;
                		
                		
                		
                		RadioGroup radioGroup = (RadioGroup) findViewById(R.id.group1);
                		RadioButton rb1= (RadioButton)findViewById(R.id.answer1);
                		RadioButton rb2= (RadioButton)findViewById(R.id.answer2);
                		RadioButton rb3= (RadioButton)findViewById(R.id.answer3);
                		RadioButton rb4= (RadioButton)findViewById(R.id.answer4);
                		rb1.setTextColor(Color.BLACK);
                		rb2.setTextColor(Color.BLACK);
                		rb3.setTextColor(Color.BLACK);
                		rb4.setTextColor(Color.BLACK);
                		radioGroup.clearCheck();
                		
                		
                		
                		currentQ = questions.get(index);
                		if(currentQ.getSelectedAnswer()!=null)
                		{
                		 if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption1()))
                		 {
                			 rb1.setChecked(true);
                		
                		 }
                		 else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption2()))
                		 {
                			 rb2.setChecked(true);
                    		 
                		 }
                		 else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption3()))
                		 {
                			 rb3.setChecked(true);
                		
                		 }
                		 else if(currentQ.getSelectedAnswer().equalsIgnoreCase(currentQ.getOption4()))
                		 {
                			 rb4.setChecked(true);
                			
                		 }
                		
                		}
                		
                		
                		
                		setQuestions();
                		if(answermode==1)
                		{
                			showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
                		}
                	}
                }
                catch(NumberFormatException nfe)
                {
                    // Only logged; the user sees no feedback and stays on the same question.
                    Log.i("",inputText + "is not a number");
                }
                
                
                
            	
                break;
                
                }
            

        default:
            break;
		}
	}
	

	/**
	 * Shows the answer title, answer and explanation, then colours only the option whose label
	 * equals correct ignoring case: orange when nothing was picked, green when the pick equals
	 * correct, red when the pick differs. The wrong option the user chose keeps its colour; the
	 * correct one turns red instead. If no label matches, no colour changes, and it must follow
	 * setQuestions because it reads the labels from the buttons.
	 */
	private void showSelectedAnswer(String correct, String explanation)
	{
		RadioButton rb1= (RadioButton)findViewById(R.id.answer1);
		RadioButton rb2= (RadioButton)findViewById(R.id.answer2);
		RadioButton rb3= (RadioButton)findViewById(R.id.answer3);
		RadioButton rb4= (RadioButton)findViewById(R.id.answer4);
		
		((TextView)findViewById(R.id.textViewAnswerTitle)).setVisibility(View.VISIBLE);
		
		TextView tv=(TextView)findViewById(R.id.textViewAnswer);
		tv.setVisibility(View.VISIBLE);
		tv.setText(correct);
		
		TextView tv1= (TextView)findViewById(R.id.textViewExplanation);
		tv1.setVisibility(View.VISIBLE);
		tv1.setText(explanation);
		
		if((rb1.getText().toString()).equalsIgnoreCase(correct))
		{
			
			// Orange is set first and then overwritten by the checks that follow, depending on the
			// stored pick.
			rb1.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer()==null)
			{
				rb1.setTextColor(Color.parseColor("#FF732F"));
			}
			else
			{
				if(currentQ.getSelectedAnswer().equalsIgnoreCase(correct))
				{
					rb1.setTextColor(Color.parseColor("#008000"));
				}
				else
				{
					rb1.setTextColor(Color.RED);
				}
			}
		}
		if((rb2.getText().toString()).equalsIgnoreCase(correct))
		{
			rb2.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer()==null)
			{
				rb2.setTextColor(Color.parseColor("#FF732F"));
			}
			else
			{
				if(currentQ.getSelectedAnswer().equalsIgnoreCase(correct))
				{
					rb2.setTextColor(Color.parseColor("#008000"));
				}
				else
				{
					rb2.setTextColor(Color.RED);
				}
			}
		}
		
		if((rb3.getText().toString()).equalsIgnoreCase(correct))
		{
			rb3.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer()==null)
			{
				rb3.setTextColor(Color.parseColor("#FF732F"));
			}
			else
			{
				if(currentQ.getSelectedAnswer().equalsIgnoreCase(correct))
				{
					rb3.setTextColor(Color.parseColor("#008000"));
				}
				else
				{
					rb3.setTextColor(Color.RED);
				}
			}
		}
		if((rb4.getText().toString()).equalsIgnoreCase(correct))
		{
			
			rb4.setTextColor(Color.parseColor("#FF732F"));
			if(currentQ.getSelectedAnswer()==null)
			{
				rb4.setTextColor(Color.parseColor("#FF732F"));
			}
			else
			{
				if(currentQ.getSelectedAnswer().equalsIgnoreCase(correct))
				{
					rb4.setTextColor(Color.parseColor("#008000"));
				}
				else
				{
					rb4.setTextColor(Color.RED);
				}
			}
		}
		
	}
	
	/**
	 * Copies the checked option's text into currentQ; when none is checked, any earlier choice is
	 * kept rather than cleared. An empty set has no question to store it in.
	 */
	private void storeSelectedAnswer()
	{
		if(currentQ==null)
		{
			return;
		}
		RadioButton rb1= (RadioButton)findViewById(R.id.answer1);
		RadioButton rb2= (RadioButton)findViewById(R.id.answer2);
		RadioButton rb3= (RadioButton)findViewById(R.id.answer3);
		RadioButton rb4= (RadioButton)findViewById(R.id.answer4);
		
		if(rb1.isChecked())
		{
			currentQ.setSelectedAnswer(rb1.getText().toString());	
		}
		else if(rb2.isChecked())
		{
			currentQ.setSelectedAnswer(rb2.getText().toString());
		}
		else if(rb3.isChecked())
		{
			currentQ.setSelectedAnswer(rb3.getText().toString());
		}
		else if(rb4.isChecked())
		{
			currentQ.setSelectedAnswer(rb4.getText().toString());
		}
	}
	
	
	/**
	 * Unanswered questions count as neither correct nor wrong: 20 questions with 12 matching
	 * picks, 5 differing and 3 blank show 20, 12 and 5. Picks are compared to the answer ignoring
	 * case.
	 */
	private void finishQuiz()
	{
		int correct=0;
		int wrong=0;
		
		
		for(int i=0;i<questions.size();i++)
		{
			Question temp =questions.get(i);
			if(temp.getSelectedAnswer()!=null)
			{
				if(temp.getSelectedAnswer().equalsIgnoreCase(temp.getAnswer()))
				{
					correct++;
				}
				else
				{
					wrong++;
				}
			}
		}
		
		createFinishDialog(correct, wrong, questions.size()).show();
		
		
		
		
	}
	/**
	 * The neutral button opens the store page, positive closes the quiz and negative switches into
	 * answer-review mode.
	 */
	private Dialog createFinishDialog(int correct, int wrong, int total) {

		return new AlertDialog.Builder(this)
	    .setTitle("Score")
	    .setMessage("Total Questions:"+total+"\nCorrect Answers:"+correct+"\nWrong Answers:"+wrong)
	    .setNeutralButton("Rate Me", createRatemeListener())
	    .setPositiveButton("Question Panel", createHomeListListener())
	    .setNegativeButton("Show Answers", createshowAnswerListener())
	        .create();
	}
	
	private DialogInterface.OnClickListener createshowAnswerListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// Nothing to show when the set has no questions
				if(questions.isEmpty())
				{
					return;
				}
				index=0;
				// Review always starts again from the first question, whatever index was current
				// at finish.
				currentQ = questions.get(index);
				// The pick left checked from the last question must not be stored as the first one's.
				((RadioGroup)findViewById(R.id.group1)).clearCheck();
				setQuestions();
				showSelectedAnswer(currentQ.getAnswer(), currentQ.getExplanation());
				((Button)findViewById(R.id.finish)).setText("Question Panel");
				// Set after the redraw above, so from now on every move also reveals that
				// question's answer.
				answermode=1;
				   
			}
		};
	}
	private DialogInterface.OnClickListener createRatemeListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				rateMe();
				   
			}
		};
	}
	
	private DialogInterface.OnClickListener createHomeListListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				goHome();
			}
		};
	}
	
	
	public void goHome()
	{
		finish();
	}
	
	private Dialog createUnityAdDialog() 
	{

		return new AlertDialog.Builder(this)
	    .setTitle(getString(R.string.ad_dialog_header))
	    .setMessage(getString(R.string.ad_dialog_text))
	    .setPositiveButton(getString(R.string.ad_positive_ans), createAdPositiveAnswerListener())
	    .setNegativeButton(getString(R.string.ad_negative_ans), createAdNegativeAnswerListener())
	        .create();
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
				// Declining recomputes the score and shows the score dialog again.
				finishQuiz();
				   
			}
		};
	}
	private Dialog createExitDialog() {

		return new AlertDialog.Builder(this)
	    .setTitle(getString(R.string.exit_dialog_header))
	    .setMessage(getString(R.string.exit_dialog_text))
	    .setPositiveButton(getString(R.string.positive_ans), createPositiveAnswerListener())
	    .setNegativeButton(getString(R.string.negative_ans), createNegativeAnswerListener())
	        .create();
	}
	
	private DialogInterface.OnClickListener createPositiveAnswerListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
			   
				// A MAIN intent in the HOME category brings up the device launcher; this activity
				// stays in its task.
				Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				homeIntent.addCategory( Intent.CATEGORY_HOME );
				homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(homeIntent);
			}
		};
	}
	private DialogInterface.OnClickListener createNegativeAnswerListener() {
		return new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// do nothing
				   
			}
		};
	}
	
	/**
	 * Tries the store app through the market: scheme first; when no app handles it, startActivity
	 * throws ActivityNotFoundException and the web page for the same package is opened instead.
	 */
	public void rateMe()
	{
		 try {
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		    } catch (ActivityNotFoundException anfe) {
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		    }
	}
	
	@Override
	public void onBackPressed() {
	
		// Back closes the quiz at once, without a prompt and without scoring; picks are kept only
		// in the in-memory list, which closes with the screen.
		finish();
	}
	
	
}
