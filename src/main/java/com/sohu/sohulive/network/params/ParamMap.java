package com.sohu.sohulive.network.params;

import com.sohu.sohulive.network.callback.ProgressListener;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * The parameters of one request, in the order they were put. Values: String, numbers, booleans,
 * BigDecimal, a List or JSONArray (sent as JSON text), or a file part; null values are not sent.
 */
public class ParamMap extends LinkedHashMap<String, Object> {

    /**
     * A file sent as a multipart part under the key, with the file name and its progress listener.
     */
    public static class FilePart {
        public final File file;
        public final String fileName;
        public final ProgressListener listener;

        FilePart(File file, String fileName, ProgressListener listener) {
            this.file = file;
            this.fileName = fileName;
            this.listener = listener;
        }
    }

    public void put(String key, File file, String fileName, ProgressListener listener) {
        put(key, new FilePart(file, fileName, listener));
    }
}
