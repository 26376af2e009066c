/*
 * Drives the app under Robolectric through the Shell helpers, starts the main screen group and
 * checks the home screen it holds against the backend stub's recorded calls and the views it
 * fills. No settle step runs between starting and asserting, so each check holds only if the home
 * screen has filled its views by the time Shell.start returns.
 */
package com.cytevik.living.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.cytevik.living.R;
import com.cytevik.living.act.MainActGroup;
import com.cytevik.living.act.main.IndexNewAct;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.widget.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab shows the month's lowest discount, the recommended service types and the first type's providers. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	@Test
	public void homeShowsDiscountTypesAndProviders() throws Exception {
		// Both helpers must run before Shell.start, since start builds the activity whose state is
		// checked.
		Shell.guideSeen();
		Shell.logIn();
		IndexNewAct home = (IndexNewAct) ((MainActGroup) Shell.start()).getCurrentActivity();
		// Only the presence of the prize-count request is checked; its parameters are not read.
		assertTrue(BackendStub.lastCall("prize/qryLeftCountIsLogin.json") != null);
		assertEquals("8.5", ((TextView) home.findViewById(R.id.discount_value)).getText().toString());
		HorizontalListView types = (HorizontalListView) home.findViewById(R.id.list_type);
		assertEquals(3, types.getAdapter().getCount());
		// The provider query must carry the id of the first recommended type, which ties the type
		// list's order to the provider list.
		assertEquals("301", BackendStub.lastCall("communitySupply/searchSupplyList.json").params.get("typeId"));
		// contains lets other provider names appear in the list alongside the expected one.
		assertTrue(Shell.texts(home.findViewById(R.id.service_list)).contains("清泉送水"));
	}
}
