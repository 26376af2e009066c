/*
 * Keeps one process-wide list of activities so they can be closed together: screens push
 * themselves, remove themselves when gone, and finishAll closes every one still listed.
 */
package com.cytevik.living.util;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedList;

public class ActivityStack {
	
	private static ActivityStack instance = null;
	public LinkedList<Activity> activities = new LinkedList<Activity>();

	
	private ActivityStack(Context context) {

	}
	
	public static ActivityStack getInstance(Context context) {
		if(instance == null)
			instance = new ActivityStack(context);
		return instance;
	}
	
	public void push(Activity activity){
		activities.add(activity);
	}
	
	public void finishAll() {
		// Polls from the head, so activities finish in push order and the list ends empty.
		while(activities.size()>0){
			(activities.poll()).finish();
		}
	}
	
	public void remove(Activity activity){
		if(activities!=null){
			if(activities.indexOf(activity)>=0)
				activities.remove(activity);
		}
	}
	
}
