/*
 * Holds one account's name, description, type and institution, with its signature kept as a
 * separate Image2 object beside the integer signatureImageType. Many accessors are aliases of a
 * single field: getName, getAccountName, getDisplayName, getLabel and toString all return name.
 * setType/getType and setInstitution/getInstitution reach the same fields as their longer names,
 * and every getSignatureImage getter returns signatureImageType.
 */
package com.drarara.core.data.accountdata;

import com.selnovik.TextUtils;
import com.drarara.core.data.BaseRecord;
import com.drarara.core.data.Image2;

/**
 * A row of the account table: a bank or credit account entries and checks are drawn on. The
 * signature image is kept apart from the row; signatureImageType -1 means there is none.
 */
public class Account extends BaseRecord {

    private String name = "";
    private String description = "";
    private String typeOfAccount = "";
    private String financialInstitution = "";
    private int signatureImageType = -1;
    /**
     * Starts as an empty Image2 rather than null, so getSignature returns an object even while
     * signatureImageType is -1.
     */
    private Image2 signature = new Image2();

    public Account() {
    }

    public Account(boolean filterAll) {
        // The flag goes through setFilterAll inherited from BaseRecord; name and the other texts
        // stay blank, so isEmpty is true for this account.
        setFilterAll(filterAll);
    }

    public Account(String name) {
        this.name = name;
    }

    /**
     * The signature fields are not checked, so an account with only a signature set still counts
     * as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isNullOrBlank(name) && TextUtils.isNullOrBlank(description)
                && TextUtils.isNullOrBlank(typeOfAccount) && TextUtils.isNullOrBlank(financialInstitution);
    }

    public String toString() {
        return name;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getAccountName() { return name; }

    public String getDisplayName() { return name; }

    public String getLabel() { return name; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public String getTypeOfAccount() { return typeOfAccount; }

    public void setTypeOfAccount(String typeOfAccount) { this.typeOfAccount = typeOfAccount; }

    public String getType() { return typeOfAccount; }

    public void setType(String typeOfAccount) { this.typeOfAccount = typeOfAccount; }

    public String getFinancialInstitution() { return financialInstitution; }

    public void setFinancialInstitution(String financialInstitution) { this.financialInstitution = financialInstitution; }

    public String getInstitution() { return financialInstitution; }

    public void setInstitution(String financialInstitution) { this.financialInstitution = financialInstitution; }

    public int getSignatureImageType() { return signatureImageType; }

    public void setSignatureImageType(int signatureImageType) { this.signatureImageType = signatureImageType; }

    /**
     * Returns signatureImageType, as do getSignatureImageId, getSignatureImageRef and
     * getSignatureImageFile; the value is -1 when there is no signature.
     */
    public int getSignatureImageID() { return signatureImageType; }

    public int getSignatureImageId() { return signatureImageType; }

    public int getSignatureImageRef() { return signatureImageType; }

    public int getSignatureImageFile() { return signatureImageType; }

    public Image2 getSignature() { return signature; }

    public void setSignature(Image2 signature) { this.signature = signature; }
}
