package com.selnovik;

/**
 * The injector registry under another name; getInjector is inherited.
 */
public class AppInjector extends ServiceLocator {
}
