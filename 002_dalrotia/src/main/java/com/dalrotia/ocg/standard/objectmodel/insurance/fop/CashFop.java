/*
 * Cash payment: carries nothing beyond the CASH type set by its constructor.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.fop;

public class CashFop extends FormOfPayment {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor
	 */
	public CashFop() {		
		super(FopType.CASH);
	}
	
}
