/*
 * Plays one video, taken from the launching Intent's "MVideo" extra, in an embedded YouTube player
 * and offers favorite, share, download and subscribe actions. onCreate wires the views and syncs
 * the favorite checkbox with the shared AppData.listFavoritesVideos list. It also registers two
 * DownloadManager broadcast receivers and starts playback once the player reports it is ready.
 * Checkbox changes edit that shared list in memory, and onPause writes it to preferences. The
 * receivers registered in onCreate are unregistered in onDestroy, so those two steps stay paired.
 * Downloads go through the system DownloadManager once storage permission is held.
 */
package com.fenrorio.bestmassagevideos;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.fenrorio.bestmassagevideos.model.MVideo;
import com.fenrorio.bestmassagevideos.utils.AppData;
import com.fenrorio.bestmassagevideos.utils.Logger;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class YoutubePlayerActivity extends MActivity implements View.OnClickListener {
    private TextView tvTitle;
    private AppCompatButton btnShare, btnDownload, btnSubscribe;
    private CheckBox cbFavorite;

    private MVideo mVideo;

    private YouTubePlayerView youtubePlayerView;
    private ProgressBar progressBar;
    private FrameLayout adFrame;
    private Toolbar toolbar;
    private DownloadManager downloadManager;

    /**
     * Listens for the DownloadManager notification-click broadcast and only shows a short toast,
     * without reading anything from the intent.
     */
    BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(getApplicationContext(), "On Notification Click",
                    Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Shows a toast on the completion broadcast; onReceive does not compare the intent's download
     * id with downloadManagerId, so any completed download that reaches this receiver triggers the
     * same toast.
     */
    BroadcastReceiver completeDownload = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Toast.makeText(getApplicationContext(), "Download complete",
                    Toast.LENGTH_SHORT).show();
        }
    };

    private boolean isShowingAds = false;
    /**
     * -1 means nothing has been enqueued; clickBtnDownload replaces it with the id returned by
     * enqueue, so a second download overwrites the first id.
     */
    private long downloadManagerId = -1;
    private int loadStartApp = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The launching Intent must carry extras holding an MVideo under "MVideo": with no extras
        // getExtras() returns null and this line throws, and a different type fails the cast.
        mVideo = (MVideo) getIntent().getExtras().getSerializable("MVideo");
        adFrame = findViewById(R.id.adFrame);
        progressBar = findViewById(R.id.pbPlayVideo);
        youtubePlayerView = findViewById(R.id.youtubePlayer);
        tvTitle = findViewById(R.id.tvVideoTitle);
        cbFavorite = findViewById(R.id.cbFavorite);
        btnShare = findViewById(R.id.btnShare);
        btnDownload = findViewById(R.id.btnDownload);
        btnSubscribe = findViewById(R.id.btnSubscribe);

        // Switches the player view and the action bar together, so the toolbar is hidden only
        // while the player is in full screen.
        youtubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
                youtubePlayerView.enterFullScreen();
                getSupportActionBar().hide();
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
                youtubePlayerView.exitFullScreen();
                getSupportActionBar().show();
            }
        });

        btnShare.setOnClickListener(this);
        btnDownload.setOnClickListener(this);
        btnSubscribe.setOnClickListener(this);

        tvTitle.setText(mVideo.getTitle());

        // The favorites list is static state shared through AppData and is loaded from preferences
        // only the first time it is needed, so the contains() check below reads the stored ids.
        if (AppData.listFavoritesVideos == null) {
            AppData.loadListFavoriteDataFromPrefs();
        }

        // The checked state is restored before the listener is attached, so setting it does not
        // fire onCheckedChanged and add the id a second time.
        cbFavorite.setChecked(AppData.listFavoritesVideos.getFavoritesVideos().contains(mVideo.getIdVideo()));
        cbFavorite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Edits the shared list in memory only; persistence happens in onPause. remove()
                // with a String argument resolves to List.remove(Object) and drops the first
                // matching id rather than an index.
                if (isChecked) {
                    AppData.listFavoritesVideos.getFavoritesVideos().add(mVideo.getIdVideo());
                } else {
                    AppData.listFavoritesVideos.getFavoritesVideos().remove(mVideo.getIdVideo());
                }
            }
        });

        // Registering the player view as a lifecycle observer lets the player library follow this
        // activity's lifecycle.
        getLifecycle().addObserver(youtubePlayerView);

        youtubePlayerView.getPlayerUiController().showYouTubeButton(false);
        youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                youTubePlayer.loadVideo(mVideo.getIdVideo(), 0);
            }
        });

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Both receivers are unregistered in onDestroy; removing that pairing would leave them
        // registered after the activity is gone.
        registerReceiver(completeDownload, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(onNotificationClick, new IntentFilter(DownloadManager.ACTION_NOTIFICATION_CLICKED));
    }

    /**
     * true shows the toolbar and hides the ad frame and progress bar; false does the reverse. Here
     * only onResume calls it, with true.
     */
    private void showPlayVideoUI(boolean isShowed) {
        toolbar.setVisibility(isShowed ? View.VISIBLE : View.GONE);
        adFrame.setVisibility(isShowed ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(isShowed ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showPlayVideoUI(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(completeDownload);
        unregisterReceiver(onNotificationClick);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id to the three buttons that use this activity as their click
        // listener; any other id does nothing.
        switch (view.getId()) {
            case R.id.btnDownload:
                clickBtnDownload();
                break;
            case R.id.btnShare:
                clickBtnShare();
                break;
            case R.id.btnSubscribe:
                clickBtnSubscribe();
                break;
        }
    }

    /**
     * Below API 23 the permission is granted at install time, so the runtime check applies only on
     * newer versions. Without the permission nothing is enqueued and a prompt is shown instead, so
     * the user taps again after granting.
     */
    private void clickBtnDownload() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Boolean isSDPresent = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            // The app-specific folder is used only when storage is both mounted and removable;
            // otherwise the file goes to the public Downloads directory. Example: mounted,
            // non-removable primary storage takes the else branch.
            Boolean shouldUseExternalStorage = isSDPresent && Environment.isExternalStorageRemovable();
            Uri uri = Uri.parse(mVideo.getUrlDownload());
            DownloadManager.Request request = new DownloadManager.Request(uri);

            request.setTitle(mVideo.getTitle());
            request.setDescription("Download " + mVideo.getTitle());

            // The file name is the video id followed by fileDownload, e.g. id "abc" and
            // fileDownload ".mp4" give "abc.mp4"; downloading the same video again reuses that
            // name.
            String fileName = mVideo.getIdVideo() + mVideo.getFileDownload();
            if (shouldUseExternalStorage) {
                request.setDestinationInExternalFilesDir(getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, fileName);
            } else {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            }
            Logger.getInstance().logD(getClass(), "Path = " + fileName);
            // enqueue returns at once with the new download's id; the system then runs the
            // transfer and sends the completion broadcast.
            downloadManagerId = downloadManager.enqueue(request);
        } else {
            requestStoragePermissionGranted();
        }
    }

    private void clickBtnSubscribe() {
        // Opens urlSubscribe in whichever app handles ACTION_VIEW for that URI.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mVideo.getUrlSubscribe())));
    }

    /**
     * Queries DownloadManager for one id and returns the text built by downloadStatus, or
     * "NO_STATUS_INFO" when no row matches, as for the initial -1.
     */
    private String getStatusMessage(long downloadManagerId) {
        String msg = "";
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadManagerId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            msg = downloadStatus(cursor);
        } else {
            msg = "NO_STATUS_INFO";
        }
        return msg;
    }

    /**
     * Maps the status and reason columns of the current row to constant names after "Download
     * status: ". A failed row with no space gives "Download status:
     * STATUS_FAILEDERROR_INSUFFICIENT_SPACE". A paused row sets only the reason, e.g. "Download
     * status: PAUSED_WAITING_FOR_NETWORK". Unlisted codes leave both parts empty.
     */
    private String downloadStatus(Cursor cursor) {
        String msg = "";
        String reason = "";
        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        int reasonCode = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON));
        switch (status) {
            case DownloadManager.STATUS_FAILED:
                msg = "STATUS_FAILED";
                switch (reasonCode) {
                    case DownloadManager.ERROR_CANNOT_RESUME:
                        reason = "ERROR_CANNOT_RESUME";
                        break;
                    case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                        reason = "ERROR_DEVICE_NOT_FOUND";
                        break;
                    case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                        reason = "ERROR_FILE_ALREADY_EXISTS";
                        break;
                    case DownloadManager.ERROR_FILE_ERROR:
                        reason = "ERROR_FILE_ERROR";
                        break;
                    case DownloadManager.ERROR_HTTP_DATA_ERROR:
                        reason = "ERROR_HTTP_DATA_ERROR";
                        break;
                    case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                        reason = "ERROR_INSUFFICIENT_SPACE";
                        break;
                    case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                        reason = "ERROR_TOO_MANY_REDIRECTS";
                        break;
                    case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                        reason = "ERROR_UNHANDLED_HTTP_CODE";
                        break;
                    case DownloadManager.ERROR_UNKNOWN:
                        reason = "ERROR_UNKNOWN";
                        break;
                }
                break;
            case DownloadManager.STATUS_PAUSED:
                switch (reasonCode) {
                    case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                        reason = "PAUSED_QUEUED_FOR_WIFI";
                        break;
                    case DownloadManager.PAUSED_UNKNOWN:
                        reason = "PAUSED_UNKNOWN";
                        break;
                    case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                        reason = "PAUSED_WAITING_FOR_NETWORK";
                        break;
                    case DownloadManager.PAUSED_WAITING_TO_RETRY:
                        reason = "PAUSED_WAITING_TO_RETRY";
                        break;
                }
                break;
            case DownloadManager.STATUS_PENDING:
                msg = "STATUS_PENDING";
                break;
            case DownloadManager.STATUS_RUNNING:
                msg = "STATUS_RUNNING";
                break;
            case DownloadManager.STATUS_SUCCESSFUL:
                msg = "STATUS_SUCCESSFUL";
                break;
            default:
                break;
        }

        return "Download status: " + msg + reason;
    }

    /**
     * Sends the remote-config share text as plain text through an untitled chooser; the text does
     * not depend on the current video.
     */
    private void clickBtnShare() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, AppData.remoteConfig.getContentShareApp());
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Writes the favorites changed through the checkbox; saving on each pause keeps the stored
        // list current if the process is later killed.
        AppData.listFavoritesVideos.saveToPreference(getApplicationContext());
    }

    /**
     * Returns false without prompting when the permission is already held or not needed below API
     * 23. Otherwise it starts a prompt with request code 1 and returns true; the user's answer
     * arrives later through the activity's permission-result callback.
     */
    private boolean requestStoragePermissionGranted() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        ActivityCompat.requestPermissions(this, permissions, 1);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
