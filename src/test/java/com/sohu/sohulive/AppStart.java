package com.sohu.sohulive;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.common.bean.User;
import com.live.common.core.UserDataStore;
import com.sohu.sohulive.activity.GuidePageActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * The start command (README): starts the backend stand-in, boots the app as Android does
 * (PhoenixApp, then the launcher activity), lets the welcome screen move on, prints the screen that
 * shows with its texts and writes a PNG of it. The app's preferences (its own user store among
 * them) are kept in target/app-data between runs, as a device keeps them. With -Dlogin=MOBILE the
 * run goes on through the guide and the password login with that user (-Dpassword, default
 * 123456, the seed users' password).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

    private static final File DATA = new File("target/app-data/preferences.json");

    @Test
    public void start() throws Exception {
        BackendServer server = null;
        try {
            server = BackendServer.startShared();
        } catch (IllegalStateException e) {
            // The port is taken: a server started by hand is running there (README), and keeps
            // its data and logins between runs of the app.
            System.out.println("[app] using the server already running on port " + BackendServer.PORT);
        }
        restorePreferences();
        User user = UserDataStore.getInstance(RuntimeEnvironment.getApplication()).getUser();
        if (server != null && user != null && user.token != null) {
            // A new server: it keeps the login of the last run, as the real backend would.
            server.store().resumeSession(user.token, user.getId(), user.tokenExpireTime);
        }
        AppDriver driver = new AppDriver();
        driver.launch();
        driver.settle(3000);
        String mobile = System.getProperty("login", "");
        if (!mobile.isEmpty()) {
            if (driver.current() instanceof GuidePageActivity) {
                driver.finishGuide();
            }
            if (driver.current() instanceof LoginBySmsActivity) {
                driver.loginByPassword(mobile, System.getProperty("password", "123456"));
            }
        }
        System.out.println("[app] screen: " + driver.current().getClass().getName());
        for (String text : driver.visibleTexts()) {
            System.out.println("[app]   " + text);
        }
        File png = new File("target/app-screen.png");
        driver.screenshot(png);
        System.out.println("[app] picture: " + png.getAbsolutePath());
        savePreferences();
        driver.finishAll();
    }

    private static void restorePreferences() throws IOException {
        if (!DATA.exists()) {
            return;
        }
        Map<String, Map<String, Object>> files;
        try (Reader in = new FileReader(DATA)) {
            files = new Gson().fromJson(in, new TypeToken<Map<String, Map<String, Object>>>() {}.getType());
        }
        Context context = RuntimeEnvironment.getApplication();
        for (Map.Entry<String, Map<String, Object>> file : files.entrySet()) {
            SharedPreferences.Editor editor = context.getSharedPreferences(file.getKey(), Context.MODE_PRIVATE).edit();
            for (Map.Entry<String, Object> entry : file.getValue().entrySet()) {
                // Stored as "type:value", so each value comes back with its own type.
                String stored = String.valueOf(entry.getValue());
                String type = stored.substring(0, stored.indexOf(':'));
                String value = stored.substring(stored.indexOf(':') + 1);
                if ("Integer".equals(type)) editor.putInt(entry.getKey(), Integer.parseInt(value));
                else if ("Long".equals(type)) editor.putLong(entry.getKey(), Long.parseLong(value));
                else if ("Boolean".equals(type)) editor.putBoolean(entry.getKey(), Boolean.parseBoolean(value));
                else if ("Float".equals(type)) editor.putFloat(entry.getKey(), Float.parseFloat(value));
                else editor.putString(entry.getKey(), value);
            }
            editor.commit();
        }
    }

    private static void savePreferences() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        String[] names = new File(context.getDataDir(), "shared_prefs").list();
        Map<String, Map<String, String>> files = new HashMap<>();
        for (String name : names == null ? new String[0] : names) {
            String file = name.replaceAll("\\.xml$", "");
            Map<String, String> values = new HashMap<>();
            for (Map.Entry<String, ?> entry : context.getSharedPreferences(file, Context.MODE_PRIVATE).getAll().entrySet()) {
                values.put(entry.getKey(), entry.getValue().getClass().getSimpleName() + ":" + entry.getValue());
            }
            files.put(file, values);
        }
        DATA.getParentFile().mkdirs();
        try (Writer out = new FileWriter(DATA)) {
            new Gson().toJson(files, out);
        }
    }
}
