/*
 * One shared instance holds a recorder and a player. startRecord and finishRecord bracket a
 * recording and note its start and end times for getRecordDuration. playSound replaces any current
 * playback, and audioStop releases the player and fires the pending callback exactly once.
 * Playback is prepared asynchronously and starts itself when ready; completion, errors and a
 * failed data source all end in audioStop.
 */
package com.zero.commonLibrary.util;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

/**
 * Records voice comments as AAC and plays them back, one at a time.
 */
public class RecorderUtil {

    private static final String TAG = "RecorderUtil";

    private static RecorderUtil instance;

    private MediaRecorder recorder;
    private long startTime;
    private long endTime;
    private MediaPlayer player;
    private Callback callback;

    public static RecorderUtil getInstance() {
        if (instance == null) {
            instance = new RecorderUtil();
        }
        return instance;
    }

    public void startRecord(String outputPath) {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs the source set before the format, and the format before the encoder.
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputPath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            Log.e(TAG, "start record failed", e);
        }
        // The time is taken even if start failed, so the duration counts from here either way.
        startTime = SystemClock.elapsedRealtime();
        // endTime equals startTime until finishRecord, so the duration reads 0 while recording.
        endTime = startTime;
    }

    /**
     * Stops and releases the recorder.
     */
    public void finishRecord() {
        if (recorder == null) {
            return;
        }
        // Taken before stop(), so stop's own delay is not counted in the duration.
        endTime = SystemClock.elapsedRealtime();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet, e.g. a tap instead of a hold.
            Log.e(TAG, "stop record failed", e);
        }
        // Release runs even when stop threw, so the microphone is freed either way.
        recorder.release();
        recorder = null;
    }

    /**
     * Length of the last recording in whole seconds.
     */
    public int getRecordDuration() {
        // Integer division truncates: 2999 ms gives 2.
        return (int) ((endTime - startTime) / 1000);
    }

    /**
     * Plays a URL or file; callback.endAudioPlay runs when it ends, fails or is stopped.
     */
    public void playSound(String urlOrPath, Callback callback) {
        // Ends any earlier sound first, so its callback fires before the new one is stored.
        audioStop();
        this.callback = callback;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                audioStop();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                audioStop();
                // Returning true marks the error as handled, so the completion listener is not
                // also called.
                return true;
            }
        });
        try {
            player.setDataSource(urlOrPath);
            player.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "play failed", e);
            audioStop();
        }
    }

    /**
     * True from playSound until the sound ends or audioStop.
     */
    public boolean isPlaying() {
        return player != null;
    }

    public void audioStop() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        if (callback != null) {
            // The callback is cleared before it runs, so a callback that calls audioStop or
            // playSound cannot end the same play twice.
            Callback ended = callback;
            callback = null;
            ended.endAudioPlay();
        }
    }

    public interface Callback {
        void endAudioPlay();
    }
}
