package com.drarara.core.data;

/**
 * Names of the settings read together as one group.
 */
public class SettingsCategory {

	/**
	 * The printed check layout: positions, font sizes and the next check number.
	 */
	public static final String[] CHECK = {
		"check.date.x", "check.date.y", "check.date.fontSize",
		"check.payeeName.x", "check.payeeName.y", "check.payeeName.fontSize",
		"check.amount.x", "check.amount.y", "check.amount.fontSize",
		"check.amountInWords.x", "check.amountInWords.y", "check.amountInWords.fontSize",
		"check.memo.x", "check.memo.y", "check.memo.fontSize",
		"check.lineItems.x", "check.lineItems.y", "check.lineItems.spacer.height",
		"check.signatureImage.x", "check.signatureImage.y",
		"check.signatureImage.width", "check.signatureImage.height",
		"check.spacer.height", "check.nextCheckNumber"
	};
}
