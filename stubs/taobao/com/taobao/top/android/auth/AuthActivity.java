// Stand-in for the Taobao sign-in screen that BaseAuthAct extends. No sign-in service is reached,
// so no sign-in completes: the screen is a plain activity and ends with RESULT_CANCELED.
package com.taobao.top.android.auth;

import android.app.Activity;

public class AuthActivity extends Activity {
}
