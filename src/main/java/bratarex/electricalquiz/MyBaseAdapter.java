package bratarex.electricalquiz;

import android.content.Context;

import java.util.ArrayList;

/**
 * Adapter for the ad-free lists. Their rows keep view type 0, so each is drawn as a
 * layout_list_item content row and a row's position is its index in the list.
 */
public class MyBaseAdapter extends MyBaseAdAdapter {

	/**
	 * Adds nothing to its parent. A row given view type 1 or 2 would still be drawn as an ad row.
	 */
	public MyBaseAdapter(Context context, ArrayList<ListData> myList) {
		super(context, myList);
	}
}
