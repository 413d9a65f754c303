package com.live.common.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;

/**
 * Storage helper based on Gson serialization.
 *
 * SharedPreferences for simple values and files for large objects.
 * Generic object support via Java Type for collections.
 */
public class StorageManager {
    public static final String PREFS_NAME = "BIG_DATA_MANAGER";

    /** Reads a file and deserializes to an object by class. */
    public <T> T readFileObject(String file, Class<T> type, Context context) {
        return new Gson().fromJson(readFile(file, context), type);
    }

    /** Reads a file and deserializes to an object by type (e.g. collections). */
    public <T> T readFileObject(String file, Type type, Context context) {
        return new Gson().fromJson(readFile(file, context), type);
    }

    /** Does nothing; objects are not written to files. */
    public void writeFileObject(String file, Object obj, Context context) {
    }

    /** Writes an object to preference. */
    public void writePrefObject(String file, Object obj, Context context) {
        writePref(file, new Gson().toJson(obj), context);
    }

    /** Reads an object from preference by class. */
    public <T> T readPrefObject(String file, Class<T> type, Context context) {
        return new Gson().fromJson(readPref(file, context), type);
    }

    /** Reads an object from preference by type. */
    public <T> T readPrefObject(String file, Type type, Context context) {
        return new Gson().fromJson(readPref(file, context), type);
    }

    /** Writes string content to a file (app-internal). */
    private void writeFile(String fileName, String content, Context context) {
        BufferedWriter bufferedWriter = null;
        try {
            FileOutputStream fileOutputStream = context.openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                    fileOutputStream));
            bufferedWriter.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedWriter != null) {
                try {
                    bufferedWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** Reads string content from a file (app-internal). */
    private String readFile(String fileName, Context context) {
        BufferedReader bufferedReader = null;
        StringBuilder result = new StringBuilder();
        try {
            FileInputStream fileInputStream = context.openFileInput(fileName);
            bufferedReader = new BufferedReader(new InputStreamReader(
                    fileInputStream));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }

    /** Writes a string value into SharedPreferences. */
    private void writePref(String file, String value, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(file, value);
        editor.commit();
    }

    /** Reads a string value from SharedPreferences. */
    private String readPref(String file, Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(file, "");
    }
}
