package com.syneza.com.utils.chat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.c.b.h;

public class ChatImageLoader {

    public static void loadCircleImage(final Context context,
                                       String imageUrl,
                                       final ImageView imageView) {
        com.a.a.g.e_2 options = new com.a.a.g.e_2().e().h();
        com.a.a.c_2.b(context)
                .f()
                .a(options)
                .a(imageUrl)
                .a(new com.a.a.g.a.b_2(imageView) {
                    @Override
                    protected void a(Bitmap resource) {
                        android.support.v4.graphics.drawable.b_2 circularBitmapDrawable =
                                android.support.v4.graphics.drawable.d_2.a(context.getResources(), resource);
                        circularBitmapDrawable.a(true);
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
                                             com.a.a.g.d_2 listener) {

        com.a.a.g.e_2 requestOptions = new com.a.a.g.e_2()
                .h()
                .b(h.e)
                .a(placeHolder);

        if (listener != null) {
            com.a.a.c_2.b(context)
                    .a(imageUrl)
                    .a(requestOptions)
                    .a(listener).a(imageView);

        } else {
            com.a.a.c_2.b(context)
                    .a(imageUrl)
                    .a(requestOptions)
                    .a(listener).a(imageView);

        }
    }

    public static void loadGif(Context context,
                               String imageUrl,
                               ImageView imageView,
                               Drawable placeHolder,
                               com.a.a.g.d_2 listener) {
        com.a.a.g.e_2 requestOptions = new com.a.a.g.e_2()
                .h()
                .b(h.e)
                .a(placeHolder);

        if (listener != null) {
            com.a.a.c_2.b(context)
                    .g()
                    .a(imageUrl)
                    .a(requestOptions)
                    .a(listener).a(imageView);

        } else {
            com.a.a.c_2.b(context)
                    .g()
                    .a(imageUrl)
                    .a(requestOptions).a(imageView);

        }

    }

    public static void loadImageWithThumbnail(Context context,
                                              String imageUrl,
                                              ImageView imageView,
                                              String thumbUrl,
                                              Drawable placeholder) {

        com.a.a.g.e_2 requestOptions = new com.a.a.g.e_2()
                .h()
                .b(h.e)
                .a(placeholder);

        if (thumbUrl != null) {
            com.a.a.c_2.b(context)
                    .g()
                    .a(imageUrl)
                    .a(requestOptions)
                    .a(com.a.a.c_2.b(context).g().a(thumbUrl)).a(imageView);

        } else {
            com.a.a.c_2.b(context)
                    .g()
                    .a(imageUrl)
                    .a(requestOptions).a(imageView);

        }
    }
}
