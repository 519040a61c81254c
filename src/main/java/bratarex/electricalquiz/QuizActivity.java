package bratarex.electricalquiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists quiz topics from the database with ad rows between them. Tapping a topic opens QuizMaster
 * with that topic's table.
 */
public class QuizActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private static final String DB_NAME = "electricalquizV19.sqlite3";
	 private static final String TABLE_NAME = "questions";
	 private static final String FRIEND_ID = "displayname";
	 private static final String FRIEND_NAME = "noofquestions";
	 
	 private SQLiteDatabase database;
	 private ArrayList<String> friends;
	 private List<TutorialList> questions = new ArrayList<TutorialList>();
	 
	 private ListView listView;
	 
	 ListView lvDetail;
	 
	Context context = this;
	 ArrayList<ListData> myList = new ArrayList<ListData>();
	 ArrayList<ListData> myTempList = new ArrayList<ListData>() ;
	 
	 /**
	  * An ad is inserted at output rows 0, 8, 16, … (k % 8 == 0).
	  */
	 int adPosition=8;
	 
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {   
 	   super.onCreate(savedInstanceState);
 	   
 	   getLayoutInflater().inflate(R.layout.item_2_layout, frameLayout);
 	   mDrawerList.setItemChecked(position, true);
 	   setTitle(listArray[position]);
		  
		  // List View for main menu items
		  lvDetail = (ListView) findViewById(R.id.lvCustomList);
 	   
		// displaying data from the database.	    
	    getQuestionListFromDb();   
	    
	    // Must run after getQuestionListFromDb, since it copies from questions.
	    getDataInList();
	    
	    //Final list with an ad row inserted at every adPosition-th row, alternating the two ad layouts
        myList.clear();
     	
		
				// i walks the topics and k walks output rows. Example with 10 topics: row 0 is an
				// ad (type 1), rows 1-7 are topics 0-6, row 8 is an ad (type 2), and rows 9-11 are
				// topics 7-9, giving 12 rows. The loop stops when topics run out, so nothing
				// follows the last topic. With no topics the list stays empty.
				int i=0;
				int k=0;
				boolean b=true;
				while (i<myTempList.size())
				{  				
					
		            if(k%adPosition==0)
		            {
		            	
		            	ListData b1 = new ListData();
		            	// b alternates the ad layout between types 1 and 2.
		            	if(b)
		            		{b1.setView_type(1);}
		            	else
		            		{b1.setView_type(2);} 
		            	
		                myList.add(b1);
		                b=!b;
		                
		            }
		            else
		            {
		            	ListData temp1 = myTempList.get(i);
		            	i++;
		            	temp1.setView_type(0);
		                myList.add(temp1);
		            }
		            k++;
		           
		        }
		

	    
	    // The types used here (0, 1, 2) match MyBaseAdAdapter.getViewTypeCount().
	    lvDetail.setAdapter(new MyBaseAdAdapter(context, myList));
	    lvDetail.setOnItemClickListener(this);
 	   
    }

	
	/**
	 * This method retrievs data from questions list. 
	 */
	private void getDataInList() 
	{
		
		myTempList.clear();
			
	  for (int i = 0; i < questions.size(); i++) 
        {
		
			TutorialList t = questions.get(i);
			
			ListData p = new ListData();
	        p.setTitle(t.getTopictitle());
	        p.setTablename(t.getTablename());
	        // The count comes from getNoofpages, for example "25 questions".
	        p.setDescription(t.getNoofpages() + " questions");
	        p.setImagename(t.getImagename());
	        myTempList.add(p);
        }
        
		
	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		
		Intent intent = new Intent(getApplicationContext(), QuizMaster.class);
		// position indexes myList, which includes ad rows. Ad rows never had setTablename or
		// setImagename called, so they open nothing.
		ListData selectedItem = myList.get(position);
		if (selectedItem.getTablename() == null)
		{
			return;
		}
		
		
		
		intent.putExtra("tablename", selectedItem.getTablename());
		intent.putExtra("imagename", selectedItem.getImagename());
		
		startActivity(intent);
		
	}

	/**
	 * This method fetch the questions details from the database and 
	 * store the result into questions list
	 * 
	 */
	public void getQuestionListFromDb() throws Error 
	  {
		  
		// Reading data from sqlite database and assign into the Javabean class and 
		// each objects(one row of deta is an object) are added to arraylist		
		DBHelper db = new DBHelper(this, DB_NAME);		
		database = db.openDataBase();
			
		    
		    // Replaces the list with the database result.
		    questions = db.getQuestionList(database);	    
			db.close();
			
			} // end of getQuestionListFromDb method
	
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
				
				QuizActivity.this.finish();
				 
				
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
	
}
