/*
 * Lets the signed-in user turn question answering on or off and set an asking price, then saves
 * both to the server. onBindView seeds the loaded switch state and price from the user held by
 * userManager. The view reads those values through the QaSettingCommand methods and writes the
 * user's edits back through setQaIsOpen and setPrice. saveQaStatus closes the screen at once when
 * nothing differs from the stored user; otherwise it sends the update and replaces the local user
 * once the server answers.
 */
package com.sohu.que_ans.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.live.common.event.Events;
import com.live.common.bean.User;
import com.live.common.manager.EventBus;
import com.sohu.que_ans.R;
import com.sohu.que_ans.handler.OkSubscriber;
import com.sohu.que_ans.mvp.presenter.BasePresenterActivity;
import com.sohu.que_ans.presenter.command.QaSettingCommand;
import com.sohu.que_ans.view.QaSettingView;
import com.sohu.que_ans.view.vu.QaSettingVu;
import com.sohu.que_ans_domain.interactor.def.UpdateQaStatus;
import com.sohu.que_ans_domain.model.UserModel;

import dagger.Lazy;

import javax.inject.Inject;

public class QaSettingActivity extends BasePresenterActivity<QaSettingCommand, QaSettingVu>
        implements QaSettingCommand {

    private boolean isQaOpened = false;  //点击saveBtn之前界面上实时的问答开关状态,onBindView()初始化
    private boolean currentQaStatus=false;       //当前的问答开关状态，onBindView()初始化
    private byte qaStatus;               //点击saveBtn之后，最终要保存的问答开关转态--isQaOpened
    private long price;                  //点击saveBtn之后，最终要保存的问问价格
    private String currentPriceStr;      //当前的问问价格
    private User user;
    private static final byte QA_IS_OPENED = 1;
    private static final byte QA_IS_CLOSED = 0;

    @Inject
    Lazy<UpdateQaStatus> updateQaStatus;

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        if (useCaseComponent != null) {
            // Injection has to happen here, before any save, because updateQaStatus is only filled
            // by this call.
            useCaseComponent.inject(this);
        }
        user = userManager.getUser();
        currentPriceStr = String.valueOf(user.getQuestionPrice());
        // Only the lowest bit of questionStatus counts as the open flag: a status of 1 or 3 gives
        // true, and 0 or 2 gives false. Both fields start equal, so currentQaStatus keeps the
        // state at load time while isQaOpened follows the switch.
        currentQaStatus=isQaOpened = (user.questionStatus & QA_IS_OPENED) != 0;
        getVu().initQaSwitch();

    }

    public static void Start(Context context){
        context.startActivity(new Intent(context, QaSettingActivity.class));
    }

    @Override
    public void saveQaStatus() {
        // qaStatus and price hold whatever setQaIsOpen and setPrice last stored, so those values
        // are what get compared with the cached user.
        if (!checkQaStateChange(user, qaStatus)) {
            finish();
        } else {
            updateQaStatus(qaStatus, price);
        }
    }

    private void updateQaStatus(byte status, long qaPrice) {
        updateQaStatus.get().setQaStatus(qaPrice, status).setApi("user/question/update")
                .execute(new OkSubscriber<UserModel>() {
                    @Override
                    public void onNext(UserModel model) {
                        // The returned user replaces the cached one before the event is posted, so
                        // listeners that reload from userManager see the saved values.
                        userManager.setUser(model.getUser());
                        Events.QaChangeEvent changeEvent = new Events.QaChangeEvent();
                        EventBus.getInstance().post(changeEvent);
                        getVu().showToast(R.string.save_succeed);
                        finish();
                    }

                });
    }

    private boolean checkQaStateChange(User user, byte status) {
        // True when either the status byte or the price differs; the price side reads the price
        // field, not a parameter.
        return user.questionStatus != status||user.questionPrice!=price;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hardware back runs the same handler as the on-screen back icon. Returning false
            // without calling super skips the default back handling in onKeyDown.
            getVu().getIvBack().performClick();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @NonNull
    protected Class<? extends QaSettingVu> getVuClass() {
        return QaSettingView.class;
    }

    @Override
    @NonNull
    protected QaSettingCommand getCommand() {
        return this;
    }



    @Override
    public boolean qaIsOpen() {
        return isQaOpened;

    }

    @Override
    public void setQaIsOpen(boolean visible) {
        // Keeps the switch boolean and the byte to be saved in step: true maps to 1 and false maps
        // to 0.
        if (visible) {
            isQaOpened = true;
            qaStatus = QA_IS_OPENED;
        } else {
            isQaOpened = false;
            qaStatus = QA_IS_CLOSED;
        }
    }

    @Override
    public boolean getCurrentQaState() {
        return currentQaStatus;
    }

    @Override
    public String getCurrentPrice() {
        return currentPriceStr;
    }

    @Override
    public void setPrice(int price) {
        this.price = price;
    }

    @Override
    public long getPrice() {
        return price;
    }
}
