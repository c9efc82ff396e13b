/*
 * Pairs an int code with an arbitrary value; equals and hashCode both use only the code, so two
 * instances with the same code and different values are equal.
 */
package com.selnovik;

import java.io.Serializable;

public class KeyedValue implements Serializable {

	private int code = -1;
	private Object value;

	public KeyedValue(int id, Object value) {
		this.code = id;
		this.value = value;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		} else if (!(obj instanceof KeyedValue)) {
			return false;
		} else {
			return ((KeyedValue) obj).getCode() == this.code;
		}
	}

	@Override
	public int hashCode() {
		return code;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
