/*
 * Holds the uid, account name, introduction and favicon URL entered in the first apply step,
 * checks whether each is filled in and within length limits, and carries them between Android
 * components through Parcel. The has-already checks only test for non-null, non-empty text, while
 * the isRightful checks also apply length ranges. writeToParcel and the Parcel constructor must
 * keep the same field order, starting with uid.
 */
package com.sohu.sohulive.activity.settled.server.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstApplyStepModel implements Parcelable {
    public static final Creator<FirstApplyStepModel> CREATOR = new Creator<FirstApplyStepModel>() {
        @Override
        public FirstApplyStepModel createFromParcel(Parcel source) {
            return new FirstApplyStepModel(source);
        }

        @Override
        public FirstApplyStepModel[] newArray(int size) {
            return new FirstApplyStepModel[size];
        }
    };

    private long uid;
    private String accountName;
    private String accountIntroduce;
    private String faviconUrl;

    public FirstApplyStepModel() {
    }

    /**
     * Returns the same shared CREATOR instance as the static field.
     */
    public static Parcelable.Creator<FirstApplyStepModel> getCREATOR() {
        return CREATOR;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: the long uid, then name,
     * introduction and favicon URL. Reordering either side shifts every later value.
     */
    protected FirstApplyStepModel(Parcel in) {
        this.uid = in.readLong();
        this.accountName = in.readString();
        this.accountIntroduce = in.readString();
        this.faviconUrl = in.readString();

    }

    public boolean hasAlreadySetAccountName() {
        return getAccountName() != null && !getAccountName().isEmpty();
    }

    /**
     * Accepts 2 to 10 characters inclusive, so "ab" and a 10-character name pass, while one
     * character or 11 characters fail. A null name fails before any length is taken.
     */
    public boolean isRightfulAccountName() {
        return getAccountName() != null && (getAccountName().length() >= 2 && getAccountName().length() <= 10);
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public boolean hasAlreadySetAccountIntroduce() {
        return getAccountIntroduce() != null && !getAccountIntroduce().isEmpty();
    }

    /**
     * Accepts 10 to 200 characters inclusive, so a 9-character introduction fails and one of 10
     * passes. A null introduction fails.
     */
    public boolean isRightfulAccountIntroduce() {
        return getAccountIntroduce() != null && (getAccountIntroduce().length() >= 10 && getAccountIntroduce().length() <= 200);
    }

    public String getAccountIntroduce() {
        return accountIntroduce;
    }

    public void setAccountIntroduce(String accountIntroduce) {
        this.accountIntroduce = accountIntroduce;
    }

    public boolean hasAlreadyChooseFavicon() {
        return getFaviconUrl() != null && !getFaviconUrl().isEmpty();
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public void setFaviconUrl(String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.accountName);
        dest.writeString(this.accountIntroduce);
        dest.writeString(this.faviconUrl);
    }
}
