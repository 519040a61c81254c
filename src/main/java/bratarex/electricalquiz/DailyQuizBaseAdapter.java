/*
 * Shows the daily quiz rows from a list of ListData, reusing row views through a holder kept in
 * each view's tag. Each row shows the title, the description, an icon looked up by drawable name,
 * and a lock icon unless the row's date is today or the user is a golden member.
 */
package bratarex.electricalquiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class DailyQuizBaseAdapter extends BaseAdapter {

    /**
     * Stores the reference it is given, so later additions to the caller's list appear on the next
     * redraw.
     */
    ArrayList<ListData> myList = new ArrayList<ListData>();
    LayoutInflater inflater;
    Context context;

/**
     * A custom BaseAdapter is intialized.
     */
    public DailyQuizBaseAdapter(Context context, ArrayList<ListData> myList) {
        this.myList = myList;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public ListData getItem(int position) {
        return myList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; nothing here relies on row ids.
        return 0;
    }

    /**
    * ViewHolder is used to find the views of layout_list_item
     * which correspond to the textboxes and imageviews of a row.
     * Quizzes other than today's get a lock icon unless the user is a golden member.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder mViewHolder;
        // A new row is inflated only when no recycled view is offered, and recycled views carry
        // their holder in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.layout_list_item, parent, false);
            mViewHolder = new MyViewHolder(convertView);
            convertView.setTag(mViewHolder);

        } else {
            mViewHolder = (MyViewHolder) convertView.getTag();

        }
        ListData currentListData = getItem(position);

        mViewHolder.tvTitle.setText(currentListData.getTitle());
        mViewHolder.tvDesc.setText(currentListData.getDescription());

        // Today's date in the server's yyyy-MM-dd form. A null or differently formatted date never
        // equals it, so such rows get the lock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date resultdate = new Date();
        String currentdate = sdf.format(resultdate);
        if (currentdate.equalsIgnoreCase(currentListData.getDate()) || GlobalClass.getInstance().goldenMember) {
            // The drawable must be cleared because a recycled row may still show the lock from its
            // earlier item.
            mViewHolder.ivDetails.setImageDrawable(null);
        } else {
            int imageResId = context.getResources().getIdentifier("lock", "drawable", context.getPackageName());
            mViewHolder.ivDetails.setImageResource(imageResId);
        }

        // getIdentifier returns 0 when no drawable has that name.
        int imageResId = context.getResources().getIdentifier(currentListData.getImagename(), "drawable", context.getPackageName());
        mViewHolder.ivIcon.setImageResource(imageResId);

        return convertView;
    }

    private class MyViewHolder {
        TextView tvTitle, tvDesc;
        ImageView ivIcon, ivDetails;

        public MyViewHolder(View item) {
            tvTitle = (TextView) item.findViewById(R.id.tvTitle);
            tvDesc = (TextView) item.findViewById(R.id.tvDesc);
            ivIcon = (ImageView) item.findViewById(R.id.ivIcon);
            ivDetails = (ImageView) item.findViewById(R.id.details);

        }

    }

}
