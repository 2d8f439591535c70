package com.dalrotia.ocg.standard.access.interfaces.fare;

import com.dalrotia.ocg.standard.access.Response;

import java.math.BigDecimal;

/**
 * Reply accessors shared by the pricing and repricing transactions, by ticket image (one per
 * passenger type) and recommended segment.
 */
public interface CommonPriceItineraryResponse extends Response
{
	/** @return the baggage allowance of the segment for the ticket image */
	public String getBaggageAllowance(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex);

	/** @return the raw fare calculation line of the ticket image */
	public String getFareCalculationRawResponse(int ticketImageIndex);

	/** @return the amount of the special charge of the fare calculation */
	public BigDecimal getFareCalculationSpecialChargeAmount(int ticketImageIndex, int surchargeIndex);

	/** @return the code of the special charge of the fare calculation */
	public String getFareCalculationSpecialChargeCode(int ticketImageIndex, int surchargeIndex);

	/** @return the location of the special charge of the fare calculation */
	public String getFareCalculationSpecialChargeLocation(int ticketImageIndex, int surchargeIndex);

	/** @return the number of special charges of the fare calculation */
	public int getNumberOfFareCalculationSpecialCharges(int ticketImageIndex);

	/** @return the last ticketing date of the ticket image */
	public String getLastTicketDate(int ticketImageIndex);

	/** @return the number of decimal digits of the amounts */
	public int getNumberOfDigitsInAmounts();

	/** @return the number of tax details of the ticket image */
	public int getNumberOfTaxDetails(int ticketImageIndex);

	/** @return the not-valid-after date of the segment */
	public String getNvaDate(int ticketImageIndex, int recommendedSegmentIndex, int flightSegmentIndex);

	/** @return the not-valid-before date of the segment */
	public String getNvbDate(int ticketImageIndex, int recommendedSegmentIndex, int flightSegmentIndex);

	/** @return the base fare amount of the ticket image */
	public BigDecimal getPassengerBaseFareAmount(int ticketImageIndex);

	/** @return the base fare currency of the ticket image */
	public String getPassengerBaseFareCurrency(int ticketImageIndex);

	/** @return the class of service of the segment */
	public String getPassengerClassOfService(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex);

	/** @return the fare basis of the segment */
	public String getPassengerFareBasis(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex);

	/** @return the ticket designator of the segment */
	public String getPassengerTicketDesignator(int ticketImageIndex, int recommendedSegmentIndex, int segmentIndex);

	/** @return the connection type of the segment */
	public String getPassengerConnexionType(int ticketImageIndex, int segmentIndex);

	/** @return the fare type of the ticket image */
	public int getPassengerFareType(int ticketImageIndex);

	/** @return the GST amount of the ticket image */
	public BigDecimal getPassengerGSTAmount(int ticketImageIndex);

	/** @return the tax amount of the ticket image */
	public BigDecimal getPassengerTaxAmount(int ticketImageIndex);

	/** @return the code of the tax detail */
	public String getTaxDetailCode(int ticketImageIndex, int taxDetailIndex);

	/** @return the ISO country of the tax detail */
	public String getTaxIsoCountry(int ticketImageIndex, int taxDetailIndex);

	/** @return the nature of the tax detail */
	public String getTaxNature(int ticketImageIndex, int taxDetailIndex);

	/** @return the currency of the tax detail */
	public String getTaxDetailCurrency(int ticketImageIndex, int taxDetailIndex);

	/** @return the value of the tax detail */
	public BigDecimal getTaxDetailValue(int ticketImageIndex, int taxDetailIndex);

	/** @return the number of flight segments of the recommended segment */
	public int getNumberOfFlightSegments(int recommendedSegmentIndex);

	/** @return the miles amount of the ticket image */
	public int getMilesAmount(int ticketImageIndex);

	/** @return the fare id of the ticket image */
	public int getFareId(int ticketImageIndex);

	/** @return the raw waiver text of the ticket image */
	public String getWaiverRawResponse(int ticketImageIndex);

	/** @return the mileage accrual amount of the ticket image */
	public Integer getPassengerMileageAccrualAmount(int ticketImageIndex);
}
