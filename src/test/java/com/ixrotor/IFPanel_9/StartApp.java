package com.ixrotor.IFPanel_9;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.example.gaif.GaifService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (README), not a test: Robolectric is the phone here. With the web service
 * stand-in up, it launches the manifest's launcher activity, lets the 3 s splash run, prints the
 * screen that opens with its visible texts and saves a screenshot of it as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {

    @Test
    public void start() throws Exception {
        GaifService service = new GaifService();
        // Started before the launch so it is up for the whole run.
        service.start();
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        // Builds whichever activity the manifest names as launcher, with the launcher intent as
        // Android would pass it.
        Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        Host.idleFor(Duration.ofSeconds(3));
        // The splash has had its 3 s; next() builds the screen it started.
        Activity screen = Host.next();
        Host.idle();

        View decor = screen.getWindow().getDecorView();
        System.out.println("Opened: " + screen.getClass().getSimpleName());
        for (String text : Host.texts(decor)) System.out.println("  " + text);

        // Bitmap.createBitmap throws on a zero width or height, so the screen must be laid out by
        // now.
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        // The path is relative to the working directory, and a missing target folder makes
        // FileOutputStream throw.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        service.stop();
    }
}
