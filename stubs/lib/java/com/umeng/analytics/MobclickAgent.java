// Stand-in for Umeng analytics (served by no registry): nothing is counted or sent; the calls only let the app run.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
