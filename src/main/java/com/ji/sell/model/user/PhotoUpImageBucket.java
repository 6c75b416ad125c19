/*
 * Describes one photo album: its id, name, image count, image list and a selection flag. count is
 * a separate field that is never derived from imageList.
 */
package com.ji.sell.model.user;

import com.gavin.common.model.Image;

import java.io.Serializable;
import java.util.List;

public class PhotoUpImageBucket implements Serializable {
    /**
     * setImageList does not update this, so count and imageList.size() can disagree unless both
     * are set.
     */
    public int count = 0;  // 相册中图片数量
    public String bucketId; // 相册id
    public String bucketName; // 相册名字
    /**
     * Fully qualified, but the same Image type as the import used by the getter and setter.
     */
    public List<com.gavin.common.model.Image> imageList;

    /**
     * Unlike the other fields this one is private, and its accessors are named isSelect and
     * setSelect.
     */
    private boolean isSelect; // 是否被选中

    public PhotoUpImageBucket() {
    }

    public String getBucketId() {

        return bucketId;
    }

    public String getBucketName() {
        return bucketName;
    }

    public int getCount() {
        return count;
    }

    public List<Image> getImageList() {
        return imageList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setImageList(List<Image> imageList) {
        this.imageList = imageList;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
