/*
 * Turns dispatched actions into network requests or a device photo scan, and reports results
 * through one shared change event. onAction stamps the action on that event, branches on its type
 * string, casts the action data to that branch's request type, and subscribes an ApiObserver built
 * around the event. Each override in those observers calls its super method and then
 * emitStoreChange. The "publish_library" branch instead restarts a loader. That loader's callbacks
 * query MediaStore, sort the images into an all-images bucket and per-folder buckets, and then
 * emit. Because the store is a lazily built singleton, every caller shares its bucket lists,
 * screen size and event.
 */
package com.ji.sell.stores;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;

import com.gavin.common.model.Image;
import com.gavin.common.util.DimenUtils;
import com.gavin.common.util.Logger;
import com.ji.sell.R;
import com.ji.sell.action.Action;
import com.ji.sell.api.ApiManager;
import com.ji.sell.api.ApiObserver;
import com.ji.sell.helper.CommonUtils;
import com.ji.sell.helper.ImageTimeComparator;
import com.ji.sell.helper.UserSession;
import com.ji.sell.model.HttpResult;
import com.ji.sell.model.request.RequestList;
import com.ji.sell.model.request.RequestLogin;
import com.ji.sell.model.request.RequestProduct;
import com.ji.sell.model.request.RequestSetting;
import com.ji.sell.model.request.RequestShop;
import com.ji.sell.model.request.RequestShopList;
import com.ji.sell.model.user.CommissionRecordBean;
import com.ji.sell.model.user.LoginResult;
import com.ji.sell.model.user.PhotoUpImageBucket;
import com.ji.sell.model.user.PostCode;
import com.ji.sell.model.user.ProductMenu;
import com.ji.sell.model.user.RequestCash;
import com.ji.sell.model.user.RequestPassword;
import com.ji.sell.model.user.RequestPostCode;
import com.ji.sell.model.user.ShopBean;
import com.ji.sell.model.user.ShopDetail;
import com.ji.sell.model.user.UserSetting;
import com.ji.sell.model.user.WalletBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of Store whose changeEvent hands out the single UserStoreChangeEvent, so a listener
 * reading it sees whatever action was set on it last.
 */
public class UserStore extends Store {
    //图片
    PhotoUpImageBucket veoBucket;
    /**
     * Rebuilt in place by each scan. Index 0 holds the all-images bucket, followed by the folder
     * buckets from imgBucketMap in that map's iteration order, which is not tied to folder name or
     * date.
     */
    List<PhotoUpImageBucket> bucketList = new ArrayList<PhotoUpImageBucket>();//每个相册下每个图片的details
    /**
     * Folder buckets keyed by the MediaStore bucket id string. onLoadFinished never clears this
     * map and only clearList does, so a later scan finds earlier buckets by id and appends to
     * them.
     */
    HashMap<String, PhotoUpImageBucket> imgBucketMap = new HashMap<>();
    /**
     * volatile makes the fully built instance visible to threads that read it outside the lock in
     * getInstance.
     */
    private static volatile UserStore instance;
    /**
     * Refreshed in onCreateLoader and read by the aspect-ratio outlier filter in onLoadFinished,
     * so a scan filters against the size seen when its loader was created.
     */
    private int screenWidth;
    private int screenHeight;

    /**
     * One event object serves every request. onAction overwrites its action, and each result puts
     * its own action back on it before it is emitted.
     */
    private UserStoreChangeEvent  userStoreChangeEvent;

    /**
     * 相册图片数据加载 监听
     */
    private final int LOADER_ALL = 0;
    /**
     * Has no members of its own; it gives this store's events a type distinct from
     * Store.ChangeEvent.
     */
    public class UserStoreChangeEvent extends Store.ChangeEvent{}
    /**
     * Private, so getInstance is the only way to obtain a store. The shared event object is
     * created once here and reused for every request afterwards.
     */
    private UserStore() {
        userStoreChangeEvent= new UserStoreChangeEvent();
    }

    /**
     * Builds one Image from the path, name, time and a ratio string from
     * CommonUtils.calculateRatio. It adds that same instance to both the all-images bucket and the
     * folder bucket, raising each count by one. Width and height arrive already swapped for 90 or
     * 270 degree rotation, so the ratio describes the image as displayed.
     */
    private void addImageToBuckets(int width, int height, String path, String name, long time, int orientation, PhotoUpImageBucket allBucket, PhotoUpImageBucket folderBucket) {
        String ratio = CommonUtils.calculateRatio(width, height);
        print("===ratio==" + ratio);
        Image info = new Image(path, name, time, ratio);
        allBucket.imageList.add(info);
        allBucket.count++;
        folderBucket.imageList.add(info);
        folderBucket.count++;
    }


    /**
     * Double-checked locking. The first test skips the lock once the store exists. The second
     * test, inside the lock, stops two threads that both saw null from building two stores.
     */
    public static UserStore getInstance() {
        if (instance == null) {
            synchronized (UserStore.class) {
                if (instance == null) {
                    instance = new UserStore();
                }
            }
        }

        return instance;
    }


    /**
     * 清除图片缓存
     */
    public void clearList() {
        // Drops both the ordered bucket list and the folder map, so the next scan builds its
        // folder buckets from nothing.
        bucketList.clear();
        imgBucketMap.clear();
    }

    /**
     * Returns the live list rather than a copy. onLoadFinished clears and refills it, so a caller
     * holding it sees the next scan's content.
     */
    public List<PhotoUpImageBucket> getBucketList() {
        return bucketList;
    }
    @Override
    public Store.ChangeEvent changeEvent() {
        return userStoreChangeEvent;
    }
    /**
     * 获取图片的cursor
     * 并在回调中填充相册列表
     */
    public LoaderManager.LoaderCallbacks<Cursor> getLoaderCallback(final FragmentActivity activity, final Action action) {
        // Each call returns a new callbacks object bound to the given activity and library action.
        return new LoaderManager.LoaderCallbacks<Cursor>() {
            // Projection order matters because columns are read by position. Position 2 is the
            // modified date used for sorting, position 3 is the MIME type used in the filter, and
            // positions 6 to 10 are width, height, orientation, folder name and folder id.
            private final String[] columyNames = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_MODIFIED
                    , MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID
                    , MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.ORIENTATION
                    , MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.BUCKET_ID};

            // Null or empty paths count as missing without touching the disk. Otherwise the file
            // must exist now, so rows for deleted files are dropped from the scan.
            private boolean fileExists(String path) {
                if (!TextUtils.isEmpty(path)) {
                    return new File(path).exists();
                }

                return false;
            }

            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                // Screen size is re-read whenever a loader is created, which restartLoader
                // triggers on each library scan.
                screenWidth = DimenUtils.getScreenWidth();
                screenHeight = DimenUtils.getScreenHeight();
                CursorLoader cursorLoader = null;
                // Only LOADER_ALL builds a query; any other id returns null.
                if (i == LOADER_ALL) {
                    // Newest modified image first.
                    String orderBy = columyNames[2] + " DESC";
                    // The selection is five "MIME_TYPE=? " terms joined by OR, bound in order to
                    // the five type strings below. Adding a type needs both a new term and a new
                    // argument, because the placeholder count must equal the array length.
                    cursorLoader = new CursorLoader(activity,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columyNames,
                            columyNames[3] + "=? " + "OR " + columyNames[3] + "=? " +
                            "OR " + columyNames[3] + "=? "  + "OR " + columyNames[3] + "=? "  + "OR " + columyNames[3] + "=? ",
                                new String[] {"image/jpeg", "image/png", "image/webp" ,"image/x-ms-bmp" , "image/vnd.wap.wbmp"}, orderBy);
                }

                return cursorLoader;
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

                int pathIndex, nameIndex, timeIndex, mimeIndex, widthIndex, heightIndex, orientIndex, bucketNameIndex, bucketIdIndex;
                // A new all-images bucket is made for each scan, unlike the folder buckets, which
                // survive in imgBucketMap.
                PhotoUpImageBucket allImageBucket = new PhotoUpImageBucket(); // 所有图片
                allImageBucket.bucketName = activity.getString(R.string.ALL);
                allImageBucket.imageList = new ArrayList<>();
                // Clearing before adding keeps the all-images bucket at index 0, which the count
                // and sort steps below depend on.
                bucketList.clear();
                bucketList.add(allImageBucket);

                // With a null, closed or empty cursor no rows are read. bucketList then ends up
                // with the new empty all-images bucket followed by whatever folder buckets
                // imgBucketMap still holds.
                if (cursor != null && !cursor.isClosed() && cursor.getCount() > 0) {

                    // getCount is above zero here, so moving to the first row succeeds and the
                    // do-while reads at least one row.
                    cursor.moveToFirst();
                    do {
                        // Column positions are looked up again on every row. getColumnIndexOrThrow
                        // throws IllegalArgumentException if a projected column is absent from the
                        // cursor.
                        pathIndex = cursor.getColumnIndexOrThrow(columyNames[0]);    //照片的路径
                        nameIndex = cursor.getColumnIndexOrThrow(columyNames[1]); //照片的名称
                        timeIndex = cursor.getColumnIndexOrThrow(columyNames[2]); //照片的修改时间
                        mimeIndex = cursor.getColumnIndexOrThrow(columyNames[3]); //照片的类型
                        widthIndex = cursor.getColumnIndexOrThrow(columyNames[6]); //照片的宽度
                        heightIndex = cursor.getColumnIndexOrThrow(columyNames[7]); //照片的高度
                        orientIndex = cursor.getColumnIndexOrThrow(columyNames[8]);  //照片的方向
                        bucketNameIndex = cursor.getColumnIndexOrThrow(columyNames[9]); //照片文件夹的名称
                        bucketIdIndex = cursor.getColumnIndexOrThrow(columyNames[10]); //照片文件夹的ID

                        String path = cursor.getString(pathIndex); //照片的路径
                        // Rows with an empty name are skipped, and this value becomes the Image name.
                        String imageName = cursor.getString(nameIndex); //照片的名称
                        // MediaStore keeps DATE_MODIFIED in seconds since the epoch, and this
                        // value becomes the Image time.
                        long time = cursor.getLong(timeIndex);//照片的修改时间
                        String mime = cursor.getString(mimeIndex); //照片的类型
                        int width = cursor.getInt(widthIndex);//照片的宽度
                        int height = cursor.getInt(heightIndex);//照片的高度
                        int orientation = cursor.getInt(orientIndex);//照片的方向
                        String bucketDisplayName = cursor.getString(bucketNameIndex); //照片文件夹的名称
                        String bucketId = cursor.getString(bucketIdIndex); //照片文件夹的ID
                        // A row is used only if its file exists on disk and its display name is
                        // non-empty. Other rows are skipped without creating a folder bucket.
                        if (fileExists(path) && !TextUtils.isEmpty(imageName)) {

                            // The first accepted image of a folder creates that folder's bucket
                            // and stores it under the folder id; later images reuse it.
                            PhotoUpImageBucket imageBucket = imgBucketMap.get(bucketId);
                            if (imageBucket == null) {
                                imageBucket = new PhotoUpImageBucket();
                                imgBucketMap.put(bucketId, imageBucket);
                                imageBucket.bucketId = bucketId;
                                imageBucket.imageList = new ArrayList<>();
                                imageBucket.bucketName = bucketDisplayName;
                            }
                            print("===width==" + width + "===height==" + height + "==path==" + path + "==orient==" + orientation + "===mimeType==" + mime);
                            // 旋转了90度或270度的图片交换宽高
                            if (orientation % 180 != 0) {
                                // Orientation 90 or 270 leaves a nonzero remainder, so a 4000x3000
                                // row stored at 90 degrees is treated as 3000x4000. Orientations 0
                                // and 180 keep their sizes.
                                int swap = width;
                                width = height;
                                height = swap;
                            }
                            //过滤掉长宽比例异常的图片
                            if (!CommonUtils.isOutlierRatio(width, height, screenWidth, screenHeight)) {
                                // The folder bucket was already put in the map above, so a folder
                                // whose every image fails the ratio check still appears in
                                // bucketList with an empty image list.
                                addImageToBuckets(width, height, path, imageName, time, orientation, allImageBucket, imageBucket);
                            }
                        }

                    } while (cursor.moveToNext());

                }

                // Folder buckets go after the all-images bucket. Because imgBucketMap is not
                // cleared here, this includes buckets left from earlier scans.
                bucketList.addAll(imgBucketMap.values());

                // Only the all-images bucket is recounted and re-sorted with ImageTimeComparator;
                // folder buckets keep the newest-first order of the query. Its count is replaced
                // by the list size, so 12 accepted images give a count of 12 regardless of the
                // per-add increments.
                if (UserSession.isListNotEmpty(bucketList)) {
                    if (UserSession.isListNotEmpty(bucketList.get(0).getImageList())) {
                        //设置全部分类下的图片数量
                        bucketList.get(0).count = bucketList.get(0).getImageList().size();
                    }

                    //按照日期排序之后再notify
                    Collections.sort((bucketList.get(0).getImageList()), new ImageTimeComparator());
                }

                // The library action is put back on the shared event, which a later action or
                // reply may have taken over since. It must be set before emitStoreChange.
                userStoreChangeEvent.setAction(action);
                emitStoreChange();
            }

            // Nothing is released here, so bucketList keeps the last scan's buckets after the
            // loader is reset.
            @Override
            public void onLoaderReset(Loader<Cursor> loader) {

            }
        };
    }

    @Override
    public void onAction(Action action) {
        // Must happen before any request starts, because the observers below are handed this same
        // event. An unknown type still overwrites the event's action even though nothing is
        // emitted for it.
        userStoreChangeEvent.setAction(action);
        // Each branch casts action.getData() to its own request type, so data of another type
        // throws ClassCastException at the cast.
        switch (action.getType()) {
            case "area_post_list":
                RequestPostCode requestPostCode=(RequestPostCode)action.getData();
                // The observer's second argument comes from the request's isShowProgress rather
                // than a constant. onNext, onFailure and onMessage each run the base handling
                // first and then emit, so listeners get the event for success, failure and message
                // replies alike.
                ApiManager.getInstance().getPostCodes(requestPostCode).subscribe(new ApiObserver<List<PostCode>>(userStoreChangeEvent,requestPostCode.isShowProgress(),true, 1) {
                    @Override
                    public void onNext(List<PostCode> e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        emitStoreChange();
                    }
                    @Override
                    public void onMessage(String e) {
                        super.onMessage(e);
                        emitStoreChange();
                    }
                });
                break;
            case "get_code":
                RequestPassword requestPassword=(RequestPassword)action.getData();
                // Besides the success, failure and message overrides, onApiError puts the
                // HttpResult on callback and marks it Action.STATUS_EXCEPTION before emitting. The
                // same four-override shape appears in user_cash, edit_user_setting and open_shop.
                ApiManager.getInstance().getVerificationCode(requestPassword).subscribe(new ApiObserver<Boolean>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(Boolean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        emitStoreChange();
                    }
                    @Override
                    public void onApiError(HttpResult httpResult) {
                        super.onApiError(httpResult);
                        callback.setData(httpResult);
                        callback.setResultStatus(Action.STATUS_EXCEPTION);
                        emitStoreChange();
                    }
                    @Override
                    public void onMessage(String e) {
                        super.onMessage(e);
                        emitStoreChange();
                    }
                });
                break;
            case "get_image_code":
                RequestPassword imageCodeRequest=(RequestPassword)action.getData();
                // Only onNext is overridden here, so this store itself emits only for a successful
                // result; other outcomes are left to ApiObserver's own handling.
                ApiManager.getInstance().getImageCode(imageCodeRequest).subscribe(new ApiObserver<String>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(String e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "check_code":
                RequestPassword checkCodeRequest =(RequestPassword)action.getData();
                // Same onNext-only shape as get_image_code, with a Boolean result.
                ApiManager.getInstance().checkCode(checkCodeRequest).subscribe(new ApiObserver<Boolean>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(Boolean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "user_cash":
                RequestCash requestCash =(RequestCash)action.getData();
                // Withdrawal uses the four-override shape: success, API error with
                // STATUS_EXCEPTION, failure and message all emit.
                ApiManager.getInstance().withdrawCash(requestCash).subscribe(new ApiObserver<Boolean>(userStoreChangeEvent,true,true, 2) {


                    @Override
                    public void onNext(Boolean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                    @Override
                    public void onApiError(HttpResult httpResult) {
                        super.onApiError(httpResult);
                        callback.setData(httpResult);
                        callback.setResultStatus(Action.STATUS_EXCEPTION);
                        emitStoreChange();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        emitStoreChange();
                    }
                    @Override
                    public void onMessage(String e) {
                        super.onMessage(e);
                        emitStoreChange();
                    }
                });
                break;
            case "shop_detail":
                //获取店铺信息
                RequestShop requestShop=(RequestShop)action.getData();
                // onNext-only, so listeners hear from this store only when a ShopDetail arrives.
                ApiManager.getInstance().getShopDetail(requestShop).subscribe(new ApiObserver<ShopDetail>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(ShopDetail e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "product_menu_detail":
                ProductMenu productMenu =(ProductMenu)action.getData();
                // The same ProductMenu type serves as both the request data and the result; only
                // success emits.
                ApiManager.getInstance().getProductMenuDetail(productMenu).subscribe(new ApiObserver<ProductMenu>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(ProductMenu e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "get_user_setting":
                // Takes no request data, so action.getData is not read. Its last observer argument
                // is 0, as in the list branches below, while most branches pass 2.
                ApiManager.getInstance().getUserSettings().subscribe(new ApiObserver<List<UserSetting>>(userStoreChangeEvent,true,true, 0) {
                    @Override
                    public void onNext(List<UserSetting> e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        emitStoreChange();
                    }
                    @Override
                    public void onMessage(String e) {
                        super.onMessage(e);
                        emitStoreChange();
                    }
                });
                break;
            case "get_zfb_no":
                //获取支付宝账号
                ApiManager.getInstance().getZfbNo().subscribe(new ApiObserver<ShopDetail>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(ShopDetail e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "update_zfb_no":
                //更新支付宝账号
                RequestShop zfbNoRequest =(RequestShop)action.getData();
                // Casts the data to RequestShop like the other shop branches; only a successful
                // Boolean result emits.
                ApiManager.getInstance().updateZfbNo(zfbNoRequest).subscribe(new ApiObserver<Boolean>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(Boolean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "edit_user_setting":
                RequestSetting requestSetting=(RequestSetting)action.getData();
                // The second argument is false here, unlike the true used by get_code. Failures,
                // API errors and messages all emit, with API errors carrying STATUS_EXCEPTION.
                ApiManager.getInstance().saveSetting(requestSetting).subscribe(new ApiObserver<Object>(userStoreChangeEvent,false,true, 2) {
                    @Override
                    public void onNext(Object e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                    @Override
                    public void onApiError(HttpResult httpResult) {
                        super.onApiError(httpResult);
                        callback.setData(httpResult);
                        callback.setResultStatus(Action.STATUS_EXCEPTION);
                        emitStoreChange();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        emitStoreChange();
                    }
                    @Override
                    public void onMessage(String e) {
                        super.onMessage(e);
                        emitStoreChange();
                    }
                });
                break;

            case "login":
                RequestLogin requestLogin=(RequestLogin)action.getData();
                // onNext-only: a LoginResult emits, and any other outcome is left to ApiObserver.
                ApiManager.getInstance().login(requestLogin).subscribe(new ApiObserver<LoginResult>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(LoginResult e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;

            case "shop_by_code":
                RequestShopList requestShopList=(RequestShopList)action.getData();
                // Like area_post_list, the second argument follows the request's isShowProgress;
                // success, failure and message all emit.
                ApiManager.getInstance().getShopListByPostCode(requestShopList).subscribe(new ApiObserver<ShopBean>(userStoreChangeEvent,requestShopList.isShowProgress(),true, 0) {
                    @Override
                    public void onNext(ShopBean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        emitStoreChange();
                    }
                    @Override
                    public void onMessage(String e) {
                        super.onMessage(e);
                        emitStoreChange();
                    }
                });
                break;

            case "search_shop_by_code":
                RequestShopList searchShopListRequest =(RequestShopList)action.getData();
                // Same three overrides as shop_by_code on the same request type, but the second
                // argument is fixed at false instead of read from the request.
                ApiManager.getInstance().searchShopListByPostCode(searchShopListRequest).subscribe(new ApiObserver<ShopBean>(userStoreChangeEvent,false,true, 0) {
                    @Override
                    public void onNext(ShopBean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        emitStoreChange();
                    }
                    @Override
                    public void onMessage(String e) {
                        super.onMessage(e);
                        emitStoreChange();
                    }
                });
                break;

            case "commission_record":
                RequestList requestList=(RequestList)action.getData();
                // Paged-list shape: second argument false, last argument 0, and success, failure
                // and message all emit.
                ApiManager.getInstance().getCommissionRecords(requestList).subscribe(new ApiObserver<CommissionRecordBean>(userStoreChangeEvent,false,true, 0) {
                    @Override
                    public void onNext(CommissionRecordBean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        emitStoreChange();
                    }
                    @Override
                    public void onMessage(String e) {
                        super.onMessage(e);
                        emitStoreChange();
                    }
                });
                break;
            case "my_wallet":
                RequestList walletRequest=(RequestList)action.getData();
                // Same shape as commission_record, reusing RequestList as the request type with a
                // WalletBean result.
                ApiManager.getInstance().getWallet(walletRequest).subscribe(new ApiObserver<WalletBean>(userStoreChangeEvent,false,true, 0) {
                    @Override
                    public void onNext(WalletBean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        emitStoreChange();
                    }
                    @Override
                    public void onMessage(String e) {
                        super.onMessage(e);
                        emitStoreChange();
                    }
                });
                break;

            case "commission_record_one_shop":
                RequestProduct requestProduct =(RequestProduct)action.getData();
                // Takes RequestProduct data yet produces a WalletBean like my_wallet, with the
                // same three emitting overrides.
                ApiManager.getInstance().getMyCommissionRecordOneShop(requestProduct).subscribe(new ApiObserver<WalletBean>(userStoreChangeEvent,false,true, 0) {
                    @Override
                    public void onNext(WalletBean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        emitStoreChange();
                    }
                    @Override
                    public void onMessage(String e) {
                        super.onMessage(e);
                        emitStoreChange();
                    }
                });
                break;

            case "update_shop":
                RequestShop updateShopRequest = (RequestShop)action.getData();
                // Shares RequestShop data and a Boolean result with shop_cash; only success emits.
                ApiManager.getInstance().updateShop(updateShopRequest).subscribe(new ApiObserver<Boolean>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(Boolean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "shop_cash":
                RequestShop shopCashRequest=(RequestShop)action.getData();
                // Same onNext-only shape as update_shop.
                ApiManager.getInstance().shopCash(shopCashRequest).subscribe(new ApiObserver<Boolean>(userStoreChangeEvent,true,true, 2) {
                    @Override

                    public void onNext(Boolean e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "open_shop":
                RequestShop openShopRequest=(RequestShop)action.getData();
                // Yields a Long on success and uses the four-override shape, with the second
                // argument false.
                ApiManager.getInstance().createShop(openShopRequest)
                        .subscribe(new ApiObserver<Long>(userStoreChangeEvent,false,true, 2) {
                            @Override
                            public void onNext(Long e) {
                                super.onNext(e);
                                emitStoreChange();
                            }
                            @Override
                            public void onApiError(HttpResult httpResult) {
                                super.onApiError(httpResult);
                                callback.setData(httpResult);
                                callback.setResultStatus(Action.STATUS_EXCEPTION);
                                emitStoreChange();
                            }
                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                emitStoreChange();
                            }
                            @Override
                            public void onMessage(String e) {
                                super.onMessage(e);
                                emitStoreChange();
                            }
                        });
                break;
            case "auth_token":
                // No request data; the token arrives as a String and only success emits.
                ApiManager.getInstance().findQiniuAuthToken().subscribe(new ApiObserver<String>(userStoreChangeEvent,false,true, 2) {
                    @Override
                    public void onNext(String e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "my_balance":
                // No request data and a String result; my_commission below has the same shape.
                ApiManager.getInstance().getMyAccount().subscribe(new ApiObserver<String>(userStoreChangeEvent,false,true, 2) {
                    @Override
                    public void onNext(String e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "my_commission":
                ApiManager.getInstance().getMyCommission().subscribe(new ApiObserver<String>(userStoreChangeEvent,false,true, 2) {
                    @Override
                    public void onNext(String e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "user_cash_amount":
                // Same shape as my_balance except that the second argument is true.
                ApiManager.getInstance().getUserCashAmount().subscribe(new ApiObserver<String>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(String e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "upset_product_menu":
                ProductMenu upsetMenuRequest =(ProductMenu)action.getData();
                // ProductMenu is used as both request and result; only success emits.
                ApiManager.getInstance().upsetProductMenu( upsetMenuRequest).subscribe(new ApiObserver<ProductMenu>(userStoreChangeEvent,true,true, 2) {
                    @Override
                    public void onNext(ProductMenu e) {
                        super.onNext(e);
                        emitStoreChange();
                    }
                });
                break;
            case "publish_library":
                //加载相册图片
                FragmentActivity activity = (FragmentActivity) action.getContext();
                if (activity != null) {
                    // restartLoader drops any running LOADER_ALL query and starts a new one with
                    // fresh callbacks bound to this action. The result is emitted later from
                    // onLoadFinished, not here.
                    activity.getSupportLoaderManager().restartLoader(LOADER_ALL, null, getLoaderCallback(activity, action));
                }
                break;
            default:
                break;
        }

    }


    /**
     * Sends scan diagnostics, such as ratios and per-row sizes, to Logger.errorMessage.
     */
    public void print(String text) {
        Logger.errorMessage(text);
    }
}
