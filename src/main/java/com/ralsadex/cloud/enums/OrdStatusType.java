/*
 * Pairs each order-status label with a drawable id. getName finds the drawable for a label and
 * gives 0 if none matches, while getItem finds a constant by the number after its underscore.
 */
package com.ralsadex.cloud.enums;

import com.ralsadex.cloud.client.R;

public enum OrdStatusType {
	_1("待发货", R.drawable.staus_onpassage), 
	_2("待审核", R.drawable.status_wait),
	_3("已发货", R.drawable.status_shipments),
	_4("已作废", R.drawable.status_recover),
	;
	/**
	 * code holds the label text, and description holds a drawable id.
	 */
	private String code;
	private int description;
	private OrdStatusType (String code ,int description){
		this.code=code;
		this.description=description;
	}
	
	/**
	 * For example, the label 已发货 gives R.drawable.status_shipments, and null or an unknown label
	 * gives 0.
	 */
	public static int getName(String index) {  
        int retsult = 0;  
        for (OrdStatusType e : OrdStatusType.values()) {  
            if (e.getCode().equals(index)) {  
                retsult = e.getDescription();
                break;  
            }  
        }  
        return retsult;  
    }  
	
	/**
	 * Looks up the constant by the number in its name, e.g. 2 gives _2; other numbers give null.
	 */
	public static OrdStatusType getItem(int index) {  
		OrdStatusType result = null;  
		for (OrdStatusType e : OrdStatusType.values()) {  
			if (e.name().equals("_" + index)) {  
				result = e; 
				break;
			}  
		}  
		return result;  
	}  
	
	public String getCode() {
		return code;
	}
	/**
	 * Enum constants are single shared objects, so these setters change what every later lookup
	 * sees.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public int getDescription() {
		return description;
	}

	public void setDescription(int description) {
		this.description = description;
	}

}
