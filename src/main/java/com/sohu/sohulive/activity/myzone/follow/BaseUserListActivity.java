/*
 * Shows one list of users drawn from the follow data of a single request: getFollowingList returns
 * both fans and follows, and the subclass's renderRv picks which list to show. onCreate binds the
 * views, starts the first request behind a loading indicator, then sets up the list and
 * pull-to-refresh. Each successful response stores both lists and calls renderRv, which calls
 * initRv to build a new UserListAdapter. The adapter calls back into this class to open a user's
 * home page, toggle a follow and look up each row's follow state, and the network callbacks then
 * switch that row's two views.
 */
package com.sohu.sohulive.activity.myzone.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.User;
import com.live.common.core.EventBusHelper;
import com.live.common.event.Holders;
import com.live.common.widget.list.BaseHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.FollowResponse;
import com.sohu.sohulive.response.FollowingListResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseUserListActivity extends BaseActivity {

    @BindView(R.id.fans_container_srl)
    SmartRefreshLayout fansContainerSrl;
    @BindView(R.id.fans_rv)
    RecyclerView fansRv;

    @BindView(R.id.empty_view)
    View emptyView;

    /**
     * Both lists are overwritten with the response's fans and follows on every successful request;
     * followingList stays null until then, so renderRv implementations must check for null.
     */
    public List<User> followingList;
    public List<User> fansList = new ArrayList<>();

    private UserListAdapter userAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        // Binding has to happen before initView, which uses fansRv and fansContainerSrl through
        // the bound fields.
        ButterKnife.bind(this);
        loadData();
        // Subclasses override initView and call super first, so the layout manager and refresh
        // header are in place before they set their title.
        initView();
    }

    private void loadData() {
        // The first load uses the full-screen loading indicator instead of the pull header, so it
        // passes refresh=false and the callbacks do not call finishRefresh.
        showLoading();
        requestList(false);
    }

    public void initView() {
        addBackBtn();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        fansRv.setLayoutManager(linearLayoutManager);

        // A pull re-requests with refresh set to true, so the callbacks end the pull with finishRefresh(400).
        fansContainerSrl.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                requestList(true);
            }
        });

        fansContainerSrl.setRefreshHeader(new BaseHeader(this));
    }

    private void requestList(boolean refresh) {
        networkManager.getFollowingList(new ResponseCallback<FollowingListResponse>() {
            @Override
            public void onSuccess(FollowingListResponse response) {
                hideLoading();

                fansList = response.fans;
                followingList = response.follows;

                // renderRv may call initRv, which builds a new adapter, so each pull refresh
                // replaces the list's adapter rather than updating it.
                renderRv();

                // Only a pull-triggered request calls finishRefresh(400), on both success and failure.
                if (refresh) {
                    fansContainerSrl.finishRefresh(400);
                }
            }

            @Override
            public void onFailure(BaseException exception) {
                hideLoading();

                // On failure fansList and followingList keep their previous values and nothing is
                // re-rendered.
                networkManager.handleError(exception);

                if (refresh) {
                    fansContainerSrl.finishRefresh(400);
                }
            }
        });
    }

    /**
     * Runs after every successful list response; implementations pick fansList or followingList
     * and call initRv when it has entries, or show emptyView otherwise.
     */
    public abstract void renderRv();

    /**
     * type is handed to UserListAdapter unchanged; the subclasses pass TYPE_FANS or
     * TYPE_FOLLOWINGS.
     */
    public void initRv(List<User> users, byte type) {
        userAdapter = new UserListAdapter(this, users, type);
        userAdapter.setOnItemClickListener(new UserListAdapter.OnUserItemClickListener() {
            @Override
            public void onItemClick(long userId) {
                HomePageActivity.start(BaseUserListActivity.this, userId, (byte) 2);
            }

            @Override
            public void onFollowToggle(final byte action, long userId, final View followButton, final View followedText) {
                // The follow call is wrapped in the blocking loading indicator, and both callbacks
                // hide it again.
                showLoading();
                // 1:关注  -1:取消关注
                networkManager.follow(userId, action, new ResponseCallback<FollowResponse>() {
                    @Override
                    public void onSuccess(FollowResponse response) {
                        hideLoading();

                        // An action of -1 means the user was unfollowed, so the row goes back to
                        // the follow button; any other action, which is 1 from the adapter, shows
                        // the followed label.
                        if (action == -1) {
                            followButton.setVisibility(View.VISIBLE);
                            followedText.setVisibility(View.GONE);
                            showText("已取消关注");
                        } else {
                            followButton.setVisibility(View.GONE);
                            followedText.setVisibility(View.VISIBLE);
                            showText("关注成功");
                        }
                        // Posted after every successful toggle, so subscribers to
                        // FollowChangedEvent learn that the follow set changed.
                        EventBusHelper.getInstance().post(new Holders.FollowChangedEvent());
                    }

                    @Override
                    public void onFailure(BaseException exception) {
                        hideLoading();

                        networkManager.handleError(exception);
                    }
                });
            }

            @Override
            public void refreshFollowState(final long userId, final View followButton, final View followedText) {
                // Rows are recycled, so the button is tagged with the user it is bound to now; the
                // fans_rv id only serves as a unique tag key.
                followButton.setTag(R.id.fans_rv, userId);
                networkManager.checkFollow(userId, new ResponseCallback<FollowResponse>() {
                    @Override
                    public void onSuccess(FollowResponse response) {
                        hideLoading();

                        // A reply for a user the row no longer shows is dropped. E.g. the row is
                        // bound to user 5 and the request is sent, then the row is rebound to user
                        // 9: the tag reads 9, so the reply for 5 is ignored.
                        if (!Long.valueOf(userId).equals(followButton.getTag(R.id.fans_rv))) {
                            return;
                        }

                        // With no follow record, the follow button is shown and the followed
                        // label is hidden.
                        if (response.follow == null) {
                            followButton.setVisibility(View.VISIBLE);
                            followedText.setVisibility(View.GONE);
                        } else if (response.follow.getStatus() == -1) {
                            followButton.setVisibility(View.VISIBLE);
                            followedText.setVisibility(View.GONE);
                        } else {
                            followButton.setVisibility(View.GONE);
                            followedText.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(BaseException exception) {
                        hideLoading();

                        networkManager.handleError(exception);
                    }
                });
            }
        });
        fansRv.setAdapter(userAdapter);
    }
}
