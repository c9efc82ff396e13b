/*
 * String constants that name per-document comment settings, each under the "Printing." prefix,
 * e.g. "Printing.invoice.comments". Callers share these single spellings.
 */
package com.selnovik;

// Keys of the comments printed on each document type
public class PrintCommentKeys {
    public static final String workorderCommentsKey = "Printing.workorder.comments";
    public static final String accountingCommentsKey = "Printing.accounting.comments";
    public static final String todoCommentsKey = "Printing.todo.comments";
    public static final String receiptCommentsKey = "Printing.receipt.comments";
    public static final String invoiceCommentsKey = "Printing.invoice.comments";
}
