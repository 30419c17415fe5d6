/*
 * Base activity that gives subclasses one-call AlertDialog helpers and shortcuts for launching
 * activities. The dialog helpers differ in whether the message and button labels are resource ids
 * or strings, whether a title or a custom view is set, and how many buttons appear; most of them
 * build, create and show the dialog in one chain. The launch helpers start the target by explicit
 * class and can finish the calling activity.
 */
package com.fenrorio.bestmassagevideos;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    /**
     * Two-button confirmation: the positive button gets titleOK and listenerOK, and the negative
     * button gets titleCancel and listenerCancel. All three int arguments are string resource ids.
     */
    public void showDialogConfirm(int messageId, int titleOK, int titleCancel,
                                  DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancel) {
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(titleOK, listenerOK)
                .setNegativeButton(titleCancel, listenerCancel)
                .create()
                .show();
    }

    public void showDialogNotify(int messageId, int titleOK, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(titleOK, listener)
                .create()
                .show();
    }

    /**
     * String-based variant that also sets a title above the message.
     */
    public void showDialogNotify(String title, String content, String titlePositive,
                                 DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(titlePositive, listener)
                .create()
                .show();
    }

    /**
     * This is the only helper that returns its dialog. cancelable affects dismissal by touching
     * outside the dialog only, not the back button.
     */
    public AlertDialog showDialogNotify(String title, TextView content, String titlePositive, boolean cancelable,
                                        DialogInterface.OnClickListener listener) {
        // create() is kept separate from show() here so the outside-touch flag can be set before
        // the dialog appears.
        AlertDialog dialog =
                new AlertDialog.Builder(this)
                        .setTitle(title)
                        .setView(content)
                        .setPositiveButton(titlePositive, listener)
                        .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }

    /**
     * Takes a literal message string but a string resource id for the button label.
     */
    public void showDialogNotify(String message, int titlePositiveDialog, DialogInterface.OnClickListener listenerPositiveSelected) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(titlePositiveDialog, listenerPositiveSelected)
                .create()
                .show();
    }

    /**
     * The fixed OK button's listener only dismisses the dialog, so the caller gets no callback.
     */
    public void showDialogNotify(int messageId) {
        new AlertDialog.Builder(this)
                .setMessage(messageId)
                .setPositiveButton(R.string.ok_uppercase, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Same as the resource-id version but with a literal message string.
     */
    public void showDialogNotify(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.ok_uppercase, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Starts activityClass with an explicit intent that carries no extras. With isFinish true, the
     * caller finishes right after, so pressing back does not return to it.
     */
    protected void startNewActivity(Class activityClass, boolean isFinish) {
        startActivity(new Intent(this, activityClass));
        if (isFinish)
            finish();
    }

    /**
     * Same as the version above, but first copies the bundle's entries into the intent as extras
     * for the target to read.
     */
    public void startNewActivity(Class activityClass, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
        if (isFinish)
            finish();
    }
}
