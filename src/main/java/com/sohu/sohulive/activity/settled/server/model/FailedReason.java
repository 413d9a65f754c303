/*
 * Carries a refusal flag and its reason text across an Intent as a Parcel. writeToParcel writes
 * the flag as one byte and then the string, and the Parcel constructor reads them back in that
 * same order.
 */
package com.sohu.sohulive.activity.settled.server.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Why an earlier settlement application was refused. failed is false when the server gave no
 * reason. Travels to SettledApplyActivity as the EXIST_APPLY_FAILED_REASON extra.
 */
public class FailedReason implements Parcelable {

    private boolean failed;
    private String reason;

    /**
     * The platform uses this creator to rebuild instances from a Parcel; newArray only allocates
     * the array.
     */
    public static final Creator<FailedReason> CREATOR = new Creator<FailedReason>() {
        @Override
        public FailedReason createFromParcel(Parcel source) {
            return new FailedReason(source);
        }

        @Override
        public FailedReason[] newArray(int size) {
            return new FailedReason[size];
        }
    };

    public FailedReason() {
    }

    protected FailedReason(Parcel in) {
        // Fields are read in the order writeToParcel writes them, so changing one side without the
        // other misreads the parcel.
        this.failed = in.readByte() != 0;
        this.reason = in.readString();
    }

    public boolean isFailed() {
        return failed;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.failed ? (byte) 1 : (byte) 0);
        dest.writeString(this.reason);
    }
}
