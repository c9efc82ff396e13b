/*
 * Refreshable whose refresh simply reruns AppSetup.run().
 */
package com.selnovik;

public class DatabaseStartupHook implements Refreshable {

	@Override
	public void refresh() {
		AppSetup.run();
	}

}
