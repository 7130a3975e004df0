/*
 * Runs mainapp twice in one process and prints a one-line view tree of each activity it shows. The
 * stored config, the pictures and the singletons from the first run remain for the second. While
 * mainapp is not finishing, the main looper is advanced 5 s at a time, at most twice, so the slide
 * changes show up. The activity that mainapp launched is then built from its intent and described.
 * The looper is then idled over about 3 s of real time, so that work started by one run settles
 * before the next run begins.
 */
package calsatix.generalol.adsdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// the app's start, not a test: Robolectric is the phone; it launches mainapp, starts the activity that mainapp
// asks for and prints what each shows, then launches mainapp again as a later start
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        for (String run : new String[] {"first start", "later start"}) {
            System.out.println("== " + run);
            Activity main = Robolectric.buildActivity(mainapp.class).setup().get();
            show(main);
            for (int i = 0; (i < 2) && !main.isFinishing(); i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
                show(main);
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // next is null when mainapp launched nothing.
            if (next != null)
                show(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(getMainLooper()).idle();
            }
        }
    }

    private static void show(Activity activity) {
        System.out.println(activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "") + " shows: "
                + describe(activity.findViewById(android.R.id.content)));
    }

    private static String describe(View view) {
        String text = view.getClass().getSimpleName();
        if (view instanceof TextView)
            return text + " \"" + ((TextView) view).getText() + "\"";
        if (view instanceof ImageView)
            return text + String.format(" #%06X", ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(0, 0) & 0xFFFFFF);
        for (int i = 0; (view instanceof ViewGroup) && (i < ((ViewGroup) view).getChildCount()); i++)
            text += (i == 0 ? " [" : ", ") + describe(((ViewGroup) view).getChildAt(i)) + (i == ((ViewGroup) view).getChildCount() - 1 ? "]" : "");
        return text;
    }
}
