/*
 * Lets the user pick which subjects make up the quiz career and saves them as an ordered list of
 * table names. onCreate fills the full ordered list of names; onStartPressed copies it, removes
 * the names tied to each unchecked box, and writes what is left to preferences as Status_0 onward
 * with Status_size, resetting the career level to 0. It then starts the home activity, which reads
 * those same keys back to build its topic list and picks the current career table by level.
 */
package bratarex.electricalquiz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;

public class QuizChallengeRules extends Activity {


    SharedPreferences sharedpreferences;
    /**
     * Same file name the home activity reads, so the two screens share these keys.
     */
    public static final String MyPREFERENCES ="MyPrefs" ;
    /**
     * Its order is the career order: with every box checked, 57 names are saved and Status_0 is
     * "lv1bee".
     */
    ArrayList<String> list = new ArrayList<String>();
    ArrayList<String> listTitle = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_challenge_rules);

        sharedpreferences = getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);

        // Each onCreate runs on a fresh activity instance, so these adds start from an empty list.
        list.add("lv1bee");list.add("lv1dcg");list.add("lv1dcm");list.add("lv1trans");
        list.add("lv1pwr");list.add("lv1spim");list.add("lv1ppim");list.add("lv1sm");
        list.add("lv1cs");list.add("lv1int");list.add("lv1emt");list.add("lv2ap");
        list.add("lv1bec");list.add("lv1com");list.add("lv1ac");
        list.add("lv1net");list.add("lv1dc");list.add("lv1mp");list.add("lv1ap");
        list.add("lv1mw");list.add("lv1ssd");list.add("lv1oa");list.add("lv1ant");
        list.add("lv1ofc");list.add("lv1fit");list.add("lv1os");list.add("lv2pwr");
        list.add("lv2spim");list.add("lv2sm");list.add("lv2bec");list.add("lv2com");
        list.add("lv2cs");list.add("lv2int");list.add("lv2ac");list.add("lv2net");
        list.add("lv2dc");list.add("lv2mp");list.add("lv2mw");list.add("lv2ssd");
        list.add("lv2oa");list.add("lv3bec");list.add("lv3com");list.add("lv3cs");
        list.add("lv3int");list.add("lv3ac");list.add("lv3net");list.add("lv3dc");
        list.add("lv3mp");list.add("lv3ap");list.add("lv4bec");list.add("lv4com");
        list.add("lv4dc");list.add("lv4mp");list.add("lv4ap");list.add("lv5bec");
        list.add("lv5dc");list.add("lv6bec");

        listTitle.add("lv1bec");listTitle.add("lv1bee");listTitle.add("lv1com");listTitle.add("lv1cs");
        listTitle.add("lv1int");listTitle.add("lv1ac");listTitle.add("lv1net");listTitle.add("lv1dc");
        listTitle.add("lv1mp");listTitle.add("lv1ap");listTitle.add("lv1mw");listTitle.add("lv1ssd");
        listTitle.add("lv1oa");listTitle.add("lv1emt");listTitle.add("lv1ant");listTitle.add("lv1ofc");
        listTitle.add("lv1fit");listTitle.add("lv1os");
        listTitle.add("lv2bec");listTitle.add("lv2com");listTitle.add("lv2cs");
        listTitle.add("lv2int");listTitle.add("lv2ac");listTitle.add("lv2net");listTitle.add("lv2dc");
        listTitle.add("lv2mp");listTitle.add("lv2ap");listTitle.add("lv2mw");listTitle.add("lv2ssd");listTitle.add("lv2oa");
        listTitle.add("lv3bec");listTitle.add("lv3com");listTitle.add("lv3cs");
        listTitle.add("lv3int");listTitle.add("lv3ac");listTitle.add("lv3net");listTitle.add("lv3dc");
        listTitle.add("lv3mp");listTitle.add("lv3ap");
        listTitle.add("lv4bec");listTitle.add("lv4com");listTitle.add("lv4dc");listTitle.add("lv4mp");
        listTitle.add("lv4ap");
        listTitle.add("lv5bec");listTitle.add("lv5dc");listTitle.add("lv6bec");

    }

    /**
     * Reads every box, saves the reduced topic list and level 0, then opens the home screen.
     */
    public void onStartPressed(View view) {
        CheckBox checkBox1= (CheckBox) findViewById(R.id.checkBox1);
        CheckBox checkBox2= (CheckBox) findViewById(R.id.checkBox2);
        CheckBox checkBox3= (CheckBox) findViewById(R.id.checkBox3);
        CheckBox checkBox4= (CheckBox) findViewById(R.id.checkBox4);
        CheckBox checkBox5= (CheckBox) findViewById(R.id.checkBox5);
        CheckBox checkBox6= (CheckBox) findViewById(R.id.checkBox6);
        CheckBox checkBox7= (CheckBox) findViewById(R.id.checkBox7);
        CheckBox checkBox8= (CheckBox) findViewById(R.id.checkBox8);
        CheckBox checkBox9= (CheckBox) findViewById(R.id.checkBox9);
        CheckBox checkBox10= (CheckBox) findViewById(R.id.checkBox10);
        CheckBox checkBox11= (CheckBox) findViewById(R.id.checkBox11);
        CheckBox checkBox12= (CheckBox) findViewById(R.id.checkBox12);
        CheckBox checkBox13= (CheckBox) findViewById(R.id.checkBox13);
        CheckBox checkBox14= (CheckBox) findViewById(R.id.checkBox14);
        CheckBox checkBox15= (CheckBox) findViewById(R.id.checkBox15);
        CheckBox checkBox16= (CheckBox) findViewById(R.id.checkBox16);
        CheckBox checkBox17= (CheckBox) findViewById(R.id.checkBox17);
        CheckBox checkBox18= (CheckBox) findViewById(R.id.checkBox18);
        CheckBox checkBox21= (CheckBox) findViewById(R.id.checkBox21);
        CheckBox checkBox22= (CheckBox) findViewById(R.id.checkBox22);
        CheckBox checkBox23= (CheckBox) findViewById(R.id.checkBox23);
        CheckBox checkBox24= (CheckBox) findViewById(R.id.checkBox24);
        CheckBox checkBox25= (CheckBox) findViewById(R.id.checkBox25);
        CheckBox checkBox26= (CheckBox) findViewById(R.id.checkBox26);
        CheckBox checkBox27= (CheckBox) findViewById(R.id.checkBox27);
        // Removals work on a copy, so each save starts again from every topic.
        ArrayList<String> list = new ArrayList<String>(this.list);
        // Each box maps to all levels of one subject; an unchecked box removes those names, and
        // remove() on an absent name does nothing.
        if(!checkBox1.isChecked()){
            list.remove("lv1bec");list.remove("lv2bec");list.remove("lv3bec");
            list.remove("lv4bec");list.remove("lv5bec");list.remove("lv6bec");
        }
        // Unchecking only box 2 drops "lv1bee", so Status_0 becomes "lv1dcg".
        if(!checkBox2.isChecked()){
            list.remove("lv1bee");
        }
        if(!checkBox3.isChecked()){
            list.remove("lv1com");list.remove("lv2com");list.remove("lv3com");list.remove("lv4com");
        }
        if(!checkBox4.isChecked()){
            list.remove("lv1cs");list.remove("lv2cs");list.remove("lv3cs");
        }
        if(!checkBox5.isChecked()){
            list.remove("lv1int");list.remove("lv2int");list.remove("lv3int");
        }
        if(!checkBox6.isChecked()){
            list.remove("lv1ac");list.remove("lv2ac");list.remove("lv3ac");
        }
        if(!checkBox7.isChecked()){
            list.remove("lv1net");list.remove("lv2net");list.remove("lv3net");
        }
        if(!checkBox8.isChecked()){
            list.remove("lv1dc");list.remove("lv2dc");list.remove("lv3dc");list.remove("lv4dc");list.remove("lv5dc");
        }
        if(!checkBox9.isChecked()){
            list.remove("lv1mp");list.remove("lv2mp");list.remove("lv3mp");list.remove("lv4mp");
        }
        if(!checkBox10.isChecked()){
            list.remove("lv1ap");list.remove("lv2ap");list.remove("lv3ap");list.remove("lv4ap");
        }
        if(!checkBox11.isChecked()){
            list.remove("lv1mw");list.remove("lv2mw");
        }
        if(!checkBox12.isChecked()){
            list.remove("lv1ssd");list.remove("lv2ssd");
        }
        if(!checkBox13.isChecked()){
            list.remove("lv1oa");list.remove("lv2oa");
        }
        if(!checkBox14.isChecked()){
            list.remove("lv1emt");
        }
        if(!checkBox15.isChecked()){
            list.remove("lv1ant");
        }
        if(!checkBox16.isChecked()){
            list.remove("lv1ofc");
        }
        if(!checkBox17.isChecked()){
            list.remove("lv1fit");
        }
        if(!checkBox18.isChecked()){
            list.remove("lv1os");
        }
        // Boxes 21 to 27 cover names that only appear in the career order list.
        if(!checkBox21.isChecked()){
            list.remove("lv1dcg");
        }
        if(!checkBox22.isChecked()){
            list.remove("lv1dcm");
        }
        if(!checkBox23.isChecked()){
            list.remove("lv1trans");
        }
        if(!checkBox24.isChecked()){
            list.remove("lv1pwr");list.remove("lv2pwr");
        }
        if(!checkBox25.isChecked()){
            list.remove("lv1spim");list.remove("lv2spim");
        }
        if(!checkBox26.isChecked()){
            list.remove("lv1ppim");
        }
        if(!checkBox27.isChecked()){
            list.remove("lv1sm");list.remove("lv2sm");
        }

        // If every box is unchecked, each name is removed and size 0 is saved; the home screen
        // then falls back to "lv1bec".
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The home screen reads exactly this many Status keys, so any higher-numbered keys left
        // from a longer earlier save are ignored.
        editor.putInt("Status_size",list.size());
        // Career restarts at the first kept topic, since the home screen indexes the saved list
        // with this level.
        editor.putInt("level",0);
        for (int i=0; i<list.size(); i++)
        {
            // The put still wins, since the editor applies removals before puts when committing.
            editor.remove("Status_" + i);
            editor.putString("Status_" + i, list.get(i));
        }
        // commit writes synchronously, so the new list is stored before the home activity's
        // onCreate reads it.
        editor.commit();
        // Starts a new home screen on top; this activity is not finished.
        Intent myIntent = new Intent(this, QuizChallengeHomeActivity.class);
        startActivity(myIntent);
    }
}
