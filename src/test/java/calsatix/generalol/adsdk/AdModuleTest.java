/*
 * Robolectric tests that drive the ad module through mainapp's start against the local AdServer
 * stub, which is reached through the HTTP proxy properties. setUp clears the AdManager and
 * PrefsStore singletons by reflection so that each test starts like a new process. It also runs
 * AsyncTask work inline and captures stdout, so the stub's request log and the statistics requests
 * can be asserted. start() builds mainapp and then waits on an empty job on AdManager's executor,
 * submitted after the downloads queued during setup. laterStart does a first start, consumes the
 * game intent it launched and starts again with the config now stored.
 */
package calsatix.generalol.adsdk;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import calsatix.generalol.adsdk.model.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class AdModuleTest {
    private static final String GAME = "com.solbebex.bestpopstara1b2.starProfessor";
    private static final String RED = "http://config.adserver.example/adnet/app/red";
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system choose a free port. Because the module's config host is reached
        // through the proxy, every HTTP request goes to the stub.
        System.setProperty("http.proxyPort", String.valueOf(AdServer.start(0, "stubs/adserver").getAddress().getPort()));
        System.setProperty("http.proxyHost", "127.0.0.1");
    }

    @Before
    public void setUp() throws Exception {
        // a new process: the module's singletons start empty
        for (Class<?> c : new Class<?>[] {AdManager.class, PrefsStore.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Runs AsyncTask background work on the calling thread, so the config task has finished by
        // the time setup() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        System.setOut(new PrintStream(this.out, true));
    }

    @After
    public void tearDown() {
        System.setOut(this.stdout);
    }

    private static ActivityController<mainapp> start() throws Exception {
        ActivityController<mainapp> controller = Robolectric.buildActivity(mainapp.class).setup();
        // Waiting on an empty job lets the picture downloads queued before it run, so the picture
        // directory is complete when a test reads it.
        manager().getExecutor().submit(() -> { }).get();
        return controller;
    }

    private static ActivityController<mainapp> laterStart() throws Exception {
        start();
        // Takes the game intent from the first start, so later nextStarted checks see only what
        // the second start launched.
        nextStarted();
        return start();
    }

    private static AdManager manager() throws Exception {
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        return (AdManager) instance.get(null);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static SharedPreferences prefs() {
        // The app's start has already created the store, so getInstance ignores the null context
        // here.
        return PrefsStore.getInstance(null).getSharedPreferences();
    }

    private static ImageView picture(Activity activity) {
        // Goes from the content frame to the slideshow's FrameLayout, then to its first child, the
        // ImageView.
        return (ImageView) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    private static int colour(ImageView picture) {
        // The colour of the top-left pixel tells the stub's pictures apart.
        return ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private void assertPrinted(String text) {
        assertTrue(text, this.out.toString().contains(text));
    }

    private static void assertGameStarted(Activity main) {
        assertTrue(main.isFinishing());
        assertEquals(GAME, nextStarted().getComponent().getClassName());
    }

    @Test
    public void firstStartDownloadsTheConfigAndGoesToTheGame() throws Exception {
        // With no stored config, the first start goes straight to the game while it downloads the
        // config.
        assertGameStarted(start().get());
        assertPrinted("GET http://config.adserver.example/adnet/config?package=com.solbebex.bestpopstara1b2");
        assertTrue(prefs().getString("net_ads_json", "").contains("red.png"));
        assertEquals(6, prefs().getInt("net_ads_type", 0));
        assertEquals("0", prefs().getString("isShow", null));
        assertEquals("2", prefs().getString("showType", null));
        // All three pictures named in the stub config are on disk after the start.
        assertEquals(3, new File(manager().getPicDir()).list().length);
    }

    @Test
    public void laterStartPicksTheViewFromTheStoredAdType() throws Exception {
        // Pairs of a stored ad type and the view type expected from it.
        int[][] typeToView = {{6, 12}, {3, 14}, {0, 0}};
        laterStart();
        for (int[] pair : typeToView) {
            prefs().edit().putInt("net_ads_type", pair[0]).commit();
            // Whatever the stored type, the same first picture is shown.
            assertEquals(0xFFDC2828, colour(picture(start().get())));
            assertEquals(pair[1], manager().getConfig().getViewType());
        }
        // While the ad shows, no game activity has been started.
        assertNull(nextStarted());
        // Storing isShow "1" makes the next start skip the ad.
        prefs().edit().putString("isShow", "1").commit();
        assertGameStarted(start().get());
    }

    @Test
    public void skipAndBackKeyLeaveTheAdForTheGame() throws Exception {
        Activity main = laterStart().get();
        assertSame(main, picture(main).getContext());
        ((ViewGroup) picture(main).getParent()).getChildAt(1).performClick();
        assertGameStarted(main);
        main = start().get();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertGameStarted(main);
    }

    @Test
    public void picturesTurnOnlyWhileNotPaused() throws Exception {
        ActivityController<mainapp> controller = laterStart();
        ImageView picture = picture(controller.get());
        // After 5 s the timer has moved to the second picture.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0xFF28AA3C, colour(picture));
        controller.pause();
        // While paused, 10 s go by with no change.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0xFF28AA3C, colour(picture));
        controller.resume();
        // After resume, another 5 s moves to the third picture.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0xFF2850DC, colour(picture));
    }

    @Test
    public void tapOpensTheAdRecordsItsPackageAndReportsIt() throws Exception {
        picture(laterStart().get()).performClick();
        Intent link = nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(RED, link.getDataString());
        assertEquals("com.example.redgame", PrefsStore.getInstance(null).getInstallPackage());
        // The URL is encoded the same way the module's statistics request encodes it. The "show"
        // event comes from the first showing and the "click" event from the tap.
        assertPrinted("statistics?url=" + URLEncoder.encode(RED) + "&show=1&ad_type=6");
        assertPrinted("statistics?url=" + URLEncoder.encode(RED) + "&click=1&ad_type=6");
    }

    @Test
    public void changedPicturesResetTheShowCounts() throws Exception {
        laterStart();
        prefs().edit().putInt("showCount0", 5).commit();
        // With the same pictures, a reload keeps the stored counts.
        manager().loadAds();
        assertEquals(5, prefs().getInt("showCount0", -1));
        // A stored config with a different picture name makes the next reload reset the counts.
        prefs().edit().putString("net_ads_json", "{\"ads\":[{\"pic\":\"http://x/pic/new.png\"}]}").commit();
        manager().loadAds();
        assertEquals(0, prefs().getInt("showCount0", -1));
    }

    @Test
    public void installedAdPackageIsReportedThenCleared() throws Exception {
        start();
        PrefsStore.getInstance(null).setInstallPackage("com.example.redgame");
        manager().loadAds();
        // The package is not installed yet, so it stays recorded.
        assertEquals("com.example.redgame", PrefsStore.getInstance(null).getInstallPackage());

        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage("com.example.redgame");
        manager().loadAds();
        // Idling runs the install report that the reload posted to the main thread.
        shadowOf(getMainLooper()).idle();
        assertPrinted("statistics?install_package=com.example.redgame&ad_type=-1");
        // Once reported, the recorded package is cleared.
        assertEquals("", PrefsStore.getInstance(null).getInstallPackage());
    }
}
