/*
 * Fetches the daily quiz list from a web service, keeps only entries dated today or earlier (every
 * entry for one hard-coded account email), and shows them in a list; tapping an entry opens
 * adFreeDailyQuizMaster for that quiz's date. onCreate checks connectivity and starts
 * LoadAllProducts, whose background step fills daily_list and myList together, one entry in each
 * per kept quiz, and whose post step binds myList to the list view. onItemClick indexes daily_list
 * by the tapped row position, so both lists must stay in the same order. A tap on a quiz that is
 * not today's leads to a purchase prompt unless goldenMember is set or the account matches.
 */
package bratarex.electricalquiz;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class adFreeDailyQuiz extends  BaseActivity  implements AdapterView.OnItemClickListener {
    private SQLiteDatabase database;
    private ArrayList<String> friends;
    private ListView listView;

    // Progress Dialog
    private ProgressDialog pDialog;
    ListView lvDetail;
    ArrayList<HashMap<String, String>> productsList;
    SharedPreferences sharedpreferences;
    String useremail;
    String username;
    public static final String MyPREFERENCES = "MyPrefs" ;
    // url to get all products list
    private static  String url_dailyquiz_list = "http://www.quizserver.example/android/get_dailyquiz_list.php";

    // JSON Node names
    private static final String TAG_PRODUCTS = "list";
    private static final String TAG_TITLE = "title";
    private static final String TAG_QNO = "noofquestions";
    private static final String TAG_DATE = "date";
    private static final String TAG_SUCCESS = "success";

    /**
     * Holds one entry per shown row with only title and date; onItemClick reads it by row
     * position, so it must be appended in step with myList.
     */
    private List<ListData> daily_list = new ArrayList<>();
    private  List<TutorialList> questions = new ArrayList<>();
    Context context=this;
    /**
     * Row data handed to DailyQuizBaseAdapter: the title joins quiz title and date, the
     * description holds the question count, and the image name is fixed.
     */
    ArrayList<ListData> myList=new ArrayList<>();
    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();
    // products JSONArray
    JSONArray products = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = getLayoutInflater();
        inflater.inflate(R.layout.adfreehomeactivity, frameLayout);
        mDrawerList.setItemChecked(position, true);
        setTitle(listArray[position]);
        // Reads the saved user name and email, falling back to the guest defaults when they were
        // never stored; useremail is compared in both the loader and onItemClick, so it must be
        // set before the task starts.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        username = sharedpreferences.getString("username", "Guest");
        useremail = sharedpreferences.getString("useremail", "Guest Email");
        lvDetail=(ListView) findViewById(R.id.lvCustomList);
        // Hashmap for ListView
        productsList = new ArrayList<>();
        // Without a connection no task starts and the dialog's only button closes the screen, so
        // the list is never filled.
        if (isNetworkAvailable()) {
            // Loading products in Background Thread
            new LoadAllProducts().execute();
        } else {
            createConnectivityDialog().show();
        }

        // The listener is set even when loading is skipped; with no adapter bound there are no
        // rows to tap.
        lvDetail.setOnItemClickListener(this);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as offline, and so does one that exists but is not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    private Dialog createConnectivityDialog() {
        Dialog alertDialog = new AlertDialog.Builder(this).
                setTitle(getString(R.string.connectivity_dialog_header)).
                setMessage(getString(R.string.connectivity_dialog_text)).
                setNegativeButton(getString(R.string.connectivity_negative_ans), createConnectivityNegativeAnswerListener()).
                create();
        return alertDialog;
    }
    private DialogInterface.OnClickListener createConnectivityNegativeAnswerListener() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
            }
        };
    }
    /**
     * Builds rows from questions rather than from the server response: a TutorialList with 20
     * pages gets the description 20 questions, while one whose table name is favorites, in any
     * letter case, gets an empty description. It appends to the same myList the loader fills.
     */
    private void getDataInList() {
        TutorialList list;
        ListData listData;
        for (int i = 0; i < questions.size(); i++) {
            list = questions.get(i);
            listData = new ListData();
            listData.setTitle(list.getTopictitle());
            if (list.getTablename().equalsIgnoreCase("favorites")) {
                listData.setDescription("");
            } else {
                listData.setDescription(list.getNoofpages() + " questions");
            }
            listData.setImagename(list.getImagename());
            myList.add(listData);
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent yourIntent = new Intent(getApplicationContext(), adFreeDailyQuizMaster.class);
        ListData list = daily_list.get(position);
        // The quiz date is passed under the extra key tablename, so the next screen receives the
        // date string as its table name.
        yourIntent.putExtra("tablename", list.getDate());
        // Today is formatted in the device's default time zone with the same pattern as the server
        // dates, so an exact string match means the tapped quiz is today's.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date c = new Date();
        String currentDate =sdf.format(c);
        // The hard-coded account may open any quiz; anyone else may open today's quiz, or any quiz
        // when goldenMember is set, and otherwise gets the purchase dialog.
        if(useremail.equalsIgnoreCase("owner@mail.example") ){
            startActivity(yourIntent);
        } else {
            if (currentDate.equalsIgnoreCase(list.getDate())||goldenMember){
                startActivity(yourIntent);
            } else {
                createInAppPurchaseDialog().show();
            }
        }
    }

    // A request still running when the screen goes, as on rotation, must not leave its dialog behind.
    @Override
    protected void onDestroy() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
        super.onDestroy();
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
            // Not cancelable, so the list cannot be used until onPostExecute dismisses it; kept in
            // pDialog so onDestroy can close it as well.
            pDialog = new ProgressDialog(adFreeDailyQuiz.this);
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
            List<NameValuePair> params = new ArrayList<>();
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_dailyquiz_list, "GET", params);

            // Check your log cat for JSON response
            Log.d("All Products: ", json.toString());
            String title;
            String noofquestions;
            String date;
            String currentDate;
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                // Any success value other than 1 clears isLoadSuccess, and onPostExecute then
                // leaves the list view without an adapter.
                if (success == 1) {
                    isLoadSuccess = true;
                    // products found
                    // Getting Array of Products
                    products = json.getJSONArray(TAG_PRODUCTS);

                    // looping through All Products
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);
                        title = c.getString(TAG_TITLE);
                        noofquestions = c.getString(TAG_QNO);
                        date = c.getString(TAG_DATE);
                        // Today is reformatted for each entry with the same yyyy-MM-dd pattern the
                        // server dates use.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date c1 = new Date();
                        currentDate =sdf.format(c1);
                        // The fixed-width, zero-padded pattern makes string order equal calendar
                        // order, since year, month and day are compared digit by digit; a result
                        // at or above zero keeps quizzes dated today or earlier, and later ones
                        // are kept only for the hard-coded account.
                        if(currentDate.compareTo(date) >= 0) {
                            // Two objects go in per kept quiz: a bare title and date for click
                            // handling, and a display row; for a quiz with 15 questions the row
                            // description reads 15 questions and its title is the quiz title, a
                            // colon, then the date.
                            ListData listData1 = new ListData();
                            listData1.setTitle(title);
                            listData1.setDate(date);
                            daily_list.add(listData1);
                            ListData listData = new ListData();
                            listData.setTitle(title+": "+date);
                            listData.setDescription(noofquestions + " questions");
                            listData.setDate(date);
                            listData.setImagename("daily");
                            myList.add(listData);
                        } else if (useremail.equalsIgnoreCase("owner@mail.example")){
                            ListData listData1 = new ListData();
                            listData1.setTitle(title);
                            listData1.setDate(date);
                            daily_list.add(listData1);
                            ListData listData = new ListData();
                            listData.setTitle(title+": "+date);
                            listData.setDescription(noofquestions + " questions");
                            listData.setDate(date);
                            listData.setImagename("daily");
                            myList.add(listData);
                        }
                    }
                } else {
                    // no products found
                    isLoadSuccess = false;
                }
            } catch (JSONException e) {
                // A missing or mistyped field stops the loop at that entry; entries already added
                // stay, and isLoadSuccess keeps whatever value it had before the failure.
                e.printStackTrace();
            }
            return null;
        }
        /**
         * After completing background task Dismiss the progress dialog
         * **/
        protected void onPostExecute(String result) {
            // dismiss the dialog after getting all products
            pDialog.dismiss();
            // updating UI on the UI thread
            runOnUiThread(new Runnable() {
                public void run() {
                    if (isLoadSuccess){
                        // The adapter receives myList itself, so rows appear in the order the
                        // loader appended them, matching daily_list positions.
                        ListAdapter adapter = new DailyQuizBaseAdapter(context,myList);
                        // updating listview
                        lvDetail.setAdapter(adapter);
                    }
                }
            });
        }

    }

    /**
     * Shown for taps on quizzes the user may not open; the positive button calls purchaseNow and
     * the negative button only closes the dialog.
     */
    public Dialog createInAppPurchaseDialog() {
        Dialog alertDialog = new AlertDialog.Builder(this).
                setTitle(getString(R.string.inApp_dialog_header)).
                setMessage(getString(R.string.inApp_dialog_text)).
                setPositiveButton(getString(R.string.inApp_positive_ans), createInAppPurchasePositiveAnswerListener()).
                setNegativeButton(getString(R.string.inApp_negative_ans), createInAppPurchaseNegativeAnswerListener()).
                create();
        return alertDialog;
    }

    private DialogInterface.OnClickListener createInAppPurchasePositiveAnswerListener() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                purchaseNow();
            }
        };
    }

    private DialogInterface.OnClickListener createInAppPurchaseNegativeAnswerListener() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        };
    }

    /**
     * Overrides purchaseNow from a supertype; here it just opens InAppBillingActivity on top of
     * this screen.
     */
    @Override
    public void purchaseNow(){
        startActivity(new Intent(this, InAppBillingActivity.class));
    }

    /**
     * Asks before leaving the screen: the positive answer calls finish, the negative one only
     * dismisses the dialog.
     */
    private Dialog createExitDialog() {
        Dialog alertDialog = new AlertDialog.Builder(this).
                setTitle(getString(R.string.exit_dialog_header)).
                setMessage(getString(R.string.exit_dialog_text)).
                setPositiveButton(getString(R.string.positive_ans), createPositiveAnswerListener()).
                setNegativeButton(getString(R.string.negative_ans), createNegativeAnswerListener()).
                create();
        return alertDialog;

    }

    private DialogInterface.OnClickListener createPositiveAnswerListener() {
        return new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                finish();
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
