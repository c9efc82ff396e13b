package com.drarara.core.tablemodels.reports;

/**
 * Cell type that marks its row as a total row; toString supplies the shown text.
 */
public class Total {

    private String value = "";

    public Total() {
    }

    public Total(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return value;
    }

    public String getText() {
        return value;
    }

    public String getFormattedAmount() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
