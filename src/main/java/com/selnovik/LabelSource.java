/*
 * Exposes three String vectors, labels, keys and values, each fetched by its own call.
 */
package com.selnovik;

import java.util.Vector;

public interface LabelSource {

	public abstract Vector<String> getLabels();

	public abstract Vector<String> getKeys();

	public abstract Vector<String> getValues();

}
