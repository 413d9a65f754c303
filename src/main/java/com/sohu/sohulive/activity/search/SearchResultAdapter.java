/*
 * Presents one combined search response as an expandable list with up to two groups, users first
 * and feeds second. setData copies the lists and total counts. From the counts it works out which
 * group position belongs to which kind, whether each group exists, and whether it gets a trailing
 * "more" row because its total exceeds five. The activity reads those public index and flag fields
 * to decide where a child tap leads. Child views are chosen by group and by whether the position
 * is inside the list or is the "more" row. A recycled view is reused only when it carries the
 * matching holder.
 */
package com.sohu.sohulive.activity.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.common.bean.Feed;
import com.live.common.bean.User;
import com.live.common.core.ImageLoader;
import com.sohu.sohulive.R;
import com.sohu.sohulive.activity.feed.FeedItem;
import com.sohu.sohulive.util2.DisplayUtils;
import com.sohu.sohulive.response.SearchHomeResponse;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Group positions for users and feeds; with no users, setData sets userGroupIndex to -1, which
     * matches no position, and moves feeds to position 0.
     */
    public int userGroupIndex = 0;
    public int feedGroupIndex = 1;

    /**
     * Each is 0 or 1, and their sum is the group count.
     */
    private int feedGroupSize = 0;
    private int userGroupSize = 0;

    /**
     * 1 when the total exceeds MAX_PREVIEW_COUNT, else 0; it is added to the child count to make
     * room for the "more" row.
     */
    public int feedHasMore = 0;
    public int userHasMore = 0;

    /**
     * Start as empty lists so child lookups work before setData; setData replaces them with the
     * response's own list references.
     */
    private ArrayList<User> users;
    private ArrayList<Feed> feeds;


    /**
     * Totals reported by the response, which may be larger than the list sizes; they decide
     * whether groups exist and whether a "more" row is added.
     */
    private int feedCount;
    private int userCount;

    private String keyword;

    /**
     * Only totals above this add a "more" row; a total of exactly 5 does not.
     */
    private static final int MAX_PREVIEW_COUNT = 5;

    public SearchResultAdapter(Context ctx) {
        this.inflater = LayoutInflater.from(ctx);
        this.context = ctx;
        this.users = new ArrayList<>();
        this.feeds = new ArrayList<>();
    }

    public void setData(SearchHomeResponse response, String keyword) {
        this.users = response.users;
        this.feeds = response.feeds;
        this.feedCount = response.feedCount;
        this.userCount = response.userCount;

        // Example: userCount 0 and feedCount 12 give userGroupIndex -1, feedGroupIndex 0, one
        // group and feedHasMore 1, so the feed group has feeds.size() + 1 children.
        if (userCount > 0) {
            userGroupSize = 1;
            userGroupIndex = 0;
            feedGroupIndex = 1;
        } else {
            userGroupSize = 0;
            userGroupIndex = -1;
            feedGroupIndex = 0;
        }
        if (userCount > MAX_PREVIEW_COUNT) {
            userHasMore = 1;
        } else {
            userHasMore = 0;
        }
        // feedGroupIndex is not touched here when feedCount is 0; with users present it stays 1,
        // but the group count is then 1, so position 1 is never requested.
        if (feedCount > 0) {
            feedGroupSize = 1;
        } else {
            feedGroupSize = 0;
        }
        if (feedCount > MAX_PREVIEW_COUNT) {
            feedHasMore = 1;
        } else {
            feedHasMore = 0;
        }

        this.keyword = keyword;

        // Makes the list read the group and child counts again; the activity expands the groups
        // after this call returns.
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // feed and user
        return feedGroupSize + userGroupSize;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count checks matter for feeds: with users present and no feeds, position 1 still
        // equals feedGroupIndex. Example: userCount 8 with 5 users in the list gives 6 children,
        // the last being the "more" row.
        if (groupPosition == userGroupIndex && userCount > 0) {
            // plus 1 for the "more" item when there are more users
            return users.size() + userHasMore;
        }
        else if (groupPosition == feedGroupIndex && feedCount > 0) {
            // plus 1 for the "more" item when there are more feeds
            return feeds.size() + feedHasMore;
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the whole list for a group, or null for a position that matches no existing
        // group.
        if (groupPosition == userGroupIndex && userCount > 0) {
            return users;
        }
        else if (groupPosition == feedGroupIndex && feedCount > 0) {
            return feeds;
        } else {
            return null;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The "more" row's position equals the list size, so it gets null here; callers check the
        // more flag first, as the activity's click handler does.
        if (groupPosition == userGroupIndex && childPosition < users.size()) {
            return users.get(childPosition);
        }
        else if (groupPosition == feedGroupIndex && childPosition < feeds.size()) {
            return feeds.get(childPosition);
        } else {
            return null;
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds reports false, so an id names a position, not a
        // user or feed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // Group rows reuse their view through the GroupHolder tag; the title is chosen by which
        // group index the position matches.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_searchhome_section, null);
            holder = new GroupHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_searchhome_section_title);
            holder.container = convertView.findViewById(R.id.item_searchhome_section_container);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        if (groupPosition == userGroupIndex) {
            holder.title.setText("用户");
        }
        if (groupPosition == feedGroupIndex) {
            holder.title.setText("内容");
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // At most one of userHolder and feedHolder ends up non-null, and that decides which bind
        // block runs below; a "more" row leaves both null.
        UserHolder userHolder = null;
        ExpandableFeedHolder feedHolder = null;
        MoreHolder moreHolder;
        if (groupPosition == userGroupIndex) {
            if (childPosition < users.size()) {
                // Reused only when the tag is a UserHolder; a recycled feed row, or a "more" row
                // whose tag is null, leads to a fresh inflate instead.
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof UserHolder) {
                    userHolder = (UserHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.item_searchhome_user, null);
                    userHolder = new UserHolder();
                    userHolder.name = (TextView) convertView.findViewById(R.id.item_searchhome_user_name);
                    userHolder.avatar = (CircleImageView) convertView.findViewById(R.id.item_searchhome_user_image);
                    convertView.setTag(userHolder);
                }
            } else {
                // The "more" row is inflated on every call and gets no tag, so it is never reused;
                // its MoreHolder lives only in this call.
                convertView = inflater.inflate(R.layout.item_searchhome_more, null);
                moreHolder = new MoreHolder();
                moreHolder.text = (TextView) convertView.findViewById(R.id.item_mix_search_more_text);
                moreHolder.text.setText("查看更多用户");
            }
        }
        if (groupPosition == feedGroupIndex) {
            if (childPosition < feeds.size()) {
                // Reused only when the tag is an ExpandableFeedHolder, so a recycled user or
                // "more" row is never bound as a feed.
                if (convertView != null && convertView.getTag() != null && convertView.getTag() instanceof ExpandableFeedHolder) {
                    feedHolder = (ExpandableFeedHolder) convertView.getTag();
                } else {
                    convertView = inflater.inflate(R.layout.item_searchhome_feed, null);
                    feedHolder = new ExpandableFeedHolder();
                    // initialize feedHolder
                    feedHolder.audienceText = (TextView) convertView.findViewById(R.id.item_searchhome_feed_audience);
                    feedHolder.titleText = (TextView) convertView.findViewById(R.id.item_searchhome_feed_title);
                    feedHolder.coverImage = (ImageView) convertView.findViewById(R.id.item_searchhome_feed_image);
                    feedHolder.usernameText = (TextView) convertView.findViewById(R.id.item_searchhome_feed_username);
                    feedHolder.liveIcon = (ImageView) convertView.findViewById(R.id.item_tag_live_iv);
                    feedHolder.preLiveText = (TextView) convertView.findViewById(R.id.item_tag_pre_live_tv);
                    feedHolder.albumIcon = (ImageView) convertView.findViewById(R.id.item_tag_album_iv);
                    feedHolder.replayTag = (TextView) convertView.findViewById(R.id.item_tag_live_review_tv);
                    feedHolder.albumText = (TextView) convertView.findViewById(R.id.album_child_tv);

                    convertView.setTag(feedHolder);
                }
            } else {
                convertView = inflater.inflate(R.layout.item_searchhome_more, null);
                moreHolder = new MoreHolder();
                moreHolder.text = (TextView) convertView.findViewById(R.id.item_mix_search_more_text);
                moreHolder.text.setText("查看更多内容");
            }
        }
        if (userHolder != null) {
            User user = users.get(childPosition);
            // Reads the holder back from the tag; it is the same object as userHolder in both
            // paths above.
            UserHolder holder = (UserHolder) convertView.getTag();
            holder.name.setText(DisplayUtils.highlightKeyword(context, keyword, user.getName()));
            ImageLoader.peekInstance().displayUserPortrait(user, holder.avatar);
        }
        if (feedHolder != null) {
            Feed feed = feeds.get(childPosition);
            // Same object as feedHolder; declared final so it could be captured by an inner class.
            final ExpandableFeedHolder holder = (ExpandableFeedHolder) convertView.getTag();

            final FeedItem feedItem = new FeedItem(feed);
            holder.usernameText.setText(feedItem.getUserName());
            ImageLoader.peekInstance().displayPlaceholderColor(feedItem.getImageUrl(), holder.coverImage);
            holder.titleText.setText(DisplayUtils.highlightKeyword(context, keyword, feedItem.getTitle()));
            holder.audienceText.setText(feedItem.getViewText());

            // Same status handling as SearchFeedAdapter: each branch sets every tag view so a
            // reused row drops its old tag, and status 4 also writes the content count into
            // albumText.
            switch (feedItem.getStatus()) {
                case 1:
                    holder.preLiveText.setVisibility(View.VISIBLE);
                    holder.liveIcon.setVisibility(View.GONE);
                    holder.albumIcon.setVisibility(View.GONE);
                    if (holder.replayTag != null) {
                        holder.replayTag.setVisibility(View.GONE);
                    }
                    if (holder.albumText != null) {
                        holder.albumText.setVisibility(View.GONE);
                    }
                    break;

                case 2:
                    ImageLoader.peekInstance().displayResource(R.drawable.tag_live, holder.liveIcon);
                    holder.preLiveText.setVisibility(View.GONE);
                    holder.liveIcon.setVisibility(View.VISIBLE);
                    holder.albumIcon.setVisibility(View.GONE);
                    if (holder.replayTag != null) {
                        holder.replayTag.setVisibility(View.GONE);
                    }
                    if (holder.albumText != null) {
                        holder.albumText.setVisibility(View.GONE);
                    }
                    break;

                case 3:
                    holder.preLiveText.setVisibility(View.GONE);
                    holder.liveIcon.setVisibility(View.GONE);
                    holder.albumIcon.setVisibility(View.GONE);
                    if (holder.replayTag != null) {
                        holder.replayTag.setVisibility(View.VISIBLE);
                    }
                    if (holder.albumText != null) {
                        holder.albumText.setVisibility(View.GONE);
                    }
                    break;

                case 4:
                    holder.preLiveText.setVisibility(View.GONE);
                    holder.liveIcon.setVisibility(View.GONE);
                    holder.albumIcon.setVisibility(View.VISIBLE);
                    if (holder.replayTag != null) {
                        holder.replayTag.setVisibility(View.GONE);
                    }
                    if (holder.albumText != null) {
                        holder.albumText.setVisibility(View.VISIBLE);
                        holder.albumText.setText("共 " + feedItem.getContentCount() + " 期");
                    }
                    break;

                default:
                    holder.preLiveText.setVisibility(View.GONE);
                    holder.liveIcon.setVisibility(View.GONE);
                    holder.albumIcon.setVisibility(View.GONE);
                    if (holder.replayTag != null) {
                        holder.replayTag.setVisibility(View.GONE);
                    }
                    if (holder.albumText != null) {
                        holder.albumText.setVisibility(View.GONE);
                    }
                    break;
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true marks every child row, "more" rows included, as selectable, so taps on
        // them are passed to the activity's child click listener.
        return true;
    }

    /**
     * View holders kept in row tags; getChildView tells row kinds apart by the holder's class.
     */
    public class GroupHolder {
        public TextView title;
        public View container;
    }
    public class ExpandableFeedHolder {
        TextView audienceText;
        TextView titleText;
        TextView usernameText;
        ImageView coverImage;
        ImageView liveIcon;
        TextView preLiveText;
        TextView replayTag;
        ImageView albumIcon;
        TextView albumText;
    }
    public class UserHolder {
        public TextView name;
        public CircleImageView avatar;
    }
    public class MoreHolder {
        public TextView text;
    }
}
