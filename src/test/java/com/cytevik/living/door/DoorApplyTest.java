/*
 * Drives the door-access application through its screens in Robolectric: the status screen, the
 * form, the photo picker and the upload. Each test checks what reaches the backend stub and how
 * the status screen looks afterward. status() builds the status screen straight from an intent
 * that carries the verify type and a refusal reason, which may be null. The photo path relies on
 * ShadowActivity to hand a result back to the picker, and on briefly renaming the processed photo
 * so the upload screen can be built.
 */
package com.cytevik.living.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.cytevik.living.AppTestSupport;
import com.cytevik.living.R;
import com.cytevik.living.act.accesscontrol.DoorVerify1Splash;
import com.cytevik.living.act.accesscontrol.DoorVerify2Misc;
import com.cytevik.living.act.accesscontrol.DoorVerify3Photo;
import com.cytevik.living.act.accesscontrol.DoorVerify4Upload;
import com.cytevik.living.act.accesscontrol.DoorVerifyData;
import com.cytevik.living.entity.accesscontrol.DoorUserData;
import com.cytevik.living.stub.BackendStub;
import com.cytevik.living.util.DoorVerifyType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** A user without door access applies: name, ID number, phone and a photo go to the audit. */
@RunWith(RobolectricTestRunner.class)
public class DoorApplyTest {

	/**
	 * Runs before each test, so every screen finds the stub server started and a logged-in user
	 * saved in the preferences.
	 */
	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		Door.logIn();
	}

	/** The status screen as DoorService's verify state opens it on a tap on "门禁开锁". */
	private static Activity status(DoorVerifyType type, String reason) {
		// The flag mirrors a start from the application context, which Android requires to carry
		// FLAG_ACTIVITY_NEW_TASK; the verify type goes under "EnumDoorVerify" and the reason under
		// "audit_reason".
		Intent intent = new Intent(Door.app(), DoorVerify1Splash.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("EnumDoorVerify", type).putExtra("audit_reason", reason);
		// setup() takes the activity through create, start, resume and visible, so its views are
		// laid out and clickable when returned.
		return Robolectric.buildActivity(DoorVerify1Splash.class, intent).setup().get();
	}

	@Test
	public void theApplicationGoesOutWithItsPhoto() throws Exception {
		// VERIFY_NOT with no reason; the action button is expected to open the form screen that
		// next() returns.
		Activity status = status(DoorVerifyType.VERIFY_NOT, null);
		status.findViewById(R.id.action_bt).performClick();
		Activity misc = AppTestSupport.next();
		assertEquals("13800000001", Door.text(misc, R.id.phone_input));// the user's phone
		Door.type(misc, R.id.user_name_input, "张三");
		Door.type(misc, R.id.id_input, "440301198806150011");
		// Submitting with a name, an ID number and the prefilled phone moves on to the photo
		// screen; the cast fails the test if another screen opened.
		misc.findViewById(R.id.submit_btn).performClick();
		DoorVerify3Photo photo = (DoorVerify3Photo) AppTestSupport.next();
		photo.findViewById(R.id.pickPhotoBtn).performClick();
		ShadowActivity shadow = shadowOf(photo);
		// The pick button starts an activity for result, and its intent is kept so the result can
		// be delivered back to that same request.
		Intent pick = shadow.getNextStartedActivityForResult().intent;
		File jpeg = new File(Door.app().getCacheDir(), "id.jpg");
		FileOutputStream out = new FileOutputStream(jpeg);
		// A real 20 by 20 JPEG is written to the cache so the returned URI points at an existing
		// file.
		Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
		out.close();
		// RESULT_OK with the file URI is delivered as a gallery would return it; once settled, the
		// upload screen's intent shows up on the application shadow.
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg)));
		AppTestSupport.settle();
		Intent next = shadowOf(Door.app()).getNextStartedActivity();
		// Robolectric's image decoder can't read a file: the upload screen is built while the
		// turned photo is set aside, so it shows no picture
		File turned = new File(((DoorVerifyData) next.getSerializableExtra("DoorVerifyData")).getPhotoPath());
		File aside = new File(turned.getPath() + ".aside");
		// The rename has to succeed, otherwise the upload screen would still find the photo.
		assertTrue(turned.renameTo(aside));
		DoorVerify4Upload upload = Robolectric.buildActivity(DoorVerify4Upload.class, next).setup().get();
		// The file is moved back before the upload tap so the request can still attach the photo.
		aside.renameTo(turned);
		upload.findViewById(R.id.uploadBtn).performClick();
		AppTestSupport.settle();
		// lastCall gives the most recent request to that path, so these checks see what the upload
		// tap sent.
		BackendStub.Call apply = BackendStub.lastCall("access/applyDoorUserAudit.json");
		assertEquals("张三", apply.params.get("userName"));
		assertEquals("440301198806150011", apply.params.get("userNo"));
		assertEquals("13800000001", apply.params.get("phoneNum"));
		// files holds the names of the file parts, so the photo has to go out under "photoPic".
		assertTrue(apply.files.contains("photoPic"));
		// After the upload, the status screen opens again in the pending state: its button reads
		// "审核中" and is disabled.
		Activity under = AppTestSupport.next();
		assertTrue(under instanceof DoorVerify1Splash);
		Button button = (Button) under.findViewById(R.id.action_bt);
		assertEquals("审核中", button.getText().toString());
		assertFalse(button.isEnabled());
	}

	@Test
	public void theFormNeedsAnIdNumber() throws Exception {
		// The form is built on its own with an empty intent; with only the name typed, the submit
		// is refused before any screen starts.
		Activity misc = Robolectric.buildActivity(DoorVerify2Misc.class).setup().get();
		Door.type(misc, R.id.user_name_input, "张三");
		misc.findViewById(R.id.submit_btn).performClick();
		assertEquals("请填写姓名、身份证号、手机号", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(misc).getNextStartedActivity());
	}

	@Test
	public void aRefusedApplicationShowsTheReason() throws Exception {
		// open_status 2 of the door status answer is the refused state
		DoorUserData user = JSON.parseObject("{\"open_status\":2,\"audit_reason\":\"照片不清晰\"}", DoorUserData.class);
		// getEnumOpenStatus maps the parsed number onto the enum, and the parsed reason is then
		// passed to the status screen.
		assertEquals(DoorVerifyType.VERIFY_FAIL, user.getEnumOpenStatus());
		Activity status = status(user.getEnumOpenStatus(), user.getAudit_reason());
		// The reason only has to appear inside the prompt text, which may hold more words around
		// it.
		assertTrue(Door.text(status, R.id.prompt_tv).contains("照片不清晰"));
		status.findViewById(R.id.action_bt).performClick();
		// In the refused state, the action button leads back to the form so the user can apply
		// again.
		assertTrue(AppTestSupport.next() instanceof DoorVerify2Misc);
	}
}
