package com.drarara.core.data;

import com.selnovik.TextUtils;

import java.io.Serializable;

public abstract class NamedRecord extends BaseRecord implements Serializable
{
	private String name ="";
	
	/**
	 * @return the name
	 */
	public String getRecordName()
	{
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name)
	{
		this.name = name;
	}	
	
	/**
	 * False for a null or blank name.
	 */
	public boolean hasName()
	{
		return !TextUtils.isNullOrBlank(name);
	}	
}
