/*
 * Prepares a MediaPlayer synchronously from an asset descriptor in setVideo and starts it only
 * when the view's surface is created, so setVideo has to be called before the view is shown. When
 * playback completes, the player is released and the optional listener is called. Detaching the
 * view from its window also releases the player.
 */
package org.obdanor.kashen;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one asset video on its own surface, then tells its listener that it has finished.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback, MediaPlayer.OnCompletionListener {

    public interface OnFinishListener {
        void onVideoFinish();
    }

    /**
     * There is one player for each view, created with it. Once it is released, on completion or on
     * detach, a MediaPlayer accepts no further calls, so each new video needs a new VideoView.
     */
    private final MediaPlayer player = new MediaPlayer();
    private OnFinishListener listener;

    public VideoView(Context context) {
        super(context);
        // Registering this view as the holder's callback is what makes surfaceCreated, and with it
        // playback, run.
        getHolder().addCallback(this);
        player.setOnCompletionListener(this);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public void setVideo(AssetFileDescriptor afd) throws IOException {
        player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        // prepare() blocks until the player is ready. If the source cannot be set or prepared, the
        // exception leaves this method and the video never starts.
        player.prepare();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Playback starts once the surface exists.
        player.setDisplay(holder);
        player.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // A removed view stops its video, so it never ends another view's playback.
        super.onDetachedFromWindow();
        player.release();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is released as soon as playback ends. A null listener is skipped, so a view
        // without one simply stops.
        mp.release();
        if (listener != null) {
            listener.onVideoFinish();
        }
    }
}
