/*
 * Takes the app to MainActivity, sends the whole process to the background and back, and watches
 * the AppOpenManager that the application keeps in a static field. Before each test the process
 * lifecycle counts are set back to zero by reflection, because ProcessLifecycleOwner is a single
 * object that earlier tests left with activities counted.
 */
package com.fenrorio.bestmassagevideos;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Date;

/** When the app comes back to the foreground on the main screen, the app-open ad shows. */
public class AppOpenAdTest extends AppHost {
    private ActivityController<? extends Activity> main;
    private AppOpenManager manager;

    /** A new process has no activity counted yet; the activities of earlier tests were never stopped. */
    @Before
    public void noActivityCounted() throws Exception {
        Object owner = ProcessLifecycleOwner.get();
        // Zero started and resumed activities, as before any activity has run.
        field(owner.getClass(), "mStartedCounter").setInt(owner, 0);
        field(owner.getClass(), "mResumedCounter").setInt(owner, 0);
        // With both flags set, the next start and resume reach observers as a return from the
        // background.
        field(owner.getClass(), "mPauseSent").setBoolean(owner, true);
        field(owner.getClass(), "mStopSent").setBoolean(owner, true);
    }

    @Test
    public void theLoadedAdShowsThenTheNextLoads() throws Exception {
        toMainScreen();
        assertTrue(manager.isAdAvailable());
        backToForeground();
        // The stand-in reports the ad shown, then dismissed: the ad leaves, then the next one loads.
        while (manager.isAdAvailable() && !shadowOf(getMainLooper()).isIdle()) {
            // Runs one task at a time, so the loop stops right after the ad leaves and before
            // later tasks load the next one; it also stops when nothing is left to run.
            shadowOf(getMainLooper()).runOneTask();
        }
        assertFalse(manager.isAdAvailable());
        // Running the rest of the queue lets the next ad load.
        idle();
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void noAdWithoutItsId() throws Exception {
        toMainScreen("admob_app_open_id", "");
        assertFalse(manager.isAdAvailable());
    }

    @Test
    public void anAdOverAnHourOldIsNotShown() throws Exception {
        toMainScreen();
        // Sets the load time 61 minutes back, just past one hour.
        field(AppOpenManager.class, "loadTime").setLong(manager, new Date().getTime() - 61 * 60 * 1000);
        assertFalse(manager.isAdAvailable());
        backToForeground();
        idle();
        assertTrue(manager.isAdAvailable());
    }

    /** First launch to MainActivity, then away and back once, which loads the first ad. */
    private void toMainScreen(Object... changes) throws Exception {
        serve(changes);
        popupSeen();
        ActivityController<SplasActivity> splash = launchController();
        idleFor(5);
        main = followController(splash.get());
        splash.pause().stop().destroy();
        // The field is static, so get takes null for the object.
        manager = (AppOpenManager) field(FunnyVideoApplication.class, "appOpenManager").get(null);
        backToForeground();
        idle();
    }

    /** All activities stopped, then MainActivity started again. */
    private void backToForeground() {
        main.pause().stop();
        // ProcessLifecycleOwner sends ON_STOP only after a short delay, so the clock is moved one
        // second before the restart.
        idleFor(1);
        main.restart().resume();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
