/*
 * Turns a list of strings into list rows, each showing a 1-based number and the text before the
 * first underscore. Text colour and size are read once from the default shared preferences when
 * the adapter is built, and are then applied to every row. Rows are reused through a holder kept
 * in each row's tag, and their backgrounds alternate by position.
 */
package com.welsano.muslim;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsano.muslim.Util.Constants;

import java.util.ArrayList;

public class NameListAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> namesList;
	class Holder 
	{
		TextView txtName;
		TextView txtMeaning;
		ImageView imageDetail;
	    LinearLayout layout;
	}
	int size = 18;
	int color = Color.WHITE;
	public NameListAdapter(Context context, ArrayList<String> namesList)
	{
		 SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		 color = sharedPreferences.getInt(Constants.KEY_TEXT_COLOR_PREF, Color.WHITE);
		 // The size is stored as a string, so it is parsed to an int, with 18 as the default.
		 size = Integer.parseInt(sharedPreferences.getString(Constants.KEY_TEXT_SIZE_PREF, "18"));
	     this.namesList = namesList;
		 this.context = context;
	}
	@Override
	public int getCount() {
		return namesList.size();
	}

	@Override
	public Object getItem(int position) {
		return namesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		Holder holder = null;
		View row = convertView;
		
		// A row is only inflated when there is no recycled view to reuse.
		if(convertView==null){
			   holder = new Holder();
			   LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	           row = inflater.inflate(R.layout.list_content2,parent,false);

	           holder.txtName = (TextView)row.findViewById(R.id.textName);
	           holder.layout = (LinearLayout)row.findViewById(R.id.lLayout);

			   row.setTag(holder);
			}
			else
			{
				row=convertView;
			    holder = (Holder)row.getTag();
			}
			
		try {
			
			// Even positions (0, 2, ...) get name_bg1 and odd positions get name_bg2. The
			// background is set on every call because a recycled row keeps its old one.
			if(position%2==0)
			{
				holder.layout.setBackgroundResource(R.drawable.name_bg1);
			}
			else
			{
				holder.layout.setBackgroundResource(R.drawable.name_bg2);
			}
			
			String naam = namesList.get(position);
			
			String[] detail = naam.split("_");
			
			// For example, "Abc_xyz" at position 2 is shown as "3. Abc". A string with no
			// underscore is shown whole.
			holder.txtName.setText((position +1)+ ". " + detail[0]);
			// This one-argument form of setTextSize takes the size in scaled pixels (sp).
			holder.txtName.setTextSize(size);
			holder.txtName.setTextColor(color);

} catch (Exception e) {
	// Any failure is only printed, and the row is still returned with whatever had been set on it.
	e.printStackTrace();
}
		return row;

	}

}
