/*
 * Launches the activity the package manager names as this app's launcher, under Robolectric with
 * native graphics. It prints the local backend address, the screen's class name and its visible
 * text, then draws the window into target/screen.png. It asserts nothing, so it passes whenever
 * the launch and the file write succeed.
 */
package com.syneza.com;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start (README): the backend replacement on localhost, then the launcher activity under Robolectric. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // The launcher class is not named in the test. It is resolved from the launch intent's
        // component, so whatever the manifest declares is what opens.
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, launch).setup().visible().get();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Backend: http://localhost:" + server.port() + "/");
        System.out.println("Screen: " + type.getSimpleName());
        System.out.println(visibleText(screen));
        // The bitmap takes the decor view's size after setup().visible() has laid the window out.
        // Native graphics mode lets draw fill it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
