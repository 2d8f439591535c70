/*
 * Response type for fare discount commands; it adds nothing to the create-discount response it
 * extends.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

public interface FareDiscountResponse extends CreateFareDiscountResponse {
	
}
