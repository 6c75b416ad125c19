// Stand-in for Umeng's WeChat callback activity (served by no registry): no WeChat app answers here, so it is a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
