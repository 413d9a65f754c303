/*
 * Holds the identity details of the third apply step (name, phone, ID number and three identity
 * picture paths), with presence and format checks and Parcel support. Name, phone and ID are
 * stored raw and localized on read, so every check works on the localized value while the Parcel
 * carries the raw one. The hasAlreadySet checks are null-safe. The isIllegal checks call length
 * directly, so they assume a non-null value and give a meaningful answer only after the matching
 * presence check has passed.
 */
package com.sohu.sohulive.activity.settled.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.live.common.util.text.LocalizedText;

public class ThirdApplyStepModel implements Parcelable {
    public static final Creator<ThirdApplyStepModel> CREATOR = new Creator<ThirdApplyStepModel>() {
        @Override
        public ThirdApplyStepModel createFromParcel(Parcel source) {
            return new ThirdApplyStepModel(source);
        }

        @Override
        public ThirdApplyStepModel[] newArray(int size) {
            return new ThirdApplyStepModel[size];
        }
    };

    /****************认证信息************/
    private String name;
    private String phone;
    private String identification;
    private String identificationFacadePicture;
    private String identificationOppositePicture;
    private String handyIdentificationPicture;

    public ThirdApplyStepModel() {
    }

    /**
     * Reads the six strings in the order writeToParcel writes them.
     */
    protected ThirdApplyStepModel(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.identification = in.readString();
        this.identificationFacadePicture = in.readString();
        this.identificationOppositePicture = in.readString();
        this.handyIdentificationPicture = in.readString();

    }

    public boolean hasAlreadySetName() {
        return getName() != null && !getName().isEmpty();
    }

    /**
     * True when the localized name has more than 12 or fewer than 1 characters. An empty name is
     * illegal, "A" and a 12-character name are legal, and a 13-character name is illegal.
     */
    public boolean isIllegalName() {
        return getName().length() > 12
                || getName().length() < 1;
    }

    public String getName() {
        return LocalizedText.localize(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean hasAlreadySetPhone() {
        return getPhone() != null && !getPhone().isEmpty();
    }

    /**
     * True unless the localized phone has exactly 11 characters and starts with "1". "12345678901"
     * is legal, while "22345678901" and a 10-character value starting with "1" are illegal.
     * Characters are not checked to be digits, so "1abcdefghij" also passes.
     */
    public boolean isIllegalPhone() {
        return getPhone().length() != 11
                || !getPhone().startsWith("1");
    }

    public String getPhone() {
        return LocalizedText.localize(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean hasAlreadySetIdentification() {
        return getIdentification() != null && !getIdentification().isEmpty();
    }

    /**
     * Tests only the length: any 18-character value is legal, 17 or 19 characters are illegal, and
     * the characters themselves are not checked.
     */
    public boolean isIllegalIdentification() {
        return getIdentification().length() != 18;
    }

    public String getIdentification() {
        return LocalizedText.localize(identification);
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    /**
     * Unlike name, phone and ID, the three picture paths are stored and returned raw, without
     * localization.
     */
    public boolean hasAlreadyChoseIdentificationFacadePicture() {
        return getIdentificationFacadePicture() != null && !getIdentificationFacadePicture().isEmpty();
    }

    public String getIdentificationFacadePicture() {
        return identificationFacadePicture;
    }

    public void setIdentificationFacadePicture(String identificationFacadePicture) {
        this.identificationFacadePicture = identificationFacadePicture;
    }

    public boolean hasAlreadyChoseIdentificationOppsitePicture() {
        return getIdentificationOppositePicture() != null && !getIdentificationOppositePicture().isEmpty();
    }

    public String getIdentificationOppositePicture() {
        return identificationOppositePicture;
    }

    public void setIdentificationOppositePicture(String identificationOppositePicture) {
        this.identificationOppositePicture = identificationOppositePicture;
    }

    public boolean hasAlreadyChoseHandyIdentificationPicture() {
        return getHandyIdentificationPicture() != null && !getHandyIdentificationPicture().isEmpty();
    }

    public String getHandyIdentificationPicture() {
        return handyIdentificationPicture;
    }

    public void setHandyIdentificationPicture(String handyIdentificationPicture) {
        this.handyIdentificationPicture = handyIdentificationPicture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.identification);
        dest.writeString(this.identificationFacadePicture);
        dest.writeString(this.identificationOppositePicture);
        dest.writeString(this.handyIdentificationPicture);
    }
}
