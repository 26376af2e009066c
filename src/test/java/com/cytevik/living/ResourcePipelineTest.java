/*
 * Checks that two literal resource numbers in the code still equal the generated
 * R.layout.act_add_exchange_goods and R.id.et_exchange_title. It also checks that inflating the
 * layout by that number gives an EditText under that id. The plain Application in Config keeps the
 * app's own Application class out of the run.
 */
package com.cytevik.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numbers written in the code (AddExchangeGoodsAct) still name the layout and view that aapt builds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

	@Test
	public void pinnedLayoutAndIdResolveToTheNumbersTheCodeUses() {
		assertEquals(2130903045, R.layout.act_add_exchange_goods);
		assertEquals(2131165285, R.id.et_exchange_title);
		// Inflates by the literal number rather than the R constant, as the code does.
		View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(2130903045, null);
		assertTrue(root.findViewById(2131165285) instanceof EditText);
	}
}
