package com.selnovik;

import com.drarara.core.data.accountdata.AccountDataItem;

import java.awt.Color;

/**
 * Picks the colour code for an entry's lateness. A day count takes the colour of the nearest code
 * at or beyond it (away from zero): with codes 30 and 60, 45 days late shows 60's colour, and
 * anything past the last code shows that code's colour. Without a matching code the colour is
 * white.
 */
public class StatusIconFactory {

	public static Color forNsf(AccountDataItem[] codes) {
		return colorOf(codes, "NSF");
	}

	public static Color forZeroDays(AccountDataItem[] codes) {
		return colorOf(codes, "0");
	}

	public static Color forPositiveDays(AccountDataItem[] codes, int days) {
		AccountDataItem best = null;
		AccountDataItem last = null;
		for (AccountDataItem code : codes) {
			Integer limit = parse(code);
			if (limit == null || limit <= 0)
				continue;
			if (last == null || limit > parse(last))
				last = code;
			if (limit >= days && (best == null || limit < parse(best)))
				best = code;
		}
		return toColor(best != null ? best : last);
	}

	public static Color forNegativeDays(AccountDataItem[] codes, int days) {
		AccountDataItem best = null;
		AccountDataItem last = null;
		for (AccountDataItem code : codes) {
			Integer limit = parse(code);
			if (limit == null || limit >= 0)
				continue;
			if (last == null || limit < parse(last))
				last = code;
			if (limit <= days && (best == null || limit > parse(best)))
				best = code;
		}
		return toColor(best != null ? best : last);
	}

	private static Color colorOf(AccountDataItem[] codes, String daysLate) {
		for (AccountDataItem code : codes) {
			if (daysLate.equals(code.getDaysLate()))
				return toColor(code);
		}
		return Color.white;
	}

	private static Integer parse(AccountDataItem code) {
		try {
			return Integer.valueOf(code.getDaysLate().trim());
		} catch (NumberFormatException ex) {
			return null;
		}
	}

	private static Color toColor(AccountDataItem code) {
		return code == null ? Color.white : new Color(code.getColor());
	}
}
