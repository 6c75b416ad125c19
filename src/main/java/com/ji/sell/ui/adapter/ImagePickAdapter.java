/*
 * Shows a grid of local images and videos to pick from, optionally with a camera cell at position
 * 0 that shifts every image index by one. The constructor fixes a square cell size from the screen
 * width, and each image cell binds through ImageViewHolder. toggleSelect, setImages and
 * setSelected change the shared selected list and then call notifyDataSetChanged. That refresh
 * makes every visible cell redraw its check mark and mask from the current selection, maxSelect
 * and singleChoice.
 */
package com.ji.sell.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.gavin.common.model.Image;
import com.gavin.common.util.DimenUtils;
import com.ji.sell.R;
import com.ji.sell.ui.view.CropTransformation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickAdapter extends BaseAdapter {

    /**
     * Position 0 gets TYPE_CAMERA only while showCamera is true, and every other position gets
     * TYPE_IMAGE; getViewTypeCount returns 2 to match these two values.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    /**
     * Static, so one value is shared by every adapter instance; both the camera mask and
     * ImageViewHolder.bind compare the selection size against it.
     */
    public static int maxSelect = 6;
    private List<Image> images = new ArrayList<>();
    private List<Image> selected = new ArrayList<>();

    private FrameLayout.LayoutParams itemLayoutParams = null;
    private boolean showCamera = true;
    boolean singleChoice = false;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Width and height in pixels of every square cell; it is also the target size of the Glide
     * crop.
     */
    final int itemSize;

    public ImagePickAdapter(Context context, int cols) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);
        // The screen width minus 3dp of spacing is split evenly over cols, with the remainder
        // dropped; for example, 1080 px minus 9 px over 3 columns gives 357 px.
        itemSize = (size.x - DimenUtils.dp2pxRound(3.0F)) / cols;
        itemLayoutParams = new FrameLayout.LayoutParams(itemSize, itemSize);
    }

    /**
     * Scales each axis independently through a Matrix, so the aspect ratio can change; for
     * example, 200x100 scaled to 100x100 uses factors 0.5 and 1.0.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    @NonNull
    protected View createCameraView(ViewGroup parent) {
        // The camera cell is inflated anew on each call rather than recycled from convertView.
        View v = inflater.inflate(R.layout.item_list_camera, parent, false);
        View mask = v.findViewById(R.id.mask);
        mask.setLayoutParams(itemLayoutParams);
        // With a single-pick limit, any selection masks the camera cell. Otherwise it is masked
        // once maxSelect items are selected, or when the first selected item has a duration above
        // zero.
        if (maxSelect == 1) {
            mask.setVisibility(isListEmpty(selected) ? View.GONE : View.VISIBLE);
        } else {
            if (selected != null && selected.size() >= maxSelect) {
                mask.setVisibility(View.VISIBLE);
            } else {
                if (selected != null && selected.size() > 0 && selected.get(0).getDuration() > 0) {
                    mask.setVisibility(View.VISIBLE);
                } else {
                    mask.setVisibility(View.GONE);
                }
            }
        }

        return v;
    }

    @Override
    public Image getItem(int position) {
        // With the camera shown, position 0 has no Image and returns null, and position n maps to
        // images[n-1].
        if (showCamera) {
            if (position == 0) {
                return null;
            }
            return images.get(position - 1);
        } else {
            return images.get(position);
        }
    }

    public List<Image> getSelectedImages() {
        return selected;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    /**
     * Returns true for an empty list, because no element fails the check.
     */
    public boolean allHaveDuration() {
        for (Image image : images) {
            if (image.getDuration() <= 0) return false;
        }
        return true;
    }

    @Override
    public int getCount() {
        // The extra entry is the camera cell.
        return showCamera ? images.size() + 1 : images.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (showCamera && position == 0) ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isShowCamera() && position == 0) {
            return createCameraView(parent);
        }
        ImageViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_image, parent, false);
            // The inflated root is made square at itemSize so that every row of the grid lines up.
            convertView.getLayoutParams().height = itemSize;
            convertView.getLayoutParams().width = itemSize;
            holder = new ImageViewHolder(convertView);
        } else {
            holder = (ImageViewHolder) convertView.getTag();
        }
        // Skips binding when there is no Image at this position, which is the camera slot.
        if (holder != null && getItem(position) != null) {
            holder.bind(getItem(position));
        }
        return convertView;
    }

    public <T> boolean isListEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    public void toggleSelect(Image image) {
        // Membership and removal rely on Image equality; the refresh that follows rebinds every
        // visible cell so that masks of the unselected cells update.
        if (selected.contains(image)) {
            selected.remove(image);
        } else {
            selected.add(image);
        }

        notifyDataSetChanged();
    }

    /**
     * Any new list clears the current selection first.
     */
    public void setImages(List<Image> images) {
        selected.clear();
        if (images != null && images.size() > 0) {
            // Keeps the caller's list object rather than a copy.
            this.images = images;
        } else {
            this.images.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置已选择
     */
    public void setSelected(List<Image> images) {
        // A null list leaves the selection unchanged and triggers no refresh.
        if (images != null) {
            selected.clear();
            for (Image image : images) {
                selected.add(image);
            }
            notifyDataSetChanged();
        }
    }

    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    /**
     * Does not refresh the adapter, so the caller must notify it for getCount and positions to
     * change.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    class ImageViewHolder {
        RelativeLayout frame;
        ImageView checkmark, image;
        View mask, checkView;

        ImageViewHolder(View view) {
            frame = view.findViewById(R.id.frameLayout);
            image = view.findViewById(R.id.image);
            checkmark = view.findViewById(R.id.checkmark);
            checkView = view.findViewById(R.id.view_check);
            mask = view.findViewById(R.id.mask);

            // getView reads the holder back through this tag when a recycled view arrives.
            view.setTag(this);
        }

        void bind(final Image data) {
            //处理单选和多选状态
            if (selected.contains(data)) {
                checkmark.setVisibility(View.VISIBLE);
                checkView.setVisibility(View.VISIBLE);
                mask.setVisibility(View.GONE);
            } else {
                checkmark.setVisibility(View.GONE);
                checkView.setVisibility(View.GONE);
                // Once the selection is full, every unselected cell is masked.
                if (selected.size() == maxSelect) {
                    mask.setVisibility(View.VISIBLE);
                } else {
                    if (selected.size() == 1 && singleChoice) {
                        mask.setVisibility(View.VISIBLE);
                    } else if (selected.size() == 0 && singleChoice) {
                        mask.setVisibility(View.GONE);
                        // With single choice and an empty selection, the flag is cleared for all
                        // later binds.
                        singleChoice = false;
                    } else {
                        mask.setVisibility(View.GONE);
                    }
                    // This check sets the mask in every case, so the choice made just above
                    // matters only for clearing singleChoice. Cells are masked in three cases:
                    // single choice is still on; something is selected and this item has a
                    // duration; or every image has a duration and something is selected.
                    if (singleChoice || selected.size() > 0 && !singleChoice && data.getDuration() > 0
                            || allHaveDuration() && selected.size() > 0) {
                        mask.setVisibility(View.VISIBLE);
                    } else {
                        mask.setVisibility(View.GONE);
                    }
                }
            }
            //显示图片
            File file = new File(data.getPath());
            // A missing file shows only the loading placeholder.
            if (file.exists()) {
                long duration = data.getDuration();
                if (duration > 0) {
                    preload(data);
                    // Items with a duration above zero but below 2500 are masked even when they
                    // are selected.
                    if (duration < 2500) {
                        mask.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Items with no duration load as a bitmap, center-cropped to itemSize, with
                    // the loading drawable as both placeholder and error image.
                    Glide.with(context)
                            .load(file)
                            .asBitmap()
                            .dontAnimate()
                            .placeholder(R.drawable.ic_pic_loading)
                            .error(R.drawable.ic_pic_loading)
                            .transform(new CropTransformation(context, itemSize, itemSize, CropTransformation.CropType.CENTER))
                            .into(image);
                }
            } else {
                image.setImageResource(R.drawable.ic_pic_loading);
            }
        }

        @SuppressLint("CheckResult")
        private void preload(Image data) {
        }
    }

}
