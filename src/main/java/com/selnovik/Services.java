package com.selnovik;

/**
 * The injector registry under another name; getInjector is inherited.
 */
public class Services extends ServiceLocator {
}
