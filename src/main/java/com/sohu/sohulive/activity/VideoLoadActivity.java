/*
 * Settings screen with two choices for loading video: Wi-Fi only, or Wi-Fi plus mobile data. The
 * choice is a boolean under the key isWifiGprs in the private preferences file data. loadSettings
 * reads it into wifiGprsEnabled, and refreshIcons marks the active option. Each option writes the
 * preference only when the click changes the value, then rereads it so the field and the icons
 * follow what is stored.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.sohulive.R;

public class VideoLoadActivity extends BaseActivity {

    @BindView(R.id.load_only_wifi_container)
    View onlyWifiContainer;
    @BindView(R.id.load_only_wifi_img)
    ImageView onlyWifiImageView;
    @BindView(R.id.load_wifi_gprs_container)
    View wifiGprsContainer;
    @BindView(R.id.load_wifi_gprs_img)
    View wifiGprsImageView;

    /**
     * Cached copy of the preference; it is false, meaning Wi-Fi only, when nothing has been stored
     * yet.
     */
    private boolean wifiGprsEnabled;

    public static void Start(Context context) {
        Intent intent = new Intent(context, VideoLoadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_load);
        ButterKnife.bind(this);
        initViews();
        // initViews only attaches listeners, and loadSettings then sets the initial marks from
        // storage.
        loadSettings();
    }

    private void loadSettings() {
        SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
        wifiGprsEnabled = sharedPreferences.getBoolean("isWifiGprs", false);
        refreshIcons();
    }

    private void initViews() {
        addBackBtn();
        setTitle("视频加载");
        onlyWifiContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wifiGprsEnabled) {
                    SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isWifiGprs", false);
                    // commit writes synchronously, so the loadSettings call right after it reads
                    // the new value.
                    edit.commit();
                    loadSettings();
                }
            }
        });
        wifiGprsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!wifiGprsEnabled) {
                    SharedPreferences sharedPreferences = getSharedPreferences("data", MODE_PRIVATE);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putBoolean("isWifiGprs", true);
                    edit.commit();
                    loadSettings();
                }
            }
        });
    }

    /**
     * Exactly one of the two marks is visible at any time, matching wifiGprsEnabled.
     */
    private void refreshIcons() {
        if (wifiGprsEnabled) {
            onlyWifiImageView.setVisibility(View.GONE);
            wifiGprsImageView.setVisibility(View.VISIBLE);
        } else {
            onlyWifiImageView.setVisibility(View.VISIBLE);
            wifiGprsImageView.setVisibility(View.GONE);
        }
    }
}
