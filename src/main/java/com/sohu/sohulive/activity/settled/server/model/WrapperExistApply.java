/*
 * A response object that adds an existing application, a failure reason and an unsettled flag on
 * top of BaseResponse, and sends them through Parcel. Only the three fields declared here are
 * written and read, so state held by BaseResponse does not travel with the Parcel.
 */
package com.sohu.sohulive.activity.settled.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.bean.BaseResponse;

public class WrapperExistApply extends BaseResponse
        implements Parcelable {

    private FailedReason reason;
    private SettledApplySubmitModel settledApplySubmitModel;
    private boolean isUnsettled = false;

    public static final Parcelable.Creator<WrapperExistApply> CREATOR = new Parcelable.Creator<WrapperExistApply>() {
        @Override
        public WrapperExistApply createFromParcel(Parcel source) {
            return new WrapperExistApply(source);
        }

        @Override
        public WrapperExistApply[] newArray(int size) {
            return new WrapperExistApply[size];
        }
    };

    public WrapperExistApply() {
    }

    protected WrapperExistApply(Parcel in) {
        // Reads each nested object with its own class loader so its type can be rebuilt. A null
        // written by writeParcelable comes back as null.
        this.reason = in.readParcelable(FailedReason.class.getClassLoader());
        this.settledApplySubmitModel = in.readParcelable(SettledApplySubmitModel.class.getClassLoader());
        this.isUnsettled = in.readByte() != 0;
    }

    public SettledApplySubmitModel getSettledApplySubmitModel() {
        return settledApplySubmitModel;
    }

    public void setSettledApplySubmitModel(SettledApplySubmitModel settledApplySubmitModel) {
        this.settledApplySubmitModel = settledApplySubmitModel;
    }

    public FailedReason getReason() {
        return reason;
    }

    public void setReason(FailedReason reason) {
        this.reason = reason;
    }

    public boolean isUnsettled() {
        return isUnsettled;
    }

    public void setUnsettled(boolean unsettled) {
        isUnsettled = unsettled;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.reason, flags);
        dest.writeParcelable(this.settledApplySubmitModel, flags);
        // Writes the flag as byte 1 or 0, and the constructor treats any non-zero byte as true.
        // The order of reason, submit model, then flag must match the constructor.
        dest.writeByte(this.isUnsettled ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
