/*
 * Shows a screen for asking a question of a user passed in the launch Intent, with a free or paid
 * price. payAndAnswer validates title and content lengths, then getAskUserInfo refetches the
 * target user to detect a price change. confirmAsk shows a confirmation dialog whose text depends
 * on whether the question is free and whether the price changed, and confirming calls checkOrder
 * to pre-create an order. The order id, or 0 when none comes back, goes to createQuestion, which
 * either offers recharge when the price exceeds the balance or posts the question and closes the
 * screen. askUser, price and priceChanged carry state between these asynchronous steps.
 */
package com.sohu.que_ans.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ae;
import android.util.Log;
import android.view.View;

import com.live.common.bean.User;
import com.live.common.bean.UserOrder;
import com.live.common.bus.EventBus;
import com.live.common.events.Events;
import com.live.common.navigator.UserProfileNavigator;
import com.live.common.util.DialogConfig;
import com.live.common.util.DialogUtils;
import com.live.common.widget.ToastUtil;
import com.sohu.que_ans.R;
import com.sohu.que_ans.handler.OkSubscriber;
import com.sohu.que_ans.mvp.presenter.BasePresenterActivity;
import com.sohu.que_ans.presenter.command.EditQuestionCommand;
import com.sohu.que_ans.view.EditQuestionView;
import com.sohu.que_ans.view.vu.EditQuestionVu;
import com.sohu.que_ans_domain.entity.CheckOrderEntity;
import com.sohu.que_ans_domain.entity.QuestionEntity;
import com.sohu.que_ans_domain.interactor.def.CheckQuestionOrder;
import com.sohu.que_ans_domain.interactor.def.CreateQuestion;
import com.sohu.que_ans_domain.interactor.def.GetUserInfo;
import com.sohu.que_ans_domain.model.QuestionDetailModel;
import com.sohu.que_ans_domain.model.QuestionOrderModel;
import com.sohu.que_ans_domain.model.UserModel;
import com.umeng.analytics.MobclickAgent;

import dagger.Lazy;

import java.math.BigDecimal;

import javax.inject.Inject;

/**
 * Presenter
 * 创建问题
 */
public class EditQuestionActivity extends BasePresenterActivity<EditQuestionCommand, EditQuestionVu>
        implements EditQuestionCommand {
    /**
     * Upper limit on question content length in payAndAnswer; the title has its own fixed range of
     * 2 to 30.
     */
    private static final int MAX_WORDS = 200;

    private Intent intent;

    private String queTitle, queContent;
    /**
     * Set by getAskUserInfo when the refetched price differs from the launch price; it selects the
     * "change" wording in confirmAsk.
     */
    private boolean priceChanged = false;
    /**
     * Starts as the price from the launch extra and is replaced by the refetched value; it is used
     * both as the reward and for the balance check in createQuestion.
     */
    private Long price;
    private User askUser;
    private String confirmPayString;
    /**
     * Read from the "userId" extra, with -1 when it is absent, and also passed as the seller id to
     * checkOrder.
     */
    private Long userId;

    @Inject
    Lazy<GetUserInfo> getUserInfo;

    @Inject
    Lazy<CheckQuestionOrder> checkQuestionOrder;

    @Inject
    Lazy<CreateQuestion> createQuestion;


    @Override
    protected void onBindView(Bundle savedInstanceState) {
        super.onBindView(savedInstanceState);

        //inject
        if (useCaseComponent != null) {
            useCaseComponent.inject(this);
        }

        intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // Extras are only read when a bundle exists; with none, askUser stays null and
            // payAndAnswer ends in the get_info_error toast.
            userId = intent.getLongExtra("userId", -1L);
            askUser = (User) bundle.getParcelable("user_ask_to");
            if (askUser != null) {
                // The header and coin button show the price from the extra until a refetch or a
                // cancel updates it.
                price = askUser.getQuestionPrice();
                getVu().setHeaderTitle(askUser.getName());
                getVu().setCoinNum(String.valueOf(price));
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected
    @ae
    Class<? extends EditQuestionVu> getVuClass() {
        return EditQuestionView.class;
    }

    @Override
    protected
    @ae
    EditQuestionCommand getCommand() {
        return this;
    }

    public void getAskUserInfo() {
        // With no target user, the method skips the request; confirmToAsk then reports the error.
        if (askUser == null) {
            confirmToAsk();
            return;
        }
        getUserInfo.get().setUserId(askUser.getId())
                .setApi("user/info")
                .execute(new OkSubscriber<UserModel>() {
                    @Override
                    public void onNext(UserModel model) {
                        User userResponse = model.getUser();
                        // A response without a user changes no state and shows nothing.
                        if (userResponse != null) {
                            askUser = userResponse;
                            // Compares with longValue because both prices are Long objects. For
                            // example, 5 followed by 8 sets price to 8 and priceChanged to true,
                            // while 5 followed by 5 clears it.
                            if (price.longValue() != askUser.getQuestionPrice().longValue()) {
                                price = askUser.getQuestionPrice();
                                priceChanged = true;
                            } else {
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
        if (askUser == null) {
            getVu().showToast(getString(R.string.get_info_error));
        } else {
            confirmAsk();
        }

    }

    private void confirmAsk() {
        int frontDistance;
        if (askUser.questionPrice == 0) {
            if (priceChanged) {
                confirmPayString = getString(R.string.confirm_free_ask_change);
                frontDistance = 10;

            } else {
                confirmPayString = getString(R.string.confirm_free_ask);
                frontDistance = 2;
            }

            // The dialog appears only if frontDistance is at most the index of the free string
            // plus 2. If that string sits at index 5, then 5+2=7 lets 2 through but not 10; if it
            // is absent, indexOf gives -1 and -1+2=1, so no dialog appears. The gold branch below
            // works the same way.
            if (frontDistance <= confirmPayString.indexOf(getString(R.string.free)) + 2) {
                DialogUtils.showDialog((Activity) this,
                        new DialogConfig(confirmPayString),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming pre-creates an order of type 3, with userId as the
                                // seller.
                                checkOrder(userId, (byte) 3);
                            }
                        }, null);
            }
        } else {
            if (priceChanged) {
                // The price fills the format placeholder; the cancel listener below writes the
                // price back onto the coin button.
                confirmPayString = String.format(getString(R.string.confirm_pay_ask_change), askUser.questionPrice);
                frontDistance = 10;
            } else {
                confirmPayString = String.format(getString(R.string.confirm_pay_ask), askUser.questionPrice);
                frontDistance = 4;
            }

            if (frontDistance <= confirmPayString.indexOf(getString(R.string.gold)) + 2) {
                DialogUtils.showDialog((Activity) this,
                        new DialogConfig(confirmPayString),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkOrder(userId, (byte) 3);
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //取消之后更新按钮上显示的问答币数量
                                getVu().setCoinNum(String.valueOf(askUser.questionPrice));
                            }
                        });
            }
        }
    }

    private void createQuestion() {
        // When no order comes back, the question is created with order id 0.
        createQuestion(0);
    }

    private void createQuestion(final long orderId) {
        // userId -1 means the extra was missing; the error is toasted and logged, and no request
        // is made.
        if (userId == -1) {
            ToastUtil.show(getBaseContext(), getString(R.string.error_uid));
            Log.d("editAskContent", userId + " ");
        } else {
            // Compares the price with the current user's balance. For example, price 50 and
            // balance 30 opens a dialog leading to recharge instead of posting.
            if (price > userManager.getCurrentUser().balance) {
                DialogUtils.showDialog((Activity) this, new DialogConfig("", new BigDecimal(price),
                                userManager.getCurrentUser().undrawableBalance,
                                getResources().getString(R.string.dialog_confirm_text_purchase), false),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startRechargeActivity();
                            }
                        }, null);
            } else {
                QuestionEntity questionEntity = new QuestionEntity();
                questionEntity.setUserId(userId);
                questionEntity.setTitle(queTitle);
                questionEntity.setContent(queContent);
                questionEntity.setType((byte) 0);
                questionEntity.setMediaUrl(null);
                questionEntity.setOrderId(orderId);
                // The reward is the possibly refetched price, the same value the dialog showed.
                questionEntity.setReward(price);

                createQuestion.get().setQuestionEntity(questionEntity)
                        .setApi("question/createQuestionAndOrder")
                        .execute(new OkSubscriber<QuestionDetailModel>() {
                            @Override
                            public void onNext(QuestionDetailModel model) {
                                // Success requires a question in the response; it posts a
                                // LoginSuccessEvent on the bus, shows a toast and closes the
                                // screen.
                                if (model.getQuestion() != null) {
                                    EventBus.getInstance().post(new Events.LoginSuccessEvent());
                                    getVu().showToast(getString(R.string.ask_succeed));
                                    finish();
                                }
                            }
                        });

            }
        }
    }

    private void startRechargeActivity() {
        UserProfileNavigator.getInstance().navigateToRecharge(this);
    }

    private void checkOrder(final long sellerid, final byte type) {
        CheckOrderEntity checkOrderEntity = new CheckOrderEntity();
        checkOrderEntity.setSellerId(sellerid);
        checkOrderEntity.setType(type);
        // Order pre-creation always runs before question creation; a null UserOrder still
        // proceeds, with order id 0.
        checkQuestionOrder.get().setParam(checkOrderEntity)
                .setApi("user/order/precreate")
                .execute(new OkSubscriber<QuestionOrderModel>() {
                    @Override
                    public void onNext(QuestionOrderModel model) {
                        UserOrder userOrder = model.getUserOrder();
                        if (userOrder == null) {
                            createQuestion();
                        } else {
                            createQuestion(userOrder.id);
                        }
                    }
                });

    }

    @Override
    public void payAndAnswer() {
        // The analytics event is reported before validation, so it fires even when validation then
        // fails.
        MobclickAgent.onEvent(getBaseContext(), "profile_ask_submit");
        queTitle = getVu().getQueTitle();
        queContent = getVu().getQueContent();
        // The title must be 2 to 30 characters and the content 2 to MAX_WORDS, with the title
        // checked first; for example, a 1-character title shows the too-short title toast whatever
        // the content is.
        if (queTitle.length() > 30) {
            getVu().showToast("问题标题不能多于30个字");
        } else if (queTitle.length() < 2) {
            getVu().showToast("问题标题不能少于2个字");
        } else if (queContent.length() > MAX_WORDS) {
            getVu().showToast(getString(R.string.ask_content_limit_max));
        } else if (queContent.length() < 2) {
            getVu().showToast(getString(R.string.ask_wrong_tip));
        } else {
            getAskUserInfo();
        }
    }
}
