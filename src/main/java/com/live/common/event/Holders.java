package com.live.common.event;

import android.content.Context;

import com.live.common.bean.UserMessage;

import java.io.File;
import java.util.HashMap;

/**
 * The events of the app's EventBus (see EventBusHelper and org.jalvotec.index.EventBusIndex).
 * Each event is a Holder that may carry one value. The numbered EmptyHolderN types are the ones
 * the subscribers and the index name; the named ones below them are posted under a clearer name
 * and extend the numbered event they stand for, so EventBus hands them to its subscribers.
 */
public class Holders {

    public static class Holder<T> {
        private T value;

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }

    public static class EmptyHolder1 extends Holder<Object> {
    }

    public static class EmptyHolder3 extends Holder<Object> {
    }

    public static class EmptyHolder4 extends Holder<Object> {
    }

    public static class EmptyHolder8 extends Holder<Object> {
    }

    public static class EmptyHolder9 extends Holder<Object> {
    }

    public static class EmptyHolder11 extends Holder<Object> {
    }

    public static class EmptyHolder12 extends Holder<Object> {
    }

    public static class EmptyHolder13 extends Holder<Object> {
    }

    public static class EmptyHolder14 extends Holder<Object> {
    }

    public static class EmptyHolder20 extends Holder<Object> {
    }

    public static class EmptyHolder21 extends Holder<Object> {
    }

    public static class EmptyHolder22 extends Holder<Object> {
    }

    public static class EmptyHolder23 extends Holder<Object> {
    }

    public static class EmptyHolder25 extends Holder<Object> {
    }

    public static class EmptyHolder26 extends Holder<Object> {
    }

    public static class EmptyHolder27 extends Holder<Object> {
    }

    public static class EmptyHolder28 extends Holder<Object> {
    }

    public static class EmptyHolder29 extends Holder<Object> {
    }

    public static class EmptyHolder30 extends Holder<Object> {
    }

    public static class EmptyHolder31 extends Holder<Object> {
    }

    // ----- posted under another name: each reaches the subscribers of the numbered event -----

    public static class UserChangedHolder extends EmptyHolder29 {
    }

    public static class UserInfoChanged extends EmptyHolder29 {
    }

    public static class UserInfoChangedEvent extends EmptyHolder29 {
    }

    public static class UserUpdateEvent extends EmptyHolder29 {
    }

    public static class UserInfoUpdatedEvent extends EmptyHolder29 {
    }

    public static class CityChangedEvent extends EmptyHolder29 {
    }

    public static class LoginSuccessEvent extends EmptyHolder29 {
    }

    public static class LogoutEvent extends EmptyHolder29 {
    }

    public static class FollowChangedEvent extends EmptyHolder14 {
    }

    public static class ChannelChangedHolder extends EmptyHolder28 {
    }

    public static class MediaDeleteHolder extends EmptyHolder20 {
    }

    public static class ImageDeleteHolder extends EmptyHolder21 {
    }

    public static class MediaChangeHolder extends EmptyHolder22 {
    }

    public static class ImageChangeHolder extends EmptyHolder23 {
    }

    public static class CollectionDescriptionHolder extends EmptyHolder25 {
    }

    public static class WorkDescriptionHolder extends EmptyHolder26 {
    }

    public static class PlaybackUrlEvent extends EmptyHolder8 {
    }

    /** A filter of the Q&A lists: the list name ("question"/"answer") and the filter index. */
    public static class NameSizeHolder extends Holder<Object> {
        private String name;
        private int size;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    public static class EmptyHolder6 extends NameSizeHolder {
    }

    public static class EmptyHolder7 extends NameSizeHolder {
    }

    /** A new or read message: its time, kind (AppKeys TIP_TYPE_*), whether it shows, the message. */
    public static class MessageHolder extends Holder<Object> {
        private long time;
        private byte kind;
        private boolean enabled;
        private UserMessage message;

        public void setTime(long time) {
            this.time = time;
        }

        public void setKind(byte kind) {
            this.kind = kind;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public UserMessage getMessage() {
            return message;
        }

        public void setMessage(UserMessage message) {
            this.message = message;
        }
    }

    /** The token was refused: the context asks for a new login. */
    public static class ContextHolder extends Holder<Object> {
        private final Context context;

        public ContextHolder(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }

    /** A downloaded update package, ready to install. */
    public static class FileHolder extends Holder<Object> {
        private File file;

        public File getFile() {
            return file;
        }

        public void setFile(File file) {
            this.file = file;
        }
    }

    /** The channel (tag) id to switch to. */
    public static class TimestampHolder extends Holder<Object> {
        private long timestamp;

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }
    }

    /** A question changed state: the list it belongs to ("answer") and when. */
    public static class QaHolder extends Holder<Object> {
        private String key;
        private long createTime;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }

    public static class StringHolder extends Holder<Object> {
        private String text;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /** The play position of a feed to report: feedId, playSectionRecord, playTimeRecord. */
    public static class PlayRecordEvent extends Holder<Object> {
        private HashMap<String, String> params;

        public HashMap<String, String> getParams() {
            return params;
        }

        public void setParams(HashMap<String, String> params) {
            this.params = params;
        }
    }

    /** The live-result page of an ended live show opened. */
    public static class LiveResultShownEvent extends Holder<Object> {
    }
}
