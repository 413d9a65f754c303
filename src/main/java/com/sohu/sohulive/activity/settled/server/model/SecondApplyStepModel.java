/*
 * Holds the channel ID, the auxiliary proof text and the list of material proof pictures for the
 * second apply step, with presence checks and Parcel support.
 * SettledApplySubmitModel.convertToSecondStepModel builds it from a submitted application and
 * passes its repository path list by reference. The auxiliary proof is stored raw and localized
 * only when read.
 */
package com.sohu.sohulive.activity.settled.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.util.text.LocalizedText;

import java.util.List;

public class SecondApplyStepModel implements Parcelable {

    public static final Creator<SecondApplyStepModel> CREATOR = new Creator<SecondApplyStepModel>() {
        @Override
        public SecondApplyStepModel createFromParcel(Parcel source) {
            return new SecondApplyStepModel(source);
        }

        @Override
        public SecondApplyStepModel[] newArray(int size) {
            return new SecondApplyStepModel[size];
        }
    };

    private String channelId;
    private String auxiliaryProof;


    /**
     * May be null. hasAlreadyChoseMaterialProof treats null and an empty list alike as nothing
     * chosen.
     */
    private List<String> materialProofPictures;

    public boolean hasAlreadySetChannel() {
        return getChannelId() != null && !getChannelId().isEmpty();
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Tests the localized value returned by getAuxiliaryProof, not the raw field.
     */
    public boolean hasAlreadySetAuxiliaryProof() {
        return getAuxiliaryProof() != null && !getAuxiliaryProof().isEmpty();
    }

    public String getAuxiliaryProof() {
        return LocalizedText.localize(auxiliaryProof);
    }

    public void setAuxiliaryProof(String auxiliaryProof) {
        this.auxiliaryProof = auxiliaryProof;
    }

    public boolean hasAlreadyChoseMaterialProof() {
        return getMaterialProofPictures() != null && getMaterialProofPictures().size() != 0;
    }

    public List<String> getMaterialProofPictures() {
        return materialProofPictures;
    }

    /**
     * Stores the given list object itself, so later changes made through any other reference to
     * that list show up here too.
     */
    public void setMaterialProofPictures(List<String> materialProofPictures) {
        this.materialProofPictures = materialProofPictures;
    }



    public SecondApplyStepModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelId);
        dest.writeString(this.auxiliaryProof);
        // Android's Parcel writes a null list as a marker, and createStringArrayList turns that
        // marker back into null, so a null list survives the round trip.
        dest.writeStringList(this.materialProofPictures);
    }

    protected SecondApplyStepModel(Parcel in) {
        this.channelId = in.readString();
        this.auxiliaryProof = in.readString();
        // Reads in the same order writeToParcel writes: channel, then auxiliary proof, then the
        // picture list.
        this.materialProofPictures = in.createStringArrayList();
    }
}
