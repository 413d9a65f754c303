/*
 * Binds system notices, each a UserMessageItem wrapping a UserMessage, into a multi-type list
 * where view type 2 uses a clickable layout and types 0 and 1 an unclickable one. Every row shows
 * the title, the minute-formatted time and the content under a fixed greeting. For a type-2 row,
 * checkData resolves the attach; when the result is a Feed, buildTip's live-room tip replaces the
 * content. Type-2 taps go to checkDetail with the resolved data, and all other taps go to
 * checkWebDetail.
 */
package com.sohu.sohulive.activity.messagenotice.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.live.common.bean.Feed;
import com.live.common.bean.UserMessage;
import com.live.common.bean.UserTransaction;
import com.live.common.widget.customrecyclerview.adapter.MultiTypeRecyclerAdapter;
import com.live.common.widget.customrecyclerview.holder.BaseViewHolder;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.TransactionDetailActivity;
import com.sohu.sohulive.activity.feeddetail.base.FeedDetailStarter;
import com.sohu.sohulive.activity.feeddetail.h5activity.AdActivity;
import com.sohu.sohulive.activity.messagenotice.view.activity.DefaultMessageActivity;
import com.sohu.sohulive.message.UserMessageItem;
import com.sohu.sohulive.util2.AppUtils;

public class SystemNoticeAdapter extends MultiTypeRecyclerAdapter<UserMessageItem> {

    private Context context;
    /**
     * Must be set before any row is tapped, since both click handlers call it directly.
     */
    private SystemNoticeListener listener;

    public SystemNoticeAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setListener(SystemNoticeListener listener) {
        this.listener = listener;
    }


    public interface SystemNoticeListener {
        void checkDetail(UserMessage message, Object data);

        void checkWebDetail(UserMessage message);
    }

    @Override
    protected void addItemLayout() {
        // All three layouts must contain cv_sysMsg and the three text ids, because bindItem looks
        // them up for every type.
        addItemType(2, R.layout.item_system_notice_clickable);
        addItemType(1, R.layout.item_system_notice_unclickable);
        addItemType(0, R.layout.item_system_notice_unclickable);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, UserMessageItem item, int position) {
        bindItem(viewHolder, item, position);
    }


    protected void bindItem(BaseViewHolder viewHolder, final UserMessageItem dataItem, int position) {
        int type = viewHolder.getItemViewType();
        final UserMessage message = dataItem.getMessage();
        viewHolder.setText(R.id.tv_system_notice_title, message.getTitle());
        viewHolder.setText(R.id.tv_system_notice_time, AppUtils.formatDateMinute(message.getCreateTime()));
        viewHolder.setText(R.id.tv_system_notice_content, "尊敬的星河问答用户：\n" + message.getContent());
        if (type == 2) {
            // data may be null or an object other than a Feed; it is still handed to checkDetail
            // unchanged, and only a Feed changes the text.
            final Object data = UserMessage.checkData(message.getAttach(), message.getSubType());
            if (data != null && data instanceof Feed) {
                Feed feed = (Feed) data;
                // Overwrites the greeting-prefixed content set above with the styled tip.
                viewHolder.setText(R.id.tv_system_notice_content, buildTip(feed.getTitle(), message.getSubType()));
            }

            viewHolder.findView(R.id.cv_sysMsg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.checkDetail(message, data);
                }
            });
        } else {
            // Types 0 and 1 also get a click handler, which calls checkWebDetail with the message
            // alone.
            viewHolder.findView(R.id.cv_sysMsg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.checkWebDetail(message);
                }
            });
        }


    }

    /**
     * subType 3 (the live room starts in an hour) and the other subtypes (it has started) both
     * quote the title right after the 19-character greeting, which the span colours. title must be
     * non-null.
     */
    private SpannableStringBuilder buildTip(String title, byte subType) {
        StringBuilder stringBuilder = new StringBuilder("尊敬的星河问答用户：");
        stringBuilder.append("\n");
        if (subType == 3) {
            stringBuilder.append("您好，您安排的“");
            stringBuilder.append(title);
            stringBuilder.append("”直播还有一个小时就要开始了，请你做好开播准备");
        } else {
            stringBuilder.append("您好，您预约的“");
            stringBuilder.append(title);
            stringBuilder.append("”已经开播了，快去看看吧");
        }
        // For example, a 4-character title spans indices 19 to 22, so the colour stops just before
        // the closing quote.
        SpannableStringBuilder ssb = new SpannableStringBuilder(stringBuilder);
        // 19 is the length of the fixed text in front of the title
        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.G1)), 19, 19 + title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Starts AdActivity only for a non-empty url; a null or empty url does nothing.
     */
    private void openAd(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            AdActivity.start(context, url, title);

        }
    }


    /**
     * Picks the target from the runtime class of data: a Feed opens its detail by id and type, and
     * a UserTransaction goes in the "transaction" extra. Anything else is cast to UserMessage and
     * sent as the "userMessage" extra, so data of any other class would throw ClassCastException.
     */
    private void openDetail(Object data) {
        if (data instanceof Feed) {
            Feed feed = (Feed) data;
            FeedDetailStarter.startFeedDetail(context, feed.getId(), feed.getType());
        } else if (data instanceof UserTransaction) {
            UserTransaction transaction = (UserTransaction) data;
            Intent intent = new Intent();
            intent.setClass(context, TransactionDetailActivity.class);
            intent.putExtra("transaction", transaction);
            context.startActivity(intent);
        } else {
            UserMessage message = (UserMessage) data;
            Intent intent = new Intent();
            intent.setClass(context, DefaultMessageActivity.class);
            intent.putExtra("userMessage", message);
            context.startActivity(intent);
        }
    }


}
