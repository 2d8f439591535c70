/*
 * Monetary block for the fare-driven reply: a list of entries, each with an amount type, amount
 * and currency. It is read from a DataMap's monetaryDetail list, or left empty by the no-argument
 * constructor.
 */
package com.dalrotia.ocg.standard.access.powered.fare.faredriven.output;

import com.dalrotia.ocg.util.dictionary.DataMap;

import java.io.Serializable;

public class MonetaryInformation extends ResponseElement{
	
	int numberOfMonetaryDetails = 0;
	
	MoneyInformation[] monetaryDetail = null;
	
    /**
     * The count is derived from the built array so the two agree. A null map leaves the count at 0
     * and the array null.
     */
    public MonetaryInformation(DataMap dataMap) {
    	if(dataMap != null) {
            monetaryDetail = (MoneyInformation[])buildArray(dataMap, "monetaryDetail", MoneyInformation.class);
            numberOfMonetaryDetails = size(monetaryDetail);
    	}
    }

    public MonetaryInformation() {
	}

	public int getNumberOfMonetaryDetails() {
        return numberOfMonetaryDetails;
    }

    /**
     * Valid indexes run from 0 to getNumberOfMonetaryDetails() minus one.
     */
    public MoneyInformation getMonetaryDetail(int index) {
        return monetaryDetail[index];
    }

	public static class MoneyInformation implements Serializable {
       
		String amountType = null;
       
		String amount = null;
       
		String currency = null;
		
		
		/**
		 * A null map leaves all three values null.
		 */
		MoneyInformation(DataMap dataMap) {
			if(dataMap != null) {
				amountType = dataMap.getString("amountType");
				amount = dataMap.getString("amount");
				currency = dataMap.getString("currency");
			}
		}
        MoneyInformation() {}

		public String getAmountType() {
			return amountType;
		}
    	
		public String getAmount() {
			return amount;
		}

		public String getCurrency() {
			return currency;
		}
    }
}
