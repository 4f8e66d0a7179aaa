package com.syneza.com.utils.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.a.a.c.b.o;
import com.a.a.g.a.h;
import com.syneza.com.R;

public class PhotoViewerActivity extends android.support.v7.app.c_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        String fileUrl = getIntent().getStringExtra("url");
        String fileType = getIntent().getStringExtra("type");
        ImageView imageView = (ImageView) findViewById(R.id.main_image_view);

        final ProgressBar       progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        if (fileType!=null && fileType.toLowerCase().contains("gif")){

            ChatImageLoader.loadGif(this, fileUrl, imageView, null, new com.a.a.g.d_2() {
                @Override
                public boolean a(o e, Object model, h target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean a(Object resource, Object model, h target, com.a.a.c.a_2 dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
        }else {
            ChatImageLoader.loadImageWithListener(this, fileUrl, imageView, null, new com.a.a.g.d_2() {
                @Override
                public boolean a(o e, Object model, h target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean a(Object resource, Object model, h target, com.a.a.c.a_2 dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
        }
    }

}
