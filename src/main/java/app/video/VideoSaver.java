/*
 * Mutes a video and saves it to the media store, then reports back through a Handler created along
 * with the saver. MuteTask runs VideoMuter and then MediaStoreHelper. On success, ShowResultTask
 * toasts the saved name and, if a progress dialog is still held, closes it and opens the video in
 * a viewer. On an I/O failure it toasts an error and closes the dialog. The video field starts
 * null and must be set before the task runs.
 */
package app.video;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import id.photo.effect.tiktok.R;

import java.io.IOException;

import app.audio.VideoMuter;
import app.media.MediaStoreHelper;
import app.model.VideoFile;

public class VideoSaver {
    public Activity activity;
    public final Handler handler;
    public ProgressDialog progressDialog;
    public String path;
    public Uri uri;
    public VideoFile video;

    public VideoSaver(String path, Uri uri, Activity activity) {
        this.activity = null;
        this.video = null;
        this.path = null;
        // new Handler() binds to the constructing thread's Looper, so results post back to
        // whichever thread built the saver; that thread needs a Looper.
        this.handler = new Handler();
        this.uri = null;
        this.uri = uri;
        this.path = path;
        this.activity = activity;
    }

    public class MuteTask implements Runnable {
        public MuteTask() {
        }

        public class ShowResultTask implements Runnable {
            public ShowResultTask() {
            }

            @Override
            public void run() {
                Toast.makeText(VideoSaver.this.activity.getApplicationContext(), VideoSaver.this.activity.getString(R.string.save_into, new Object[]{VideoSaver.this.video.displayName}), Toast.LENGTH_SHORT).show();
                // The viewer opens only while the dialog is still held; once it has been dismissed
                // and cleared, only the toast appears.
                if (VideoSaver.this.progressDialog != null) {
                    VideoSaver.this.progressDialog.dismiss();
                    VideoSaver.this.progressDialog = null;
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setDataAndType(Uri.fromFile(VideoSaver.this.video.file), "video/*");
                    // Asks the viewer not to finish when playback completes.
                    intent.putExtra("android.intent.extra.finishOnCompletion", false);
                    VideoSaver.this.activity.startActivity(intent);
                }
            }
        }

        @Override
        public void run() {
            try {
                // Muting comes before the media-store insert, and an IOException from either skips
                // everything after it.
                VideoMuter.mute(VideoSaver.this.path, VideoSaver.this.video);
                MediaStoreHelper.insertVideo(VideoSaver.this.video, VideoSaver.this.activity.getContentResolver(), VideoSaver.this.uri);
            } catch (IOException e) {
                // A failure is told on the handler's thread, since a worker thread cannot show a
                // toast, and then neither the saved message nor the viewer follows.
                VideoSaver.this.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(VideoSaver.this.activity, VideoSaver.this.activity.getString(R.string.video_mute_err), Toast.LENGTH_SHORT).show();
                        if (VideoSaver.this.progressDialog != null) {
                            VideoSaver.this.progressDialog.dismiss();
                            VideoSaver.this.progressDialog = null;
                        }
                    }
                });
                return;
            }
            // Success is also posted to the handler's thread, because the toast, the dialog and
            // the activity start need to run there.
            VideoSaver.this.handler.post(new ShowResultTask());
        }
    }
}
