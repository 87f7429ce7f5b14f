package com.example.administrator.userapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Loads a picture into an ImageView with Glide.
 * round: 0 shows it as a circle (the avatars), 1 as it is.
 * crop: 1 fills the view (centerCrop), 0 shows the whole picture (fitCenter, e.g. the splash ad).
 */
public class GlideUtils {

    public static void glideLoader(final Context context, String url, int placeholder, int error, ImageView imageView, int round, int crop) {
        if (round == 0) {
            BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap().placeholder(placeholder).error(error);
            (crop == 1 ? request.centerCrop() : request.fitCenter()).into(new BitmapImageViewTarget(imageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                    drawable.setCircular(true);
                    view.setImageDrawable(drawable);
                }
            });
        } else {
            DrawableRequestBuilder<String> request = Glide.with(context).load(url).placeholder(placeholder).error(error);
            (crop == 1 ? request.centerCrop() : request.fitCenter()).into(imageView);
        }
    }
}
