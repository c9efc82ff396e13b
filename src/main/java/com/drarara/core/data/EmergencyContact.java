/*
 * Holds one emergency contact as five strings, with getters and setters that do no checking. Every
 * field starts as an empty string, but the full constructor and the setters store whatever they
 * are given, null included.
 */
package com.drarara.core.data;

import java.io.Serializable;

public class EmergencyContact implements Serializable
{     
	private String name ="";
	private String relation ="";
	private String phone ="";
	private String email ="";
	private String address ="";
	
	public EmergencyContact() {}
	
	/**
	 * The arguments run in the order name, relation, phone, email, address, and each string is
	 * stored as given.
	 */
	public EmergencyContact(String name, String relation, String phone, String email, String address)
	{
		this.name = name;
		this.relation = relation;
		this.phone = phone;
		this.email = email;
		this.address = address;
	}
	
	public String getAddress()
	{
		return address;
	}

	public String getPhone()
	{
		return phone;
	}

	public String getEmail()
	{
		return email;
	}

	public String getRelation()
	{
		return relation;
	}

	public String getName()
	{
		return name;
	}

	public void setAddress(String addr)
	{
		this.address = addr;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setRelation(String relation)
	{
		this.relation = relation;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
