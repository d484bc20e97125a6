package com.pi.town;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not a test: it asserts nothing). It starts the backend stand-in, launches the
 * app as a phone's launcher would (MyApplication, then the MAIN/LAUNCHER activity), follows the
 * screens the app opens by itself, prints where it lands and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost.start();
        // The user accepts the permissions the splash screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity screen = AppHost.open(AppHost.launcherIntent());
        for (Intent next = AppHost.nextStarted(); next != null; next = AppHost.nextStarted()) {
            System.out.println("START: " + screen.getClass().getName() + " opened " + next.getComponent().getClassName());
            screen = AppHost.open(next);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("START: landed on " + screen.getClass().getName());
        System.out.println("START: texts " + AppHost.texts(root));

        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START: screenshot " + png.getAbsolutePath());
    }
}
