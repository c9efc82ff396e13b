package com.selnovik;

/**
 * The date-range filter as the server receives it in requests: the same choice as CheckFilter.
 */
public interface AccountFilter extends CheckFilter {
}
