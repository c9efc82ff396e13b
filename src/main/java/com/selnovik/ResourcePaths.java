package com.selnovik;

import java.net.URL;

/**
 * The full paths to resources on the class path based on the resource's suffix.
 */
public class ResourcePaths {

	public static String getResourcePath(String resourceSuffix) {
		// The leading slash makes Class.getResource resolve from the class path root instead of
		// this package. Returns null when the resource is absent.
		String testResourceName = !resourceSuffix.startsWith("/") ? "/" + resourceSuffix : resourceSuffix;
		URL u = new ResourcePaths().getClass().getResource(testResourceName);
		if (u == null) {
			return null;
		} else {
			return u.getFile();
		}
	}

}
