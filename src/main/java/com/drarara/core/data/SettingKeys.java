/*
 * Central set of string keys under which application settings are stored and looked up, so every
 * reader and writer of a setting uses the same spelling. The class holds only constants and has no
 * state or methods. Some keys use dotted group prefixes such as "Printing.", "Lease." or "check.",
 * and others are plain camel-case names. The exact text is what gets matched, so settings saved
 * under an old key are no longer found after its value is changed. CHECK_FIELD_KEYS gathers the
 * check layout keys into one array for code that handles them together.
 */
package com.drarara.core.data;

public class SettingKeys {
    /**
     * One key for each printed document type, all sharing the "Printing." prefix and the
     * ".comments" suffix.
     */
    public static final String PRINT_WORKORDER_COMMENTS
            = "Printing.workorder.comments";
    public static final String PRINT_ACCOUNTING_COMMENTS
            = "Printing.accounting.comments";
    public static final String PRINT_TODO_COMMENTS
            = "Printing.todo.comments";
    public static final String PRINT_RECEIPT_COMMENTS
            = "Printing.receipt.comments";
    public static final String PRINT_INVOICE_COMMENTS
            = "Printing.invoice.comments";
    public static final String BACKUP_ON_SHUTDOWN = "backupOnShutdown";
    public static final String REPORT_LOGO = "reportLogo";
    public static final String REPORT_LOGO_IMAGE_TYPE = "reportLogoImageType";
    /**
     * A value rather than a key name; because it is a String, it can be compared directly with
     * stored setting text.
     */
    public static final String DISABLED_VALUE = "-1";
    public static final String DESKTOP_AUTHENTICATION_REQUIRED
            = "desktopAuthenticationRequired";
    /**
     * The backup folder has its own key, and the backup frequency is split into a type key and a
     * value key that are stored separately.
     */
    public static final String DATABASE_BACKUP_FOLDER
            = "databaseBackupFolder";
    public static final String DATABASE_BACKUP_FREQUENCY_TYPE
            = "databaseBackupFrequencyType";
    public static final String DATABASE_BACKUP_FREQUENCY_VALUE
            = "databaseBackupFrequencyValue";
    /**
     * A plain word without a prefix, unlike the database backup keys next to it.
     */
    public static final String BACKUPS_FOLDER
            = "backups";
    public static final String INVOICE_RECEIPT_USE_MANAGEMENT_COMPANY
            = "InvoiceReceipt.use.managementCompany";
    /**
     * Lease and work-order keys, one for each kind of entry that can be created from those
     * records.
     */
    public static final String LEASE_CREATE_SCHEDULED_ACCOUNTING_ENTRY
            = "Lease.create.scheduledAccountingEntry";
    public static final String LEASE_CREATE_SCHEDULED_INVOICE
            = "Lease.create.scheduledInvoice";
    public static final String LEASE_CREATE_SCHEDULED_RECEIPT
            = "Lease.create.scheduledReceipt";
    public static final String LEASE_CREATE_ADVANCE_NOTICE
            = "Lease.create.advanceNotice";
    public static final String WORKORDER_CREATE_SUGGESTED_ACCOUNTING_ENTRY
            = "Workorder.create.suggestedAccountingEntry";
    public static final String SHOW_TOOLTIPS = "misc.show.tooltips";
    /**
     * Not a layout field, so it is left out of CHECK_FIELD_KEYS.
     */
    public static final String CHECK_NEXT_NUMBER
            = "check.nextCheckNumber";
    /**
     * Check layout keys come in groups for each printed element: x and y plus a font size for
     * text, x and y plus width and height for the signature image, and separate spacer heights.
     */
    public static final String CHECK_DATE_X
            = "check.date.x";
    public static final String CHECK_DATE_Y
            = "check.date.y";
    public static final String CHECK_DATE_FONT_SIZE
            = "check.date.fontSize";
    public static final String CHECK_PAYEE_NAME_X
            = "check.payeeName.x";
    public static final String CHECK_PAYEE_NAME_Y
            = "check.payeeName.y";
    public static final String CHECK_PAYEE_NAME_FONT_SIZE
            = "check.payeeName.fontSize";
    public static final String CHECK_MEMO_X
            = "check.memo.x";
    public static final String CHECK_MEMO_Y
            = "check.memo.y";
    public static final String CHECK_MEMO_FONT_SIZE
            = "check.memo.fontSize";
    public static final String CHECK_AMOUNT_X
            = "check.amount.x";
    public static final String CHECK_AMOUNT_Y
            = "check.amount.y";
    public static final String CHECK_AMOUNT_FONT_SIZE
            = "check.amount.fontSize";
    public static final String CHECK_AMOUNT_IN_WORDS_X
            = "check.amountInWords.x";
    public static final String CHECK_AMOUNT_IN_WORDS_Y
            = "check.amountInWords.y";
    public static final String CHECK_AMOUNT_IN_WORDS_FONT_SIZE
            = "check.amountInWords.fontSize";
    public static final String CHECK_SIGNATURE_IMAGE_X
            = "check.signatureImage.x";
    public static final String CHECK_SIGNATURE_IMAGE_Y
            = "check.signatureImage.y";
    public static final String CHECK_SIGNATURE_IMAGE_WIDTH
            = "check.signatureImage.width";
    public static final String CHECK_SIGNATURE_IMAGE_HEIGHT
            = "check.signatureImage.height";
    public static final String CHECK_SPACER_HEIGHT
            = "check.spacer.height";
    public static final String CHECK_LINE_ITEMS_X
            = "check.lineItems.x";
    public static final String CHECK_LINE_ITEMS_Y
            = "check.lineItems.y";
    public static final String CHECK_LINE_ITEMS_SPACER_HEIGHT
            = "check.lineItems.spacer.height";

    /**
     * Holds all 23 layout keys in declaration order, with each element's full group included and
     * CHECK_NEXT_NUMBER left out. A new layout key must be added here as well, or code that
     * iterates this array will skip it.
     */
    public static final String[] CHECK_FIELD_KEYS = {
            CHECK_DATE_X,
            CHECK_DATE_Y,
            CHECK_DATE_FONT_SIZE,
            CHECK_PAYEE_NAME_X,
            CHECK_PAYEE_NAME_Y,
            CHECK_PAYEE_NAME_FONT_SIZE,
            CHECK_MEMO_X,
            CHECK_MEMO_Y,
            CHECK_MEMO_FONT_SIZE,
            CHECK_AMOUNT_X,
            CHECK_AMOUNT_Y,
            CHECK_AMOUNT_FONT_SIZE,
            CHECK_AMOUNT_IN_WORDS_X,
            CHECK_AMOUNT_IN_WORDS_Y,
            CHECK_AMOUNT_IN_WORDS_FONT_SIZE,
            CHECK_SIGNATURE_IMAGE_X,
            CHECK_SIGNATURE_IMAGE_Y,
            CHECK_SIGNATURE_IMAGE_WIDTH,
            CHECK_SIGNATURE_IMAGE_HEIGHT,
            CHECK_SPACER_HEIGHT,
            CHECK_LINE_ITEMS_X,
            CHECK_LINE_ITEMS_Y,
            CHECK_LINE_ITEMS_SPACER_HEIGHT
    };
}
