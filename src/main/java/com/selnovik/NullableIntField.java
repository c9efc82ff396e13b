package com.selnovik;

/**
 * Blank text stands for -1: any negative setValue clears the field, and getValueOrMinusOne returns -1 when
 * blank.
 */
public class NullableIntField extends IntegerField {
	public NullableIntField() {
		super(0,Integer.MAX_VALUE);
	}
	@Override
	public void setValue(int x) { 
		if(x <=-1) { // save as blank
			setText("");
		} else { // non-negative number
			setText(Integer.toString(x));
		}
	}
	public int getValueOrMinusOne() {
		if(TextUtils.isBlank(getText())){
			return -1;
		}
		return Integer.parseInt(getText());
	}
	@Override
    public boolean accepts(String t) {   // Override    	
		// Blank passes so that all digits can be deleted.
		if(TextUtils.isBlank(t)){
			return true;
		}
		return super.accepts( t );
	}
}
