package com.zero.commonLibrary;

import android.app.Application;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.zero.commonLibrary.core.Server;
import com.zero.commonLibrary.util.FilePathUtils;

import java.io.File;
import java.io.FileWriter;

/**
 * Base application: keeps the instance, sets up Fresco and the app folders.
 */
public abstract class CommonBaseApplication extends Application {
    private static CommonBaseApplication instance;

    public static CommonBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Java memory and transcoder, no native code: the pipeline runs without Fresco's .so files.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true).build();
        Fresco.initialize(this, config, null, false);
        FilePathUtils.init(new File(getFilesDir(), getAppUniqueName()));
        if (catchCrash()) {
            catchMainThreadCrash();
        }
    }

    /**
     * Appends a crash of the main thread to crash.log in the cache folder, then lets the default
     * handler end the app as usual.
     */
    private void catchMainThreadCrash() {
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    FileWriter writer = new FileWriter(new File(FilePathUtils.getCacheFolder(), "crash.log"), true);
                    writer.write(System.currentTimeMillis() + "\n" + Log.getStackTraceString(e) + "\n");
                    writer.close();
                } catch (Exception ignored) {
                }
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(t, e);
            }
        });
    }

    public abstract Server getServer();

    /**
     * Name of the app's own folder.
     */
    public abstract String getAppUniqueName();

    /**
     * Whether main-thread crashes are written to crash.log.
     */
    public abstract boolean catchCrash();
}
