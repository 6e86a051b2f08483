/*
 * Holds one phone entry read from the device's contact store, plus the pinyin form of its name and
 * a one-character section key derived from it. Instances are built with create and get their
 * section data later from setPinyinName, which the list adapter, sorter and header code all rely
 * on. Two contacts count as equal when their phone numbers match.
 */
package com.tordalia.oxygen.contact;

public class Contact{
	private String contactId;
	private String name;
	private String phone;
	private String pinyinName;
	private String sectionLabel;
	private String sectionKey;
	
	/**
	 * Leaves pinyinName, sectionKey and sectionLabel null until setPinyinName is called.
	 */
	public static Contact create(String contactId,String name,String phone){
		Contact contact=new Contact();
		contact.contactId=contactId;
		contact.name=name;
		contact.phone=phone;
		return contact;
	}
	public String getPhone() {
		return phone;
	}
	/**
	 * Needs a non-empty value, since charAt(0) throws on an empty one; the key is its first
	 * character upper-cased, so "bob" gives "B" as both key and label.
	 */
	public void setPinyinName(String pinyinName) {
		this.pinyinName = pinyinName;
		this.sectionKey=String.valueOf(Character.toUpperCase(pinyinName.charAt(0)));
		this.sectionLabel=sectionKey;
	}
	public String getName() {
		return name;
	}
	public String getPinyinName() {
		return pinyinName;
	}
	public String getSectionLabel() {
		return sectionLabel;
	}
	public String getSectionKey() {
		return sectionKey;
	}
	/**
	 * Equality depends only on the phone number, so the selected list's contains and remove match
	 * any contact with the same number.
	 */
	@Override
	public boolean equals(Object o) {
		boolean result=false;
		if(o instanceof Contact){
			Contact contact=(Contact) o;
			if(this.phone.equals(contact.phone)){
				result=true;
			}
		}
		return result;
	}
}
