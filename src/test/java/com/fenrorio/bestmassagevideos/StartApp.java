/*
 * Walks from the launcher activity towards MainActivity, following at most five started
 * activities. It prints each screen's title and visible texts to standard output instead of
 * asserting anything.
 */
package com.fenrorio.bestmassagevideos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: does the host's part under Robolectric (AppHost: the manifest's providers, the
 * launcher activity, the main looper), presses the welcome popup's button as a user would,
 * follows the started activities into MainActivity and prints what each screen shows. The remote
 * settings come from the file that the system property remoteconfig.file names. Run it with the
 * README's start command.
 */
public class StartApp extends AppHost {

    @Test
    public void start() {
        Activity activity = launch();
        print(activity);
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        // A later launch may show no popup, so the button is pressed only when the latest dialog
        // is showing.
        if (popup != null && popup.isShowing()) {
            System.out.println("Popup: " + texts(popup.getWindow().getDecorView()));
            popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The walk is capped at five hops so a chain of activities cannot run on forever, and
        // reaching MainActivity ends it early.
        for (int screens = 0; screens < 5 && !(activity instanceof MainActivity); screens++) {
            // Six seconds cover the splash's five-second wait before the test checks what was
            // started.
            idleFor(6);
            // Nothing started means the app stopped on this screen, so the walk reports that
            // screen and ends.
            if (shadowOf(activity).peekNextStartedActivity() == null) {
                System.out.println("Stays on " + activity.getClass().getSimpleName());
                return;
            }
            activity = follow(activity);
            print(activity);
        }
    }

    private static void print(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getSimpleName() + ", title: " + activity.getTitle());
        System.out.println("  shows: " + texts(activity.getWindow().getDecorView()));
    }

    private static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        // Hidden views and everything under them are skipped so the printed list matches what is
        // visible, and empty texts are left out too.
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
