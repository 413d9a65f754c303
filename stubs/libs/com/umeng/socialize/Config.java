// Stand-in for Umeng share's Config: the debug switch the app sets (the stand-in logs nothing either way).
package com.umeng.socialize;

public class Config {

    public static boolean DEBUG = false;
}
