/*
 * Keeps a growing list of map pins for an ItemizedOverlay: each addOverlay call appends one and
 * calls populate, after which the overlay reads the pins back by index through createItem and
 * size.
 */
package com.tree.agregar;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.OverlayItem;

import java.util.ArrayList;

/**
 * The pins of a map, each drawn with the given marker.
 */
public class HelloItemizedOverlay2 extends ItemizedOverlay<OverlayItem> {

	private ArrayList<OverlayItem> mOverlays = new ArrayList<OverlayItem>();
	protected Activity activity;

	public HelloItemizedOverlay2(Drawable defaultMarker, Context context, Activity activity) {
		// boundCenterBottom anchors the marker so that the middle of its bottom edge sits on the
		// pin's point.
		super(boundCenterBottom(defaultMarker));
		this.activity = activity;
	}

	public void addOverlay(OverlayItem overlay) {
		mOverlays.add(overlay);
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return mOverlays.get(i);
	}

	@Override
	public int size() {
		return mOverlays.size();
	}
}
