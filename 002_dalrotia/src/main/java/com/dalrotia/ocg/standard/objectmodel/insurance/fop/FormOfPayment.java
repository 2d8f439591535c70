/*
 * Base for payment kinds: holds one FopType code, fixed at construction and read through
 * getFopType.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.fop;

import java.io.Serializable;

public class FormOfPayment implements Serializable{
	
	private int m_fopType;

	
	public FormOfPayment(int fopType){
		this.m_fopType = fopType;
	}
	
	public int getFopType(){
		return m_fopType;
	}


}
