/*
 * Runnable that tells the owning comment list activity's refresh list view that its refresh has
 * finished; it is meant to be posted so the call runs later on the thread that handles it.
 */
package com.cytevik.living.act.eat;

class CommentListRefresher implements Runnable 
{
	final CommentListAct owner;
	
	CommentListRefresher(CommentListAct act) 
	{
		owner = act;
	}
	
	@Override
	public void run()
	{
		owner.refreshListView.onRefreshComplete();
	}
}
