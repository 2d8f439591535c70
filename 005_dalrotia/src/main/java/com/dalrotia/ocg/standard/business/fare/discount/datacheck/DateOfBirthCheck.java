/*
 * Validates a passenger's date of birth for the two supported discounts, and applies age rules
 * only when PAX_CATEGORY is "MR". For SPANISH_RESIDENT, a supplied date in ddMMyyyy form must not
 * fall more than MAX_MINOR_AGE years before the first segment's departure date, which
 * fetchDepartureDate takes from the itinerary list given at construction. For FAMILIA_NUMEROSA the
 * date is required for MR passengers and is measured against today instead. The same discount
 * rejects a date for other categories. Each failure adds one user message and returns false; a
 * null category or an unknown discount name passes.
 */
package com.dalrotia.ocg.standard.business.fare.discount.datacheck;

import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.datacheck.DatacheckErrors;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateOfBirthCheck extends DataFieldCheck {

    /**
     * Age limit in years. With a departure date of 10062024 the limit is 10062010: a birth date of
     * 09062010 fails because it is strictly before the limit, and 10062010 passes.
     */
    public static final int MAX_MINOR_AGE = 14;

	public static final String DATE_OF_BIRTH_FORMAT = "ddMMyyyy";

    public static final String DEPARTURE_DATE_FORMAT = "ddMMyyyy";

    private Integer             m_errorInvalidFareDiscount = DatacheckErrors.ERROR_INVALID_FARE_DISCOUNT;
	private Integer             m_errorFareDiscountWrongDateOfBirthFormat = DatacheckErrors.ERROR_FARE_DISCOUNT_WRONG_DATE_OF_BIRTH_FORMAT;
	private Integer             m_errorFareDiscountAgeOfMinorNotAllowed = DatacheckErrors.ERROR_FARE_DISCOUNT_AGE_OF_MINOR_NOT_ALLOWED;
	/**
	 * Set only by the two-argument constructor. When the one-argument constructor is used it stays
	 * null, so fetchDepartureDate returns null and an MR Spanish resident who gives a birth date
	 * fails at the else branch below.
	 */
	private DataList              m_itineraryList;
 	
    public DateOfBirthCheck(boolean mandatory) {
        super("DATE_OF_BIRTH", mandatory);
    }

	public DateOfBirthCheck(boolean mandatory, DataList itineraryList) {
		super("DATE_OF_BIRTH", mandatory);
		m_itineraryList = itineraryList;
	}
	
	public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext ctx, DataMap outputDataMap) {
        // Starts true, so absent data passes unless a rule below rejects it.
        boolean  isValid = true;

        try{
            String discountName = dataMap.getString("DISCOUNT_NAME");
            String paxCategory = dataMap.getString("PAX_CATEGORY");
            
            // If either PAX_CATEGORY or DISCOUNT_NAME is null, every rule is skipped and the check
            // returns true.
            if ((paxCategory != null) && (discountName!=null))
            {
                if (discountName.equalsIgnoreCase("SPANISH_RESIDENT"))
                {
                    String dateOfBirthStr = dataMap.getString(m_tag);
                    // For SPANISH_RESIDENT, a missing date or a category other than MR is accepted
                    // without further checks.
                    if (null != dateOfBirthStr && paxCategory.equalsIgnoreCase("MR"))
                    {
                        Date dateOfBirth = null;
                
                        try{
                            // SimpleDateFormat is lenient by default, so an out-of-range day such
                            // as 32012020 parses as a date in the following month rather than
                            // throwing.
                            DateFormat dateFormat = new SimpleDateFormat(DATE_OF_BIRTH_FORMAT);
                            dateOfBirth = dateFormat.parse(dateOfBirthStr);
                        } catch (ParseException e) {
                            ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorFareDiscountWrongDateOfBirthFormat), "DateOfBirthCheck: Exception thrown", errorList);
                            isValid = false; 
                        }
                
                        // Runs only when parsing succeeded, which guarantees that dateOfBirth is
                        // non-null for the comparison below.
                        if (isValid == true)
                        {
                		
                            Date departureDate = fetchDepartureDate();
                            if (null != departureDate) {
                                Calendar dateLimitForChild = Calendar.getInstance();
                                dateLimitForChild.setTime(departureDate);
                                // Rolling YEAR by -14 keeps the day and month. From 10062024 it
                                // gives 10062010.
                                dateLimitForChild.roll(Calendar.YEAR, -MAX_MINOR_AGE);
                				
                                if (dateOfBirth.before(dateLimitForChild.getTime()))
                                {
                                    ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorFareDiscountAgeOfMinorNotAllowed), "DateOfBirthCheck: the Minor passenger is over age limit (14 years)", errorList);
                                    isValid = false;
                                }
                            }
                			
                            else {
                                // An itinerary without a first segment date fails with the generic
                                // discount error, not the age error.
                                ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "DateOfBirthCheck: Exception thrown", errorList);
                                isValid = false;
                            }
                        }
                    }
                }        
                else if (discountName.equalsIgnoreCase("FAMILIA_NUMEROSA"))
                {
                    String dateOfBirthStr = dataMap.getString(m_tag);
                            
                    // date of birth is required for a minor passenger
                    if ( paxCategory.equalsIgnoreCase("MR")) {
                        // For FAMILIA_NUMEROSA the date of birth is mandatory for MR passengers.
                        if (null == dateOfBirthStr) {
                            ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "DateOfBirthCheck: Exception thrown", errorList);
                            isValid = false;
                        }    
                        else
                        {                
                            Date dateOfBirth = null;
                            try{
                                DateFormat dateFormat = new SimpleDateFormat(DATE_OF_BIRTH_FORMAT);
                                dateOfBirth = dateFormat.parse(dateOfBirthStr);
                            } catch (ParseException e) {
                                ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "DateOfBirthCheck: Exception thrown", errorList);
                                isValid = false;
                            }

                			if (isValid == true) {
                                // Measured from the current date rather than departure, so one
                                // birth date can pass this discount and fail SPANISH_RESIDENT, or
                                // the reverse.
                                Date currentDate = new Date();
                                Calendar dateLimitForChild = Calendar.getInstance();
                				
                                dateLimitForChild.setTime(currentDate);
                                dateLimitForChild.roll(Calendar.YEAR, -MAX_MINOR_AGE);
                				
                                if (dateOfBirth.before(dateLimitForChild.getTime()))
                                {
                                    ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "DateOfBirthCheck: Exception thrown", errorList);
                                    isValid = false;
                                }
                            }            
                        }
                    }    
                    else
                    {
                        // Passengers who are not MR must not supply a date of birth for this
                        // discount.
                        if (null != dateOfBirthStr)
                        {
                            ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "DateOfBirthCheck: Exception thrown", errorList);
                            isValid = false;
                        }    
                    }
                        
                }
                	    	
            }
        }catch (Exception e) {
           // Any unexpected exception fails the check with the generic discount error.
           ListMessageHandler.addUserMessage(DiscountCheckingTools.getErrorInvalidFareDiscount(ctx,m_errorInvalidFareDiscount), "CertificateNumberCheck : Exception thrown", errorList);
           isValid = false;
       }
    
    	return isValid;
	}

    /**
     * Follows the first itinerary map to its ELEMENT map, then to that map's LIST_SEGMENT list and
     * its first segment, and returns that segment's B_DATE. If any link is missing it returns
     * null, and the caller treats null as an error.
     */
    private Date fetchDepartureDate() {
		if (null == m_itineraryList) {
			return null;
		}
		DataMap firstBoundMap = m_itineraryList.getFirstDataMap();
		if (null == firstBoundMap) {
			return null;
		}
		DataMap elementMap = firstBoundMap.getDataMap("ELEMENT");
		if (null == elementMap) {
			return null;
		}
		DataList segmentList = elementMap.getDataList("LIST_SEGMENT");
		if (null == segmentList) {
			return null;
		}
		DataMap segmentMap = segmentList.getFirstDataMap();
		if (null == segmentMap) {
			return null;
		}
		return segmentMap.getDate("B_DATE");
    }
}
