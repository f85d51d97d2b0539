package com.zero.commonLibrary.util.videoupload;

/**
 * Types of the VOD upload: what to upload, the listener and the result.
 */
public class TXUGCPublishTypeDef {

    public interface ITXVideoPublishListener {
        /**
         * Bytes sent so far of all files.
         */
        void onPublishProgress(long uploadBytes, long totalBytes);

        /**
         * Once per publishVideo, after success or failure (retCode 0 = success).
         */
        void onPublishComplete(TXPublishResult result);
    }

    public static class TXPublishParam {
        // 服务端签发的上传签名
        public String signature;
        // 本地视频（或录音）路径
        public String videoPath;
        // 本地封面路径，可为空
        public String coverPath;
    }

    public static class TXPublishResult {
        public int retCode;
        public String descMsg;
        public String videoId;
        public String videoURL;
        public String coverURL;
    }
}
