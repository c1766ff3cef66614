package com.taltazo.hand_keyuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privevia.user.login.ui.LoginBaseActivity;
import com.taltazo.hand_keyuan.ui.MainActivity;
import com.taltazo.hand_keyuan.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.Duration;

import lib.core.util.net.url.ConfigStore;
import stub.server.LoginEndpoints;
import stub.server.StubServer;

/**
 * Runs the program from SplashActivity against the server replacement the way a new user goes:
 * privacy consent, login with a code, then the main screen's four tabs. Each screen's visible texts
 * go to target/app-start.txt and its picture to target/app-start-N-name.png.
 * Run: mvn -B test -Dtest=AppStartRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class}, qualifiers = "w360dp-h640dp")
public class AppStartRun {
    private final File out = new File(System.getProperty("app.outDir", "target"));
    private PrintWriter texts;
    private int shot;

    @Test
    public void newUserGoesThroughPrivacyLoginAndTheMainTabs() throws IOException {
        StubServer server = TestSupport.server();
        out.mkdirs();
        texts = new PrintWriter(new File(out, "app-start.txt"), "UTF-8");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            TestSupport.waitFor(() -> !ConfigStore.getString("kefu_phone").isEmpty());
            record("splash", splash.getWindow().getDecorView());
            Dialog privacy = ShadowDialog.getLatestDialog();
            record("privacy dialog", privacy.getWindow().getDecorView());
            privacy.findViewById(R.id.btn_agree).performClick();

            Intent next = shadowOf(splash).getNextStartedActivity();
            LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class, next).setup().get();
            String phone = "13912345678";
            ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
            login.findViewById(R.id.tv_send_code).performClick();
            TestSupport.waitFor(() -> LoginEndpoints.latestCode(server, phone) != null);
            ((EditText) login.findViewById(R.id.et_code)).setText(LoginEndpoints.latestCode(server, phone).getString("code"));
            record("login", login.getWindow().getDecorView());
            login.findViewById(R.id.btn_login).performClick();
            TestSupport.waitFor(() -> splash.isFinishing());

            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            idle(1000);
            AlertDialog tutorial = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            record("tutorial dialog", tutorial.getWindow().getDecorView());
            tutorial.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            for (int tab = 0; tab < main.tabTitles.length; tab++) {
                main.tabHost.setCurrentTab(tab);
                idle(1500);
                record("main tab " + main.tabTitles[tab], main.getWindow().getDecorView());
            }
        } finally {
            texts.close();
        }
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private void record(String name, View root) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        texts.println("== " + name);
        collect(root, texts);
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "app-start-" + (++shot) + "-" + name.replace(' ', '-') + ".png";
        try (FileOutputStream png = new FileOutputStream(new File(out, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        texts.println("   (picture: target/" + file + ")");
        texts.flush();
    }

    private static void collect(View view, PrintWriter to) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                to.println("   " + text.toString().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), to);
            }
        }
    }
}
