/*
 * Binds a list of ContentBean items to list rows, each showing title, description and user. A row
 * view is inflated only when no recycled view is passed in. The ViewHolder stored as the row's tag
 * caches its three TextViews, so reused rows skip the findViewById lookups and only get new text.
 */
package com.elrolor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrolor.R;
import com.elrolor.bean.ContentBean;

import java.util.ArrayList;
import java.util.List;

public class HomeListAdapter extends BaseAdapter{
Context context;
/**
 * Starts empty with the one-argument constructor. The two-argument constructor swaps in the
 * caller's own list, so edits to that list show up once the adapter is refreshed.
 */
List<ContentBean> list_data=new ArrayList<ContentBean>();
//ViewHolder
	static class ViewHolder{
		TextView tv_title;
		TextView tv_desc;
		TextView tv_user;
	}

	public HomeListAdapter(Context context) {
		this.context= context;
	}
	
	public HomeListAdapter(Context context,List<ContentBean> list) {
		this.context= context;
		list_data=list;
	}
	
	

	@Override
	public int getCount() {
		return list_data.size();
	}

	@Override
	public Object getItem(int position) {
		return list_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id shifts when items before it are inserted
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.layout_home_listitem, null);
			holder=new ViewHolder();
			holder.tv_title=(TextView) convertView.findViewById(R.id.layout_home_listitem_tv_title);
			holder.tv_desc=(TextView) convertView.findViewById(R.id.layout_home_listitem_tv_desc);
			holder.tv_user=(TextView) convertView.findViewById(R.id.layout_home_listitem_tv_user);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder)convertView.getTag();
		}
		ContentBean lb=list_data.get(position);
		holder.tv_desc.setText(lb.getDesc());
		holder.tv_title.setText(lb.getTitle());
		// The user is shown with a leading dash, e.g. "abc" becomes "-abc".
		holder.tv_user.setText("-"+lb.getUser());
		return convertView;
	}

}
