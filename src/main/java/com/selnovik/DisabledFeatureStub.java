/*
 * IndexSelectionListener bound by CoreBindingsModule. Each of its three methods throws
 * AppRuntimeException with its own error code and a support message, so any selection call through
 * this binding fails.
 */
package com.selnovik;

public class DisabledFeatureStub implements IndexSelectionListener {

	@Override
	public void selectIndex(int index) {
		throw new AppRuntimeException("0902130356pm - Please contact RentDesk Support");

	}

	@Override
	public void clearSelection() {
		throw new AppRuntimeException("1002130335pm - Please contact RentDesk Support");

	}

	@Override
	public void selectIndices(int[] indices) {
		throw new AppRuntimeException("1002131011pm - Please contact RentDesk Support");
	}

}
