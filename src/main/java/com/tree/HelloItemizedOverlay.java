package com.tree;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.tree.agregar.HelloItemizedOverlay2;

/**
 * The report pins of map: a tap opens map.intent (map_detail) on the report whose index titles the
 * pin.
 */
public class HelloItemizedOverlay extends HelloItemizedOverlay2 {

	public HelloItemizedOverlay(Drawable defaultMarker, Context context, Activity activity) {
		super(defaultMarker, context, activity);
	}

	@Override
	protected boolean onTap(int index) {
		map.intent.putExtra("pos", Integer.parseInt(createItem(index).getTitle()));
		activity.startActivity(map.intent);
		return true;
	}
}
