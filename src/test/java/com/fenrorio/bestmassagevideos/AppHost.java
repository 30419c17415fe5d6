/*
 * Base of the Robolectric tests. Before each test it sets the app's static state back, drops the
 * FirebaseApp of the previous test and sets up the lifecycle and Firebase content providers. The
 * helpers chain the way a user gets into the app: serve writes the parameters and points the
 * remoteconfig.file property at them, popupSeen marks the welcome popup, launchController starts
 * the splash, and the looper runs on until the splash has started the next activity, which
 * followController then builds. The row, tap and drawer helpers run the main looper afterwards, so
 * the views they return are laid out.
 */
package com.fenrorio.bestmassagevideos;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrorio.bestmassagevideos.model.MVideo;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.PreferenceUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Does the host's part for the tests: the manifest's providers, a parameters file served by the
 * Remote Config stand-in, the launcher activity and the main looper. App state kept in statics
 * is set back as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    /**
     * Each provider authority below is this package name plus the provider's suffix.
     */
    protected static final String PKG = "com.fenrorio.bestmassagevideos";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startProcess() {
        // Robolectric gives each test a new application, but static fields keep their values
        // between tests, so they are set back first.
        newStatics();
        // Clears the FirebaseApp instances of earlier tests, so that the provider set up below
        // creates the default app anew.
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, PKG + ".lifecycle-process");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, PKG + ".firebaseinitprovider");
    }

    private static void newStatics() {
        AppData.listFavoritesVideos = null;
        AppData.listMVideo = null;
        AppData.numberWatchVideo = 0;
        AppData.showRewardInCategory = true;
        FunnyVideoApplication.showAdsInSplash = true;
    }

    /** A later launch, as a new process: new statics, the application's onCreate, the launcher activity. */
    protected SplasActivity relaunch() {
        newStatics();
        // Runs onCreate again on the same application object, as a new process would on start.
        RuntimeEnvironment.getApplication().onCreate();
        return launch();
    }

    /** Serves the sample parameters with these changes: key, value, key, value... */
    protected void serve(Object... changes) throws IOException {
        JsonObject params;
        // The sample file is read relative to the working directory of the test run.
        try (FileReader sample = new FileReader("stubs/remote_config.json")) {
            params = JsonParser.parseReader(sample).getAsJsonObject();
        }
        // Changes come in key-value pairs, so an odd count fails on the missing value;
        // serve("home_item_is_show", false) stores a JSON boolean, while "3" stays a JSON string.
        for (int i = 0; i < changes.length; i += 2) {
            params.add((String) changes[i], new Gson().toJsonTree(changes[i + 1]));
        }
        File file = folder.newFile();
        Files.write(file.toPath(), params.toString().getBytes("UTF-8"));
        // The system property holds for the whole run, so the last serve call wins.
        System.setProperty("remoteconfig.file", file.getPath());
    }

    /** Starts the launcher activity and lets the fetch of the settings complete. */
    protected SplasActivity launch() {
        return launchController().get();
    }

    /** As launch, with the controller that moves the splash through its lifecycle. */
    protected ActivityController<SplasActivity> launchController() {
        // setup takes the splash through create, start, postCreate, resume and visible; idle then
        // runs the tasks these posted.
        ActivityController<SplasActivity> splash = Robolectric.buildActivity(SplasActivity.class).setup();
        idle();
        return splash;
    }

    /** MainActivity as a user reaches it: served settings, the popup seen before, no splash ad. */
    protected MainActivity main(Object... changes) throws IOException {
        return mainController(changes).get();
    }

    /** As main, with the controller that moves MainActivity through its lifecycle. */
    @SuppressWarnings("unchecked")
    protected ActivityController<MainActivity> mainController(Object... changes) throws IOException {
        serve(changes);
        // Set before the splash starts, so the welcome popup does not come between the splash and
        // MainActivity.
        popupSeen();
        ActivityController<SplasActivity> splash = launchController();
        // Moves the clock five seconds, so the splash's delayed work runs before the activity it
        // started is followed.
        idleFor(5);
        // The cast is unchecked because followController learns the activity type only from the
        // started intent.
        ActivityController<MainActivity> main = (ActivityController<MainActivity>) followController(splash.get());
        // The splash is taken through the rest of its lifecycle once MainActivity is up.
        splash.pause().stop().destroy();
        return main;
    }

    /** The welcome popup was pressed on an earlier launch. */
    protected static void popupSeen() {
        PreferenceUtils.getInstance().setBooleanValueToPreference(FunnyVideoApplication.getAppContext(), "is_popup_loaded", true);
    }

    /** Opens the activity that this one started last, as Android would. */
    protected static Activity follow(Activity from) {
        return followController(from).get();
    }

    /** As follow, with the controller that moves the activity through its lifecycle. */
    protected static ActivityController<? extends Activity> followController(Activity from) {
        // Taking the intent removes it from the queue; with no started activity, or with an intent
        // that names no component, the next line throws a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            // Loads the activity class named in the intent; an unknown name fails the test as an
            // AssertionError.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> activity = Robolectric.buildActivity(type, next).setup();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row at this position of the list with this id, scrolled into view. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Scrolls first and runs the looper so the row is laid out; a position that still has no
        // holder gives a NullPointerException.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Puts this adapter on the list and hands it the items, then, as a changed list does, only the
     * third; returns what a tap on the first row then starts.
     */
    protected static <T> Intent tapAfterChange(Activity activity, int listId, RecyclerView.Adapter<?> adapter,
            Consumer<List<T>> setData, List<T> items) {
        ((RecyclerView) activity.findViewById(listId)).setAdapter(adapter);
        setData.accept(items);
        idle();
        // Leaves only the third item: a list of A, B, C, D becomes C alone, and the tap on row 0
        // should start C, so items needs at least three entries.
        setData.accept(items.subList(2, 3));
        idle();
        row(activity, listId, 0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The id of the video that this started player is to play. */
    protected static String video(Intent started) {
        return ((MVideo) started.getSerializableExtra("MVideo")).getIdVideo();
    }

    /** The player that a tap on this row of the home list opens. */
    protected YoutubePlayerActivity play(int position) throws IOException {
        MainActivity main = main();
        row(main, R.id.rv_list_videos, position).performClick();
        return (YoutubePlayerActivity) follow(main);
    }

    /** The first text a view shows, looking through its children in order; "" when none. */
    protected static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                // Empty TextViews are passed over, and the search goes on to later children, depth
                // first.
                if (!text.isEmpty()) {
                    return text;
                }
            }
        }
        return "";
    }

    /** Records the Unity placements that start while the watched activity, if any, has opened nothing. */
    protected static class UnityStarts implements IUnityAdsListener {
        final List<String> placements = new ArrayList<>();
        private final Activity watched;

        UnityStarts(Activity watched) {
            this.watched = watched;
            UnityAds.addListener(this);
        }

        @Override
        public void onUnityAdsStart(String placementId) {
            // Peeking leaves the queue as it is, so a test can still take the started activity
            // afterwards.
            if (watched == null || shadowOf(watched).peekNextStartedActivity() == null) {
                placements.add(placementId);
            }
        }

        @Override
        public void onUnityAdsReady(String placementId) {
        }

        @Override
        public void onUnityAdsFinish(String placementId, UnityAds.FinishState state) {
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
        }
    }

    /** Chooses this item of the drawer, as a user does. */
    protected static void drawer(MainActivity main, int itemId) {
        NavigationView navigation = main.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected static void idle() {
        // Runs the tasks that are due now without moving the clock.
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(int seconds) {
        // Moves the clock forward, running posted and delayed tasks as they fall due.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
