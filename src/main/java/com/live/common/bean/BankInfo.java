/*
 * Plain holder of a withdrawal account's holder name, ID number, card number and branch, with
 * matching getters and setters.
 */
package com.live.common.bean;

/**
 * The bank account a withdrawal goes to; kept by UserDataStore.
 */
public class BankInfo {

    /**
     * The fields are public, so code can set them directly as well as through the setters below.
     */
    public String name;
    public String idNumber;
    public String bankNumber;
    public String subbranch;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getBankNumber() {
        return bankNumber;
    }

    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
    }

    public String getSubbranch() {
        return subbranch;
    }

    public void setSubbranch(String subbranch) {
        this.subbranch = subbranch;
    }

}
