package com.live.common.event;

import android.content.Context;

import com.live.common.core.AppUtils;

import java.io.File;

/**
 * Where downloaded and recorded files are kept, and how they are named.
 */
public class FileCache {

    /**
     * The voice directory in the app's cache (made if missing), ending with a separator.
     */
    public static String getVoiceCacheDir() {
        File dir = new File(AppUtils.getCacheDirPath(), "voice");
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** The path in the voice directory of the file with this name. */
    public static String getVoiceFilePath(String fileName) {
        return getVoiceCacheDir() + fileName;
    }

    /** The name of the audio file kept under this key: the key itself. */
    public static String getAudioFileNameByKey(String key) {
        return key;
    }

    /** The name of the cached audio of one answer of a question. */
    public static String getAudioFileNameForPart(long questionId, long answerId) {
        return questionId + "_" + answerId + ".m4a";
    }

    /** The last segment of a URL or path, without query. */
    public static String getFileNameFromPath(String path) {
        if (path == null) {
            return "";
        }
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The app's cache directory (AppUtils.getCacheDirPath), ending with a separator. */
    public static String getCacheDirPath(Context context) {
        return AppUtils.getCacheDirPath();
    }
}
