/*
 * Creates a voice-cache subdirectory two random levels deep under the app cache path and returns
 * it, spreading files across up to 62*62 = 3844 folders per level. When the directory already
 * exists, or mkdirs fails, it returns the bare cache path, which has no trailing separator,
 * instead of the subdirectory path.
 */
package com.sohu.sohulive.util2;

import java.io.File;

import com.live.common.core.AppUtils;

import org.apache.commons.lang.RandomStringUtils;

public class VoiceCacheUtil {

    public static String getVoiceCacheDir(){
        String cachePath = AppUtils.getCacheDirPath();
        String dirPath = cachePath+File.separator+"voice"+File.separator+ RandomStringUtils.randomAlphanumeric(2)
                +File.separator+RandomStringUtils.randomAlphanumeric(2)+File.separator;
        File dir = new File(dirPath);
        if(!dir.exists()){
            if(dir.mkdirs()){
                return dirPath;
            }
        }
        return cachePath;
    }

}
