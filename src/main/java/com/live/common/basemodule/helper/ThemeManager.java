/*
 * Holds one process-wide current Theme in a static field; getCurrentTheme returns null until
 * setCurrentTheme is called.
 */
package com.live.common.basemodule.helper;

public class ThemeManager {

    private static Theme currentTheme;

    public static Theme getCurrentTheme() {
        return currentTheme;
    }

    public static void setCurrentTheme(Theme currentTheme) {
        ThemeManager.currentTheme = currentTheme;
    }


    public  enum Theme{

        MAIN,CUSTOM
    }





}
