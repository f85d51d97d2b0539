package com.tortatia.android.teacher.host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's stand-in for the phone's microphone and speaker: a recorder writes its output file
 * as a device's does (16 kbit/s of the phone's time), and the player plays any sound for 3 s.
 */
@Implements(MediaRecorder.class)
public class DeviceAudio extends ShadowMediaRecorder {
    /** The sounds the speaker was given, oldest first. */
    public static final List<DataSource> played = new ArrayList<>();
    private long started;

    static void install() {
        played.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = SystemClock.elapsedRealtime();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write(new byte[(int) (SystemClock.elapsedRealtime() - started) * 2]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
