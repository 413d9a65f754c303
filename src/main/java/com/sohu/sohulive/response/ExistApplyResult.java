/*
 * Result of looking up an existing application, mapping server keys onto fields through
 * SerializedName.
 */
package com.sohu.sohulive.response;

import com.google.gson.annotations.SerializedName;
import com.sohu.sohulive.network.response.SmsCodeResult;

import java.util.List;

public class ExistApplyResult extends SmsCodeResult {

    @SerializedName(value = "userName")
    public String userName;

    @SerializedName(value = "phone")
    public String phone;

    /**
     * Several Java names differ from their keys: name, idNumber, idCardImageList, moreMessage,
     * messageImageList and headImage fill realName, identification, identificationPics,
     * auxiliaryProof, materialPics and favicon. Renaming a field is harmless, but changing an
     * annotation value breaks the mapping.
     */
    @SerializedName(value = "name")
    public String realName;

    @SerializedName(value = "idNumber")
    public String identification;

    @SerializedName(value = "idCardImageList")
    public List<String> identificationPics;

    @SerializedName(value = "moreMessage")
    public String auxiliaryProof;

    @SerializedName(value = "messageImageList")
    public List<String> materialPics;

    @SerializedName(value = "uid")
    public String uid;

    @SerializedName(value = "status")
    public String status;

    @SerializedName(value = "refuseReason")
    public String refuseReason;

    @SerializedName(value = "channelId")
    public String channelId;

    @SerializedName(value = "introduction")
    public String introduction;

    @SerializedName(value = "headImage")
    public String favicon;

    /**
     * 0 when the user has made no application yet, 1 when the fields above hold one.
     */
    @SerializedName(value = "type")
    public int type;

    /**
     * Returns the raw flag; an absent key leaves it at the int default of 0.
     */
    public int getType() {
        return type;
    }
}
