/*
 * Asks the server for the latest release and, when its version string differs from the installed
 * version name, shows the update dialog. The singleton is created lazily under the class lock;
 * checkUpdate only fires the request, and the decision happens later in the observer's onNext
 * callback.
 */
package com.ji.sell.controller.manager;

import android.content.Context;
import android.text.TextUtils;

import com.gavin.common.util.UiUtils;
import com.ji.sell.api.ApiManager;
import com.ji.sell.api.ApiObserver;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.model.AppUpdate;
import com.ji.sell.model.request.RequestAppUpdate;

public class AppUpdateChecker {
    public static final String REPORT_REASON = "ReportReason";

    public static AppUpdateChecker instance;

    private AppUpdateChecker() {
    }

    public static synchronized AppUpdateChecker getInstance() {
        if (instance == null) {
            instance = new AppUpdateChecker();
        }

        return instance;
    }

    public void checkUpdate(Context context) {
        ApiManager.getInstance().checkAppUpdate(new RequestAppUpdate(2))
                .subscribe(new ApiObserver<AppUpdate>(context, false, false, 1) {
                    @Override
                    public void onNext(AppUpdate appUpdate) {
                        super.onNext(appUpdate);
                        // A null response or a blank version shows nothing.
                        if (appUpdate != null && !TextUtils.isEmpty(appUpdate.getVersion())) {
                            // Plain string equality, so "1.2" against "1.2.0" counts as different
                            // and the dialog appears.
                            if (UiUtils.getVersionName(context).equals(appUpdate.getVersion())) {
                                return;
                            }
                            CommonUtils.showUpdateDialog(context, appUpdate);
                        }
                    }
                });
    }

    public void checkUpdateNow(Context context) {
        checkUpdate(context);
    }

}
