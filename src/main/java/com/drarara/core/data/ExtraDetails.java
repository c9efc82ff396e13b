package com.drarara.core.data;

import com.selnovik.TextUtils;

/**
 * A set of optional descriptive strings with a sort position.
 */
public class ExtraDetails extends BaseRecord
{
	private String label ="";
	private String description ="";
	private String code ="";		
	private String altName ="";
	private String category ="";
	private String reference ="";
	/**
	 * -1 means no position has been assigned. isEmpty ignores this field, so a record with only a
	 * sort order still counts as empty.
	 */
	private int sortOrder = -1;
		
	@Override
	public boolean isEmpty()
	{
		if(!TextUtils.isNullOrBlank(label))return false;
		if(!TextUtils.isNullOrBlank(description))return false;		
		if(!TextUtils.isNullOrBlank(code))return false;		
		if(!TextUtils.isNullOrBlank(altName))return false;		
		if(!TextUtils.isNullOrBlank(category))return false;		
		if(!TextUtils.isNullOrBlank(reference))return false;				
		return true;
	}
	
	/**
	 * @return the sortOrder
	 */
	public int getSortOrder()
	{
		return sortOrder;
	}

	/**
	 * @param sortOrder the sortOrder to set
	 */
	public void setSortOrder(int sortOrder)
	{
		this.sortOrder = sortOrder;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getCode()
	{
		return code;
	}
	
	public String getLabel()
	{
		return label;
	}
	
	public void setDescription(String data)
	{
		this.description = data;
	}
	
	public void setCode(String data)
	{
		this.code = data;
	}
	
	public void setLabel(String data)
	{
		this.label = data;
	}

	/**
	 * @return the reference
	 */
	public String getReference()
	{
		return reference;
	}
	
	/**
	 * @return the altName
	 */
	public String getAltName()
	{
		return altName;
	}

	/**
	 * @return the category
	 */
	public String getCategory()
	{
		return category;
	}	

	/**
	 * @param reference the reference to set
	 */
	public void setReference(String reference)
	{
		this.reference = reference;
	}
	
	/**
	 * @param altName the altName to set
	 */
	public void setAltName(String altName)
	{
		this.altName = altName;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(String category)
	{
		this.category = category;
	}	
}
