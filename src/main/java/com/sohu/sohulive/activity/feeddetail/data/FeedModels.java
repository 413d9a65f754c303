package com.sohu.sohulive.activity.feeddetail.data;

/**
 * Groups three small read-only contracts for labelled items, playback timing and tag lists;
 * WrappedTags implements TagList.
 */
public interface FeedModels {
    interface LabeledItem {
        String getLabel();

        String getSubLabel();

        boolean isHighlighted();
    }

    interface PlaybackInfo {
        boolean isLive();

        long getStartTime();

        int getDuration();
    }

    interface TagList {
        int size();

        String getName(int position);
    }
}
