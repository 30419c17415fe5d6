package com.fenrorio.bestmassagevideos;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.PreferenceUtils;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Does the host's part for the tests: the manifest's providers, a parameters file served by the
 * Remote Config stand-in, the launcher activity and the main looper. App state kept in statics
 * is set back as a new process would have it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    protected static final String PKG = "com.fenrorio.bestmassagevideos";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startProcess() {
        AppData.listFavoritesVideos = null;
        AppData.listMVideo = null;
        AppData.numberWatchVideo = 0;
        AppData.showRewardInCategory = true;
        FunnyVideoApplication.showAdsInSplash = true;
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, PKG + ".lifecycle-process");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, PKG + ".firebaseinitprovider");
    }

    /** Serves the sample parameters with these changes: key, value, key, value... */
    protected void serve(Object... changes) throws IOException {
        JsonObject params;
        try (FileReader sample = new FileReader("stubs/remote_config.json")) {
            params = JsonParser.parseReader(sample).getAsJsonObject();
        }
        for (int i = 0; i < changes.length; i += 2) {
            params.add((String) changes[i], new Gson().toJsonTree(changes[i + 1]));
        }
        File file = folder.newFile();
        Files.write(file.toPath(), params.toString().getBytes("UTF-8"));
        System.setProperty("remoteconfig.file", file.getPath());
    }

    /** Starts the launcher activity and lets the fetch of the settings complete. */
    protected SplasActivity launch() {
        SplasActivity splash = Robolectric.buildActivity(SplasActivity.class).setup().get();
        idle();
        return splash;
    }

    /** MainActivity as a user reaches it: served settings, the popup seen before, no splash ad. */
    protected MainActivity main(Object... changes) throws IOException {
        serve(changes);
        PreferenceUtils.getInstance().setBooleanValueToPreference(FunnyVideoApplication.getAppContext(), "is_popup_loaded", true);
        SplasActivity splash = launch();
        idleFor(5);
        return (MainActivity) follow(splash);
    }

    /** Opens the activity that this one started last, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The row at this position of the list with this id, scrolled into view. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Chooses this item of the drawer, as a user does. */
    protected static void drawer(MainActivity main, int itemId) {
        NavigationView navigation = main.findViewById(R.id.nav_view);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        idle();
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
