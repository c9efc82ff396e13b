/*
 * Text field for whole numbers within a long range, checked on every insertion through accepts;
 * with allowBlank set, setValue shows zero as empty text, and getValue reads blank text as 0.
 */
package com.selnovik;

/*
 * Text field for whole numbers within a configurable range.
 * Optionally shows zero as blank.
 */
public class IntegerField extends ValidatedTextField {
	/**
	 * These defaults accept any long until a constructor or setRange narrows them.
	 */
	private long minimum =Long.MIN_VALUE;
	private long maximum =Long.MAX_VALUE;
	private boolean allowBlank =false;
	public IntegerField(){
		super();
	}
	public IntegerField(long min,long max){
		this(min,max,false);
	}
	public IntegerField(long min,long max,boolean aAllowBlank) {
		super();
		this.minimum =min;
		this.maximum =max;
		this.allowBlank =aAllowBlank;
	}
	public void setRange(long aMin,long aMax){
		this.minimum =aMin;
		this.maximum =aMax;
	}
	public void setMinimum(int aMin){
		this.minimum =aMin;
	}
	public void setMaximum(int aMax) {
		this.maximum =aMax;
	}
	public void setValue(int aValue){
		// Only with allowBlank set does zero become empty text; otherwise 0 is shown as "0".
		if(allowBlank ==true && aValue ==0) { // save as blank
			setText("");
		}else {
			setText(Integer.toString(aValue));
		}
	}
	public void setValue(long aValue) { 
		if(allowBlank ==true && aValue ==0) { // save as blank
			setText("");
		}else {
			setText(Long.toString(aValue));
		}
	}
		
	public int getValue(){
		try {
			// Blank text yields 0; non-numeric text or a value outside int range throws
			// InvalidStateException carrying the current text.
			String my = getText().trim();
			if(TextUtils.isBlank(my)) return 0;
			return Integer.parseInt(my);
		}catch(Exception ex){ 
			throw new InvalidStateException("0906140106am", ("Invalid number for field: " +getText()));
		}
	}

	@Override
    public boolean accepts(String aNewContent) {   // Override
     	int d = -1;
     	try {
     		// Parsing as int rejects "", a lone "-" and anything past int range, for example
     		// "2147483648", even when the long bounds would allow it.
     		d = Integer.parseInt(aNewContent);
     	}catch(Exception ex){
     		return false;
     	}
		if(d > this.maximum) {
		    return false;
		}
		if(d < this.minimum) {
		    return false;
		}
	    return true;  
	}
}
