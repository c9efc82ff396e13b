package org.jfree.report.types;

/**
 * An amount cell of the accounting report tables: keeps the already formatted text for display
 * and its numeric value for sums and sorting.
 */
@SuppressWarnings("serial")
public class LandlordMaxDouble extends Number implements Comparable<LandlordMaxDouble> {

    private final String text;
    private final double value;

    public LandlordMaxDouble(String text) {
        this.text = text == null ? "" : text;
        String digits = this.text.replaceAll("[^0-9.]", "");
        double parsed = digits.isEmpty() ? 0 : Double.parseDouble(digits);
        this.value = this.text.trim().startsWith("-") || this.text.trim().startsWith("(") ? -parsed : parsed;
    }

    @Override
    public double doubleValue() {
        return value;
    }

    @Override
    public float floatValue() {
        return (float) value;
    }

    @Override
    public int intValue() {
        return (int) value;
    }

    @Override
    public long longValue() {
        return (long) value;
    }

    @Override
    public int compareTo(LandlordMaxDouble other) {
        return Double.compare(value, other.value);
    }

    @Override
    public String toString() {
        return text;
    }
}
