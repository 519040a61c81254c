package bratarex.electricalquiz;

import android.content.Context;

import java.util.ArrayList;

/**
 * The quiz challenge level list for golden members. Its rows keep view type 0, so each is drawn
 * as a level row (title, score, accuracy and status icon) and no ad rows appear.
 */
public class AdFreeQuizChallengeBaseAdapter extends QuizChallengeBaseAdapter {

	/**
	 * Adds nothing to its parent. The list stays ad-free only while every row keeps view type 0.
	 */
	public AdFreeQuizChallengeBaseAdapter(Context context, ArrayList<QuizChallengeListData> myList) {
		super(context, myList);
	}
}
