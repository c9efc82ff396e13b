package com.selnovik;

/**
 * What the server binds to AccountTableModelProvider (ServiceBindingModule): all rows, or the rows
 * of one id.
 */
public interface ServerAccountTableSource extends SimpleTableSource {
}
