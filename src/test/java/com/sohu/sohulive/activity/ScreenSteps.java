package com.sohu.sohulive.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sohu.sohulive.AppDriver;
import com.sohu.sohulive.R;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.live.common.bean.ChatroomUserMsg;
import com.live.common.core.AppUtils;
import com.live.common.util.PrefsJsonUtils;
import com.live.common.widget.tagview.TagContainerLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.List;
import java.util.concurrent.Callable;

/** Steps the screen tests share: dialogs, forms, pictures, answers from outside the app. */
public final class ScreenSteps {

    private ScreenSteps() {
    }

    /**
     * The screen on top has finished: hands its result to the screen that started it for a
     * result, as Android does when that one comes back.
     */
    public static void returnResult(AppDriver driver, Activity caller) {
        Activity done = driver.current();
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                shadowOf(done).getResultIntent());
        driver.settle(300);
    }

    /**
     * Answers the request an app outside this one (camera, gallery) got from the screen with
     * this result, as that app would; returns the request.
     */
    public static Intent answerOutside(AppDriver driver, Activity caller, int resultCode, Intent data) {
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).getNextStartedActivity();
        shadowOf(caller).receiveResult(request, resultCode, data);
        driver.settle(300);
        return request;
    }

    /**
     * Taps a picture picker's trigger, picks this sheet entry (the gallery) and answers the
     * picker with a small picture, as the gallery app does.
     */
    public static void pickPicture(AppDriver driver, Activity screen, View trigger, String sheetEntry) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        driver.settle(300);
        trigger.performClick();
        tapSheet(sheetEntry);
        Intent pick = answerOutside(driver, screen, Activity.RESULT_OK,
                new Intent().setData(file("picked" + System.nanoTime() + ".png", 40, 30, false)));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    }

    /**
     * On a publish or album form: types the title, writes the description on its own screen, sets
     * the price in coins and picks the first tag of the channel.
     */
    public static void fillWorkForm(AppDriver driver, Activity form, int titleField, String title,
            int descriptionRow, String description, int priceRow, int coins, String channel) {
        ((EditText) form.findViewById(titleField)).setText(title);
        form.findViewById(descriptionRow).performClick();
        Activity describe = driver.settle(300);
        ((EditText) describe.findViewById(R.id.desc_edittext)).setText(description);
        describe.findViewById(R.id.header_right_text_btn).performClick();
        driver.settle(300);
        returnResult(driver, form);

        form.findViewById(priceRow).performClick();
        EditText price = dialog().findViewById(R.id.price_input_et);
        price.setText(String.valueOf(coins));
        price.onEditorAction(EditorInfo.IME_ACTION_DONE);

        ((TagContainerLayout) form.findViewById(R.id.publish_tag)).getChildViews().get(0).performClick();
        Activity tags = driver.settle(1000);
        AppSteps.tapText(driver, channel);
        ((TagContainerLayout) tags.findViewById(R.id.selectable_tags)).getChildViews().get(0).performClick();
        tags.findViewById(R.id.submit).performClick();
        driver.settle(300);
    }

    /** Picks a cover from the gallery with this trigger; the crop screen crops it. */
    public static void pickCover(AppDriver driver, Activity form, int trigger) {
        form.findViewById(trigger).performClick();
        tapSheet("从相册中选择");
        answerOutside(driver, form, Activity.RESULT_OK, new Intent().setData(file("picked.png", 800, 600, false)));
        returnResult(driver, form); // the crop
    }

    /** Taps the item with this text in BaseActivity's bottom sheet, without following what it starts. */
    public static void tapSheet(String text) {
        View item = AppSteps.find(dialog().getWindow().getDecorView(), text);
        if (item == null) {
            throw new AssertionError("no '" + text + "' in " + dialogTexts());
        }
        item.performClick();
    }

    /**
     * What another user does on another device: logs in and posts to the backend stand-in (form
     * params), returning the reply.
     */
    public static String onOtherDevice(String mobile, String path, String params) {
        try {
            String login = post("user/login/password", null, "mobile=" + mobile + "&password=" + PrefsJsonUtils.md5("123456"));
            String token = new JsonParser().parse(login).getAsJsonObject().getAsJsonObject("user").get("token").getAsString();
            return post(path, token, params);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String post(String path, String token, String params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppUtils.getBaseUrl(RuntimeEnvironment.getApplication()) + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        if (token != null) {
            connection.setRequestProperty("token", token);
        }
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.getOutputStream().write(params.getBytes(StandardCharsets.UTF_8));
        try (Scanner reply = new Scanner(connection.getInputStream(), "UTF-8")) {
            return reply.useDelimiter("\\A").next();
        }
    }

    /**
     * Another user of this process (the IM stand-in allows one login at a time) says something in
     * a room's chat group; then the IM login goes back to the app's user.
     */
    public static void sayInRoom(AppDriver driver, String groupId, long userId, String name, String text, long appUser) {
        TIMManager.getInstance().login("user_" + userId, "sig", null, null);
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", null);
        ChatroomUserMsg said = new ChatroomUserMsg();
        said.setUserAction(1);
        said.setUserId(String.valueOf(userId));
        said.setNickName(name);
        said.setMsg(text);
        TIMTextElem elem = new TIMTextElem();
        elem.setText(new Gson().toJson(said));
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        TIMManager.getInstance().getConversation(TIMConversationType.Group, groupId).sendMessage(message, null);
        TIMManager.getInstance().login("user_" + appUser, "sig", null, null);
        driver.settle(300);
    }

    /** Waits until the current screen is of this type. */
    public static <A extends Activity> A await(final AppDriver driver, final Class<A> type) {
        driver.settleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return type.isInstance(driver.current());
            }
        }, 10000);
        return type.cast(driver.current());
    }

    /** The dialog on top (DialogUtils' confirm dialog and others), or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Taps the confirm button of DialogUtils' dialog on top. */
    public static void confirm(AppDriver driver) {
        Dialog dialog = dialog();
        if (dialog == null) {
            throw new AssertionError("no dialog on " + driver.current().getClass().getSimpleName());
        }
        dialog.findViewById(R.id.dialog_confirm_btn_tv).performClick();
        driver.settle(300);
    }

    /** The texts shown in the dialog on top. */
    public static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** An image, or a video whose first frame the device's decoder gives, in the app's cache. */
    public static Uri file(String name, int width, int height, boolean video) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (video) {
                out.write(new byte[4096]);
                ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(file.getPath()), 0, frame);
            } else {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }

    /** The first view of this type in the tree. */
    public static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
