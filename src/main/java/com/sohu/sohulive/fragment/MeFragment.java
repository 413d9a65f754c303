/*
 * Shows the user's profile page: avatar, name, id, follow counts, balances and a menu of rows that
 * open other screens. onCreateView fills each row's icon and label through initProfileItems, then
 * loadUserInfo fetches the user, stores it in UserDataStore and calls updateClickListeners. That
 * method posts a Runnable on the main Handler, which attaches either the menu listener or the
 * login listener and, when logged in, fills in the user details from userSession. EventBus
 * @Subscribe methods repeat parts of this when matching Holders events arrive. The right-hand text
 * views found in initProfileItems are used by those handlers and by showUserInfo, so they must
 * exist before either runs.
 */
package com.sohu.sohulive.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.core.ImageLoader;
import com.live.common.core.UserDataStore;
import com.live.common.event.Holders;
import com.sohu.que_ans.qapresenter.presenter.activity.QaSettingActivity;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.RechargeActivity;
import com.sohu.sohulive.activity.SettingActivity;
import com.sohu.sohulive.activity.account.view.LoginBySmsActivity;
import com.sohu.sohulive.activity.browsinghistory.view.activity.BrowsingHistoryActivity;
import com.sohu.sohulive.activity.mywork.MyWorkActivity;
import com.sohu.sohulive.activity.myzone.MyProfitActivity;
import com.sohu.sohulive.activity.myzone.ProfileActivity;
import com.sohu.sohulive.activity.myzone.follow.FansActivity;
import com.sohu.sohulive.activity.myzone.follow.FollowingsActivity;
import com.sohu.sohulive.activity.purchaserecord.PurchaseRecordActivity;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.LoginResponse;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment {

    @BindView(R.id.frag_me_head_imageview)
    ImageView headImageView;

    @BindView(R.id.hintview)
    View hintView;

    @BindView(R.id.frag_me_name)
    TextView nameTextView;

    @BindView(R.id.frag_me_id)
    TextView tvId;

    @BindView(R.id.tv_frag_me_followings)
    TextView tvFollowings;

    @BindView(R.id.tv_frag_me_fans)
    TextView tvFans;

    @BindView(R.id.rl_followings_container)
    RelativeLayout rlFollowingsContainer;

    @BindView(R.id.rl_fans_container)
    RelativeLayout rlFansContainer;

    @BindView(R.id.frag_me_qa)
    RelativeLayout qaContainer;

    @BindView(R.id.frag_me_balance)
    RelativeLayout balanceContainer;

    @BindView(R.id.frag_me_profit)
    RelativeLayout profitContainer;

    @BindView(R.id.frag_me_mywork)
    RelativeLayout myWorkContainer;

    @BindView(R.id.frag_me_buyrecord)
    RelativeLayout buyRecordContainer;

    @BindView(R.id.frag_me_browsing)
    RelativeLayout browsingContainer;

    @BindView(R.id.frag_me_setting)
    RelativeLayout settingContainer;

    @BindView(R.id.frag_me_profile)
    RelativeLayout rlProfile;

    private Context context;
    /**
     * Last successful getMyInfo response. It stays null until one arrives, and while it is null a
     * failure shows the error view.
     */
    private LoginResponse loginResponse;

    private Handler handler;
    /**
     * The Runnable most recently posted by updateClickListeners. Each call replaces it, and
     * onDetach removes it if it is still pending.
     */
    private Runnable refreshRunnable;

    /**
     * Right-hand text views inside the qa, balance and profit rows, looked up once in
     * initProfileItems.
     */
    private TextView questionStatusView;
    private TextView undrawableBalanceView;
    private TextView drawableBalanceView;

    /**
     * Reloads user info from the server and also applies the logged-in listeners at once, before
     * the reload returns.
     */
    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder29 holder) {
        loadUserInfo();
        updateClickListeners(true);
    }

    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder13 holder) {
        // Shows the integer value of the user's undrawable balance from userSession, followed by
        // its unit label.
        undrawableBalanceView.setText(userSession.getUser().undrawableBalance.intValue() + "金币");
    }

    @Subscribe
    public void onEventMainThread(Holders.EmptyHolder12 holder) {
        drawableBalanceView.setText(userSession.getUser().drawableBalance.intValue() + "金豆");
    }

    /**
     * Applies the logged-in listeners again and refreshes the user details, including the qa
     * status text, from userSession.
     */
    @Subscribe
    public void QaChange(Holders.EmptyHolder3 holder) {
        updateClickListeners(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_me, null);
        ButterKnife.bind(this, view);
        // Sets context again, this time to the host activity, after onAttach has already set it.
        context = getActivity();
        handler = new Handler();

        // Must run before loadUserInfo, because showUserInfo writes into the row text views this
        // call looks up.
        initProfileItems();
        loadUserInfo();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FragmentRefresh", "Me onResume excute");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // If updateClickListeners never ran, nothing was posted, so removeCallbacks is skipped.
        if (refreshRunnable == null) {
            return;
        }
        handler.removeCallbacks(refreshRunnable);
    }

    private void initProfileItems() {
        setProfileItem(myWorkContainer, R.drawable.profile_icon_video, "我的作品");
        setProfileItem(balanceContainer, R.drawable.profile_icon_money, "我的账户");
        setProfileItem(profitContainer, R.drawable.ic_bean_profile, "我的收益");
        setProfileItem(buyRecordContainer, R.drawable.ic_buy_record, "购买记录");
        setProfileItem(qaContainer, R.drawable.qa_profile, "我的问答");
        setProfileItem(settingContainer, R.drawable.profile_icon_setting, "设置");
        setProfileItem(browsingContainer, R.drawable.ic_browsing_history, "浏览记录");
        // Each of these rows has its own item_profile_righttext child, so the same id finds a
        // different view in each container.
        undrawableBalanceView = (TextView) balanceContainer.findViewById(R.id.item_profile_righttext);
        drawableBalanceView = (TextView) profitContainer.findViewById(R.id.item_profile_righttext);
        questionStatusView = (TextView) qaContainer.findViewById(R.id.item_profile_righttext);
    }

    /**
     * Each row layout must contain item_profile_icon and item_profile_text; the icon drawable is
     * resolved from the fragment's resources.
     */
    private void setProfileItem(View container, int resId, String text) {
        ImageView iconView = (ImageView) container.findViewById(R.id.item_profile_icon);
        iconView.setImageDrawable(getResources().getDrawable(resId));
        TextView textView = (TextView) container.findViewById(R.id.item_profile_text);
        textView.setText(text);
    }

    private void loadUserInfo() {
        userApi.getMyInfo(new ResponseCallback<LoginResponse>() {
            @Override
            public void onSuccess(LoginResponse response) {
                hideLoading();
                loginResponse = response;
                // A response without a user opens the SMS login screen and finishes the host
                // activity, so nothing else on this page is updated.
                if (loginResponse.user != null) {
                    UserDataStore.getInstance(context).setUser(loginResponse.user);
                    updateClickListeners(true);
                } else {
                    LoginBySmsActivity.start(getActivity());
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(BaseException e) {
                hideLoading();
                userApi.handleError(e);
                // Shows the error view only if no response has succeeded before; its retry button
                // runs this method again.
                if (loginResponse == null) {
                    showErrorView(hintView, R.drawable.ic_error, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            hintView.setVisibility(View.GONE);
                            loadUserInfo();
                        }
                    });
                }
            }
        });
    }

    /**
     * Used by every row in the logged-out state, so any tap opens SMS login.
     */
    private View.OnClickListener loginClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoginBySmsActivity.start(context);
        }
    };

    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch records an analytics event for its row through MobclickAgent and then
            // starts that row's screen; ids not listed here are ignored.
            switch (v.getId()) {
                case R.id.frag_me_mywork:
                    MobclickAgent.onEvent(getContext(), "me_work_button");
                    MyWorkActivity.start(context);
                    break;
                case R.id.frag_me_balance:
                    MobclickAgent.onEvent(getContext(), "me_balance_button");
                    RechargeActivity.Start(context);
                    break;
                case R.id.frag_me_qa:
                    MobclickAgent.onEvent(getContext(), "me_ask_button");
                    QaSettingActivity.Start(context);
                    break;
                case R.id.frag_me_profit:
                    MobclickAgent.onEvent(getContext(), "me_income_button");
                    MyProfitActivity.Start(context);
                    break;
                case R.id.frag_me_setting:
                    MobclickAgent.onEvent(getContext(), "me_settings_button");
                    SettingActivity.Start(context);
                    break;
                case R.id.frag_me_buyrecord:
                    MobclickAgent.onEvent(getContext(), "me_purchase_button");
                    PurchaseRecordActivity.start(context);
                    break;
                case R.id.frag_me_browsing:
                    MobclickAgent.onEvent(getContext(), "me_history_button");
                    BrowsingHistoryActivity.start(context);
                    break;
                case  R.id.frag_me_profile:
                    MobclickAgent.onEvent(getContext(), "userprofile");
                    ProfileActivity.Start(context);
                    break;
                case R.id.rl_followings_container:
                    MobclickAgent.onEvent(getContext(), "me_follow_button");
                    FollowingsActivity.start(context);
                    break;
                case R.id.rl_fans_container:
                    MobclickAgent.onEvent(getContext(), "me_follower_button");
                    FansActivity.start(context);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Builds the Runnable that applies the logged-in or logged-out state, stores it in
     * refreshRunnable and posts it to the main handler. The view changes therefore run on a later
     * message, not inside the caller.
     */
    private void updateClickListeners(boolean login) {
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Logged-out branch: returns if the fragment is no longer added. Otherwise it
                // hides the name, shows the default avatar, writes placeholder right-hand texts
                // and points every row at loginClickListener.
                if (!login) {
                    //1. avatar and name
                    if(!isAdded()){
                        return;
                    }
                    nameTextView.setVisibility(View.INVISIBLE);
                    headImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_default_profile));
                    rlProfile.setOnClickListener(loginClickListener);


                    //2:qa
                    qaContainer.setOnClickListener(loginClickListener);
                    ((TextView) qaContainer.findViewById(R.id.item_profile_righttext))
                            .setText("未开启");

                    //3：balance
                    balanceContainer.setOnClickListener(loginClickListener);
                    ((TextView) balanceContainer.findViewById(R.id.item_profile_righttext))
                            .setText("0");
                    //4；profit
                    profitContainer.setOnClickListener(loginClickListener);
                    ((TextView) profitContainer.findViewById(R.id.item_profile_righttext))
                            .setText("0");

                    //5：myWork  buyRecord setting
                    myWorkContainer.setOnClickListener(loginClickListener);
                    buyRecordContainer.setOnClickListener(loginClickListener);
                    browsingContainer.setOnClickListener(loginClickListener);
                    settingContainer.setOnClickListener(loginClickListener);
                    rlFollowingsContainer.setOnClickListener(loginClickListener);
                    rlFansContainer.setOnClickListener(loginClickListener);
                } else {
                    //1:avatar and name
                    nameTextView.setVisibility(View.VISIBLE);
                    // Logged-in branch: every row gets menuClickListener, then showUserInfo fills
                    // in the details.
                    rlProfile.setOnClickListener(menuClickListener);

                    //2:qa
                    qaContainer.setOnClickListener(menuClickListener);


                    //3 balance
                    balanceContainer.setOnClickListener(menuClickListener);

                    //4 drawable
                    profitContainer.setOnClickListener(menuClickListener);


                    //5:myWork  buyRecord setting
                    myWorkContainer.setOnClickListener(menuClickListener);
                    buyRecordContainer.setOnClickListener(menuClickListener);
                    browsingContainer.setOnClickListener(menuClickListener);
                    settingContainer.setOnClickListener(menuClickListener);
                    rlFollowingsContainer.setOnClickListener(menuClickListener);
                    rlFansContainer.setOnClickListener(menuClickListener);

                    //6: user info
                    showUserInfo();
                }

            }
        };
        // Nothing is posted when there is no host activity or it has been destroyed, but
        // refreshRunnable has already been replaced.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        handler.post(refreshRunnable);
    }

    private void showUserInfo() {
        // All values come from userSession.getUser(); loadUserInfo has already stored the fetched
        // user in UserDataStore before this runs.
        nameTextView.setText(userSession.getUser().getName());
        tvId.setText("ID:" + userSession.getUser().getId());

        undrawableBalanceView.setText(userSession.getUser().undrawableBalance.intValue() + "金币");

        drawableBalanceView.setText(userSession.getUser().drawableBalance.intValue() + "金豆");

        ImageLoader.peekInstance().displayUserPortrait(userSession.getUser(), headImageView);

        // The follower and followee counts are turned into text by string concatenation.
        tvFans.setText(userSession.getUser().followerCount + "");

        tvFollowings.setText("" + userSession.getUser().followeeCount);

        String strStatus;

        // A questionStatus of 0 shows the not-enabled label; any other value, such as 1 or 2,
        // shows the enabled label.
        if (userSession.getUser().questionStatus == 0)
            strStatus = "未开启";
         else
            strStatus = "已开启";

        questionStatusView.setText(strStatus);

    }

    @Override
    public String getPageName() {
        return "我的";
    }
}
