/*
 * Builds the topic list screen inside BaseActivity's drawer layout. It reads topic rows from the
 * bundled SQLite file and turns each one into a ListData row. It then mixes in ad rows, so that
 * one row in every adPosition is an ad, and hands the result to MyBaseAdAdapter. Tapping a topic
 * row starts LearningMaster with that row's table and image names. The database read,
 * getDataInList and the mixing loop must run in that order, because each step reads the previous
 * step's output.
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

public class LearnerActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private static final String DB_NAME = "electricallearningV19.sqlite3";
	private ListView listView;
	private static final String TABLE_NAME = "questions";
	private static final String FRIEND_NAME = "noofquestions";
	private static final String FRIEND_ID = "displayname";
	private SQLiteDatabase database;
	private ArrayList<String> friends;

	/**
	 * Topic rows read from the database; getQuestionListFromDb replaces the whole list.
	 */
	private List<TutorialList> questions = new ArrayList<TutorialList>();

	Context context = this;


	/**
	 * myList holds the rows as displayed, ad rows included, and onItemClick indexes it by list
	 * position; myTempList holds topic rows only.
	 */
	ArrayList<ListData> myList = new ArrayList<ListData>();
	ArrayList<ListData> myTempList = new ArrayList<ListData>();

	/**
	 * Ads go at display positions 0, 8, 16 and so on.
	 */
	int adPosition = 8;

	ListView lvDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLayoutInflater().inflate(R.layout.item_1_layout, frameLayout);
		mDrawerList.setItemChecked(position, true);
		setTitle(listArray[position]);

		lvDetail = (ListView) findViewById(R.id.lvCustomList);


		getQuestionListFromDb();

		getDataInList();

		myList.clear();

		// Every adPosition-th row is an ad placeholder, alternating between view types 1 and 2
		int count=0;
		boolean b = true;
		// i advances only on topic rows, so the loop stops right after the last topic. With 10
		// topics the rows are ad, topics 0 to 6, ad, topics 7 to 9: 12 rows in all. An empty topic
		// list yields no rows at all, not even an ad.
		for(int i = 0; i < myTempList.size(); ){

			if(count%adPosition == 0){
				ListData obj = new ListData();
				if(b){
					obj.setView_type(1);
				} else {
					obj.setView_type(2);
				}
				b = !(b);
				myList.add(obj);
			}
			else {

				ListData obj = myTempList.get(i);
				obj.setView_type(0);
				myList.add(obj);
				i++;
			}
			count++;
		}

		lvDetail.setAdapter(new MyBaseAdAdapter(context, myList));        
		lvDetail.setOnItemClickListener(this);
	}

	/**
	 * Each topic becomes a ListData row. The favorites row gets a blank description; every other
	 * row reads like "12 questions", taken from getNoofpages.
	 */
	private void getDataInList() {
		myTempList.clear();

		int length = questions.size();
		for (int i = 0; i < length; i++) {
			TutorialList tut = questions.get(i);
			ListData dataList = new ListData();
			dataList.setTitle(tut.getTopictitle());
			dataList.setTablename(tut.getTablename());
			if(tut.getTablename().equalsIgnoreCase("favorites")){
				dataList.setDescription("");	
			}else{
				dataList.setDescription(tut.getNoofpages()+" questions");	
			}			
			dataList.setImagename(tut.getImagename());
			myTempList.add(dataList);       
		}
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		Intent intent = new Intent(getApplicationContext(),LearningMaster.class);
		// An ad row has no table name or image name, so tapping it opens nothing.
		ListData currentObj = myList.get(position);
		if(currentObj.getTablename() == null){
			return;
		}
		intent.putExtra("tablename", currentObj.getTablename());
		intent.putExtra("imagename", currentObj.getImagename());
		startActivity(intent);
	}

	/**
	 * Opens DB_NAME, reads the topic list into questions and closes the helper before returning,
	 * so getDataInList can read questions straight after.
	 */
	public void getQuestionListFromDb() throws Error {
		DBHelper dbhelper = new DBHelper(this,DB_NAME);
		database = dbhelper.openDataBase();
		questions = dbhelper.getQuestionList(database);
		dbhelper.close();
	}	

	private Dialog createExitDialog() {
		return new AlertDialog.Builder(LearnerActivity.this)
		.setTitle(getString(R.string.exit_dialog_header))
		.setMessage(getString(R.string.exit_dialog_text))
		.setPositiveButton(getString(R.string.positive_ans), createPositiveAnswerListener())
		.setNegativeButton(getString(R.string.negative_ans), createNegativeAnswerListener())
		.create();
	}

	private DialogInterface.OnClickListener createPositiveAnswerListener() {
		return new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int arg1) {
				finish();
			}
		};
	}

	private DialogInterface.OnClickListener createNegativeAnswerListener() {
		return new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int arg1) {

			}
		};
	}	

}
