/*
 * Click listener holding the SystemAnnouncementAct it was built with; onClick receives the clicked
 * item's position.
 */
package com.cytevik.living.act.mine;

import com.cytevik.living.widget.OnIndexClickListener;

class AnnouncementItemClickListener implements OnIndexClickListener
{

	final SystemAnnouncementAct activity;
	
	AnnouncementItemClickListener(SystemAnnouncementAct act)
	{
		this.activity = act;
	}
	
	@Override
	public void onClick(int position)
	{
	}

}
