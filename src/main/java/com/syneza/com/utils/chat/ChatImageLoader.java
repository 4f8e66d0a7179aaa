package com.syneza.com.utils.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ChatImageLoader {

    public static void loadCircleImage(final Context context,
                                       String imageUrl,
                                       final ImageView imageView) {
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().centerCrop().dontAnimate();
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(imageUrl)
                .into(new com.bumptech.glide.request.target.BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        android.support.v4.graphics.drawable.RoundedBitmapDrawable circularBitmapDrawable =
                                android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    public static void loadImage(Context context,
                                 String imageUrl,
                                 ImageView imageView,
                                 Drawable placeHolder) {
        loadImageWithListener(context, imageUrl, imageView, placeHolder, null);
    }

    public static void loadImageWithListener(Context context,
                                             String imageUrl,
                                             ImageView imageView,
                                             Drawable placeHolder,
                                             com.bumptech.glide.request.RequestListener listener) {

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeHolder);

        if (listener != null) {
            com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .listener(listener).into(imageView);

        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .listener(listener).into(imageView);

        }
    }

    public static void loadGif(Context context,
                               String imageUrl,
                               ImageView imageView,
                               Drawable placeHolder,
                               com.bumptech.glide.request.RequestListener listener) {
        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeHolder);

        if (listener != null) {
            com.bumptech.glide.Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .apply(requestOptions)
                    .listener(listener).into(imageView);

        } else {
            com.bumptech.glide.Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .apply(requestOptions).into(imageView);

        }

    }

    public static void loadImageWithThumbnail(Context context,
                                              String imageUrl,
                                              ImageView imageView,
                                              String thumbUrl,
                                              Drawable placeholder) {

        com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeholder);

        if (thumbUrl != null) {
            com.bumptech.glide.Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .apply(requestOptions)
                    .thumbnail(com.bumptech.glide.Glide.with(context).asGif().load(thumbUrl)).into(imageView);

        } else {
            com.bumptech.glide.Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .apply(requestOptions).into(imageView);

        }
    }
}
