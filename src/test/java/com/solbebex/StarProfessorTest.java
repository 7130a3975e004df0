/*
 * Robolectric tests for the starProfessor game activity. Shadows replace its getUDID and
 * IAPListener.sendPurchaseResult, so the values they receive land in static fields. setUp seeds
 * ANDROID_ID with "device-42", captures stdout, where the Adunion and GL view stubs print, and
 * then builds the activity. call() passes a command in the way the native side does and idles the
 * main looper, so anything posted to the main thread runs before the asserts. The tests cover what
 * the game hands over at start, the printed result of a series of commands, a purchase and an
 * analytics event, and the exit dialog.
 */
package com.solbebex;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.ViewGroup;

import com.dalrebex.utils.IAPListener;
import com.solbebex.bestpopstara1b2.starProfessor;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StarProfessorTest.ShadowStarProfessor.class, StarProfessorTest.ShadowIAPListener.class})
public class StarProfessorTest {
    // what the native side is handed
    static String udid;
    static Boolean purchaseResult;

    @Implements(starProfessor.class)
    public static class ShadowStarProfessor extends ShadowActivity {
        /**
         * Stores the id instead of passing it to the native side.
         */
        @Implementation
        public void getUDID(String id) {
            udid = id;
        }
    }

    @Implements(IAPListener.class)
    public static class ShadowIAPListener {
        @Implementation
        public void sendPurchaseResult(boolean paySuccess) {
            purchaseResult = paySuccess;
        }
    }

    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private starProfessor game;

    @Before
    public void setUp() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        System.setOut(new PrintStream(this.out, true));
        this.game = Robolectric.buildActivity(starProfessor.class).setup().get();
    }

    @After
    public void tearDown() {
        System.setOut(this.stdout);
    }

    private void call(String command, String text) {
        // Only the command and one text argument matter here; the last two are left empty.
        this.game.callExternal(command, text, "", "");
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void gameStartShowsTheGlViewAndHandsOnTheDeviceId() {
        assertTrue(((ViewGroup) this.game.findViewById(android.R.id.content)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // The GL view stub prints the red, green, blue, alpha, depth and stencil sizes it is
        // given.
        assertTrue(this.out.toString().contains("EGL config 5, 6, 5, 0, 16, 8"));
        assertEquals("device-42", udid);
        // getActivity returns the running instance.
        assertSame(this.game, starProfessor.getActivity());
    }

    @Test
    public void callsFromTheNativeSideReachAdunionShareAndPurchase() {
        for (String command : new String[] {"1", "2", "3", "6", "7", "8", "9", "5"}) {
            call(command, "/sdcard/share.png");
        }
        // The expected tail lists, in command order, the Adunion calls made and finally the share
        // path.
        assertTrue(this.out.toString().endsWith("Adunion: banner ad at 7\nAdunion: banner ad closed\nAdunion: link 2\nAdunion: interstitial ad 1\n"
                + "Adunion: interstitial ad 2\nAdunion: interstitial ad 3\nAdunion: link 1\n/sdcard/share.png\n\n"));
        // A purchase of "gold", 2 at 6.0, ends in a successful result and prints its price.
        this.game.purchaseGoods("gold", 2, 6.0f);
        assertEquals(Boolean.TRUE, purchaseResult);
        this.game.analytics("level_done", "3");
        assertTrue(this.out.toString().endsWith("JAVA-payPrice:6.0\nJAVA-EventId:level_done\nJAVA-EventLabel:3\n"));
    }

    @Test
    public void exitAsksFirstThenFinishesAndExits() {
        // Command "10" shows exit interstitial 4 and then a confirmation dialog.
        call("10", "");
        assertTrue(this.out.toString().contains("Adunion: interstitial ad 4"));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are you sure exit?", shadowOf(dialog).getMessage());
        // The negative answer keeps the game running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(this.game.isFinishing());

        call("10", "");
        // Turns System.exit into an exception, so the test JVM survives. The empty checkPermission
        // allows everything else, including removing this manager afterwards.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission permission) {
            }

            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            fail("no exit");
        } catch (SecurityException e) {
            // The exit status was 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // The activity is already finishing, so finish ran before the exit call threw.
        assertTrue(this.game.isFinishing());
    }
}
