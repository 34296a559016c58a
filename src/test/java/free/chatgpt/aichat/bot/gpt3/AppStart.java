package free.chatgpt.aichat.bot.gpt3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): starts the stand-in server, launches the
 * manifest's launcher activity as Android would, lets the splash run through, then prints the
 * activity on top and saves a screenshot of it to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Rule
    public final StandInServerRule stand = new StandInServerRule();

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server at " + stand.server().url());

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(context, launcher.activityInfo.name);

        // The task's activities, top last; each activity started is launched in turn, and a
        // finished one leaves the task.
        Deque<Activity> task = new ArrayDeque<>();
        task.push(start(launch));
        for (int second = 0; second < 30; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Thread.sleep(50);
            for (Activity activity : task.toArray(new Activity[0])) {
                // Robolectric hands the started activities back newest first.
                Deque<Intent> started = new ArrayDeque<>();
                Intent next;
                while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                    started.push(next);
                }
                for (Intent intent : started) {
                    task.push(start(intent));
                }
            }
            task.removeIf(Activity::isFinishing);
        }
        Activity top = task.peek();
        System.out.println("on top: " + (top == null ? "nothing" : top.getClass().getName()));
        if (top != null) {
            View root = top.getWindow().getDecorView();
            Bitmap shot = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File png = new File("target/app-start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getAbsolutePath());
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("started: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
