/*
 * Integer codes for payment kinds, stored by FormOfPayment as its type.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.fop;

public interface FopType {
	
	int CC = 1;
	int CASH = 2; 
	int EXT = 3;
	int DD = 4;
	int SEPA = 5;
}
