/*
 * Maps numeric traveller type ids to their three-letter codes. CustomerInformation uses it to turn
 * a Traveller's int type into the passenger type string.
 */
package com.dalrotia.ocg.standard.objectmodel.insurance.traveller;

import java.io.Serializable;

public enum CustomerType implements Serializable {
	ADULT(0, "ADT"), 
	YOUTH(1, "YTH"), 
	CHILD(2, "CHD"), 
	INFANT(3,"INF");

    private int travellerTypeId = 0;
    private String travellerType = "ADT";

    private CustomerType(int travellerTypeId, String travellerType){
        this.travellerTypeId = travellerTypeId;
        this.travellerType = travellerType;
    }

	/**
	 * The switch uses literal numbers rather than the travellerTypeId field. Any id other than 1,
	 * 2 or 3, including 0 and negative values, yields ADULT.
	 */
	public static CustomerType getCustomerType(final int travellerTypeId){
		CustomerType travellerType = CustomerType.ADULT;

		switch (travellerTypeId) {
			case 1:	travellerType = CustomerType.YOUTH;						break;
			case 2:	travellerType = CustomerType.CHILD;						break;
			case 3:	travellerType = CustomerType.INFANT;					break;

			default:															break;
		}
		return travellerType;
	}

    public String getTravellerType(){
        return travellerType;
    }
}
