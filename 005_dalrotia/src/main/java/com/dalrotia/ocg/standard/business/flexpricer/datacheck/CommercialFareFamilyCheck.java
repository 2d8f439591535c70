/*
 * Validates a commercial fare family code from the input. The code must appear in the site list
 * SITE_COMMERCIAL_FARE_FAMILY_EFFECTIVE_DATES. For each destination, the current date at its point
 * of journey, recomputed on every call, must also fall inside the effective range of a matching
 * entry. When the input carries LIST_CRITERIA, doCriteriaCheck first resolves the code through a
 * stored procedure, writes it into the input, and runs doCheck again. User messages depend on
 * m_logErrors, except on exceptions.
 */
package com.dalrotia.ocg.standard.business.flexpricer.datacheck;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.datacheck.DataFieldCheck;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.flexpricer.FlexPricerMessages;
import com.dalrotia.ocg.standard.business.flexpricer.util.SendDDPOJForNFS;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * The CommercialFareFamily check of the datacheck interface.
 */
public class CommercialFareFamilyCheck extends DataFieldCheck {

	private static Logger s_logger = LoggerFactory.getLogger(CommercialFareFamilyCheck.class);
	
	/**
	 * Protected so a subclass can change the code used for the final message that follows every
	 * failed direct check when logging is on.
	 */
	protected Integer m_errorBadValue = FlexPricerMessages.ERROR_CFF_UNKNOWN;
	
	/**
	 * One date per destination, in list order; index i here and in boundDatesMatched refers to the
	 * same destination.
	 */
	private  Date[]	m_pointOfJourneyDates			= null;
	private  int	m_numberOfDestinations		= 0;
	private DataList m_listDestinations = null;
	
	private LocalToGMTDateService m_gmtDateService   = null;
	
	/**
	 * When false, failures still return false but add no user messages, except for the exception
	 * and SQL error messages.
	 */
	private final boolean m_logErrors;

	// Computes the current date at the point of journey of each destination
	private void initDates(SiteContext siteContext) {
		// A null destination list throws here; because doCheck calls this inside its try block,
		// that ends as the bad-parameter message and false.
		m_numberOfDestinations = m_listDestinations.size();
		m_pointOfJourneyDates	= new Date[m_numberOfDestinations];

		int							i					= 0;
		for (Iterator iter = m_listDestinations.iterator();	iter.hasNext();) {
			DataMap destinationDM = (DataMap) iter.next();
			String pointOfJourney = destinationDM.getString("B_LOCATION");
			// The point of journey is the destination's B_LOCATION; a new SendDDPOJForNFS is built
			// for each destination.
			m_pointOfJourneyDates[i++] = new SendDDPOJForNFS(m_gmtDateService).getCurrentPOJDate(pointOfJourney, siteContext);
		}
	}

	public CommercialFareFamilyCheck(LocalToGMTDateService gmtService, String tag, DataList myListDestination, boolean mandatory) {
	    this(gmtService, tag, myListDestination, mandatory, true);
	}

	public CommercialFareFamilyCheck(LocalToGMTDateService gmtService, String tag, DataList myListDestination, boolean mandatory, boolean logErrors) {
		super(tag, mandatory);
		m_listDestinations=myListDestination;
		m_gmtDateService = gmtService;
		m_logErrors = logErrors;
	}
    
   /**
     * Check the commercial fare family. The conditions for successful check are:
     *  - To be known by the site
     *  - To be effective on the current date of the Point Of Journey of every destination
     *
     * @param dataMap the input data
     * @return <b>true</b> in case of success, <b> false </b> otherwise.
     */
  @Override
  public boolean doCheck(DataMap dataMap, ErrorList errorList, SiteContext siteContext, DataMap outputDataMap) {

	  s_logger.info("doCheck()");

	  // The criteria path skips everything below, including initDates; it comes back here with a
	  // map that lacks LIST_CRITERIA, so it does not loop.
	  if (dataMap.containsKey("LIST_CRITERIA")) {
		  return doCriteriaCheck(dataMap, errorList, siteContext);
	  }
	  
	  int	i;
    int numberTravellerType = 0;
    boolean ret                 = false;
    DataList listErrorField = null;

    try {
    	  initDates(siteContext);

        // Get the CFF value 
        String myCFFCode = dataMap.getString("CODE");

        // Get the commercial fare family dates in the site configuration
        DataList cCFDatesList = siteContext.getList("SITE_COMMERCIAL_FARE_FAMILY_EFFECTIVE_DATES");

        // Set as soon as any entry's code matches, even if none of its dates cover a destination.
        boolean		foundMyCFF	= false;

        // Point of Journey commercial fare family match booleans
        boolean[] boundDatesMatched = new boolean[m_numberOfDestinations];
        // Loop on the commercial fare family array
        for (Iterator cffIter = cCFDatesList.iterator(); cffIter.hasNext();) {
          // Each entry is a list with the code at index 0 and the start and end dates at 1 and 2.
          // Codes compare case-insensitively, and a null input code matches nothing and is
          // reported as unknown.
          DataList cffDL = (DataList)cffIter.next();
          // test if the effective CFF corresponds to the wanted CFF
          if (cffDL.getStringAt(0).equalsIgnoreCase(myCFFCode)) {
            s_logger.info("found matching CFF for " + myCFFCode);
            // Commercial fare family is known for the Site 
            foundMyCFF	= true;
            // Effective dates cross-check
            SimpleDateFormat theDBDateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss:SSS");

            // Several entries may share the code, and a destination marked by any of them stays
            // marked. For example, with two destinations, one entry covering the first date and
            // another covering the second leave both flags true.
            try {
              Date effectiveCffStartDate = theDBDateFormat.parse(cffDL.getStringAt(1));
              Date effectiveCffEndDate = theDBDateFormat.parse(cffDL.getStringAt(2));
              for ( i=0; i<m_numberOfDestinations; ++i ) {
                // Both bounds are inclusive, so a date equal to the start or end still matches.
                if ( !boundDatesMatched[i] && m_pointOfJourneyDates[i].compareTo(effectiveCffStartDate) >= 0 && m_pointOfJourneyDates[i].compareTo(effectiveCffEndDate) <= 0) {
                  if (s_logger.isInfoEnabled()) {
                    s_logger.info("found matching CFF date for travel date " + m_pointOfJourneyDates[i] + " and effective dates " + effectiveCffStartDate + " and " + effectiveCffEndDate);
                  }
                  boundDatesMatched[i] = true;
                }
              }
            }
            catch (ParseException pe) {
              // An entry with an unparsable date is logged and skipped; the code still counts as
              // found.
              s_logger.warn("Problem trying to format a date in CFF definition " + cffDL, pe);
            }
          }
        }

        // Check it is valid for all destinations, reporting only the first one not valid
        if(foundMyCFF) {
          // With no destinations the loop finds nothing missing, so a known code passes.
          boolean allFound = true;
          int boundDateIndex = -1;
          for ( i=0; i<m_numberOfDestinations; ++i ) {
            if ( !boundDatesMatched[i] ) {
              boundDateIndex = i;
              allFound = false;
              break;
            }
          }

          if(!allFound) {
            if (m_logErrors) {
              listErrorField = new DataList();
              listErrorField.add("LIST_COMMERCIAL_FARE_FAMILY/" + getTag());
              if (boundDateIndex != -1) {
                listErrorField.add("LIST_DESTINATION["+boundDateIndex+"]/"+"B_DATE");
              }
              ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_FARE_FAMILY_NOT_AUTHORISED ,
                                    "CommercialFareFamilyCheck : CommercialFareFamily is not valid",
                                    errorList,
                                    listErrorField);
            }
          }
          else {
            // this CFF is OK for all the requested destinations
            ret	= true;
          }
        }
        else {
          if (m_logErrors) {
            listErrorField = new DataList();
            listErrorField.add("LIST_COMMERCIAL_FARE_FAMILY/" + getTag());

            ListMessageHandler.addUserMessage(FlexPricerMessages.ERROR_CFF_UNKNOWN ,
            		                "CommercialFareFamilyCheck : CommercialFareFamily is unknown",
            		                errorList,
            		                listErrorField);
          }
        }

        // Add in errorList 
        if (!ret && m_logErrors) {
          // Any failure with logging on gets a second message with m_errorBadValue. listErrorField
          // was built in whichever branch ran above, so it is not null here, and the tag path is
          // appended to it again.
          listErrorField.add("LIST_COMMERCIAL_FARE_FAMILY/" + getTag());

          ListMessageHandler.addUserMessage(m_errorBadValue,
          																		"CommercialFareFamilyCheck : none of the commercial fare family is valid",
          		                				errorList,
          		                				listErrorField);
        }

    } catch (Exception e) {
    	  // Any exception, such as a null site list or a failure computing dates, ends here; this
    	  // message is added whatever m_logErrors says.
    	  s_logger.warn("Exception doing checks", e);
      ListMessageHandler.addUserMessage(DatacheckErrors.ERROR_BAD_PARAMETER_ID, "Commercial Fare Family Check : Exception thrown", errorList);
    	
    	return false;
    }

    // Field Validated
    s_logger.info("doCheck() return " + ret);
    return ret;
  }

  /**
   * Runs only when the site parameter SITE_LH_EVENT_ENABLED is true; otherwise, and on any missing
   * input or empty result, it returns false without a message.
   */
  protected boolean doCriteriaCheck(DataMap dm, ErrorList errorList, SiteContext siteContext) {
      boolean ret = false;

	  String siteID;
	  if (FareDatabaseHandler.getBooleanParameter(siteContext, "SITE_LH_EVENT_ENABLED")) {
		  try {
			siteID = siteContext.getSiteId();
		  } catch (RemoteException e1) {
			return false;
		  }
		  
		  DataList criteria = dm.getAsDataList("LIST_CRITERIA");
		  
		  if (criteria == null || criteria.isEmpty()) {
			  return false;
		  } else  {
			  String eventFamily = null;
			  String requestedCabin = null;
			  int i;
			  // If a qualifier occurs more than once, the last value wins.
			  for (i = 0; i< criteria.size(); i++) {
				  DataMap lc = criteria.getDataMapAt(i);
				  String q = lc.getString("QUALIFIER");
				  String v = lc.getString("VALUE");
				  if ("EVENT_FAMILY".equals(q)) eventFamily = v;  
				  if ("REQUESTED_CABIN".equals(q)) requestedCabin = v;
			  }
			  if (eventFamily == null || requestedCabin == null) {
				  return false;
			  }
			  Result result = null;
			  try {

				  result = FareDatabaseHandler.callProcedure("PSGetSiteEventCFF", new String[] {
					siteID,
					eventFamily,
					requestedCabin });

				if (result == null || result.getCount() == 0) {
				  	return false;
				} else {
					// Only the first row is read, even when the procedure returns several.
					result.next();
					String cff = result.getString(4); // commercial fare family code
					String corp = result.getString(5); // corporate number
					// Written into the caller's map, so code after the check sees the resolved
					// code and corporate number.
					dm.add("CODE", cff);
					dm.add("CORPORATE_NUMBER", corp);
						
					// A fresh map holding only CODE, so doCheck takes the direct path rather than
					// coming back here; its result and messages become this method's result.
					DataMap newdm = new DataMap();
					newdm.add("CODE", cff);
					ret  = doCheck(newdm, errorList, siteContext, null);
				}
			} catch (SQLException e) {
				// A database error adds message 4000 regardless of m_logErrors and leaves the
				// result false.
				ListMessageHandler.addUserMessage(Integer.valueOf(4000), "Commercial Fare Family Check : SQLException thrown", errorList);
			}
		    return ret;
		  }
	  }
	  return false;
  }

  

}
