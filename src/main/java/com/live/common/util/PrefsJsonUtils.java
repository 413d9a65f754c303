/*
 * Static helpers that store values in named private SharedPreferences files, saving objects and
 * lists as JSON strings through one shared Gson. The put methods use commit, so the value is
 * written before they return. The object and list getters read the string back and parse it,
 * returning null when the key is absent. The class also holds further helpers: recursive folder
 * size and deletion, an MD5 signature over a parameter map, and removal of a fixed set of
 * punctuation marks.
 */
package com.live.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrefsJsonUtils {

    /**
     * Built once in the static initializer and shared by every JSON method; Gson instances are
     * thread-safe, so sharing one is fine.
     */
    private static Gson gson;

    static {
        gson = new GsonBuilder().create();
    }

    private SharedPreferences prefs; //share Preferences

    public static Gson getGson() {
        return gson;
    }

    /**
     * A null object gives a null string rather than Gson's JSON text null, so toJsonList keeps
     * null elements as null entries.
     */
    public static String toJson(Object obj) {
        if (obj == null) {
            return null;
        }
        return getGson().toJson(obj);
    }

    /**
     * Malformed JSON is not caught here, so a bad stored string makes getObject and
     * fromJsonStrings throw Gson's JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        return getGson().fromJson(json, clazz);
    }

    /**
     * Unlike fromJson, any parse failure is swallowed and gives null, so getList returns the same
     * null for a corrupt value as for a missing key.
     */
    public static <T> List<T> fromJsonList(String json, Type type) {
        List<T> list = null;
        if (json == null) {
            return null;
        }
        try {
            list = getGson().fromJson(json, type);
        } catch (Exception e) {
            // No conversion.
        }
        return list;
    }

    /**
     * Each element becomes its own JSON string in a raw list; fromJsonStrings reverses this
     * element by element, using one class for all of them.
     */
    public static ArrayList toJsonList(List list) {
        if (list == null) {
            return null;
        }
        ArrayList jsons = new ArrayList();
        for (Object object : list) {
            jsons.add(toJson(object));
        }
        return jsons;

    }

    /**
     * Each string goes through fromJson, so a null string becomes a null element and a malformed
     * one throws.
     */
    public static ArrayList fromJsonStrings(List<String> jsons, Class clazz) {
        if (jsons == null) {
            return null;
        }
        ArrayList objects = new ArrayList();
        for (String json : jsons) {
            objects.add(fromJson(json, clazz));
        }
        return objects;
    }

    public static void putString(Context context, String fileName, String key,
                                 String val) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null value removes the key instead of storing it, so getString then returns null, the
        // same as for a key never written.
        if (val == null) {
            editor.remove(key);
        } else {
            editor.putString(key, val);
        }
        // commit() writes to disk before returning, unlike apply(), so the value is persisted once
        // this method ends.
        editor.commit();
    }

    public static String getString(Context context, String fileName, String key) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        // Returns null for a missing key; a key that holds a non-string value throws
        // ClassCastException.
        return settings.getString(key, null);
    }

    /**
     * Removes every key in the file, including keys written by other code; clearPreferencesAll
     * does the same.
     */
    public static void clearPreferences(Context context, String fileName) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * A null list removes the key through putString; otherwise the whole list is stored as one
     * JSON array string under the key.
     */
    public static void putList(Context context, String fileName, String key, List<?> list) {
        String json = null;
        if (list == null)
            json = null;
        else
            json = toJson(list);
        putString(context, fileName, key, json);
    }

    public static <T> List<T> getList(Context context, String fileName, String key, Class<T> classt) {
        List<T> list;
        String json = getString(context, fileName, key);
        // The element class is wrapped in a ParameterizedListType, which is passed to Gson as the
        // target Type.
        ParameterizedListType type = new ParameterizedListType(classt);
        if (json == null)
            list = null;
        else
            list = fromJsonList(json, type);
        return list;
    }


    /**
     * Same rule as putList: null removes the key; otherwise the object is stored as JSON and read
     * back by getObject with a class the caller supplies.
     */
    public static void putObject(Context context, String fileName, String key, Object val) {
        String json = null;
        if (val == null)
            json = null;
        else
            json = toJson(val);

        putString(context, fileName, key, json);
    }

    public static <T> T getObject(Context context, String fileName, String key, Class<T> classt) {
        T object;
        String json = getString(context, fileName, key);
        if (json == null)
            object = null;
        else
            object = fromJson(json, classt);
        return object;
    }

    public static void putInt(Context context, String fileName, String key,
                              int val) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    /**
     * defalt is returned only when the key is absent; as with getString, a key holding another
     * type throws ClassCastException, and the same holds for getLong and getBoolean.
     */
    public static int getInt(Context context, String fileName, String key,
                             int defalt) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return settings.getInt(key, defalt);
    }

    public static void putLong(Context context, String fileName, String key,
                               long val) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, val);
        editor.commit();
    }

    public static long getLong(Context context, String fileName, String key,
                               long defalt) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return settings.getLong(key, defalt);
    }

    public static void putBoolean(Context context, String fileName,
                                  String key, boolean val) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    public static boolean getBoolean(Context context, String fileName,
                                     String key, boolean defalt) {
        SharedPreferences settings = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return settings.getBoolean(key, defalt);
    }


    /**
     * 删除所有的值
     *
     * @param context
     */
    public static void clearPreferencesAll(Context context, String fileName) {
        SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        settings.edit().clear().commit();
    }

    /**
     * 获取文件夹的大小
     *
     * @param file
     * @return
     */
    public static long getFolderSize(File file) {
        // Sums file lengths, recursing into subdirectories; for example, a folder with a 10-byte
        // file and a subfolder with a 5-byte file gives 15. Any exception at a level, including
        // the NullPointerException from listFiles() returning null for a plain file or an
        // unreadable path, makes that level return 0, so a failing subfolder adds 0 to its
        // parent's total.
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return size;
    }

    /**
     * 删除文件夹里面的所有文件
     *
     * @param path 文件夹完整绝对路径
     */
    public static boolean deleteRecursively(String path, boolean delFolder) {
        // Children are always deleted with delFolder true, so delFolder decides only whether the
        // folder at path itself is removed; when it is false, the folder is left in place,
        // emptied.
        try {
            File file = new File(path);
            if (file.isDirectory()) {// 处理目录
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i].getAbsolutePath(), true);
                }
            }
            if (delFolder) {// 如果包含文件进一起删除
                if (!file.isDirectory()) { // 非目录
                    file.delete();
                } else {// 目录
                    // A folder is deleted only when listing shows it empty, since File.delete
                    // cannot remove a non-empty directory; a child that could not be deleted keeps
                    // all of its parents.
                    if (file.listFiles().length == 0) {// 目录下没有文件或者目录,删除
                        file.delete();
                    }
                }
            }
            // true means no exception was thrown; the booleans returned by delete() are not
            // consulted.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * MD5对所有数据进行加密
     *
     * @param params
     * @return
     */
    public static String signParams(Map<String, String> params, String key) {
        // The result is the lowercase hex MD5 of buildSignSource; for example, entries a=1 and b=2
        // with key k hash the text a=1b=2k.
        return md5(buildSignSource(params, key));
    }

    public static String buildSignSource(Map<String, String> params, String key) {
        StringBuffer content = new StringBuffer();
        // Pairs are appended in the map's own iteration order with no separator between them, so
        // the same pairs iterated in another order produce a different signature.
        for (Map.Entry<String, String> paramEntry : params.entrySet()) {
            content.append(paramEntry.getKey());
            content.append("=");
            content.append(paramEntry.getValue());
        }
        content.append(key);
        return content.toString();
    }

    /**
     * 加密方法
     *
     * @param content
     * @return
     */
    public static String md5(String content) {
        String rtStr = "";
        // Null or empty input returns the empty string without hashing.
        if (TextUtils.isEmpty(content)) {
            return rtStr;
        }
        try {
            MessageDigest sha1 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the bytes hashed depend on that
            // setting for non-ASCII text.
            byte[] bytes = sha1.digest(content.getBytes());
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte into 0..255, and the padding keeps two
                // digits per byte; for example, -1 gives ff and 10 gives 0a, so the result has 32
                // characters.
                String strHex = Integer.toHexString(b & 0x000000ff);
                if (strHex.length() == 1) {
                    strHex = "0" + strHex;
                }
                rtStr = rtStr + strHex;
            }
        } catch (NoSuchAlgorithmException e) {
        	e.printStackTrace();
        }
        return rtStr;
    }

    /**
     * Marks removed by stripPunctuation, mostly full-width Chinese punctuation plus some ASCII
     * symbols; multi-character entries such as …… are matched only as a whole.
     */
    private static final String[] CONTENT_PUNCTUATIONS = {
            "@",
            "。",
            "？",
            "！",
            "，",
            "、",
            "；",
            "：",
            "~",
            "@",
            "#",
            "%",
            "&",
            "*",
            "+",
            "-",
            "=",
            "<",
            "……",
            "·",
            "（",
            "）",
            "【",
            "】",
            "{",
            "}",
            "“",
            "”",
            "‘",
            "’",
            "《",
            "》",
            "＜",
            "＞"
    };

    public static String stripPunctuation(String data) {
        // Null gives an empty string. Entries are removed in array order; for example, a+b=c!
        // becomes abc! because the ASCII exclamation mark is not in the list, only the full-width
        // one.
        if (data == null) {
            return "";
        }
        // 只移除原始文本中出现的符号
        String result = data;
        for (String c : CONTENT_PUNCTUATIONS) {
            if (data.contains(c)) {
                result = result.replace(c, "");
            }
        }

        return result;
    }

}
