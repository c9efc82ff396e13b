package com.selnovik;

/**
 * The interface colours under the name the settings panels use; the shades are UiColors'.
 */
public class Theme extends UiColors {
}
