/*
 * Gathers everything an application submission carries and sends it through Parcel. That covers
 * uid, display name, favicon and introduction, the identity photo paths, phone, real name and ID
 * number, channel, the two path lists, domain and status. The two convert methods split it back
 * into SecondApplyStepModel and ThirdApplyStepModel, copying references rather than values. Both
 * string lists are null after the default constructor and are created on demand by the add and
 * clean helpers. The Parcel constructor and writeToParcel must list all eighteen fields in one
 * shared order.
 */
package com.sohu.sohulive.activity.settled.server.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SettledApplySubmitModel implements Parcelable {

    private long uid;
    private String userName;
    private String faviconUrl;
    private String introduction;
    private String identificationFacadePath;
    private String identificationOppositePath;
    private String handyIdentificationPath;
    private String phone;
    private String realName;
    private String identificationNumber;
    /**
     * Filled through the add helpers, which create the list on first use.
     * getMaterialProofRepoPaths returns this same list, not a copy.
     */
    private List<String> materialProofRepoPaths;
    private List<String> tobeUploadImagePaths;
    private String channelId;
    private String auxiliaryProof;
    private String domain;
    private String moreMessage;
    private String messageImage;
    /**
     * Written last in the Parcel and read last in the constructor.
     */
    private int status;

    public static final Creator<SettledApplySubmitModel> CREATOR = new Creator<SettledApplySubmitModel>() {
        @Override
        public SettledApplySubmitModel createFromParcel(Parcel source) {
            return new SettledApplySubmitModel(source);
        }

        @Override
        public SettledApplySubmitModel[] newArray(int size) {
            return new SettledApplySubmitModel[size];
        }
    };

    public SettledApplySubmitModel() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Each of the two lists comes
     * back as null if it was null when written.
     */
    protected SettledApplySubmitModel(Parcel in) {
        this.uid = in.readLong();
        this.userName = in.readString();
        this.faviconUrl = in.readString();
        this.introduction = in.readString();
        this.identificationFacadePath = in.readString();
        this.identificationOppositePath = in.readString();
        this.handyIdentificationPath = in.readString();
        this.phone = in.readString();
        this.realName = in.readString();
        this.identificationNumber = in.readString();
        this.materialProofRepoPaths = in.createStringArrayList();
        this.tobeUploadImagePaths = in.createStringArrayList();
        this.channelId = in.readString();
        this.auxiliaryProof = in.readString();
        this.domain = in.readString();
        this.moreMessage = in.readString();
        this.messageImage = in.readString();
        this.status = in.readInt();
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Returns the raw stored text. Localization happens only in
     * SecondApplyStepModel.getAuxiliaryProof, after conversion.
     */
    public String getAuxiliaryProof() {
        return auxiliaryProof;
    }

    public void setAuxiliaryProof(String auxiliaryProof) {
        this.auxiliaryProof = auxiliaryProof;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentificationNumber() {
        return identificationNumber;
    }

    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getMoreMessage() {
        return moreMessage;
    }

    public void setMoreMessage(String moreMessage) {
        this.moreMessage = moreMessage;
    }

    public String getFaviconUrl() {
        return faviconUrl;
    }

    public void setFaviconUrl(String faviconUrl) {
        this.faviconUrl = faviconUrl;
    }

    public String getMessageImage() {
        return messageImage;
    }

    public void setMessageImage(String messageImage) {
        this.messageImage = messageImage;
    }

    public String getIdentificationFacadePath() {
        return identificationFacadePath;
    }

    public void setIdentificationFacadePath(String identificationFacadePath) {
        this.identificationFacadePath = identificationFacadePath;
    }

    public String getIdentificationOppositePath() {
        return identificationOppositePath;
    }

    public void setIdentificationOppositePath(String identificationOppositePath) {
        this.identificationOppositePath = identificationOppositePath;
    }

    public String getHandyIdentificationPath() {
        return handyIdentificationPath;
    }

    public void setHandyIdentificationPath(String handyIdentificationPath) {
        this.handyIdentificationPath = handyIdentificationPath;
    }

    public List<String> getMaterialProofRepoPaths() {
        return materialProofRepoPaths;
    }

    /**
     * Does nothing when the list is null and leaves it null, unlike cleanTobeUploadImagePaths,
     * which creates an empty list. Clearing also empties the list of any SecondApplyStepModel
     * built by convertToSecondStepModel, because that model holds this same list object.
     */
    public void cleanMaterialProofRepoPaths(){
        if (materialProofRepoPaths == null)
            return;
        materialProofRepoPaths.clear();
    }

    public void addMaterialProofRepoPaths(String repoPath) {
        if (materialProofRepoPaths == null) {
            materialProofRepoPaths = new ArrayList<>();
        }
        materialProofRepoPaths.add(repoPath);
    }

    /**
     * Creates the list on first use, then appends every element of repoPaths in order, keeping
     * duplicates. A null repoPaths makes addAll throw a NullPointerException.
     */
    public void addMaterialProofRepoPaths(List<String> repoPaths) {
        if (materialProofRepoPaths == null) {
            materialProofRepoPaths = new ArrayList<>();
        }
        materialProofRepoPaths.addAll(repoPaths);
    }

    public List<String> getTobeUploadImagePaths() {
        return tobeUploadImagePaths;
    }

    public void setTobeUploadImagePaths(List<String> tobeUploadImagePaths) {
        this.tobeUploadImagePaths = tobeUploadImagePaths;
    }

    /**
     * Always leaves a non-null, empty list: a null field becomes a new ArrayList, and an existing
     * list is cleared in place.
     */
    public void cleanTobeUploadImagePaths(){
        if (tobeUploadImagePaths == null) {
            tobeUploadImagePaths = new ArrayList<>();
        }
        tobeUploadImagePaths.clear();
    }
    /**
     * Creates the list on first use. Repeated paths are appended again, so adding "a" twice gives
     * ["a", "a"].
     */
    public void addTobeUploadImagePaths(String path){
        if (tobeUploadImagePaths == null) {
            tobeUploadImagePaths = new ArrayList<>();
        }
        tobeUploadImagePaths.add(path);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    /**
     * Copies the channel and the raw auxiliary proof, and hands over the repository path list by
     * reference, so this model and the new one share a single list. A null list stays null, and
     * hasAlreadyChoseMaterialProof then returns false.
     */
    public SecondApplyStepModel convertToSecondStepModel() {
        SecondApplyStepModel secondApplyStepModel = new SecondApplyStepModel();
        secondApplyStepModel.setChannelId(this.getChannelId());
        secondApplyStepModel.setAuxiliaryProof(this.getAuxiliaryProof());
        secondApplyStepModel.setMaterialProofPictures(this.getMaterialProofRepoPaths());
        return secondApplyStepModel;
    }

    /**
     * Maps stored values onto the third-step names: realName becomes name and identificationNumber
     * becomes identification. The three picture paths and the phone move across unchanged.
     */
    public ThirdApplyStepModel convertToThirdStepModel() {
        ThirdApplyStepModel model = new ThirdApplyStepModel();
        model.setHandyIdentificationPicture(this.getHandyIdentificationPath());
        model.setIdentificationFacadePicture(this.getIdentificationFacadePath());
        model.setIdentificationOppositePicture(this.getIdentificationOppositePath());
        model.setPhone(this.getPhone());
        model.setName(this.getRealName());
        model.setIdentification(this.getIdentificationNumber());
        return model;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen values in a fixed order, starting with uid as a long and ending with status
     * as an int. Inserting a field means changing the Parcel constructor at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.uid);
        dest.writeString(this.userName);
        dest.writeString(this.faviconUrl);
        dest.writeString(this.introduction);
        dest.writeString(this.identificationFacadePath);
        dest.writeString(this.identificationOppositePath);
        dest.writeString(this.handyIdentificationPath);
        dest.writeString(this.phone);
        dest.writeString(this.realName);
        dest.writeString(this.identificationNumber);
        dest.writeStringList(this.materialProofRepoPaths);
        dest.writeStringList(this.tobeUploadImagePaths);
        dest.writeString(this.channelId);
        dest.writeString(this.auxiliaryProof);
        dest.writeString(this.domain);
        dest.writeString(this.moreMessage);
        dest.writeString(this.messageImage);
        dest.writeInt(this.status);
    }
}
