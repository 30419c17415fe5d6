package com.fenrorio.bestmassagevideos;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part under Robolectric (the manifest's providers, the launcher
 * activity, the main looper), presses the welcome popup's button as a user would, follows the
 * started activities into MainActivity and prints what each screen shows. The remote settings
 * come from the file that the system property remoteconfig.file names. Run it with the README's
 * start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.fenrorio.bestmassagevideos.lifecycle-process");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.fenrorio.bestmassagevideos.firebaseinitprovider");
        Activity splash = Robolectric.buildActivity(SplasActivity.class).setup().get();
        print(splash);
        shadowOf(getMainLooper()).idle();
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing()) {
            System.out.println("Popup: " + texts(popup.getWindow().getDecorView()));
            popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Activity activity = splash;
        for (int screens = 0; screens < 5 && !(activity instanceof MainActivity); screens++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                System.out.println("Stays on " + activity.getClass().getSimpleName());
                return;
            }
            activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            shadowOf(getMainLooper()).idle();
            print(activity);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        System.out.println("  shows: " + texts(activity.getWindow().getDecorView()));
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (!view.isShown()) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
