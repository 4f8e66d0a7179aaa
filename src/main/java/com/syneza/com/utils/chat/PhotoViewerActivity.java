/*
 * Shows a single image or GIF named by the launching intent's "url" and "type" extras, with a
 * progress bar visible until Glide reports that loading has finished or failed. Based on the type,
 * it picks ChatImageLoader.loadGif or loadImageWithListener and passes no placeholder.
 */
package com.syneza.com.utils.chat;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syneza.com.R;

public class PhotoViewerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_viewer);
        // Either extra may be absent; a missing type sends the load down the still-image path.
        String fileUrl = getIntent().getStringExtra("url");
        String fileType = getIntent().getStringExtra("type");
        ImageView imageView = (ImageView) findViewById(R.id.main_image_view);

        final ProgressBar       progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // The bar is shown before the request starts and is hidden only from the listener
        // callbacks below.
        progressBar.setVisibility(View.VISIBLE);

        // Lowercasing before the contains check means "GIF" and "image/gif" both choose the GIF
        // path.
        if (fileType!=null && fileType.toLowerCase().contains("gif")){

            ChatImageLoader.loadGif(this, fileUrl, imageView, null, new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    // Returning false lets Glide still handle the target itself; the listener only
                    // hides the progress bar, whichever way the load ends.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
        }else {
            // Still images use the same listener logic: the bar hides on success or failure, and
            // no error message is shown on failure.
            ChatImageLoader.loadImageWithListener(this, fileUrl, imageView, null, new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    progressBar.setVisibility(View.GONE);
                    return false;
                }
            });
        }
    }

}
