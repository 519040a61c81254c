package bratarex.electricalquiz;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a question with four options from the table named by the "tablename" extra.
 */
public class QuestionActivity extends Activity  implements View.OnClickListener {

	
	
	/**
	 * A different database file from the one QuizActivity reads.
	 */
	private static final String DB_NAME = "computer.sqlite3";
	 
	private SQLiteDatabase database;
	
	private String tablename;
	
	private List<Question> questions = new ArrayList<Question>();
	 
	int index = 0;
	
	private Question currentQ;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionquizmode);
		
		 Bundle extras = getIntent().getExtras(); 
			// Without extras, tablename stays null and is passed that way to getQuestionSet.
			if(extras !=null)
			{
			    tablename = extras.getString("tablename");
			}
			
			getQuestionSetFromDb();  // read db to get the questions
			
			// Loading must happen first. An empty question list makes this throw
			// IndexOutOfBoundsException.
			currentQ = getNextQuestion();  // get each question from questions arraylist
			
			((Button)findViewById(R.id.nextBtn)).setOnClickListener(this);
			
			setQuestions();  // set the loaded question to view
	}
	
	/**
	 * Returns the question at index, then advances it. Callers must keep index < questions.size(),
	 * or get() throws.
	 */
	public Question getNextQuestion() {
		
		Question nextQuestion;
		nextQuestion = questions.get(index);
		index++;
		return nextQuestion;
    }
	
	private void setQuestions() {
		
		 String question = currentQ.getQuestion();
		 question = Utility.capitalise(question);
		    
		 // Set the text for the question text view and the four radio buttons
		 ((TextView)findViewById(R.id.question)).setText(question);
		    
		 // At least four options are required; fewer throws IndexOutOfBoundsException.
		 List<String> answers = currentQ.getQuestionOptions();
		 ((TextView)findViewById(R.id.answer1)).setText(Utility.capitalise(answers.get(0)));
		 ((TextView)findViewById(R.id.answer2)).setText(Utility.capitalise(answers.get(1)));
		 ((TextView)findViewById(R.id.answer3)).setText(Utility.capitalise(answers.get(2)));
		 ((TextView)findViewById(R.id.answer4)).setText(Utility.capitalise(answers.get(3)));
	
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{ 
	   // Back is consumed so the quiz cannot be left with it; all other keys get default handling.
	   if (keyCode == KeyEvent.KEYCODE_BACK) { 
		   
		   // ignore the back key
		   return true; 
	   } 
	   else 
	   { 
	      return super.onKeyDown(keyCode, event); 
	   } 
	}

	@Override
	public void onClick(View v) {
		
	}
	
	private boolean checkAnswer () 
	{
		getSelectedAnswer();
	   
		return true;
		
	}
	
	/**
	 * Checks the options in order 1 to 4 and returns the first checked one, or null if none is
	 * checked. The text is the capitalised form set in setQuestions, so any comparison must use
	 * that form.
	 */
	private String getSelectedAnswer() {
		RadioButton c1 = (RadioButton) findViewById(R.id.answer1);
	    RadioButton c2 = (RadioButton) findViewById(R.id.answer2);
	    RadioButton c3 = (RadioButton) findViewById(R.id.answer3);
	    RadioButton c4 = (RadioButton) findViewById(R.id.answer4);
	    
	    
	    if (c1.isChecked()) {
	      return c1.getText().toString();
	    } else if (c2.isChecked()) {
	      return c2.getText().toString();
	    } else if (c3.isChecked()) {
	      return c3.getText().toString();
	    } else if (c4.isChecked()) {
	      return c4.getText().toString();
	    } 
	    
	    return null;

	}
	
  /**
   * This method opens DB file and questions data are retrieved to 
   * questions list
   * 
   * @throws Error 
   */
  public void getQuestionSetFromDb() throws Error 
  {
	  
	// Reading data from sqlite database and assign into the Javabean class and 
	// each objects(one row of deta is an object) are added to arraylist		
	DBHelper db = new DBHelper(this, DB_NAME);		
	database = db.openDataBase();
		
	    
	    questions = db.getQuestionSet(1,1,tablename);	    
		db.close();
		
  }


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_quiz, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
