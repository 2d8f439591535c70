/*
 * Wraps one pricing product, held as a nested DataMap, and turns it into Passenger objects that
 * callers query by reference number. newProduct picks the map and calls init. init sizes the
 * passenger array from the passenger indicators, then fillPassengers reads the fare summary, the
 * first tax detail, the per-segment fare details and the ticketing code, and
 * determineLastTicketDate scans the warnings for a last ticketing date. Every built passenger
 * receives the same fare total, tax amount and segment table; only its reference number and infant
 * flag differ. Each public getter finds an adult or an infant entry by reference number and
 * returns null when there is none.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.valuepricer;

import com.dalrotia.ocg.standard.access.standard.fare.StandardPassengerTypeDecoder;
import com.dalrotia.ocg.standard.access.util.freetext.FreeTextParser;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Instances come only from newProduct, because the constructor is private; init fills the fields
 * once, and the getters only read them afterwards.
 */
public class Product
{
//
// Constants.
//
	
	// Keypath fields
    protected static final String NUMBER_OF_PASSENGERS = "numberOfPassengers";
    protected static final String SUMMARY = "summary";
    protected static final String MONETARY_AMOUNT = "monetaryAmount";
    protected static final String UNIT = "unit";
    protected static final String VALUE = "value";
    protected static final String DETAILS = "details";
    protected static final String AMOUNT = "amount";
    protected static final String TAX_INFORMATION = "taxInformation";
    protected static final String PASSENGER = "passenger";
    protected static final String PASSENGER_INDICATORS = "passengerIndicators";
    protected static final String REFERENCE_NUMBER = "referenceNumber";
    protected static final String INFANT_INDICATOR = "infantIndicator";
    protected static final String PRODUCT_FLIGHT_SEGMENT = "productFlightSegment";
    protected static final String PRODUCT_FARE_DETAILS = "productFareDetails";
    protected static final String PRICING_DETAILS = "pricingDetails";
    protected static final String TICKETING = "ticketing";
    protected static final String INDICATORS = "indicators";
    protected static final String RESERVATION = "reservation";
    protected static final String BOOKING = "booking";
    protected static final String CODE = "code";
    protected static final String FARE = "fare";
    protected static final String FARE_TYPE = "fareType";
    protected static final String FARE_INFORMATION = "fareInformation";
    protected static final String FARE_BASIS = "fareBasis";
    protected static final String WARNING = "warning";
    protected static final String APPENDED_MESSAGE = "appendedMessage";
    protected static final String QUALIFICATION = "qualification";
    protected static final String TYPE = "type";
    protected static final String TEXT = "text";
    
    // Values of TYPE field
    protected static final String LTD_TYPE = "LTD";

    /**
     * The map handed to init; fillPassengers, determineLastTicketDate and hasPassenger all read
     * from it through getProduct.
     */
    protected DataMap m_product;
    /**
     * Ticketing code taken from pricingDetails; it is one value for the whole product and is
     * returned for any adult or infant that exists.
     */
    protected String m_fareType;
    /**
     * Its length equals the passenger indicator count. Entries stay null when the product has no
     * productFlightSegment, because passengers are built only inside that branch.
     */
    protected Passenger m_passengerList[];
    /**
     * Both counters start at zero and are raised only by fillPassengers, one per built entry,
     * according to its infant flag.
     */
    protected int m_numberOfPassengers = 0;
    protected int m_numberOfInfants = 0;
    protected String m_lastTicketDate;
    /**
     * Stays -1 until a summary amount is parsed; getNumberOfDigitInAmount reports that state as 0.
     */
    protected int m_numberOfDigitInAmount = -1;
    

    /**
     * The order matters: fillPassengers writes into m_passengerList by index, so the array must be
     * sized from the same indicators before it runs. determineLastTicketDate also reads m_product,
     * so that field is set first.
     */
    protected void init(DataMap product)
    {
    	m_product = product;
		int numberOfPassengers = computeNumberOfPassengers(product.getDataMap(PASSENGER));
		m_passengerList = new Passenger[numberOfPassengers];
		for (int index = 0; index < m_passengerList.length; index++)
    		m_passengerList[index] = null;
    	fillPassengers();
    	m_lastTicketDate = determineLastTicketDate();
    }
    
    private DataMap getProduct()
    {
        return m_product;
    }
    
    /**
     * A list is reduced to its first map and any later entries are ignored; anything that is
     * neither a list nor a map fails the cast with ClassCastException. A null argument yields
     * null, not an empty product.
     */
    public static Product newProduct(Object product)
    {
        if (product == null)
            return null;
        Product instance = new Product();
        if (product instanceof DataList)
        	instance.init(((DataList) product).getDataMapAt(0));
        else
        	instance.init((DataMap) product);
        return instance;
    }

    /**
     * A list of indicators counts its elements, a single map counts as one, and a missing
     * passenger map or indicator gives zero; for example, three indicator entries give an array of
     * three slots.
     */
    private int computeNumberOfPassengers(DataMap passenger)
    {
    	if (passenger == null)
    		return 0;
    	
    	Object passengerIndicators = passenger.get(PASSENGER_INDICATORS);
    	if (passengerIndicators != null)
    	{
    		if (passengerIndicators instanceof DataList)
    			return ((DataList) passengerIndicators).getElementCount();
    		else
    			return 1;
    	}
    	return 0;
    }
    
    // Number of passengers without infant indicator.
    protected int getNumberOfPassengers()
    {
        return m_numberOfPassengers;
    }
    
    /**
     * Returns the count from FreeTextParser only when it is positive, so both the -1 default and a
     * parsed 0 give 0.
     */
    protected int getNumberOfDigitInAmount()
    {
        if (m_numberOfDigitInAmount > 0)
            return m_numberOfDigitInAmount;
        return 0;
    }

    // Number of passengers with infant indicator.
    protected int getNumberOfInfants()
    {
        return m_numberOfInfants;
    }
    
    /**
     * Counts infants as well, so it equals getNumberOfPassengers plus getNumberOfInfants once
     * fillPassengers has built every entry.
     */
    private int getTotalNumberOfPassengers()
    {
        return m_passengerList.length;
    }

    public String getLastTicketDate()
    {
        return m_lastTicketDate;
    }
    
    private String determineLastTicketDate()
    {
        // Look for keyword LTD on <result><product><warning> and take string
        // on second place in appendedMessage.text
        // Example:
        //    <result>
        //       <product>
        //         <warning>
        //           <code>3</code>
        //           <appendedMessage>
        //             <qualification>
        //               <type>LTD</type>
        //             </qualification>
        //             <text>TTL </text>
        //             <text>20081203</text>
        //           </appendedMessage>
        //           <description>NO TQT </description>
        //         </warning>
        DataMap product = getProduct();
        if (product != null)
        {
            DataList warningList = product.getAsDataList(WARNING);
            if (warningList != null)
            {
                for (int warningIndex = 0; warningIndex < warningList.size(); warningIndex++)
                {
                    DataMap warning = warningList.getDataMapAt(warningIndex);
                    DataMap appendedMessage = warning.getDataMap(APPENDED_MESSAGE);
                    if (appendedMessage != null)
                    {
                        DataMap qualification = appendedMessage.getDataMap(QUALIFICATION);
                        String warningMessageType = qualification.getString(TYPE);
                        // The first LTD warning that has at least two text entries decides the
                        // result; a matching warning with fewer texts is passed over and the scan
                        // goes on to later warnings.
                        if (LTD_TYPE.equals(warningMessageType))
                        {
                            DataList textList = appendedMessage.getAsDataList(TEXT);
                            if ((textList != null) && (textList.size() >= 2))
                                return textList.getStringAt(1);
                        }
                    }
                }
            }
        }
        // Null when there is no product, no warning list, or no warning that matches.
        return null;
    }
    
    /**
     * Builds every Passenger in one pass and adds to the passenger and infant counters, so a
     * second call would count each passenger again.
     */
    private void fillPassengers()
    {
    	DataMap product = getProduct();
    	if (product != null)
    	{
            // Compute the summary information.
            // --------------------------------
            Double totalFareAmount = new Double(0.0);
            // Both amounts start at 0.0, so a product without summary or tax data still gives its
            // passengers non-null amounts of zero.
            Double taxAmount = new Double(0.0);
            DataMap summary = product.getDataMap(SUMMARY);
    		if (summary != null)
    		{
    			String fareAmount = summary.getString(MONETARY_AMOUNT);
    			if (fareAmount != null)
    			{
    			    // Double.parseDouble throws NumberFormatException on a non-numeric amount, and
    			    // nothing here catches it, so it reaches the caller of newProduct.
    			    totalFareAmount = new Double(Double.parseDouble(fareAmount));
    			    m_numberOfDigitInAmount = FreeTextParser.parseNumberOfDigits(fareAmount);
    			}
    		}
    		
    		DataMap taxInformation = product.getDataMap(TAX_INFORMATION);
    		if (taxInformation != null)
    		{
    			DataList details = taxInformation.getAsDataList(DETAILS);
    			if (details != null)
    			{
    				// Only the first tax detail is read, so the tax amount is that one detail's
    				// value, not a sum over all details.
    				DataMap detail = details.getDataMapAt(0);
    				if (detail != null)
    				{
    					String amount = detail.getString(AMOUNT);
    					if (amount != null)
    			    		taxAmount = new Double(Double.parseDouble(amount));
    				}
    			}
    		}

            DataList productFlightSegments = null;
            // The segment data is copied once into an array indexed by
    		// recommendedSegmentIndex and shared by every passenger.
    		
    		Object productFlightSegmentObject = product.get(PRODUCT_FLIGHT_SEGMENT);
    		if (productFlightSegmentObject != null)
    		{
	            // A single segment map is wrapped in a new list, so the loop below handles one
	            // segment and many segments the same way.
	            if (productFlightSegmentObject instanceof DataList)
	            	productFlightSegments = (DataList) productFlightSegmentObject;
	            else
	            {
	            	productFlightSegments = new DataList();
	            	productFlightSegments.add((DataMap) productFlightSegmentObject);
	            }
	            int numberOfRecommendedSegments = productFlightSegments.getElementCount();
	            // Each recommended segment row holds four parallel arrays indexed by flight
	            // segment: 0 booking code, 1 standardized fare type, 2 fare basis, 3 the fare type
	            // code as received. For example, two recommended segments with three fare details
	            // each give a 2 by 4 by 3 table. A row whose segment has no productFareDetails
	            // keeps four null slots.
	            String[][][] recommendedSegments = new String[numberOfRecommendedSegments][4][];
	            for (int recommendedSegmentIndex = 0; recommendedSegmentIndex < numberOfRecommendedSegments; recommendedSegmentIndex++)
	            {
	                DataMap productFlightSegment = productFlightSegments.getDataMapAt(recommendedSegmentIndex);
	                DataList productFareDetails = null;

	        		Object productFareDetailsObject = productFlightSegment.get(PRODUCT_FARE_DETAILS);
	        		if (productFareDetailsObject != null)
	        		{
		                // The same wrapping as for segments: a lone fare detail map becomes a
		                // one-element list.
		                if (productFareDetailsObject instanceof DataList)
		                	productFareDetails = (DataList) productFareDetailsObject;
		                else
		                {
		                	productFareDetails = new DataList();
		                	productFareDetails.add((DataMap) productFareDetailsObject);
		                }
	        		}
	                
	                String[] fareType = null;
	                String[] bookingCode = null;
	                String[] fareBasis = null;
	                String[] apiFareType = null;
	                
	                if (productFareDetails != null)
	                {
		                int numberOfFlightSegments = productFareDetails.getElementCount();
	                    fareType = new String[numberOfFlightSegments];
	                    bookingCode = new String[numberOfFlightSegments];
	                    fareBasis = new String[numberOfFlightSegments];
	                    apiFareType = new String[numberOfFlightSegments];
	                    for (int flightSegmentIndex = 0; flightSegmentIndex < numberOfFlightSegments; flightSegmentIndex++)
	                    {
	                        DataMap productFareDetail = productFareDetails.getDataMapAt(flightSegmentIndex);
	                        String passengerFareType;
	                        
	                        // A null detail, or a missing reservation, booking, fare, fareType or
	                        // fareInformation map, leaves the matching slots at this index null.
	                        if (productFareDetail != null)
	                        {
	                            DataMap reservation = productFareDetail.getDataMap(RESERVATION);
	                            if (reservation != null)
	                            {
	                                DataMap booking = reservation.getDataMap(BOOKING);
		                            if (booking != null)
		                                bookingCode[flightSegmentIndex] = booking.getString(CODE);
	                            }
	                            DataMap fare = productFareDetail.getDataMap(FARE);
	                            if (fare != null)
	                            {
	                                DataMap dmFareType = fare.getDataMap(FARE_TYPE);
	                                if (dmFareType != null)
	                                {
	                                	passengerFareType = dmFareType.getString(CODE);
	                                    String oldPassengerTypeCode = passengerFareType ;
	            						// The code as received is stored before it is decoded, so
	            						// slot 3 keeps it even when the decoder maps it to a
	            						// standard code.
	            						apiFareType[flightSegmentIndex] = passengerFareType;
	                                	// When the decoder returns null, the code as received is
	                                	// restored, so an unknown code still lands in slot 1
	                                	// instead of leaving it empty.
	                                	passengerFareType = StandardPassengerTypeDecoder.getStandardPaxTypeCode(passengerFareType);
	                                	// if not able to translate, then get back to the oldPassengerTypeCode.
	                                	if (passengerFareType == null)
	                                		passengerFareType = oldPassengerTypeCode;
	                                	fareType[flightSegmentIndex] = passengerFareType;
	                                }
	                                DataMap fareInformation = fare.getDataMap(FARE_INFORMATION);
	                                if (fareInformation != null)
	                                	fareBasis[flightSegmentIndex] = fareInformation.getString(FARE_BASIS);
	                            }
	                       }
	                    }
	                    // The arrays are stored only when fare details exist; otherwise the row
	                    // keeps the null slots it was created with.
	                    recommendedSegments[recommendedSegmentIndex][0] = bookingCode;
	                    recommendedSegments[recommendedSegmentIndex][1] = fareType;
	                    recommendedSegments[recommendedSegmentIndex][2] = fareBasis;
	                    recommendedSegments[recommendedSegmentIndex][3] = apiFareType;
	                }
	            }
	            
                // Read once, outside the passenger loop, because the ticketing code is
                // product-wide rather than per passenger.
                DataMap pricingDetail = product.getDataMap(PRICING_DETAILS);
                if (pricingDetail != null)
                {
                    DataMap ticketing = pricingDetail.getDataMap(TICKETING);
                    if (ticketing != null)
                    	m_fareType = ticketing.getString(CODE);
                }
	            
	            // This loop runs only when a productFlightSegment exists; without one, every slot
	            // of m_passengerList stays null and both counters stay zero.
	            for (int passengerIndex = 0; passengerIndex < getTotalNumberOfPassengers(); passengerIndex++)
	            {
	                // The same passenger map is fetched on each pass; passengerIndex selects the
	                // indicator entry within it.
	                DataMap passenger = product.getDataMap(PASSENGER);
	                if (passenger == null)
	                    continue;
		            // Analyze the passengers.
		            // -----------------------
	                int referenceNumber = -1;
	                boolean isInfant = false;
	                Object passengerIndicatorsObject = passenger.get(PASSENGER_INDICATORS);
	                if (passengerIndicatorsObject != null)
	                {
	                	DataMap passengerInfo = null;  
		                if (passengerIndicatorsObject instanceof DataList)
		                {
			                DataList passengerList = (DataList) passengerIndicatorsObject;
			                // passengerIndex is below the indicator count used to size the array,
			                // so it stays within this list.
			                passengerInfo = passengerList.getDataMapAt(passengerIndex);
		                }
		                else // only one passenger
		                	passengerInfo = (DataMap) passengerIndicatorsObject;
	                	referenceNumber = passengerInfo.getInteger(REFERENCE_NUMBER);
	                    String infantIndicator = passengerInfo.getString(INFANT_INDICATOR);
	                    if (infantIndicator != null)
	                    {
	                        // Only the exact string "1" marks an infant; any other value, or a
	                        // missing indicator, counts as an adult. For example, indicators with
	                        // infant values "1", "0" and missing give one infant and two adults.
	                        isInfant = infantIndicator.equals("1") ? true : false;
			                if (isInfant == true)
			                    m_numberOfInfants++;
	                    }
	                }
	                Passenger apiPassenger = Passenger.newPassenger(referenceNumber);
	                apiPassenger.setInfantIndicator(isInfant);
	                // Every passenger gets the same array reference, so segment data cannot differ
	                // between the passengers of one product.
	                apiPassenger.setRecommendedSegments(recommendedSegments);
	                apiPassenger.setTotalFareAmount(totalFareAmount);
	                apiPassenger.setTaxAmount(taxAmount);
	                // The slot matches the indicator's position in the list.
	                m_passengerList[passengerIndex] = apiPassenger;
	                // Count passengers without infant indicator.
	                if (isInfant == false)
	                	m_numberOfPassengers++;
	            }
    		}
        }
    }

    /**
     * Finds the adult with this reference number and hands both indexes to Passenger; any bounds
     * checking is left to Passenger.
     */
    public String getPassengerType(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex)
    {
    	Passenger passenger = getPassenger(passengerNumber);
    	if (passenger != null)
    		return passenger.getPassengerType(recommendedSegmentIndex, flightSegmentIndex);
    	return null;
    }
    
    /**
     * Unlike getPassengerType, this asks Passenger for the fare type code as received, which
     * fillPassengers stored before decoding.
     */
    public String getApiPassengerType(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex)
    {
    	Passenger passenger = getPassenger(passengerNumber);
    	if (passenger != null)
    		return passenger.getApiPassengerType(recommendedSegmentIndex, flightSegmentIndex);
    	return null;
    }
    
    /**
     * Finds the infant sharing the reference number, so an adult and an infant with the same
     * number are reached through separate methods.
     */
    public String getInfantType(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex)
    {
    	Passenger infant = getInfant(passengerNumber);
    	if (infant != null)
    		return infant.getPassengerType(recommendedSegmentIndex, flightSegmentIndex);
    	return null;
    }
    
    /**
     * The passenger's own data is not read; the lookup only gates the product-wide ticketing code,
     * which is also null when pricingDetails has none.
     */
    public String getPassengerFareType(int passengerNumber)
    {
    	Passenger passenger = getPassenger(passengerNumber);
    	if (passenger != null)
    		return m_fareType;
    	return null;
    }
    
    /**
     * Gated on an infant entry instead of an adult one, but returns the same product-wide code as
     * getPassengerFareType.
     */
    public String getInfantFareType(int passengerNumber)
    {
    	Passenger infant = getInfant(passengerNumber);
    	if (infant != null)
    		return m_fareType;
    	return null;
    }
    
    public Double getPassengerTotalFareAmount(int passengerNumber)
    {
    	Passenger passenger = getPassenger(passengerNumber);
    	if (passenger != null)
    		return passenger.getTotalFareAmount();
    	return null;
    }
    
    /**
     * Every entry received the same amounts, so an infant's total equals the adult's total within
     * one product.
     */
    public Double getInfantTotalFareAmount(int passengerNumber)
    {
    	Passenger infant = getInfant(passengerNumber);
    	if (infant != null)
    		return infant.getTotalFareAmount();
    	return null;
    }
    
    public Double getPassengerTaxAmount(int passengerNumber)
    {
    	Passenger passenger = getPassenger(passengerNumber);
    	if (passenger != null)
    		return passenger.getTaxAmount();
    	return null;
    }
    
    /**
     * Returns the single tax amount shared by all entries, taken from the first tax detail.
     */
    public Double getInfantTaxAmount(int passengerNumber)
    {
    	Passenger infant = getInfant(passengerNumber);
    	if (infant != null)
    		return infant.getTaxAmount();
    	return null;
    }
    
    /**
     * The booking code comes from slot 0 of the shared segment table, so it is the same for every
     * passenger of the product.
     */
    public String getPassengerBookingCode(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex)
    {
    	Passenger passenger = getPassenger(passengerNumber);
    	if (passenger != null)
    		return passenger.getBookingCode(recommendedSegmentIndex, flightSegmentIndex);
    	return null;
    }
    
    public String getInfantBookingCode(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex)
    {
    	Passenger infant = getInfant(passengerNumber);
    	if (infant != null)
    		return infant.getBookingCode(recommendedSegmentIndex, flightSegmentIndex);
    	return null;
    }
    
    /**
     * The fare basis comes from slot 2 of the shared segment table, so it likewise does not differ
     * between passengers.
     */
    public String getPassengerFareBasis(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex)
    {
    	Passenger passenger = getPassenger(passengerNumber);
    	if (passenger != null)
    		return passenger.getFareBasis(recommendedSegmentIndex, flightSegmentIndex);
    	return null;
    }
    
    public String getInfantFareBasis(int passengerNumber, int recommendedSegmentIndex, int flightSegmentIndex)
    {
    	Passenger infant = getInfant(passengerNumber);
    	if (infant != null)
    		return infant.getFareBasis(recommendedSegmentIndex, flightSegmentIndex);
    	return null;
    }
    
    /**
     * A reference number can belong to both an adult and an infant, so the infant flag selects the
     * adult. This returns the first match, or null if none. Array entries that were never built
     * are skipped.
     */
    private Passenger getPassenger(int passengerNumber)
    {
    	for (int index = 0; index < m_passengerList.length; index++)
    	{
    		Passenger passenger = m_passengerList[index];
    		if ((passenger != null) && (passenger.getReferenceNumber() == passengerNumber) && (passenger.isInfant() == false))
    			return passenger;
    	}
    	return null;
    }
    
    /**
     * Mirrors getPassenger but matches only entries with the infant flag set; it returns the first
     * such match, or null.
     */
    private Passenger getInfant(int passengerNumber)
    {
    	for (int index = 0; index < m_passengerList.length; index++)
    	{
    		Passenger passenger = m_passengerList[index];
    		if ((passenger != null) && (passenger.getReferenceNumber() == passengerNumber) && (passenger.isInfant() == true))
    			return passenger;
    	}
    	return null;
    }

    /**
     * Reads the raw indicators rather than m_passengerList, so it returns true for adults and
     * infants alike. It does so even when no Passenger was built because the product had no flight
     * segments, in which case the getters still return null.
     */
    protected boolean hasPassenger(int passengerNumber)
    {
    	DataMap product = getProduct();
    	if (product != null)
    	{
            DataMap passenger = product.getDataMap(PASSENGER);
            if (passenger != null)
            {
                Object passengerIndicators = passenger.get(PASSENGER_INDICATORS);
                if (passengerIndicators != null)
                {
                    if (passengerIndicators instanceof DataList)
                    {
        	            DataList passengerList = (DataList) passengerIndicators;
        	            for (int index = 0; index < passengerList.getElementCount(); index++)
        	            {
        	                DataMap passengerInfo = passengerList.getDataMapAt(index);
        	                int referenceNumber = passengerInfo.getInteger(REFERENCE_NUMBER);
        	                if (referenceNumber == passengerNumber)
        	                	return true;
        	            }
                    }
                    else
                    {
                    	DataMap passengerIndicatorsMap = (DataMap) passengerIndicators;
                    	if (passengerIndicatorsMap != null)
                    	{
	        	            int referenceNumber = passengerIndicatorsMap.getInteger(REFERENCE_NUMBER);
	        	            if (referenceNumber == passengerNumber)
	        	            	return true;
                    	}
                    }
                }
            }
    	}
    	return false;
    }
    
    /**
     * Kept private so that every instance passes through newProduct and therefore through init.
     */
    private Product()
    {
    }
}
