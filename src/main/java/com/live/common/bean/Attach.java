/*
 * Holds the three things a message can refer to and passes them through a Parcel; writeToParcel
 * and the Parcel constructor handle the fields in the same order (question, feed, then user
 * transaction), so the reader gets what the writer wrote.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a message is about: a question, a feed or a balance change.
 */
public class Attach implements Parcelable {

    private Question question;
    private Feed feed;
    private UserTransaction userTransaction;

    public Attach() {
    }

    public Question getQuestion() {
        return question;
    }

    public Feed getFeed() {
        return feed;
    }

    public UserTransaction getUserTransaction() {
        return userTransaction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these three writes must match the reads in Attach(Parcel); swapping two of
        // them would hand one type's data to another type's reader.
        dest.writeParcelable(question, flags);
        dest.writeParcelable(feed, flags);
        dest.writeParcelable(userTransaction, flags);
    }

    protected Attach(Parcel in) {
        question = in.readParcelable(Question.class.getClassLoader());
        feed = in.readParcelable(Feed.class.getClassLoader());
        userTransaction = in.readParcelable(UserTransaction.class.getClassLoader());
    }

    public static final Creator<Attach> CREATOR = new Creator<Attach>() {
        @Override
        public Attach createFromParcel(Parcel source) {
            return new Attach(source);
        }

        @Override
        public Attach[] newArray(int size) {
            return new Attach[size];
        }
    };
}
