/*
 * A frame layout that embeds the comment list in a video detail screen. Each constructor stores
 * the context as the hosting Activity, then inflates the plugin layout. It wires a CommentAdapter
 * into the RecyclerView with a vertical linear layout and routes row taps to screen launches. Data
 * comes in only through setCommentList, which passes the list to the adapter.
 */
package com.sohu.sohulive.activity.feeddetail.plugin;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feeddetail.comment.comments.CommentsActivity;
import com.sohu.sohulive.activity.feeddetail.comment.model.SimpleComment;
import com.sohu.sohulive.activity.personalhomepage.HomePageActivity;

import java.util.List;

/**
 * Title :视频详情页评论插件
 */
public class CommentPlugin extends FrameLayout {
    private RecyclerView commentsView;
    private Activity hostActivity;
    private Activity activity;

    private CommentAdapter adapter;

    public CommentPlugin(@NonNull Context context) {
        super(context);
        // The context is cast to Activity because the click handlers launch other screens from it.
        // Building this view with a context that is not an Activity throws ClassCastException
        // here.
        activity = (Activity) context;
        initViews();
    }

    public CommentPlugin(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity) context;
        initViews();
    }

    public CommentPlugin(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (Activity) context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot set to true, the layout is added as a child of this frame and the
        // return value is this plugin itself. The lookup below therefore searches the inflated
        // children.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.ui_plugin_comment, this, true);
        commentsView = (RecyclerView) contentView.findViewById(R.id.comments_rv);

        adapter = new CommentAdapter(activity);
        adapter.setOnItemClick(new CommentAdapter.OnCommentClickListener() {
            @Override
            public void onUserClick(long userId) {
                // Opens the home page for the clicked user's id.
                HomePageActivity.start(activity, userId, (byte) 2);
            }

            @Override
            public void onCommentClick(long commentId) {
                // Opens the comments screen, passing the clicked comment's id.
                CommentsActivity.start(activity, commentId);
            }
        });
        // Lays out the rows in a single vertical column, top to bottom, with no reversal.
        commentsView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        commentsView.setAdapter(adapter);
    }

    /**
     * Replaces the shown comments. The adapter copies the entries and refreshes every row.
     */
    public void setCommentList(List<SimpleComment> list) {
        adapter.setComments(list);
    }

}
