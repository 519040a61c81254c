/*
 * Feeds a ListView from QuizChallengeListData rows in three layouts chosen by each row's view
 * type. Type 0 rows show a title, a description, accuracy text and a status drawable looked up by
 * name, while types 1 and 2 inflate one of two ad layouts and bind nothing. A holder is created
 * and kept in the view's tag only when a new type 0 view is inflated, and recycled type 0 views
 * are rebound through that holder.
 */
package bratarex.electricalquiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class QuizChallengeBaseAdapter extends BaseAdapter {

	
	ArrayList<QuizChallengeListData> myList = new ArrayList<QuizChallengeListData>() ;
	LayoutInflater inflater;
	Context context;
	
	
	 int adPosition=5;
	
	
	public QuizChallengeBaseAdapter(Context context, ArrayList<QuizChallengeListData> myList) {
		this.myList = myList;
		this.context=context;	
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return myList.size();
	}

	/**
	 * Stored view types must lie from 0 to 2 to match getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) {
		
		return myList.get(position).getView_type();
		
	}

	@Override
	public QuizChallengeListData getItem(int position) {
		return myList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type = getItemViewType(position);

		 if (convertView == null){
			 
          	if(type == 0) {
          		convertView = inflater.inflate(R.layout.quiz_challenge_layout_list_item, parent, false);
          		MyViewHolder holder = new MyViewHolder(convertView);
          		convertView.setTag(holder);
          		
          		QuizChallengeListData myListData = getItem(position);
        		holder.tvTitle.setText(myListData.getTitle());
        		holder.tvDesc.setText(myListData.getDescription());
        	    holder.tvAccuracy.setText(myListData.getAccuracy());
        		// The status image is found by drawable name in this app's package; getIdentifier
        		// returns 0 for an unknown name.
        		int resID = context.getResources().getIdentifier(myListData.getStatusImagename() , "drawable",context.getPackageName());
        		holder.ivStatus.setImageResource(resID);
        		
          		
          	} else if (type == 1) {
          		convertView = inflater.inflate(R.layout.quiz_ad_list_item, parent, false);
          		
          	} // otherwise load the other ad layout
          	else 
          	{
          		convertView = inflater.inflate(R.layout.quiz_ad_list_item2, parent, false);
          		
          	}
         
          }else{
        	  
              // Recycled views always come from the same view type, so this cast finds the holder
              // made above; ad views are returned unchanged.
              if(type == 0) {
            	  
            	  MyViewHolder holder = (MyViewHolder) convertView.getTag();
            	  QuizChallengeListData myListData = getItem(position);
          		holder.tvTitle.setText(myListData.getTitle());
          		holder.tvDesc.setText(myListData.getDescription());
          		holder.tvAccuracy.setText(myListData.getAccuracy());
              	
              	
          		int resID = context.getResources().getIdentifier(myListData.getStatusImagename() , "drawable",context.getPackageName());
         		holder.ivStatus.setImageResource(resID);
          		
          	} 
        	  
          }
		    
		    
		    return convertView;
	}

	/**
	 * One data layout plus two ad layouts; ListView keeps a separate recycle pool for each type.
	 */
	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@SuppressWarnings("unused")
	private class MyViewHolder {
		TextView tvTitle, tvDesc, tvAccuracy;
		ImageView ivIcon, ivStatus;

		/**
		 * Looks up the row's widgets once per inflated view, so rebinding a recycled row needs no
		 * further findViewById calls.
		 */
		public MyViewHolder(View item) {
			tvTitle = (TextView) item.findViewById(R.id.tvTitle);
			tvDesc = (TextView) item.findViewById(R.id.tvDesc);
			tvAccuracy = (TextView) item.findViewById(R.id.tvAccuracy);
			ivStatus = (ImageView) item.findViewById(R.id.ivStatus);
		}

	}
	
	@SuppressWarnings("unused")
	private class MyAdViewHolder {
		

		public MyAdViewHolder(View item) {
			
		}

	}

}
