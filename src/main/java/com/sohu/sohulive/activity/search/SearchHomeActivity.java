/*
 * Drives the search screen, switching between a history panel and a results panel. The history
 * panel lists past keywords, with a footer row that clears them. The results panel is either an
 * expandable list of users and feeds or a no-result message. A search starts from the button, the
 * keyboard action or a history tap. It stores the trimmed keyword in history, requests results
 * over the network and shows them through SearchResultAdapter. The cancel button clears the input
 * and returns to history, or leaves the screen when history is already showing and the input is
 * empty. Result taps open a user page, a feed detail or a fuller list.
 */
package com.sohu.sohulive.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.Feed;
import com.live.common.bean.User;
import com.live.common.core.UserDataStore;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.BaseActivity;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;
import com.sohu.sohulive.network.callback.ResponseCallback;
import com.sohu.sohulive.network.exception.BaseException;
import com.sohu.sohulive.response.SearchHomeResponse;

import java.util.List;

public class SearchHomeActivity extends BaseActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate, so they are null before that call
     * and must stay visible to the binding class rather than private.
     */
    @BindView(R.id.searchhome_searchtext)
    EditText searchEditText;
    @BindView(R.id.searchhome_history)
    View historyLayout;
    @BindView(R.id.item_searchhome_historylist)
    ListView historyListView;
    @BindView(R.id.item_searchhome_nohistory_container)
    View noHistoryContainer;
    @BindView(R.id.searchhome_resultlist)
    ExpandableListView searchExpListView;
    @BindView(R.id.searchhome_noresult)
    TextView noResultTextView;

    /**
     * Created in setupListeners; refreshHistory dereferences it, so it must exist before
     * refreshHistory first runs.
     */
    private HistoryAdapter historyAdapter;
    /**
     * Created once in setupListeners and reused for every search; each new response is pushed in
     * through setData.
     */
    private SearchResultAdapter resultAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchHomeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getPageName() {
        return "搜索页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchhome);
        // Binding has to come before setupListeners, which attaches listeners and adapters to the
        // bound views.
        ButterKnife.bind(this);
        UserDataStore.getInstance(getApplicationContext());
        setupListeners();
        // Runs after setupListeners because it fills historyAdapter, which that method creates; it
        // also makes the history panel the starting state.
        refreshHistory();
    }

    private void setupListeners() {
        findViewById(R.id.searchhome_searchbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                performSearch();
            }
        });
        findViewById(R.id.searchhome_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither result view being visible means the history panel is up: then an empty
                // box closes the screen and a non-empty box is only cleared. From results, the box
                // is cleared and refreshHistory brings the history panel back.
                if (searchExpListView.getVisibility() != View.VISIBLE && noResultTextView.getVisibility() != View.VISIBLE) {
                    if (searchEditText.getText().toString().equals("")) {
                        // leave the search page
                        finish();
                    } else {
                        // clear the input box
                        searchEditText.setText("");
                    }
                }
                else {
                    // clear the input box
                    searchEditText.setText("");
                    // back to history view
                    refreshHistory();
                }
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The key event is null for plain IME actions, hence the null check; returning
                // true consumes the action so the editor does nothing more with it.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });

        // ListFooterView
        View footView = LayoutInflater.from(this).inflate(R.layout.item_searchhome_clearcache, null);
        // Adding the footer before setAdapter places it one position past the last history row,
        // which the item click handler relies on.
        historyListView.addFooterView(footView);

        List<String> histories = userManager.getSearchHistory();
        // The resource id is 0 because HistoryAdapter inflates its own row layout in getView.
        historyAdapter = new HistoryAdapter(this, 0, histories);
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with 3 histories, positions 0 to 2 put that keyword back in the box and
                // search again, and position 3 is the footer, which clears stored history and
                // refreshes the panel.
                if (position < historyAdapter.getCount()) {
                    // search again after click the history string
                    searchEditText.setText(historyAdapter.getItem(position));
                    performSearch();
                } else if (position == historyAdapter.getCount()) {
                    // Clear history
                    UserDataStore.getInstance(getApplicationContext()).clearSearchHistory();
                    refreshHistory();
                }
            }
        });
        historyListView.setAdapter(historyAdapter);

        // for search result
        searchExpListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // A tap at or past the last child index opens the fuller list only when the group
                // has a "more" row; otherwise it is a real item. Example: userHasMore 1 with 5
                // users gives 6 children, so index 5 opens the user list with mode 1 and indices 0
                // to 4 open a home page.
                if (groupPosition == resultAdapter.userGroupIndex) {
                    if (childPosition >= resultAdapter.getChildrenCount(groupPosition) - 1 && resultAdapter.userHasMore > 0) {
                        // to more user result view
                        SearchFeedOrUserActivity.start(SearchHomeActivity.this, getKeyword(), 1);
                    } else {
                        // to detail activity
                        User user = (User) resultAdapter.getChild(groupPosition, childPosition);
                        HomePageActivity.start(SearchHomeActivity.this, user.id, (byte) 2);
                    }
                }
                // Checked separately from the user group; with no users, feedGroupIndex is 0 and
                // userGroupIndex is -1, so only this branch can match.
                if (groupPosition == resultAdapter.feedGroupIndex) {
                    if (childPosition >= resultAdapter.getChildrenCount(groupPosition) - 1 && resultAdapter.feedHasMore > 0) {
                        // to more feed result view
                        SearchFeedOrUserActivity.start(SearchHomeActivity.this, getKeyword(), 2);
                    } else {
                        // to detail activity
                        Feed feed = (Feed) resultAdapter.getChild(groupPosition, childPosition);
                        FeedDetailStarter.startFeedDetail(SearchHomeActivity.this, feed.getId(), feed.getType());
                    }
                }
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        // Consuming every group click keeps groups from collapsing, since showSearchResults
        // expands all of them.
        searchExpListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // groups cannot be collapsed
                return true;
            }
        });
        resultAdapter = new SearchResultAdapter(this);
        searchExpListView.setAdapter(resultAdapter);
    }

    /**
     * Reloads history from UserDataStore into historyAdapter, then shows either the list or the
     * no-history placeholder depending on whether any entries exist. With no entries the adapter
     * keeps its old rows but the list is hidden. Both result views are hidden so the history panel
     * is the only one showing.
     */
    private void refreshHistory() {
        List<String> histories = UserDataStore.getInstance(getApplicationContext()).getSearchHistory();
        if (histories != null && histories.size() > 0) {
            historyAdapter.clear();
            historyAdapter.addAll(histories);
            historyListView.setVisibility(View.VISIBLE);
            noHistoryContainer.setVisibility(View.GONE);
        } else {
            noHistoryContainer.setVisibility(View.VISIBLE);
            historyListView.setVisibility(View.GONE);
        }
        historyLayout.setVisibility(View.VISIBLE);

        searchExpListView.setVisibility(View.GONE);
        noResultTextView.setVisibility(View.GONE);
    }

    /**
     * Hides the history panel, then shows the no-result text only when both counts are zero;
     * otherwise the adapter gets the response and the list is shown.
     */
    private void showSearchResults(SearchHomeResponse response, String keyword) {
        historyLayout.setVisibility(View.GONE);
        historyListView.setVisibility(View.GONE);

        if (response.userCount == 0 && response.feedCount == 0) {
            searchExpListView.setVisibility(View.GONE);
            noResultTextView.setVisibility(View.VISIBLE);
        } else {
            noResultTextView.setVisibility(View.GONE);
            searchExpListView.setVisibility(View.VISIBLE);
            resultAdapter.setData(response, keyword);
            // Expansion has to follow setData, because the group count, one or two, depends on the
            // new response.
            for (int i = 0; i < resultAdapter.getGroupCount(); i++) {
                searchExpListView.expandGroup(i);
            }
        }
    }

    private void performSearch() {
        final String keyword = getKeyword();
        // A keyword that is empty after trimming does nothing: no history entry, no loading
        // indicator and no request.
        if (keyword.length() <= 0) {
            return;
        }

        // History is recorded before the request, so a search that fails still shows up in
        // history.
        userManager.addSearchHistory(keyword);

        showLoading();
        // keyword is a final local, so the callback passes on the keyword that was actually
        // searched even if the box has changed since.
        networkManager.searchHome(keyword, new ResponseCallback<SearchHomeResponse>() {
            @Override
            public void onSuccess(SearchHomeResponse value) {
                hideLoading();
                showSearchResults(value, keyword);
                hideSoftKeyboard();
            }
            @Override
            public void onFailure(BaseException e) {
                // On failure the panel that was showing stays as it was; only the loading
                // indicator is hidden and the error reported.
                hideLoading();
                networkManager.showApiError(e);
            }
        });
    }

    private String getKeyword() {
        // Trimmed so that input made only of spaces counts as empty and stored keywords carry no
        // outer spaces.
        return searchEditText.getText().toString().trim();
    }
}
