/*
 * Opens CookTipsAct for one step and passes its tips list as a Serializable extra. The cast throws
 * ClassCastException if the list's runtime type is not Serializable.
 */
package com.cytevik.living.adapter.kitchen;

import android.content.Intent;
import android.view.View;

import com.cytevik.living.act.kitchen.CookTipsAct;
import com.cytevik.living.entity.kitchen.CookStep;

import java.io.Serializable;

class CookStepTipsClickListener implements View.OnClickListener {
		final CookStepAdapter outer;
		CookStepTipsClickListener(CookStepAdapter cookStepAdapter, CookStep cookStep) {
			outer = cookStepAdapter;
			step = cookStep;
		}
		private final CookStep step;

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(outer.ctx, CookTipsAct.class);
			intent.putExtra("tipsList", (Serializable)step.getExt_tipsList());
			outer.ctx.startActivity(intent);
		}
	}
