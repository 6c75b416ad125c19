/*
 * Uploads a list of local files one after another to Qiniu storage and collects the keys the
 * server returns. Each successful completion starts the next file, and the callback receives the
 * key list when the last file has finished. Any failure stops the chain at once. The progress
 * counter and key list are static and shared, and getInstance() resets them, so it must be called
 * once before each batch and not while a batch is running.
 */
package com.gavin.qiniu;

import com.gavin.common.util.Logger;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QiniuUploader {
    /**
     * Created lazily on the first upload and reused for every later upload.
     */
    private static UploadManager uploadManager;
    /**
     * Index of the next file in the list, which is also the number of files uploaded so far in the
     * batch.
     */
    private static int uploadCount;
    private static List<String> uploadedKeys = new ArrayList<>();
    private static QiniuUploader instance;

    private QiniuUploader() {

    }

    /**
     * Besides returning the singleton, each call clears the batch counter and starts a new key
     * list.
     */
    public static QiniuUploader getInstance() {
        if (instance == null) {
            synchronized (QiniuUploader.class) {
                if (instance == null) {
                    instance = new QiniuUploader();
                }
            }
        }
        uploadCount = 0;
        uploadedKeys = new ArrayList<>();
        return instance;
    }

    private static void initUploadManager() {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时(秒)
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时(秒)
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .urlConverter(url -> url.replaceFirst("^https://[^/]+", System.getProperty("qiniu.up.url", "$0"))) // 设了 qiniu.up.url 时上传到该地址
                .build();

        uploadManager = new UploadManager(config);
    }

    /**
     * filePath is the file to send now; the first call is expected to pass files.get(0). Later
     * files are taken from files by index. With an empty list, filePath is still uploaded and the
     * batch then finishes after it.
     */
    public void uploadFiles(final List<String> files, String filePath, final String picToken, final UploadCallback callback) {
        if (uploadManager == null) {
            initUploadManager();
        }

        if (uploadedKeys == null) {
            uploadedKeys = new ArrayList<>();
        }

        Logger.errorMessage("Uploading===第" + (uploadCount + 1) + "张===path===" + filePath);
        // A null key is passed, so the stored key is read from the response's "key" field.
        uploadManager.put(new File(filePath), null, picToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Logger.errorMessage("key=" + key + ",\r\n " + info + ",\r\n " + res);
                        if (info.isOK()) {
                            try {
                                // If that field is missing, no key is added but the count still
                                // advances, so the key list can be shorter than files.
                                uploadedKeys.add(res.getString("key"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            uploadCount++;
                            if (uploadCount < files.size()) {
                                uploadFiles(files, files.get(uploadCount), picToken, callback);
                            } else {
                                Logger.errorMessage("Upload success");
                                // 100 signals success with all keys; on failure, 200 is passed
                                // with a null list.
                                callback.onUploadFinished(100, uploadedKeys);
                            }
                        } else {
                            Logger.errorMessage("Upload Fail");
                            callback.onUploadFinished(200, null);
                        }
                    }
                }, null);
    }
}
