/*
 * Supplies list rows from parallel string arrays, one row per element of the first array, so the
 * others must be at least as long. getView inflates a row or reuses a recycled one through its
 * ViewHolder, fills three text fields by position, and passes the row's image view and switcher to
 * the ImageLoader the constructor creates from the application context.
 */
package com.tree;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.tree.loader.ImageLoader;

public class LazyAdapter2 extends BaseAdapter {

    private Activity activity;
    private String[] topic;
    private String[] cat1;
    private String[] desc;
    private String[] url;
    private static LayoutInflater inflater=null;
    public ImageLoader imageLoader;

    public LazyAdapter2(Activity a, String[] d,String[] cat, String[] de,  String[] urls) {
        activity = a;
        topic=d;
        cat1=cat;
        desc=de;
        url=urls;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader=new ImageLoader(activity.getApplicationContext());
    }

    /**
     * The row count comes from the topic array alone; getItem and getItemId both return the
     * position itself.
     */
    public int getCount() {
        return topic.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        ViewHolder holder;
        
        // A null convertView means no recycled row, so the layout is inflated and its child views
        // are looked up once and cached in a ViewHolder tag; a recycled row just reads that tag
        // back.
        if(convertView==null){
            vi = inflater.inflate(R.layout.main_item, null);   
            holder = new ViewHolder();
            
            holder.switcher = (ViewSwitcher)vi.findViewById(R.id.profileSwitcher); 
            holder.image=(ImageView)vi.findViewById(R.id.img);
            holder.topic =(TextView)vi.findViewById(R.id.topic);
            holder.desc=(TextView)vi.findViewById(R.id.desc);
            holder.cat1=(TextView)vi.findViewById(R.id.cat1);
            
            vi.setTag(holder);
        }else{
        	
            holder = (ViewHolder) vi.getTag();
        	
        }

        holder.topic.setText(topic[position]);
        holder.desc.setText(desc[position].trim());
        holder.cat1.setText(cat1[position]);
        // Tags the image view with this row's URL before the loader call, so a recycled view
        // carries the URL of its current row.
        holder.image.setTag(url[position]);
        imageLoader.DisplayImage(url[position], holder.image,holder.switcher);
        return vi;
    }
    
    public static class ViewHolder {
		public TextView topic,desc,cat1;
		public ImageView image;
		public ViewSwitcher switcher;
	}
   
}
