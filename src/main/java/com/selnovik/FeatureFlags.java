package com.selnovik;

/**
 * Switches that change what the program offers. premiumUnlocked gives every edition the premium
 * features; nothing sets it, so the licence's edition decides.
 */
public class FeatureFlags {

	public static boolean premiumUnlocked = false;
}
