package com.drarara.core.data;

import com.selnovik.TextUtils;

/**
 * Title: KeyValue class.
 * Description: KeyValue is a basic data object used to hold a simple key/value pair. The key and value can be any String value.
 * 
 */

public class KeyValue extends BaseRecord
{	
	private String key ="";
	private String value ="";
		
	/**
	 * Empty only when both key and value are null or blank.
	 */
	@Override
	public boolean isEmpty()
	{
		if(!TextUtils.isNullOrBlank(key))return false;
		if(!TextUtils.isNullOrBlank(value))return false;			
		return true;
	}

	public String getKey()
	{
		return key;
	}
	
	public String getValue()
	{
		return value;
	}
	
	public void setKey(String key)
	{
		this.key = key;
	}
	
	public void setValue(String value)
	{
		this.value = value;
	}
}
