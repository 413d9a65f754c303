package com.sohu.que_ans.qadata.respository;

/**
 * Events the repository posts on the app's event bus.
 */
public class QaProxyEvent {

    /**
     * Progress of a voice upload: bytes written so far out of the whole request body.
     */
    public static class UploadVoiceUpdateEvent {
        private final long bytesRead;
        private final long contentLength;

        public UploadVoiceUpdateEvent(long bytesRead, long contentLength) {
            this.bytesRead = bytesRead;
            this.contentLength = contentLength;
        }

        public long getBytesRead() {
            return bytesRead;
        }

        public long getContentLength() {
            return contentLength;
        }
    }
}
