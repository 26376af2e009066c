/*
 * Builds single activities directly with Robolectric from hand-made intents, without the main
 * group, and checks what each does with its extras. The preview gets a file URL with showRight
 * set, and its action button should finish it with RESULT_OK. The web page should load the given
 * link with a t parameter of fourteen digits appended. The picker is tested empty, where confirm
 * shows a toast and stays open, and again with one image row inserted into the media store, where
 * ticking the first cell and confirming returns a one-element pics list.
 */
package com.cytevik.living.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import com.cytevik.living.R;
import com.cytevik.living.act.CommonWebViewAct;
import com.cytevik.living.act.PreviewAct;
import com.cytevik.living.act.chosepic.ChosePicAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A picture shown full screen (and deleted from a list of picks), a web page, the picture picker. */
@RunWith(RobolectricTestRunner.class)
public class PicturesAndPagesTest {

	@Test
	public void previewDeletesThePicture() {
		// setup drives the activity through create, start, resume and visible before any view is
		// checked.
		Intent intent = new Intent(Shell.app(), PreviewAct.class).putExtra("url", "file:///sdcard/a.jpg").putExtra("showRight", true);
		Activity preview = Robolectric.buildActivity(PreviewAct.class, intent).setup().get();
		// A positive height shows the image view was laid out, not just inflated.
		assertTrue(preview.findViewById(R.id.full_image_view).getHeight() > 0);
		preview.findViewById(R.id.btn_action).performClick();
		// The result code is read from the shadow because no other activity started this one for a
		// result.
		assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
		assertTrue(preview.isFinishing());
	}

	@Test
	public void webPageLoadsTheLinkOnce() {
		Intent intent = new Intent(Shell.app(), CommonWebViewAct.class).putExtra("detailUrl", "http://127.0.0.1/a.html").putExtra("title", "社区活动");
		Activity page = Robolectric.buildActivity(CommonWebViewAct.class, intent).setup().get();
		assertTrue(((View) page.findViewById(R.id.webView).getParent()).getHeight() > 0);
		String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
		assertTrue(url, url.matches("http://127\\.0\\.0\\.1/a\\.html\\?t=\\d{14}"));
	}

	@Test
	public void pickerKeepsOpenWithoutAPick() {
		// num is 2, but nothing is picked, so only the empty-selection branch is reached.
		Intent intent = new Intent(Shell.app(), ChosePicAct.class).putExtra("num", 2);
		Activity picker = Robolectric.buildActivity(ChosePicAct.class, intent).setup().get();
		assertTrue(picker.findViewById(R.id.grid_pic).getHeight() > 0);
		picker.findViewById(R.id.btn_confirm).performClick();
		// Only the most recent toast is compared, so a later toast would replace the one the click
		// shows.
		assertEquals("您尚未选择照片！", ShadowToast.getTextOfLatestToast());
		assertFalse(picker.isFinishing());
	}

	@Test
	public void pickerReturnsTheTickedPhoto() {
		ContentValues photo = new ContentValues();
		photo.put(MediaStore.Images.Media.DISPLAY_NAME, "a.jpg");
		photo.put(MediaStore.Images.Media.SIZE, 20480);
		// The row must be inserted before the picker is built for the grid to have a first child
		// to tick; only a display name and a size are given.
		Shell.app().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
		Activity picker = Robolectric.buildActivity(ChosePicAct.class, new Intent(Shell.app(), ChosePicAct.class)).setup().get();
		((GridView) picker.findViewById(R.id.grid_pic)).getChildAt(0).findViewById(R.id.right).performClick();
		picker.findViewById(R.id.btn_confirm).performClick();
		List<String> pics = shadowOf(picker).getResultIntent().getStringArrayListExtra("pics");
		// Any path ending in .jpg passes, since the test sets no stored path; pics is printed on
		// failure.
		assertTrue(String.valueOf(pics), pics.size() == 1 && pics.get(0).endsWith(".jpg"));
	}
}
