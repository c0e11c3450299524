/*
 * Shows a grid of images, one cell per map in the supplied list. Each cell's background is the
 * drawable resource stored under the map's "ItemImage" key. getItem returns the position itself
 * rather than the map, so callers have to index the list themselves.
 */
package com.seltebex.texaspoker.ar.hd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.seltebex.texaspoker.ar.hd.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GridViewAdapter extends BaseAdapter implements ListAdapter {

	private Context context;
    private ArrayList<HashMap<String, Object>> gridViewItems;
    private LayoutInflater inflater;
    private int max_position;
    public void notifyDataSetChanged(int max_position){
    	this.max_position=max_position;
    	this.notifyDataSetChanged();
    }
    
    public GridViewAdapter(Context context, final ArrayList<HashMap<String, Object>> items) {
        this.context = context;
        this.gridViewItems=items;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
    	return gridViewItems.size();
    }

    @Override
    public Object getItem(int position) {
    	return position;
    }

    @Override
    public long getItemId(int position) {
    	return position;
    }

    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
        	// A layout is inflated only when the grid offers no recycled view; otherwise only the
        	// image is rebound.
        	convertView=inflater.inflate(R.layout.chat_expre_gv, null);
        } 
        
        ImageView imageButton = (ImageView)convertView.findViewById(R.id.imgItem);
        HashMap<String, Object> item=gridViewItems.get(position);
        // Each map must hold an Integer drawable id under "ItemImage"; a missing key unboxes null
        // and throws NullPointerException.
        imageButton.setBackgroundResource((Integer) item.get("ItemImage"));
        return convertView;
    }
}
