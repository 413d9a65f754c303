/*
 * Lets the user switch paid questions on or off and set a question price, then saves both through
 * the UpdateQaStatus use case. onBindView injects dependencies, seeds the open flag and price text
 * from the stored user, and asks the view to set up its switch. The view reads those values
 * through the QaSettingCommand getters and writes edits back through setQaIsOpen and setPrice.
 * saveQaStatus compares the edited status byte and price with the stored user, and either sends an
 * update request or just closes the screen.
 */
package com.sohu.que_ans.qapresenter.presenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qadomain.interactor.def.UpdateQaStatus;
import com.sohu.que_ans.qadomain.model.UserModel;
import com.sohu.que_ans.qapresenter.handler.OkSubscriber;
import com.sohu.que_ans.qapresenter.mvp.presenter.BasePresenterActivity;
import com.sohu.que_ans.qapresenter.presenter.command.QaSettingCommand;
import com.sohu.que_ans.qapresenter.view.QaSettingView;
import com.sohu.que_ans.qapresenter.view.vu.QaSettingVu;

import dagger.Lazy;

import javax.inject.Inject;

public class QaSettingActivity extends BasePresenterActivity<QaSettingCommand,QaSettingVu> implements QaSettingCommand {

    /**
     * Wrapped in Lazy, so the use case is only built on the first get() in updateQaStatus(byte,
     * long).
     */
    @Inject
    Lazy<UpdateQaStatus> updateQaStatus;

    private String currentPriceStr;

    /**
     * Follows the switch as it is edited, while currentQaStatus below keeps the value read at load
     * time.
     */
    private boolean isQaOpened=false;
    private boolean currentQaStatus=false;

    private long price;

    /**
     * Status byte sent to the server; only setQaIsOpen writes it, so it holds the default 0 until
     * that runs.
     */
    private byte qaStatus;

    private static final byte QA_IS_OPENED = 0x01;
    private static final byte QA_IS_CLOSED = 0x00;

    private User user;

    @Override
    protected void onBindView(Bundle bundle) {
        super.onBindView(bundle);
        // Injection has to happen before updateQaStatus.get() is called; when useCaseComponent is
        // null, the Lazy field stays null.
        if(useCaseComponent!=null){
            useCaseComponent.inject(this);
        }
        user=userManager.getUser();
        currentPriceStr=String.valueOf(user.getQuestionPrice());
        // Only the lowest bit is tested, so a questionStatus of 0x03 counts as open and 0x02 as
        // closed.
        isQaOpened=(user.questionStatus &QA_IS_OPENED)!=0;
        currentQaStatus=isQaOpened;
        getVu().initQaSwitch();
    }

    public static  void Start(Context context){
        context.startActivity(new Intent(context,QaSettingActivity.class));
    }

    @Override
    public void saveQaStatus() {
        // A request is sent only when something differs from the stored user; otherwise the screen
        // closes with no network call.
        if (checkQaStateChange(user, qaStatus)) {
            updateQaStatus(qaStatus, price);
        }else {
           finish();
        }
    }


    private void updateQaStatus(byte qaStatus,long price) {

        // Only onNext finishes the screen, so when the request fails the activity stays open. On
        // success the server's user replaces the local one, an EmptyHolder3 event is posted on the
        // shared bus, and a toast is shown.
        updateQaStatus.get().setQaStatus(price,qaStatus).
                setApi("user/question/update")
                .execute(new OkSubscriber<UserModel>() {
                    @Override
                    public void onNext(UserModel userModel) {

                        userManager.setUser(userModel.getUser());
                        Holders.EmptyHolder3 emptyHolder=new Holders.EmptyHolder3();
                        EventBusHelper.getInstance().post(emptyHolder);
                        getVu().showToast(R.string.save_succeed);
                        finish();
                    }
                });
    }


    private boolean checkQaStateChange(User localUser, byte currentQaStatus) {
        // True when either field differs, e.g. stored status 1 and price 10 against chosen status
        // 1 and price 20 gives true because of the price.
        return localUser.questionStatus != currentQaStatus || localUser.questionPrice != price;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is routed through the view's back icon click, so it takes the same path
            // as tapping the icon; the method then returns false.
            case KeyEvent.KEYCODE_BACK: {
                getVu().getIvBack().performClick();
            }
                break;
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
        return false;
    }

    @NonNull
    @Override
    protected Class<? extends QaSettingVu> getVuClass() {
        return QaSettingView.class;
    }

    @Override
    public boolean qaIsOpen() {
        return isQaOpened;
    }

    @Override
    public void setQaIsOpen(boolean qaIsOpen) {
        // Keeps the boolean flag and the byte sent to the server in step: true maps to
        // QA_IS_OPENED and false to QA_IS_CLOSED.
        isQaOpened=qaIsOpen;

        if (qaIsOpen){
            qaStatus=QA_IS_OPENED;
        }else {
            qaStatus=QA_IS_CLOSED;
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
        // The int from the view is widened into the long field that saveQaStatus compares and
        // sends.
        this.price=price;
    }

    @Override
    public long getPrice() {
        return price;
    }

    @NonNull
    @Override
    protected QaSettingCommand getCommand() {
        return this;
    }
}
