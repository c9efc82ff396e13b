/*
 * Holds a version number and sixteen integer ids, each id starting at -1 to mean unset. isEmpty
 * decides whether any id has been assigned, but uses two thresholds: the building, unit, tenant
 * and vendor ids count only when above zero, while every other id counts from zero up. The static
 * formatOptionalInt turns such an id into text and gives an empty string for negative values.
 */
package com.selnovik;

import com.drarara.core.data.BaseRecord;

public class RecordIds extends BaseRecord {

    /**
     * Starts at 1; isEmpty treats any value below 1 as content, so a version of 0 makes the object
     * non-empty.
     */
    private int version = 1;
    /**
     * A value of -1 marks an id as not yet assigned; all sixteen ids share this default, so a
     * newly built object is empty.
     */
    private int buildingId = -1;
    private int unitId = -1;
    private int tenantId = -1;
    private int vendorId = -1;
    private int accountId = -1;
    private int ledgerId = -1;
    private int invoiceId = -1;
    private int paymentId = -1;
    private int leaseId = -1;
    private int noteId = -1;
    private int categoryId = -1;
    private int taxCodeId = -1;
    private int depositId = -1;
    private int serviceId = -1;
    private int chargeId = -1;
    private int memoId = -1;

    /**
     * Returns false at the first id found set. For example, buildingId 0 leaves the object empty
     * because the first four ids need a value above zero, whereas accountId 0 already makes it
     * non-empty because the checks from accountId on use >= 0.
     */
    @Override
    public boolean isEmpty() {
        if (this.buildingId > 0) {
            return false;
        }
        if (this.unitId > 0) {
            return false;
        }
        if (this.tenantId > 0) {
            return false;
        }
        if (this.vendorId > 0) {
            return false;
        }
        if (this.accountId >= 0) {
            return false;
        }
        if (this.ledgerId >= 0) {
            return false;
        }
        if (this.invoiceId >= 0) {
            return false;
        }
        if (this.paymentId >= 0) {
            return false;
        }
        if (this.leaseId >= 0) {
            return false;
        }
        if (this.noteId >= 0) {
            return false;
        }
        if (this.categoryId >= 0) {
            return false;
        }
        if (this.taxCodeId >= 0) {
            return false;
        }
        if (this.depositId >= 0) {
            return false;
        }
        if (this.serviceId >= 0) {
            return false;
        }
        if (this.chargeId >= 0) {
            return false;
        }
        if (this.memoId >= 0) {
            return false;
        }
        // Checked last, so an object whose ids are all unset still counts as non-empty when its
        // version has dropped below 1.
        if (this.version < 1) {
            return false;
        }
        return true;
    }

    public int getBuildingId() {
        return this.buildingId;
    }

    public void setBuildingId(int id) {
        this.buildingId = id;
    }

    public int getUnitId() {
        return this.unitId;
    }

    public void setUnitId(int id) {
        this.unitId = id;
    }

    public int getTenantId() {
        return this.tenantId;
    }

    public void setTenantId(int id) {
        this.tenantId = id;
    }

    public int getVendorId() {
        return this.vendorId;
    }

    public void setVendorId(int id) {
        this.vendorId = id;
    }

    public int getAccountId() {
        return this.accountId;
    }

    public void setAccountId(int id) {
        this.accountId = id;
    }

    public int getLedgerId() {
        return this.ledgerId;
    }

    public void setLedgerId(int id) {
        this.ledgerId = id;
    }

    public int getInvoiceId() {
        return this.invoiceId;
    }

    public void setInvoiceId(int id) {
        this.invoiceId = id;
    }

    public int getPaymentId() {
        return this.paymentId;
    }

    public void setPaymentId(int id) {
        this.paymentId = id;
    }

    public int getLeaseId() {
        return this.leaseId;
    }

    public void setLeaseId(int id) {
        this.leaseId = id;
    }

    public int getNoteId() {
        return this.noteId;
    }

    public void setNoteId(int id) {
        this.noteId = id;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int id) {
        this.categoryId = id;
    }

    public int getTaxCodeId() {
        return this.taxCodeId;
    }

    public void setTaxCodeId(int id) {
        this.taxCodeId = id;
    }

    public int getDepositId() {
        return this.depositId;
    }

    public void setDepositId(int id) {
        this.depositId = id;
    }

    public int getServiceId() {
        return this.serviceId;
    }

    public void setServiceId(int id) {
        this.serviceId = id;
    }

    public int getChargeId() {
        return this.chargeId;
    }

    public void setChargeId(int id) {
        this.chargeId = id;
    }

    public int getMemoId() {
        return this.memoId;
    }

    public void setMemoId(int id) {
        this.memoId = id;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Renders an optional id as text: -1 or any other negative value gives "", 0 gives "0" and 42
     * gives "42".
     */
    public static String formatOptionalInt(int value) {
        if (value < 0) {
            return "";
        } else {
            return Integer.toString(value);
        }
    }


}
