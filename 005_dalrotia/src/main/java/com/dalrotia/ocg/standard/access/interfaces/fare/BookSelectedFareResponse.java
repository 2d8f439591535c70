/*
 * Details of a booked fare: base and total amounts with their currencies, last ticket date, taxes
 * by index with a count, fare calculation text, and fare basis, class and baggage for each segment
 * by index.
 */
package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

import java.util.Date;

public interface BookSelectedFareResponse extends Response
{

	static public final int NO_VALID_FARE = 12780;	

	double getBaseFareAmount();
	String getBaseFareCurrency();
	double getTotalFareAmount();
	String getTotalFareCurrency();
	Date getLastTicketDate();
	int getNumberOfTaxInfo();
	double getTaxAmount(int itaxNumber);
	String getTaxCode(int itaxNumber);
	String getFareCalculation();
	String getFareBasisCode(int isegmentridx);
	int getNumberOfSegment();
	String getClassOfService(int isegmentridx);
	String getBaggage(int isegmentridx);
	String getSoldTicketedIndicator();
}
