package com.selnovik;

/*
 * Decimal field that also accepts the special codes "N", "NS" and "NSF".
 * While "N" or "NS" is shown, getText returns the last other value.
 */
public class SpecialCodeField extends DecimalField {
	
	/**
	 * Last text set other than "N" or "NS"; getText returns it while one of those codes is shown.
	 */
	private String lastValid ="";
	public SpecialCodeField() {
		super();
		this.addFocusListener( new FocusCommitListener(this) );  // commit	
	}
	
	@Override
	public void setText(String t) { // override		
		super.setText(t);
		// "NSF" is not excluded, so it is kept as lastValid like a number.
		if("N".equals(t) ==false && "NS".equals(t) ==false) {
			this.lastValid =t;
		}
	}
	
	@Override
    public String getText() {  // override
        String t = super.getText();
        if("N".equals(t) ==true || "NS".equals(t) ==true) {
        	return lastValid;
        }
        return t;
    }
    
    public String getRawText() {  // custom
    	return super.getText();
    }
    
	
	@Override
    public boolean accepts(String s) {   // Override 
	      if("N".equals(s) ==true || "NS".equals(s) ==true || "NSF".equals(s) ==true) {
		        return true;
		    }
			return super.accepts(s);
	}
}
