/*
 * Stands in for the device when the app is started (stubs/start): the manifest's Application is created, the launcher
 * activity (or -Dactivity=<class name>) is started as Android does and followed to the activities it goes on to, then
 * the screen's visible texts are printed and a PNG of it is saved as <buildDir>/screen.png.
 */
package stubs;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private record Line(int top, int left, String text) { }

    private ActivityController<? extends Activity> mController;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        launch(name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name));
        String shown = "";
        long end = System.currentTimeMillis() + 20000, changed = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - changed < 3000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            Intent next = shadowOf(app).getNextStartedActivity();
            ComponentName c = next == null ? null : next.resolveActivity(app.getPackageManager());
            // Unlike a device, only intents resolving to an activity of this app are followed;
            // others are dropped.
            if (c != null && c.getPackageName().equals(app.getPackageName())) {
                launch(next.setComponent(c));
            }
            String now = mController.get().getClass().getName() + texts();
            if (!now.equals(shown)) {
                shown = now;
                changed = System.currentTimeMillis();
            }
        }
        View root = mController.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("buildDir", "target"), "screen.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + mController.get().getClass().getName() + texts() + "\nPNG: " + png);
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        if (mController != null) {
            // Android stops the old activity after the new one resumes; here it is paused and
            // stopped before the new one is created.
            mController.pause().stop();
            // Finishing never returns to an earlier activity or delivers it a result, as Android
            // would; a finished activity is destroyed only when another launches.
            if (mController.get().isFinishing()) {
                mController.destroy();
            }
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        mController = Robolectric.buildActivity(cls, intent).setup();
    }

    private String texts() {
        List<Line> lines = new ArrayList<>();
        collect(mController.get().getWindow().getDecorView(), lines);
        lines.sort(Comparator.comparingInt(Line::top).thenComparingInt(Line::left));
        StringBuilder sb = new StringBuilder();
        lines.forEach(l -> sb.append("\n  ").append(l.text()));
        return sb.toString();
    }

    private static void collect(View v, List<Line> lines) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || v.getAlpha() == 0f || !v.getGlobalVisibleRect(r)) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (t.getText().length() > 0 && t.getTransformationMethod() != null) {
                s = t.getTransformationMethod().getTransformation(s, t);
            }
            if (s != null && s.length() > 0) {
                lines.add(new Line(r.top, r.left, s.toString().replace('\n', ' ')));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), lines);
            }
        }
    }
}
