/*
 * Screen for composing a paid or free question to another user and submitting it. The launch
 * intent supplies a userId extra and the target user, whose question price seeds the coin display.
 * Submission runs as a chain of callbacks: payAndAnswer validates the title and content,
 * getAskUserInfo refetches the target to detect a price change, confirmAsk shows a confirmation
 * dialog, checkOrder pre-creates an order, and createQuestion checks the balance and posts the
 * question. The fields askUser, price, priceChanged, queTitle and queContent carry state between
 * these steps, so each step relies on the one before it having set them.
 */
package com.sohu.que_ans.qapresenter.presenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.live.common.bean.User;
import com.live.common.bean.UserOrder;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.live.common.provider.CacheHandlerHolder;
import com.live.common.util.ConfirmDialog;
import com.live.common.util.DialogUtils;
import com.live.common.widget.ToastHelper;
import com.sohu.que_ans.R;
import com.sohu.que_ans.qadomain.entity.CheckOrderEntity;
import com.sohu.que_ans.qadomain.entity.QuestionEntity;
import com.sohu.que_ans.qadomain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans.qadomain.interactor.def.CreateQuestion;
import com.sohu.que_ans.qadomain.interactor.def.GetUserInfo;
import com.sohu.que_ans.qadomain.model.QuestionDetailModel;
import com.sohu.que_ans.qadomain.model.QuestionOrderModel;
import com.sohu.que_ans.qadomain.model.UserModel;
import com.sohu.que_ans.qapresenter.handler.OkSubscriber;
import com.sohu.que_ans.qapresenter.mvp.presenter.BasePresenterActivity;
import com.sohu.que_ans.qapresenter.presenter.command.EditQuestionCommand;
import com.sohu.que_ans.qapresenter.view.EditQuestionView;
import com.sohu.que_ans.qapresenter.view.vu.EditQuestionVu;
import com.umeng.analytics.MobclickAgent;

import dagger.Lazy;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * 编辑提问内容界面
 */
public class EditQuestionActivity extends BasePresenterActivity<EditQuestionCommand, EditQuestionVu>
        implements EditQuestionCommand {
    /**
     * Upper bound in characters on the content, checked in payAndAnswer; the title uses a fixed 2
     * to 30 range instead.
     */
    private static final int MAX_WORDS = 200;

    /**
     * Taken from the target user and refreshed by getAskUserInfo; createQuestion sends it as the
     * reward and compares it with the balance.
     */
    private long price;
    private long userId;

    private User askUser;
    /**
     * Set by getAskUserInfo when the fetched price differs from the one held; confirmAsk uses it
     * to pick the changed-price variant of its message.
     */
    private boolean priceChanged;
    private String confirmPayString;

    @Inject
    Lazy<GetUserInfo> getUserInfo;
    @Inject
    Lazy<CheckQuestionOrder> checkQuestionOrder;
    @Inject
    Lazy<CreateQuestion> createQuestion;

    private Intent intent;
    private String queTitle;
    private String queContent;

    public EditQuestionActivity() {
        priceChanged = false;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);
        if(useCaseComponent != null)
            useCaseComponent.inject(this);

        intent = getIntent();

        Bundle bundle = intent.getExtras();
        // Returning early leaves askUser null, so a later submit ends in the get_info_error toast
        // through confirmToAsk.
        if(bundle == null)
            return;

        // -1 marks a missing id, and createQuestion refuses to send when it sees it.
        userId = intent.getLongExtra("userId", -1);
        askUser = bundle.getParcelable("user_ask_to");
        if(askUser == null)
            return;

        price = askUser.getQuestionPrice();

        getVu().setHeaderTitle(askUser.getName());
        // 显示金币默认值
        getVu().setCoinNum(String.valueOf(price));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @NonNull
    @Override
    protected Class<? extends EditQuestionVu> getVuClass() {
        return EditQuestionView.class;
    }

    public void getAskUserInfo(){
        // With no target user there is nothing to refresh, and confirmToAsk then reports the
        // error.
        if(askUser == null){
            confirmToAsk();
            return;
        }
        getUserInfo.get().setUserId(askUser.getId())
                .setApi("user/info")
                .execute(new OkSubscriber<UserModel>(){
                    @Override
                    public void onNext(UserModel userModel) {
                        User user = userModel.getUser();
                        // A response without a user ends the flow quietly, with no dialog and no
                        // toast.
                        if(user != null){
                            askUser = user;
                            // Compares with the price held from launch or the last fetch. For
                            // example, holding 10 and fetching 20 sets price to 20 and
                            // priceChanged to true.
                            if(price != askUser.getQuestionPrice()){
                                price = askUser.getQuestionPrice();
                                priceChanged = true;
                            }
                            else{
                                priceChanged = false;
                            }
                            confirmToAsk();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void confirmToAsk() {
        if(askUser == null) {
            getVu().showToast(getString(R.string.get_info_error));
            return;
        }
        confirmAsk();
    }

    private void confirmAsk(){
        int start;
        // On the free path the dialog has no cancel handler, and confirming still pre-creates an
        // order with type 3.
        if(askUser.questionPrice == 0){
            if(priceChanged){
                confirmPayString = getString(R.string.confirm_free_ask_change);
                start = 10;
            }
            else{
                confirmPayString = getString(R.string.confirm_free_ask);
                start = 2;
            }

            // indexOf yields -1 when the marker text is absent, so end becomes 1 and any start of
            // 2 or more returns without a dialog.
            int end = confirmPayString.indexOf(getString(R.string.free)) + 2;
            if(start > end) return;

            DialogUtils.showDialog(this, new ConfirmDialog(confirmPayString), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkOrder(userId, (byte)3);

                }
            }, null);
            return;
        }

        // The message is formatted with the target's questionPrice. start is 10 for the
        // changed-price text and 4 otherwise, and it is used only in the start > end guard.
        if(priceChanged){
            confirmPayString = String.format(getString(R.string.confirm_pay_ask_change), askUser.questionPrice);
            start = 10;
        }
        else{
            confirmPayString = String.format(getString(R.string.confirm_pay_ask), askUser.questionPrice);
            start = 4;
        }

        int end = confirmPayString.indexOf(getString(R.string.gold)) + 2;

        if(start > end) return;

        DialogUtils.showDialog(this, new ConfirmDialog(confirmPayString), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOrder(userId, (byte)3);

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling resets the coin display to the target's current price, which may
                // differ from what was shown before the refresh.
                getVu().setCoinNum(String.valueOf(askUser.questionPrice));
            }
        });
    }

    private void createQuestion(){
        // Used when the pre-create step returns no order, in which case 0 is sent as the order id.
        createQuestion(0);
    }

    private void createQuestion(long orderId){
        if(userId == -1){
            ToastHelper.showToast(getBaseContext(), getString(R.string.error_uid));
            Log.d("editAskContent", userId + " ");
            return;
        }
        // For example, a price of 50 against a balance of 30 shows the purchase dialog, and
        // nothing is sent.
        if(price > userManager.getUser().balance.longValue()){
            DialogUtils.showDialog(this, new ConfirmDialog("", new BigDecimal(price), userManager.getUser().undrawableBalance, getResources().getString(R.string.dialog_confirm_text_purchase), false), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //充值
                    startRechargeActivity();
                }
            }, null);
            return;
        }
        QuestionEntity entity = new QuestionEntity();
        entity.setUserId(userId);
        entity.setTitle(queTitle);
        entity.setContent(queContent);
        // Only text questions are sent: type 0 with no media url, plus the order id from
        // checkOrder or 0.
        entity.setType((byte)0);
        entity.setMediaUrl(null);
        entity.setOrderId(orderId);
        entity.setReward(price);

        // Success counts only when a question comes back. It then posts EmptyHolder29 and
        // EmptyHolder4, shows a toast and closes.
        createQuestion.get().setQuestionEntity(entity).setApi("question/createQuestionAndOrder")
                .execute(new OkSubscriber<QuestionDetailModel>(){
                    @Override
                    public void onNext(QuestionDetailModel questionModel) {
                        // A response without a question keeps the screen open and shows no
                        // message.
                        if(questionModel.getQuestion() != null){
                            EventBusHelper.getInstance().post(new Holders.EmptyHolder29());
                            // the Q&A tab's lists reload on EmptyHolder4
                            EventBusHelper.getInstance().post(new Holders.EmptyHolder4());
                            getVu().showToast(getString(R.string.ask_succeed));
                            finish();
                        }
                    }

                });
    }

    private void startRechargeActivity() {
        CacheHandlerHolder.getHandler().clearCache(this);
    }

    private void checkOrder(long userId, byte type){
        CheckOrderEntity entity = new CheckOrderEntity();
        // The userId extra is sent as the seller id, and both dialog paths pass type 3.
        entity.setSellerId(userId);
        entity.setType(type);

        checkQuestionOrder.get().setParam(entity).setApi("user/order/precreate").execute(new OkSubscriber<QuestionOrderModel>(){
            @Override
            public void onNext(QuestionOrderModel questionOrderModel) {
                UserOrder order = questionOrderModel.getUserOrder();

                // A response with no order falls back to createQuestion(0). There is no onError
                // override, so errors get OkSubscriber's default handling.
                if(order == null){
                    createQuestion();
                }
                else{
                    createQuestion(order.id);
                }
            }

        });
    }

    @Override
    public void payAndAnswer(){
        // The analytics event is logged before validation, so rejected attempts are counted too.
        MobclickAgent.onEvent(getBaseContext(), "profile_ask_submit");

        //动态判断问题内容是否准备好
        queTitle = getVu().getQueTitle();
        queContent = getVu().getQueContent();
        // The title must be 2 to 30 characters and the content 2 to MAX_WORDS, so a 31-character
        // title or 201-character content is rejected with a toast and nothing is sent.
        if(queTitle.length()>30) {
            getVu().showToast("问题标题不能多于30个字");
            return;
        }
        if(queTitle.length()<2) {
            getVu().showToast("问题标题不能少于2个字");
            return;
        }

        if(queContent.length() > MAX_WORDS) {
            getVu().showToast(getString(R.string.ask_content_limit_max));
            return;
        }

        if(queContent.length() < 2){
            getVu().showToast(getString(R.string.ask_wrong_tip));
            return;
        }

        // Once validation passes, the rest of the flow continues asynchronously from the user-info
        // refresh.
        getAskUserInfo();
    }

    @NonNull
    @Override
    protected EditQuestionCommand getCommand() {
        return this;
    }

    @Override
    public String getPageName() {
        return "发起问题页";
    }
}
