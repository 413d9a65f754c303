/*
 * Lets the user pick up to three feed tags from the server list and broadcasts the choice. The
 * caller passes the current tags as JSON strings, and onCreate rebuilds them into selectedTags,
 * drops the first entry and requests the tag list. A successful request fills the grid adapter
 * with type-1 tags. Grid taps toggle a tag in selectedTags and update the counter, and Save posts
 * the selection as a TagEvent through EventDispatcher before closing the screen.
 */
package com.sohu.sohulive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.live.common.bean.FeedTag;
import com.live.common.dispatch.EventDispatcher;
import com.live.common.event.Events.TagEvent;
import com.live.common.util.JsonUtils;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.publish.publishsetting.message.AttributeSender;
import com.sohu.sohulive.adapter.TagAdapter;
import com.sohu.sohulive.network.BaseException;
import com.sohu.sohulive.network.ResponseCallback;
import com.sohu.sohulive.response.FeedTagResponse;

import java.util.ArrayList;
import java.util.List;

public class FeedTagActivity extends BaseActivity implements AttributeSender {
    private static final String TAG_LIST_KEY = "FEED_TAG_LIST";
    /**
     * The counter text hard-codes the same 3 as "/3", so changing this limit also needs those
     * strings changed.
     */
    private static final int MAX_TAG_COUNT = 3;
    @BindView(R.id.tag_num)     TextView numTextView;
    @BindView(R.id.tag_gridview) GridView gridView;
    TagAdapter adapter;
    List<FeedTag> selectedTags;
    /**
     * Non-null once any tag load has succeeded; onFailure uses it to decide whether to show the
     * retry hint.
     */
    private FeedTagResponse response;

    public static void start(Context context, List<FeedTag> feedTags) {
        Intent intent = new Intent(context, FeedTagActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tags travel as a list of JSON strings and are rebuilt with JsonUtils.fromJsonList in
        // onCreate.
        intent.putStringArrayListExtra(TAG_LIST_KEY, JsonUtils.toJsonList(feedTags));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);
        selectedTags = JsonUtils.fromJsonList(getIntent().getStringArrayListExtra(TAG_LIST_KEY), FeedTag.class);
        // The incoming list must hold at least one tag: the first is dropped before selection
        // starts, and remove(0) on an empty list throws IndexOutOfBoundsException.
        selectedTags.remove(0);
        loadTags();
        initViews();
    }

    private void initViews() {
        addBackBtn();
        setTitle("添加标签");
        getRightTextView().setText("保存");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendAttribute();
                finish();
            }
        });
        numTextView.setText("(" + selectedTags.size() + "/3)");
        adapter = new TagAdapter(this, R.layout.item_tag, new ArrayList<>(), selectedTags);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FeedTag feedTag = adapter.getTagAt(position);
                TextView textView = (TextView) view.findViewById(R.id.item_tag_text);
                // Only adding is capped. With three tags chosen, tapping a fourth shows the limit
                // message, while tapping one of the three deselects it and the counter drops from
                // (3/3) to (2/3).
                if (!containsTag(selectedTags, feedTag) && selectedTags.size() >= MAX_TAG_COUNT) {
                    showText("最多只能选择" + MAX_TAG_COUNT + "个标签");
                } else {
                    if (!containsTag(selectedTags, feedTag)) {
                        textView.setSelected(true);
                        selectedTags.add(feedTag);
                    } else {
                        textView.setSelected(false);
                        removeTag(selectedTags, feedTag);
                    }
                    numTextView.setText("(" + selectedTags.size() + "/3)");
                }
            }
        });
    }

    private void loadTags() {
        showLoading(null);
        networkManager.getFeedTags(new ResponseCallback<FeedTagResponse>() {
            @Override
            public void onSuccess(FeedTagResponse response) {
                hideLoading();
                FeedTagActivity.this.response = response;
                adapter.clear();
                List<FeedTag> tagList = new ArrayList<>();
                // Only tags whose type is 1 reach the grid; server tags of types 1, 2, 1 leave two
                // entries.
                if (response.feedTags.size() > 0) {
                    for (FeedTag tag : response.feedTags) {
                        if (tag.type == 1) {
                            tagList.add(tag);
                        }
                    }
                }
                adapter.addAll(tagList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(BaseException baseException, Throwable e) {
                hideLoading();
                networkManager.handleError(baseException, e);
                // After an earlier success the current grid stays as is; the retry hint appears
                // only when nothing has loaded yet.
                if (response == null) {
                    showHintView(R.drawable.ic_error, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideHintView();
                            // Retrying repeats the full load, including the loading indicator and
                            // this failure handling.
                            loadTags();
                        }
                    });
                }
            }
        });
    }

    /**
     * Tags are matched by id because selectedTags holds objects rebuilt from JSON, not the
     * instances the adapter got from the response.
     */
    private boolean containsTag(List<FeedTag> tagList, FeedTag feedTag) {
        for (FeedTag tag : tagList) {
            if (tag.id == feedTag.id) {
                return true;
            }
        }
        return false;
    }

    private void removeTag(List<FeedTag> tagList, FeedTag feedTag) {
        for (FeedTag tag : tagList) {
            if (tag.id == feedTag.id) {
                // Breaking right after remove stops the for-each iterator from advancing over the
                // changed list, which could throw ConcurrentModificationException. Only the first
                // tag with that id is removed.
                tagList.remove(tag);
                break;
            }
        }
    }

    @Override
    public void sendAttribute() {
        TagEvent event = new TagEvent();
        event.setTags(selectedTags);
        EventDispatcher.getInstance().post(event);
    }
}
