/*
 * Text field limited to signed decimals with at most two fraction digits inside a min-max range;
 * the validating document calls accepts on each insertion, setText turns a lone "." or "-" into
 * "0.00", and getText does the same for a lone ".".
 */
package com.selnovik;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * Text field for decimal numbers with up to two fraction digits
 * within a configurable range.
 */
public class DecimalField extends ValidatedTextField {
	/**
	 * These defaults leave the range open at both ends until setRange narrows it.
	 */
	private double minValue =-Double.MAX_VALUE;
	private double maxValue = Double.MAX_VALUE;
	
	public void setRange(double aMin,double aMax){
		this.minValue = aMin;
		this.maxValue = aMax;
	}

	@Override
	public void setText(String aValue){ 
		if(aValue.equals(".") || "-".equals(aValue)){
			super.setText("0.00");
		}else {
			super.setText(MoneyUtils.normalize(aValue));
		}
	}
	@Override
	public String getText(){  
		String value = super.getText();
		if(value.equals(".") ){
			return "0.00";
		}
		return value;
	}
	
	protected double getMinValue() {
		return this.minValue;
	}
	protected double getMaxValue() {
		return this.maxValue;
	}

    public boolean accepts(String aNewContent) {  // Override
       	// Allows an optional minus, digits, at most one dot and at most two digits after it;
       	// "12.34" matches, "12.345" does not.
       	Pattern pat = Pattern.compile("(-)?\\d*\\.{0,1}\\d{0,2}");
       	Matcher match = pat.matcher(aNewContent);
       	if(match.matches() ==false){
       		return false;
       	}
       	
       	double d = 0;
       	try {
    	   // Text that matches the pattern but is not a number, such as "", "." or "-", lands in
    	   // the catch; "." and "-" count as 0 for the range checks, anything else is rejected.
    	   d = Double.parseDouble(aNewContent);
       	} catch (Exception ex) {
       		if(".".equals(aNewContent) || "-".equals(aNewContent)){
       			d = 0;
       		}else {
       			return false;
       		}
  		}
       	// Both bounds are inclusive: a value equal to min or max is accepted.
       	if(d > this.getMaxValue()) {
		    return false;
		}
       	if(d < this.getMinValue()) {
		    return false;
		}
       	if(aNewContent.endsWith("d") || aNewContent.endsWith("f")){
    		 return false;
    	}
       	
        return true;  
    }
}
