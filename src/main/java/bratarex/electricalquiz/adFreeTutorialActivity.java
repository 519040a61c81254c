/*
 * Lists tutorial topics from a tutorials database inside the BaseActivity drawer layout. onCreate
 * picks the database name, the default or the "dbname" extra, loads TutorialList rows through
 * DBHelper, copies each row's title, description and image name into ListData for MyBaseAdapter,
 * and a tap opens adFreeTutorialMaster for that topic's table, or InAppBillingActivity for the
 * "morereasoning" entry.
 */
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

public class adFreeTutorialActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private static final String FRIEND_ID = "displayname";  
	  private static final String FRIEND_NAME = "noofquestions";
	  private static final String TABLE_NAME = "tutorials";
	  private ArrayList<String> friends;
	  private SQLiteDatabase database;  
	  private ListView listView;
	  
	  ListView lvDetail;
	  
	  String DB_NAME="aptitudetutorials.sqlite3";
	  /**
	   * Shares indices with myList, since getDataInList appends in the same order; onItemClick
	   * relies on that to map a tapped row back to its topic.
	   */
	  private List<TutorialList> questions = new ArrayList<TutorialList>();
	  
	  Context context=this;
	  
	 
		
		/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.adfreehomeactivity, frameLayout);


		Bundle bundle = getIntent().getExtras(); 
        if(bundle != null){ 
        	// A bundle without "dbname" keeps the default.
        	DB_NAME = bundle.getString("dbname", DB_NAME);
        }
        
		// position, listArray and mDrawerList are inherited from BaseActivity; the drawer entry at
		// that position is checked and its label becomes the title.
		mDrawerList.setItemChecked(position, true);
		setTitle(listArray[position]);
			
			
			
			lvDetail=(ListView)findViewById(R.id.lvCustomList);
			// Rows must be loaded before getDataInList copies them and before the adapter is given
			// myList.
			getTutorialListFromDb();
			getDataInList();
			lvDetail.setAdapter(new MyBaseAdapter(context, myList));
			lvDetail.setOnItemClickListener(this);
			
	
	}
	/**
	 * Initialised when the object is constructed, so it already exists when onCreate fills it
	 * despite being declared below.
	 */
	ArrayList<ListData> myList=new ArrayList<ListData>();
	
	private void getDataInList()
	{
		for(int i=0;i<questions.size();i++)
		{
			TutorialList temp=questions.get(i);
			ListData data=new ListData();
			data.setTitle(temp.getTopictitle());
			data.setDescription(temp.getDescription());
			data.setImagename(temp.getImagename());
			myList.add(data);
		}
	}
		
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TutorialList temp=questions.get(position);
        // Compared ignoring case; only this table name opens the billing screen instead of a
        // tutorial.
        if(temp.getTablename().equalsIgnoreCase("morereasoning"))
        {
        	Intent donateIntent=new Intent(getApplicationContext(),InAppBillingActivity.class);
        	startActivity(donateIntent);
        }
        else
        {
        			
        	Intent gotoActivity=new Intent(getApplicationContext(),adFreeTutorialMaster.class);
        	// Passing the chosen database name on makes the tutorial screen read the same database
        	// this list came from.
        	gotoActivity.putExtra("dbname",DB_NAME);
        	gotoActivity.putExtra("tablename",temp.getTablename());
        	gotoActivity.putExtra("topicTitle",temp.getTopictitle());
        	gotoActivity.putExtra("noofpages",temp.getNoofpages());
        	startActivity(gotoActivity);
        }	
        	
        	
            
            
    
    
	}//on click
	
	
	
	public void getTutorialListFromDb() throws Error
	{		
		DBHelper dbHelper = new DBHelper(this,DB_NAME);
		database = dbHelper.openDataBase();
		
		questions=dbHelper.getTutorialList();
		dbHelper.close();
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
				
				
				finish();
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
	
	
}
