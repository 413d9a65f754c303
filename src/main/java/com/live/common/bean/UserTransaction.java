/*
 * One balance change passed through a Parcel: writeToParcel writes id, amount, type, remark and
 * time, and the Parcel constructor reads them in that same order.
 */
package com.live.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One change of a user's balance: amount, kind, remark and time.
 */
public class UserTransaction implements Parcelable {

    /**
     * Fields are public and, except remark, primitive, so a new transaction holds 0 for id,
     * amount, type and time until set.
     */
    public long id;
    public int balanceChanged;
    public byte type;
    public String remark;
    public long createTime;

    public UserTransaction() {
    }

    public long getId() {
        return id;
    }

    public int getBalanceChanged() {
        return balanceChanged;
    }

    public byte getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public long getCreateTime() {
        return createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(balanceChanged);
        dest.writeByte(type);
        // remark is the only field that can be null; writeString and readString keep a null as
        // null.
        dest.writeString(remark);
        dest.writeLong(createTime);
    }

    protected UserTransaction(Parcel in) {
        id = in.readLong();
        balanceChanged = in.readInt();
        type = in.readByte();
        remark = in.readString();
        createTime = in.readLong();
    }

    public static final Creator<UserTransaction> CREATOR = new Creator<UserTransaction>() {
        @Override
        public UserTransaction createFromParcel(Parcel source) {
            return new UserTransaction(source);
        }

        @Override
        public UserTransaction[] newArray(int size) {
            return new UserTransaction[size];
        }
    };
}
