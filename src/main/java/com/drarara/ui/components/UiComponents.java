package com.drarara.ui.components;

import com.jidesoft.comparator.ComparatorContext;
import com.jidesoft.comparator.ObjectComparatorManager;

import java.util.Comparator;

import org.joda.time.LocalDate;

/**
 * Defaults of the Swing components: the comparators that sortable tables find through their
 * comparator contexts.
 */
public class UiComponents {
	/**
	 * Contexts are told apart by name, so these are the date, currency and text contexts of
	 * TableModelUtils.
	 */
	public static final ComparatorContext DATE_COMPARATOR_CONTEXT = new ComparatorContext("Date");
	public static final ComparatorContext AMOUNT_COMPARATOR_CONTEXT = new ComparatorContext("Currency");
	public static final ComparatorContext TEXT_COMPARATOR_CONTEXT = new ComparatorContext("String");

	public static void applyDefaults() {
		ObjectComparatorManager.registerComparator(LocalDate.class, new Comparator<LocalDate>() {
			@Override
			public int compare(LocalDate a, LocalDate b) {
				return a.compareTo(b);
			}
		}, DATE_COMPARATOR_CONTEXT);
		// Amounts are shown as formatted text such as "$1,234.50" or "($3.00)".
		ObjectComparatorManager.registerComparator(String.class, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				return Double.compare(amount(a), amount(b));
			}
		}, AMOUNT_COMPARATOR_CONTEXT);
		ObjectComparatorManager.registerComparator(String.class, String.CASE_INSENSITIVE_ORDER, TEXT_COMPARATOR_CONTEXT);
	}

	private static double amount(String text) {
		String digits = text.replaceAll("[^0-9.]", "");
		if (digits.isEmpty()) {
			return 0;
		}
		double value = Double.parseDouble(digits);
		return text.contains("-") || text.contains("(") ? -value : value;
	}
}
