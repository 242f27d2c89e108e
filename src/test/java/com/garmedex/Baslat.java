package com.garmedex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as its host: `mvn -B test -Dtest=Baslat`. Starts the launcher
 * screen on a Turkish device, follows each screen that the app starts, and saves what the last one
 * shows to target/ekran.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "tr")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Baslat {

    @Test
    public void baslat() throws Exception {
        Cihaz.hazirla();
        Application app = RuntimeEnvironment.getApplication();
        Activity ekran = Cihaz.ac(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Follows each screen that the current one starts. When no screen of the app's own is
        // started within 10 seconds, sonrakiEkran throws AssertionError, which ends the chain.
        while (true) {
            Intent sonraki;
            try {
                sonraki = Cihaz.sonrakiEkran(ekran);
            } catch (AssertionError beklenmedi) {
                break;
            }
            ekran = Cihaz.ac(sonraki);
        }
        // Runs pending posts so the last screen has laid out and drawn its content before it is
        // captured.
        shadowOf(Looper.getMainLooper()).idle();
        View kok = ekran.getWindow().getDecorView();
        Bitmap resim = Bitmap.createBitmap(kok.getWidth(), kok.getHeight(), Bitmap.Config.ARGB_8888);
        kok.draw(new Canvas(resim));
        try (FileOutputStream out = new FileOutputStream("target/ekran.png")) {
            resim.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Ekran: " + ekran.getClass().getName());
    }
}
