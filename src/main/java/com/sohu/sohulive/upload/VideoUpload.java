package com.sohu.sohulive.upload;

/**
 * The shapes of a video upload: what to send, how it goes, and what came of it.
 */
public class VideoUpload {

    public interface Listener {
        void onProgress(long completed, long total);

        void onComplete(Result result);
    }

    public static class Request {
        /**
         * The upload signature from small_video/upload/sign.
         */
        public String sign;
        /**
         * Local path of the video file.
         */
        public String path;
        /**
         * Local path of its cover picture, or null.
         */
        public String thumbnailPath;
    }

    public static class Result {
        /**
         * 0 when the upload succeeded.
         */
        public int code;
        /**
         * Where the stored video is served, when code is 0.
         */
        public String url;
        public String message;

        public Result(int code, String url, String message) {
            this.code = code;
            this.url = url;
            this.message = message;
        }
    }
}
