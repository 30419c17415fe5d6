/*
 * Activity base that adds debug lifecycle logging, a Firebase Analytics handle and a network
 * watcher on top of BaseActivity's dialogs. onCreate builds a NetworkChangeReceiver and registers
 * it for connectivity broadcasts; each broadcast updates isNetworkOnline and shows a notice dialog
 * when the device is offline. onDestroy unregisters the receiver, and openUrlWeb passes a URL to
 * whatever app handles ACTION_VIEW.
 */
package com.fenrorio.bestmassagevideos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fenrorio.bestmassagevideos.utils.Logger;

public class MActivity extends BaseActivity {

    protected FragmentManager mFragmentManager;
    /**
     * Only the receiver changes this value, so it reads true until a connectivity broadcast
     * arrives.
     */
    boolean isNetworkOnline = true;
    BroadcastReceiver mNetworkReceiver;
    private FirebaseAnalytics mFirebaseAnalytics;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.getInstance().logD(this.getClass(), "onCreate");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The receiver must exist before the registration below, and onDestroy unregisters this
        // same instance.
        mNetworkReceiver = new NetworkChangeReceiver();
        registerNetworkBroadcastForNougat();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.getInstance().logD(this.getClass(), "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.getInstance().logD(this.getClass(), "onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    public void setFirebaseAnalytics(FirebaseAnalytics mFirebaseAnalytics) {
        this.mFirebaseAnalytics = mFirebaseAnalytics;
    }

    /**
     * From API 23 on the receiver is registered once; below API 23 nothing is registered.
     */
    private void registerNetworkBroadcastForNougat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    protected void unregisterNetworkChanges() {
        try {
            // Below API 23 the receiver was never registered, and unregisterReceiver throws
            // IllegalArgumentException for an unregistered receiver. Catching it lets onDestroy
            // complete on those versions.
            unregisterReceiver(mNetworkReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.getInstance().logD(this.getClass(), "onDestroy");
        unregisterNetworkChanges();
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            try {
                // The state is recorded before the dialog check, so code reading isNetworkOnline
                // sees the latest value even when no dialog is shown.
                isNetworkOnline = isOnline(context);
                if (!isOnline(context)) {
                    // The listener is empty; the dialog's button closes the dialog by itself.
                    showDialogNotify("Network is not avaiable!", R.string.ok_uppercase, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    Logger.getInstance().logD(this.getClass(), "Nerwork failure");
                }

            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }


        private boolean isOnline(Context context) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                // Online means there is an active network and it reports connected. No active
                // network (null) counts as offline.
                return (netInfo != null && netInfo.isConnected());
            } catch (NullPointerException e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    public void openUrlWeb(String url) {
        // The implicit ACTION_VIEW intent lets the system pick a handler for the URI. If no app
        // can handle it, startActivity throws ActivityNotFoundException, which is not caught here.
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(launchBrowser);
    }
}
