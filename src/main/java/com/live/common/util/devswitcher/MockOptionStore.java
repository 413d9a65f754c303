/*
 * Persists one mock switch's state for the dev switcher rows: an on/off flag, a selected value and
 * a list of options. Each is kept under its own key, built from the package name and a caller key.
 * Rows call the callback methods to read and write these, and static helpers elsewhere build a
 * fresh store per call over the same keys. A store is built either with one fixed value, which
 * getCurrentHost then returns directly, or with an array of default options.
 */
package com.live.common.util.devswitcher;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.live.common.util.devswitcher.switchitem.PopListSwitchItem;
import com.live.common.util.devswitcher.switchitem.SimpleSwitchItem;
import com.live.common.util.storage.StorageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Host/user mock options backing the dev switcher items.
 */
public class MockOptionStore implements PopListSwitchItem.PopListCallback, SimpleSwitchItem.SwitchCallback {
    /**
     * Starts empty so the fixed-value constructor still has a non-null list; the array constructor
     * replaces it with a mutable copy.
     */
    private List<String> defaultOptions = new ArrayList<>();
    private String valueKey;
    private String optionListKey;
    private Context context;
    private String stateKey;
    private boolean defaultEnabled;
    /**
     * Null when the array constructor is used, which makes getCurrentHost fall through to the
     * list.
     */
    private String defaultValue;

    public MockOptionStore(@NonNull Context context, @NonNull String key, boolean defaultEnabled, @NonNull String defaultValue) {
        this.context = context;
        initKeys(context, key);
        this.defaultEnabled = defaultEnabled;
        this.defaultValue = defaultValue;
    }

    public MockOptionStore(@NonNull Context context, @NonNull String key, boolean defaultEnabled, @NonNull String[] defaultOptions) {
        this.context = context;
        initKeys(context, key);
        this.defaultEnabled = defaultEnabled;
        this.defaultOptions = new ArrayList<>(Arrays.asList(defaultOptions));
    }

    private void initKeys(@NonNull Context context, @NonNull String key) {
        // No separator is inserted, so key FILENAME_HOST_OPTIONS in package p gives
        // pFILENAME_HOST_OPTIONS.MockStateFileName for the state.
        String appPrefix = context.getPackageName() + key;
        stateKey = appPrefix + ".MockStateFileName";
        valueKey = appPrefix + ".saveMockStringFileName";
        optionListKey = appPrefix + ".saveMockOptionListFileName";
    }

    @Override
    public boolean isChecked() {
        // The flag is stored as a one-element list holding Boolean.toString, and the first element
        // is parsed back.
        return Boolean.parseBoolean(
                loadList(context,
                        new ArrayList<>(
                                Arrays.asList(
                                        Boolean.toString(defaultEnabled))),
                        stateKey).get(0));
    }

    @Override
    public void onSwitchChanged(boolean checked) {
        saveList(context,
                new ArrayList<>(
                        Arrays.asList(
                                Boolean.toString(checked))),
                stateKey);
    }

    @Override
    public String getCurrentHost() {
        // A fixed value from the string constructor takes precedence over any stored selection.
        if (!TextUtils.isEmpty(defaultValue)) {
            return defaultValue;
        }
        List<String> result = loadList(context, defaultOptions, valueKey);
        // Guards get(0) below when the list comes back empty.
        if (result.isEmpty()) {
            return "";
        }
        return result.get(0);
    }

    @Override
    public void onHostSelected(String host) {
        saveList(context, new ArrayList<>(Arrays.asList(host)), valueKey);
    }

    @Override
    public List<String> getHostList() {
        return loadList(context, defaultOptions, optionListKey);
    }

    @Override
    public void onHostsChanged(List<String> hosts) {
        saveList(context, hosts, optionListKey);
    }

    /**
     * 工具方法：更新userName列表、（后端）切换userName
     */
    public void addOption(String host) {
        // The selection is saved before the list is updated, so the new option becomes current
        // even if it was already listed.
        onHostSelected(host);

        List<String> result = getHostList();
        if (!result.contains(host)) {
            // Duplicates are skipped, so repeated calls with one name leave a single entry.
            result.add(host);
        }
        saveList(context, result, optionListKey);
    }

    private void saveList(Context context, List<String> list, String key) {
        new StorageManager().writeFileObject(key, list.toArray(), context);
    }

    /**
     * Returns a new mutable list on each call, so addOption can append to it without changing what
     * later reads return.
     */
    private List<String> loadList(Context context, List<String> list, String key) {
        String[] saveArray = {"",
                "http://dev-server.example/api/",
        };
        // 写死：每次都返回默认host列表，不读取本地缓存的结果
        return new ArrayList<>(Arrays.asList(saveArray));
    }
}
