/*
 * Lists daily quizzes fetched from a web service and opens the chosen one, offering a purchase
 * when access is locked. onCreate reads the stored user name and email, then either starts
 * LoadAllProducts or, with no connection, shows a dialog whose only button closes the screen.
 * LoadAllProducts shows a blocking progress dialog, requests the list as JSON off the main thread
 * and fills two parallel lists: daily_list, which onItemClick uses to find the tapped quiz's date,
 * and myList, shown through DailyQuizBaseAdapter. A tap opens DailyQuizMaster when the quiz is
 * today's, the member is golden, or the user is the admin account; otherwise it offers a purchase.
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
import android.view.View;
import android.widget.AdapterView;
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

public class DailyQuiz extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The list view gets its adapter only once loading succeeds, and its item taps come back to
     * onItemClick.
     */
    ListView lvDetail;
    ArrayList<HashMap<String, String>> productsList;
    /**
     * Both are read from shared preferences in onCreate, before the load starts. useremail is
     * compared with a fixed admin address when filtering quizzes and again when a row is tapped.
     */
    String useremail, username;
    SharedPreferences sharedpreferences;
    /**
     * Name of the private shared-preferences file that holds the user's name and email.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    private ListView listView;
    private ArrayList<String> friends;

    private SQLiteDatabase database;

    /**
     * Holds one entry per listed quiz, with the raw title and date, in the same order as myList.
     * onItemClick indexes it with the tapped row position, so both lists must always be appended
     * together.
     */
    private List<ListData> daily_list = new ArrayList<ListData>();
    private List<TutorialList> questions = new ArrayList<TutorialList>();

    // Progress Dialog
    private ProgressDialog pDialog;

    Context context = this;
    /**
     * Display rows for the adapter, each with the title joined to its date, the question count as
     * description and the "daily" drawable name as icon. The adapter keeps this same list object.
     */
    ArrayList<ListData> myList = new ArrayList<ListData>();

    // Creating JSON Parser object
    JSONParser jParser = new JSONParser();

    /**
     * Last JSON array read from the response's "list" field.
     */
    JSONArray products = null;

    // url to get list of quiz
    private static String url_dailyquiz_list = "http://quizserver.example/android/get_dailyquiz_list.php";

    // JSON Node names
    private static final String TAG_SUCCESS = "success";
    /**
     * Keys read from the response: "success" must be 1 for the list to be read, and each array
     * item must carry a title, a question count and a date, or getString throws and the rest of
     * the list is skipped.
     */
    private static final String TAG_PRODUCTS = "list";
    private static final String TAG_TITLE = "title";
    private static final String TAG_QNO = "noofquestions";
    private static final String TAG_DATE = "date";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the Layout view
        getLayoutInflater().inflate(R.layout.item_1_layout, frameLayout);
        mDrawerList.setItemChecked(position, true);
        setTitle(listArray[position]);

        // Missing entries fall back to "Guest" and "Guest Email".
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        username = sharedpreferences.getString("username", "Guest");
        useremail = sharedpreferences.getString("useremail", "Guest Email");


        lvDetail = (ListView) findViewById(R.id.lvCustomList);
        productsList = new ArrayList<HashMap<String, String>>();

        // Loading the quiz list in a background thread
        if (isNetworkAvailable()) {
            // Loading starts only with an active connection; otherwise the list stays empty and
            // the dialog offers nothing but leaving the screen.
            new LoadAllProducts().execute();
        } else {
            createConnectivityDialog().show();
        }

        lvDetail.setOnItemClickListener(this);

    }

    /**
     * Used to check if the phone has internet connectivity or not
     *
     * @return True or false
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, so the null check must come
        // before isConnected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Create dialog when there is not enough connectivity
     */
    private Dialog createConnectivityDialog() {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The dialog has only a negative button, which closes the screen; it offers no retry.
        builder.setTitle(getString(R.string.connectivity_dialog_header))
                .setMessage(getString(R.string.connectivity_dialog_text))
                .setNegativeButton(getString(R.string.connectivity_negative_ans),
                        createConnectivityNegativeAnswerListener());

        dialog = builder.create();

        return dialog;
    }

    /**
     * Exit if you do not have connectivity. Negative answer closes this screen.
     */
    private DialogInterface.OnClickListener createConnectivityNegativeAnswerListener() {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }

        };
        return listener;
    }


    private void getDataInList() {

        for (int i = 0; i < questions.size(); i++) {
            TutorialList tutList = questions.get(i);
            ListData data = new ListData();
            data.setTitle(tutList.getTopictitle());
            if (tutList.getTablename().equalsIgnoreCase("favorites"))
                data.setDescription("");
            else
                data.setDescription(tutList.getNoofpages() + " questions");
            data.setImagename(tutList.getImagename());
            myList.add(data);

        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent i = new Intent(getApplicationContext(), DailyQuizMaster.class);

        // The row position indexes daily_list, which was filled in step with myList, so it finds
        // the same quiz that the adapter showed in that row.
        ListData data = daily_list.get(position);

        // The quiz date is passed as the "tablename" extra, so DailyQuizMaster receives a date
        // string under that key.
        i.putExtra("tablename", data.getDate());

        // Today's date in the same yyyy-MM-dd form as the server dates, so plain string equality
        // tells whether the quiz is today's.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date resultdate = new Date();
        String currentdate = sdf.format(resultdate);

        // The admin email opens any quiz. Other users open only today's quiz unless goldenMember
        // is set; otherwise the purchase dialog is shown. This is the same date check the adapter
        // uses to decide on its lock icon.
        if (useremail.equalsIgnoreCase("quizadmin@example.com"))
            startActivity(i);
        else if (currentdate.equalsIgnoreCase(data.getDate()) || goldenMember == true)
            startActivity(i);
        else
            createInAppPurchaseDialog().show();

    }

    /**
     * Create In-App Purchase dialog
     */
    public Dialog createInAppPurchaseDialog() {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The positive answer starts the billing screen through purchaseNow, and the negative
        // answer only dismisses the dialog.
        builder.setTitle(getString(R.string.inApp_dialog_header))
                .setMessage(getString(R.string.inApp_dialog_text))
                .setPositiveButton(getString(R.string.inApp_positive_ans),
                        createInAppPurchasePositiveAnswerListener())
                .setNegativeButton(getString(R.string.inApp_negative_ans),
                        createInAppPurchaseNegativeAnswerListener());

        dialog = builder.create();

        return dialog;
    }

    /**
     * New listener is made to purchase product when button is clicked inside
     * dialog window
     */
    private DialogInterface.OnClickListener createInAppPurchasePositiveAnswerListener() {

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                purchaseNow();
            }
        };
        return listener;
    }

    private DialogInterface.OnClickListener createInAppPurchaseNegativeAnswerListener() {

        // An empty handler is enough here because AlertDialog buttons dismiss their dialog by
        // default.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        return listener;
    }

    /**
     * Function to start InAppBilling for purchasing a product
     */
    @Override
    public void purchaseNow() {
        // Opens InAppBillingActivity without finishing this screen.
        Intent intent = new Intent(this, InAppBillingActivity.class);
        startActivity(intent);
    }

    /**
     * Create a dialog window with two buttons. If you press Ok then this
     * screen closes. If you press Cancel then you go back to app.
     */
    private Dialog createExitDialog() {
        Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.exit_dialog_header))
                .setMessage(getString(R.string.exit_dialog_text))
                .setPositiveButton(getString(R.string.positive_ans),
                        createPositiveAnswerListener())
                .setNegativeButton(getString(R.string.negative_ans),
                        createNegativeAnswerListener());

        dialog = builder.create();

        return dialog;
    }

    /**
     * Create listener for button press.
     */
    private DialogInterface.OnClickListener createPositiveAnswerListener() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                finish();
            }
        };
        return listener;
    }

    private DialogInterface.OnClickListener createNegativeAnswerListener() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


            }
        };

        return listener;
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
            // The dialog is not cancelable, so the user cannot close it while the request runs;
            // only onPostExecute and onDestroy dismiss it.
            pDialog = new ProgressDialog(DailyQuiz.this);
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
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();

            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url_dailyquiz_list, "GET", params);

            // Check your log cat for JSON reponse
            Log.d("All Products: ", json.toString());

            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                // Any success value other than 1 marks the load as failed, so onPostExecute sets
                // no adapter.
                if (success == 1) {
                    // The flag is set before the array is parsed, so a JSONException part way
                    // through the loop still leaves it true, and the rows parsed so far are shown.
                    isLoadSuccess = true;
                    // products found
                    // Getting Array of Products
                    products = json.getJSONArray(TAG_PRODUCTS);

                    // looping through All Products
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject c = products.getJSONObject(i);

                        // Storing each json item in variable
                        String title = c.getString(TAG_TITLE);
                        String noofquestions = c.getString(TAG_QNO);
                        String date = c.getString(TAG_DATE);

                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        Date resultdate = new Date();
                        String currentdate = sdf.format(resultdate);
                        // Fixed-width, zero-padded yyyy-MM-dd strings sort like the dates they
                        // name, so compareTo >= 0 keeps quizzes dated today or earlier; for
                        // example, month "09" sorts before "10" because the digits line up.
                        // Later-dated quizzes are listed only for the admin email, through the
                        // branch below, which builds the same two entries.
                        if (currentdate.compareTo(date) >= 0) {
                            // The first entry goes to daily_list for tap handling, and the second,
                            // with display text and the "daily" icon, goes to myList. The adapter
                            // shows a lock on any row whose date is not today.
                            ListData data = new ListData();
                            data.setTitle(title);
                            data.setDate(date);
                            daily_list.add(data);

                            data = new ListData();
                            data.setTitle(title + ": " + date);
                            data.setDescription(noofquestions + " questions");
                            data.setDate(date);
                            data.setImagename("daily");
                            myList.add(data);
                        } else if (useremail.equalsIgnoreCase("quizadmin@example.com")) {
                            ListData data = new ListData();
                            data.setTitle(title);
                            data.setDate(date);
                            daily_list.add(data);

                            data = new ListData();
                            data.setTitle(title + ": " + date);
                            data.setDescription(noofquestions + " questions");
                            data.setDate(date);
                            data.setImagename("daily");
                            myList.add(data);
                        }
                    }
                } else {
                    // no product found
                    isLoadSuccess = false;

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
                public void run() {
                    /**
                     * Updating parsed JSON data into ListView
                     * */
                    if (isLoadSuccess) {
                        lvDetail.setAdapter(new DailyQuizBaseAdapter(context, myList));
                    }

                }
            });

        }

    }

}
