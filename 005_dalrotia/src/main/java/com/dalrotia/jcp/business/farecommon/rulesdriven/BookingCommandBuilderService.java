/*
 * Attaches pricing options to the first PNR of a trip fare. It reads the booking fare command id
 * from a site parameter and stores it in the options. It then drops any cabin option, records the
 * fare type when one is given, and nests the options under PRICE_BY_INPUT in that PNR. When
 * LIST_PNR is missing or empty, neither map is touched.
 */
package com.dalrotia.jcp.business.farecommon.rulesdriven;

import com.dalrotia.jcp.framework.annotation.ServiceBean;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * {@link BookingCommandBuilderService} - Booking command builder
 */
@ServiceBean
public class BookingCommandBuilderService implements IBookingCommandBuilderService {

	/** Logger */
	private static Logger s_logger = LoggerFactory.getLogger(BookingCommandBuilderService.class);

	@Autowired
	private SiteContext m_siteContext;

	/**
	 * @see com.dalrotia.jcp.business.farecommon.rulesdriven.IBookingCommandBuilderService#buildBookingCommand(com.dalrotia.ocg.util.dictionary.DataMap,com.dalrotia.ocg.util.dictionary.DataMap,java.lang.Integer)
	 * 
	 * @param tripFare
	 * @param fareOptions
	 * @param typeOfFare
	 */
	public void buildBookingCommand(DataMap tripFare, DataMap fareOptions, Integer typeOfFare) {
		// check pnr list
		DataList dlPNR = tripFare.getAsDataList("LIST_PNR");
		if (dlPNR != null && dlPNR.getElementCount() > 0){
			String strPricingCommand = null;
			try {
				strPricingCommand = this.m_siteContext.getStringParameter("SITE_BOOKING_FARE_CMD");
			} catch (Exception knfe) {
				// Any failure reading the parameter is logged, and the command id falls back to 0
				// instead of aborting the call.
				s_logger.warn(new StringBuffer("Unable to get site parameter (").append("SITE_BOOKING_FARE_CMD").append(") for pricing command").toString(), knfe);
				strPricingCommand = "0";
			}			
			// A parameter value that is not a decimal integer makes Integer.valueOf throw
			// NumberFormatException out of this method.
			fareOptions.put("FARE_COMMAND_ID", Integer.valueOf(strPricingCommand));
	
			if (fareOptions.isThere("USE_CABIN_OPTION"))
				fareOptions.remove("USE_CABIN_OPTION");
	
			// link fare options to pnr
			DataMap dmPNR = dlPNR.getDataMapAt(0);		
			// fareOptions has already been modified by this point, even when the first PNR entry
			// turns out to be null.
			if (dmPNR != null){
				if (typeOfFare != null)
					fareOptions.put("TYPE_OF_FARE", typeOfFare);
				// Only element 0 of LIST_PNR receives the options, and any later PNRs are left as
				// they were.
				dmPNR.put("PRICE_BY_INPUT", fareOptions);
			}
		}
	}}
