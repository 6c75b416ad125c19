/*
 * Static helpers that attach item decorations to a RecyclerView and swap drawables on views. The
 * spacing helpers resolve dimension resources to whole pixels with getDimensionPixelSize and pass
 * them to the SpaceItemDecoration classes. The divider helpers build a RecyclerViewDivider from a
 * colour resolved through ContextCompat and a thickness that is one of three things: the literal
 * 1, a dp value rounded by DimenUtils.dp2pxRound, or the caller's number passed through unchanged.
 * Each call adds a new decoration, so calling a helper twice on the same list stacks two
 * decorations.
 */
package com.gavin.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gavin.common.R;
import com.gavin.common.util.viewdivider.RecyclerViewDivider;
import com.gavin.common.util.viewdivider.SpaceItemDecorationHor;
import com.gavin.common.util.viewdivider.SpaceItemDecorationHorSize;
import com.gavin.common.util.viewdivider.SpaceItemDecorationV;

public class RecyclerViewUtils {


    public static void addHorizontalSpace(Context context, RecyclerView recyclerView, int sizeRes) {
        int margin = context.getResources().getDimensionPixelSize(sizeRes);
        recyclerView.addItemDecoration(new SpaceItemDecorationHor(margin));
    }

    /**
     * Works like addHorizontalSpace but also resolves insetsRes, and hands both pixel values to
     * the decoration.
     */
    public static void addHorizontalSpaceInsets(Context context, RecyclerView recyclerView, int sizeRes, int insetsRes) {
        int margin = context.getResources().getDimensionPixelSize(sizeRes);
        int insets = context.getResources().getDimensionPixelSize(insetsRes);
        recyclerView.addItemDecoration(new SpaceItemDecorationHor(margin,insets));
    }

    /**
     * count goes to SpaceItemDecorationHorSize unchanged, together with the two resolved pixel
     * sizes.
     */
    public static void addHorizontalSpaceSized(Context context, RecyclerView recyclerView, int sizeRes, int insetsRes, int count) {
        int margin = context.getResources().getDimensionPixelSize(sizeRes);
        int insets = context.getResources().getDimensionPixelSize(insetsRes);
        recyclerView.addItemDecoration(new SpaceItemDecorationHorSize(margin,insets,count));
    }

    /**
     * Passes false as the edge flag; addVerticalSpaceWithEdges makes the same call with the
     * caller's hasHead instead.
     */
    public static void addVerticalSpace(Context context, RecyclerView recyclerView, int sizeRes) {
        int margin = context.getResources().getDimensionPixelSize(sizeRes);
        recyclerView.addItemDecoration(new SpaceItemDecorationV(margin, false));
    }

    public static void addVerticalSpaceWithEdges(Context context, RecyclerView recyclerView, int sizeRes, boolean hasHead) {
        int margin = context.getResources().getDimensionPixelSize(sizeRes);
        recyclerView.addItemDecoration(new SpaceItemDecorationV(margin, hasHead));
    }

    /**
     * The thickness here is the literal 1 and not a dimension, and colorResource is resolved to a
     * colour int before the divider is built.
     */
    public static void addColorDivider(Context context, RecyclerView recyclerView,int colorResource) {
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(context, colorResource)));
    }

    public static void addColorDividerWithEdges(Context context, RecyclerView recyclerView,int colorResource,boolean hasHead) {
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(context, colorResource),hasHead));
    }

    /**
     * Shows actionDown while the finger is down and restores actionUp on release or cancel; other
     * actions, such as move, leave the image as it is.
     */
    public static void setTouchImageResource(View view,final ImageView imageView,final int actionDown,final int actionUp){
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    imageView.setImageResource(actionDown);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    imageView.setImageResource(actionUp);
                }
                // Returning false leaves the event unconsumed, so the view's own onTouchEvent
                // still runs, and with it its click handling.
                return false;
            }
        });
    }

    /**
     * Compares ConstantState objects rather than Drawable instances. Each load creates a new
     * Drawable, but drawables loaded from the same resource share one state. A drawable that has
     * been mutated gets its own state and so compares unequal.
     */
    public static boolean isSameDrawable(Context context,Drawable drawable,int resource){
        return drawable.getConstantState().equals(ContextCompat.getDrawable(context,resource).getConstantState());
    }

    /**
     * width is treated as dp and rounded to pixels. This is the only helper that uses the VERTICAL
     * orientation constant, and it uses the shared R.color.dividers colour.
     */
    public static void addDividerWithDimen(Context context, RecyclerView recyclerView, int width) {

        int dp = DimenUtils.dp2pxRound(width);

        recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL, dp, ContextCompat.getColor(context, R.color.dividers)));
    }

    /**
     * res 0 clears the drawable, and the tag holds res afterwards, 0 included. Setting one side
     * clears the other three. A side outside 0..3 changes only the tag.
     */
    public static void setCompoundDrawableAt(Context context, TextView textView,int res,int side ){
        textView.setTag(res);
        Drawable compoundDrawable = null;


        if(res != 0) {
            compoundDrawable = ContextCompat.getDrawable(context, res);
            // setCompoundDrawables uses whatever bounds the drawable already has, so they are set
            // here to its minimum size; without this step the drawable would have empty bounds and
            // draw nothing.
            compoundDrawable.setBounds(0, 0, compoundDrawable.getMinimumWidth(), compoundDrawable.getMinimumHeight());
        }

        // 0 左, 1 上, 2 右, 3 下
        switch (side){
            case 0:
                textView.setCompoundDrawables(compoundDrawable,null,null,null);
                break;
            case 1:
                textView.setCompoundDrawables(null,compoundDrawable,null,null);
                break;
            case 2:
                textView.setCompoundDrawables(null,null,compoundDrawable,null);
                break;
            case 3:
                textView.setCompoundDrawables(null,null,null,compoundDrawable);
                break;
        }
    }

    public static void setDrawableLeft(TextView textView,Drawable drawable){
        // Bounds come from the minimum size, for the same reason as in setCompoundDrawableAt:
        // setCompoundDrawables does not measure the drawable itself.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable,null,null,null);
    }

    public static void setDrawableRight(Context context,TextView textView,Bitmap bitmap){
        // Passing the Resources lets BitmapDrawable scale to the screen density, so
        // getMinimumWidth reports the scaled size that the bounds then use.
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(null,null,drawable,null);
    }

    public static void addDefaultDivider(Context context, RecyclerView recyclerView){
        // Uses a fixed 4 dp rounded to pixels and true as the last constructor argument;
        // addDefaultDividerWithEdges differs only in taking that flag from the caller.
        int dp = DimenUtils.dp2pxRound(4.0F);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.HORIZONTAL, dp,
                ContextCompat.getColor(context, R.color.dividers),
                true));
    }
    public static void addDividerWithWidth(Context context, RecyclerView recyclerView, int widthDp) {
        // widthDp is converted to pixels; addDividerWithColor is the same call with a colour
        // resource chosen by the caller.
        int dp = DimenUtils.dp2pxRound(widthDp);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.HORIZONTAL, dp,
                ContextCompat.getColor(context, R.color.dividers)));
    }

    public static void addDividerWithColor(Context context, RecyclerView recyclerView, int widthDp,int colorRes) {
        int dp = DimenUtils.dp2pxRound(widthDp);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.HORIZONTAL, dp,
                ContextCompat.getColor(context, colorRes)));
    }

    public static void addDividerFull(Context context, RecyclerView recyclerView, int widthDp,
                                                   int colorRes, boolean first,boolean last) {
        // widthDp reaches the divider without the dp2pxRound step that the other width helpers
        // apply, so the number passed is the number the divider gets.
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.HORIZONTAL, widthDp,
                ContextCompat.getColor(context, colorRes),
                first, last));
    }

    public static void addDefaultDividerColorRes(Context context, RecyclerView recyclerView, int colorRes, boolean first,boolean last) {
        // Uses a thickness of 1, as addColorDivider does, with both edge flags taken from the
        // caller.
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 1, ContextCompat.getColor(context,colorRes), first, last));
    }


    public static void addDefaultDividerWithEdges(Context context, RecyclerView recyclerView,boolean hasHead) {
        int dp = DimenUtils.dp2pxRound(4.0F);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.HORIZONTAL, dp,
                ContextCompat.getColor(context, R.color.dividers),
                hasHead));
    }

    public static void addDefaultDividerWithFlags(Context context, RecyclerView recyclerView, boolean hasHeadFlag,boolean hasFootFlag) {
        // Draws the same 4 dp divider as addDefaultDivider, but with separate head and foot flags,
        // through the same two-flag constructor that addDividerFull uses.
        int dp = DimenUtils.dp2pxRound(4.0F);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.HORIZONTAL, dp,
                ContextCompat.getColor(context, R.color.dividers),
                hasHeadFlag, hasFootFlag));
    }
}
