/*
 * Feeds a ListView from ListData rows and picks one of three layouts per row by the row's view
 * type. Type 0 rows show a title, a description and a drawable found by name, while types 1 and 2
 * inflate one of two ad layouts and bind nothing. A holder is made and stored in the view's tag
 * only when a new type 0 view is inflated, and a recycled type 0 view is rebound through it.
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

public class MyBaseAdAdapter extends BaseAdapter {

	
	/**
	 * The constructor replaces this initial list with the caller's list, keeping a reference to it
	 * rather than a copy.
	 */
	ArrayList<ListData> myList = new ArrayList<ListData>() ;
	LayoutInflater inflater;
	Context context;
	
	
	public MyBaseAdAdapter(Context context, ArrayList<ListData> myList) {
		this.myList = myList;
		this.context=context;	
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return myList.size();
	}

	/**
	 * The type stored on each row must lie from 0 to getViewTypeCount() - 1, here 0 to 2, as
	 * ListView requires.
	 */
	@Override
	public int getItemViewType(int position) {
		
		return myList.get(position).getView_type();
		
	}

	@Override
	public ListData getItem(int position) {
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
          		convertView = inflater.inflate(R.layout.layout_list_item, parent, false);
          		MyViewHolder holder = new MyViewHolder(convertView);
          		convertView.setTag(holder);
          		
          		ListData myListData = getItem(position);
        		holder.tvTitle.setText(myListData.getTitle());
        		holder.tvDesc.setText(myListData.getDescription());
        	    
        		// Looks up the drawable by the row's image name in this app's package;
        		// getIdentifier gives 0 when no drawable has that name.
        		int resID = context.getResources().getIdentifier(myListData.getImagename() , "drawable",context.getPackageName());
        		holder.ivIcon.setImageResource(resID);
        		
          		
          	} else if (type == 1) {
          		convertView = inflater.inflate(R.layout.quiz_ad_list_item, parent, false);
          		
          	} // otherwise load the other ad layout
          	else 
          	{
          		convertView = inflater.inflate(R.layout.quiz_ad_list_item2, parent, false);
          		
          	}
         
          }else{
        	  
              // ListView recycles views only within the same view type, so a reused type 0 view
              // always carries the holder set above; ad views are returned as they are.
              if(type == 0) {
            	  
            	  MyViewHolder holder = (MyViewHolder) convertView.getTag();
            	  ListData myListData = getItem(position);
          		holder.tvTitle.setText(myListData.getTitle());
          		holder.tvDesc.setText(myListData.getDescription());
              	
              	
          		int resID = context.getResources().getIdentifier(myListData.getImagename() , "drawable",context.getPackageName());
         		holder.ivIcon.setImageResource(resID);
          		
          	} 
        	  
          }
		    
		    
		    return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}
	
	@SuppressWarnings("unused")
	private class MyViewHolder {
		TextView tvTitle, tvDesc;
		ImageView ivIcon;

		public MyViewHolder(View item) {
			tvTitle = (TextView) item.findViewById(R.id.tvTitle);
			tvDesc = (TextView) item.findViewById(R.id.tvDesc);
			ivIcon = (ImageView) item.findViewById(R.id.ivIcon);
		}

	}
	
	@SuppressWarnings("unused")
	private class MyAdViewHolder {
		

		public MyAdViewHolder(View item) {
			
		}

	}

}
