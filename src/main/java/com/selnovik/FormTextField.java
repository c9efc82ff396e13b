package com.selnovik;

/**
 * The text field of the entry forms: a PopupTextField with all four edit menu items.
 */
public class FormTextField extends PopupTextField {
}
