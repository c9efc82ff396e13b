/*
 * Picks colors from labeled tags: by exact label for "NSF" and "0", or by comparing a day count
 * with tags whose labels parse as integers. Failed lookups throw AppRuntimeException, except the
 * status lookup, which falls back to white.
 */
package com.selnovik;

import com.drarara.core.data.accountdata.Tag;

import java.awt.Color;

public class AccountColors {

	private static Color colorForStatus(String status, Tag tags[]) {
		for (int s = 0; s < tags.length; ++s) {
			if (status.equals(tags[s].getLabel())) {
				return tags[s].getColor();
			}
		}
		return Color.white;
	}
	
	public static Color nsfColor(Tag[] tags) {
		for (int i = 0; i < tags.length; ++i) {
			if ("NSF".equals(tags[i].getLabel())) {
				return tags[i].getColor();
			}
		}
		throw new AppRuntimeException("2405040603pm");
	}
	
	public static Color zeroColor(Tag tags[]) {
		for (int i = 0; i < tags.length; ++i) {
			if ("0".equals(tags[i].getLabel())) {
				return tags[i].getColor();
			}
		}
		throw new AppRuntimeException("2405040603pm");
	}
	
	/**
	 * Scans forward and returns the color of the last tag whose number is not below limitDays;
	 * labels before "0" must parse as integers. With labels 90,60,30,0 and limit 45, the 60 tag's
	 * color is returned.
	 */
	public static Color colorAtLeast(Tag tags[], int limitDays) {
		Color color = tags[0].getColor();
		for (int i = 0; i < tags.length && !"0".equals(tags[i].getLabel()); ++i) {
			if (Integer.parseInt(tags[i].getLabel()) < limitDays) {
				return color;
			}
			color = tags[i].getColor();
		}
		throw new AppRuntimeException("2405040845pm");
	}

	/**
	 * Scans backward from the second-to-last tag. With labels 90,60,30,0 and limit 45, it keeps
	 * the 30 tag's color and returns it on reaching 60.
	 */
	public static Color colorAtMost(Tag tags[], int limitDays) {
		Color color = tags[0].getColor();
		for (int i = tags.length - 2; i > 0 && !"0".equals(tags[i]); --i) {
			if (Integer.parseInt(tags[i].getLabel()) > limitDays) {
				return color;
			}
			color = tags[i].getColor();
		}
		throw new AppRuntimeException("2405040848pm");
	}

	private static int zeroIndex(Tag tags[]) {
		for (int i = 0; i < tags.length; ++i) {
			if ("0".equals(tags[i].getLabel())) {
				return i;
			}
		}
		throw new AppRuntimeException("2405040850pm");
	}
}
