package com.dalrotia.ocg.standard.objectmodel.payment;

import java.io.Serializable;

/**
 * This will be mapped with PaymentRefType
 * 
 */
public interface PaymentRef extends Serializable {
	
	public void setType(String type);
	
	public String getType();
	
	/**
	 * The ID is a boxed Integer and can be null.
	 */
	public void setId(Integer id);
	
	public Integer getId();
	

}
