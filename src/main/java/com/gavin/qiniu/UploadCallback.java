/*
 * Callback reporting a finished upload batch, its code and the keys.
 */
package com.gavin.qiniu;

import java.util.List;

public interface UploadCallback {
    void onUploadFinished(int errCode, List<String> uploadedKeys);
}
