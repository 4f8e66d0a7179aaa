/*
 * Wraps Glide requests for chat images: a circular avatar loader, still-image and GIF loaders that
 * share one set of options (no animation, automatic disk caching, optional placeholder), and a GIF
 * loader with a thumbnail preview. loadImage forwards to loadImageWithListener with no listener,
 * while callers that need to know when loading ends pass a listener. Each method starts an
 * asynchronous request scoped by Glide to the given context and returns at once.
 */
package com.syneza.com.utils.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

public class ChatImageLoader {

    public static void loadCircleImage(final Context context,
                                       String imageUrl,
                                       final ImageView imageView) {
        // Loads as a Bitmap so that setResource gets raw pixels to wrap; centerCrop fills the
        // view's box before the image is rounded.
        RequestOptions options = new RequestOptions().centerCrop().dontAnimate();
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(imageUrl)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });

    }

    public static void loadImage(Context context,
                                 String imageUrl,
                                 ImageView imageView,
                                 Drawable placeHolder) {
        // Same request as loadImageWithListener, with no callbacks.
        loadImageWithListener(context, imageUrl, imageView, placeHolder, null);
    }

    public static void loadImageWithListener(Context context,
                                             String imageUrl,
                                             ImageView imageView,
                                             Drawable placeHolder,
                                             RequestListener listener) {

        // A null placeholder leaves the view unchanged until the image arrives; AUTOMATIC lets
        // Glide choose what to store on disk based on the data source.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeHolder);

        // The listener receives Glide's failure and ready callbacks; its return values decide
        // whether Glide still updates the view.
        if (listener != null) {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .listener(listener).into(imageView);

        } else {
            Glide.with(context)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .listener(listener).into(imageView);

        }
    }

    public static void loadGif(Context context,
                               String imageUrl,
                               ImageView imageView,
                               Drawable placeHolder,
                               RequestListener listener) {
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeHolder);

        // asGif makes Glide decode the data as an animated GIF; the listener is attached only when
        // one is given.
        if (listener != null) {
            Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .apply(requestOptions)
                    .listener(listener).into(imageView);

        } else {
            Glide.with(context)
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

        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .placeholder(placeholder);

        // The thumbnail request runs alongside the main one, and its image shows until the full
        // GIF is ready; both are decoded as GIFs. With no thumbUrl, only the main request runs.
        if (thumbUrl != null) {
            Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .apply(requestOptions)
                    .thumbnail(Glide.with(context).asGif().load(thumbUrl)).into(imageView);

        } else {
            Glide.with(context)
                    .asGif()
                    .load(imageUrl)
                    .apply(requestOptions).into(imageView);

        }
    }
}
