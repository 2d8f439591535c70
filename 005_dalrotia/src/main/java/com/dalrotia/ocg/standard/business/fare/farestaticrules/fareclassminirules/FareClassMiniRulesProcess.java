package com.dalrotia.ocg.standard.business.fare.farestaticrules.fareclassminirules;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.DataCheckHandler;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.farestaticrules.MiniRulesException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareSiteHelper;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Return the text explaining the rules for a given
 * <query@>
 *      <TECHNICAL_CONTEXT>
 *          <TIMESTAMP>2002-12-24T18:03:49+0100</TIMESTAMP>
 *      </TECHNICAL_CONTEXT>
 *      <LANGUAGE>ENG</LANGUAGE>
 *      <CARRIER_CODE>QF</CARRIER_CODE>
 *      <RULE_COMMUNITY>29</RULE_COMMUNITY>
 *      <B_LOCATION>
 *              <AIRPORT>SYD</AIRPORT>
 *              <CITY>SYD</CITY>
 *              <COUNTRY>AU</COUNTRY>
 *      </B_LOCATION>
 *      <E_LOCATION>
 *              <AIRPORT>LON</AIRPORT>
 *              <CITY>LON</CITY>
 *              <COUNTRY>GB</COUNTRY>
 *      </E_LOCATION>
 *      <TRAVEL_DATE>2003-01-02T00:00</TRAVEL_DATE>
 *      <BOOKING_DATE>2002-12-24T00:00</BOOKING_DATE>
 *      <FARE_BASIS>YOW</FARE_BASIS>

 * </query@>
 * calls a DB service and returns the text description of the rule.
 * <response@>
 *      <TX_STATUS>SUCCESS</TX_STATUS>
 *      <RULE_NAME>19GBOWS</RULE_NAME>
 *      <TEXT_DESCRIPTION>
 *              Taxes and fees are not refundable.  Stopovers are not allowed.
 *              When restrictions apply: Changes are not allowed before departure.
 *              Ticket reissues/reroutings are not allowed before departure.
 *              Refunds are not allowed before departure.
 *      </TEXT_DESCRIPTION>
 *      <LIST_MESSAGES>
 *              <MESSAGE>
 *                      <TYPE>FAT</TYPE>
 *                      <USER_VISIBLE>X</USER_VISIBLE>
 *                      <NUMBER>1507</NUMBER>
 *                      <DESCRIPTION>Infant ticket price not available</DESCRIPTION>
 *              </MESSAGE>
 *      </LIST_MESSAGES>
 * </response@>

 ******************************************************************************/

public class FareClassMiniRulesProcess {
	
	private static Logger s_logger = LoggerFactory.getLogger(FareClassMiniRulesProcess.class) ;
	
    private static final String SP_SITEGETMINIRULE = "PSGetMiniRuleByFareClass";

    private static final int DB_COLUMN_RULENAME = 1;
    private static final int DB_COLUMN_DESCRIPTION_TEXT = 2;
    
	/**
	 * Returns a map whose TX_STATUS is SUCCESS or FAIL. On bad input it returns the map that
	 * checkInput filled, and no database call is made. On success it returns a new map built by
	 * processValidRequest.
	 */
	public DataMap getMiniRule(DataMap request, SiteContext siteCtxt) {
       
	    DataMap dmOut = new DataMap();
   
        try {
                boolean isValidCheck;
                isValidCheck = checkInput(request, siteCtxt, dmOut);
                if (isValidCheck == true) {
                        // The fare basis is stripped before the lookup, so "VIKA/3" is sent as
                        // "VIKA". The stripped value is written back into the caller's request
                        // map.
                        String newFareBasisCode = stripOffTicketDesignator(request.getString("FARE_BASIS"));
                        request.put("FARE_BASIS", newFareBasisCode); 
                        dmOut = processValidRequest(request, siteCtxt);           
                }
        } catch (MiniRulesException mrEx) {
                // A technical failure becomes a FAIL response with a user message rather than an
                // exception. The map is the one passed to checkInput, so anything added there
                // stays in it.
                s_logger.error("Technical error retrieving the mini rule",mrEx);
                dmOut.add("TX_STATUS", "FAIL");
                ErrorList errorList = new ErrorList();
                ListMessageHandler.addUserMessage (FareMessages.ERROR_MINIRULES_BY_FARECLASS_TECHNICAL_ERROR, "Technical exception in process method", errorList);
                ListMessageHandler.addListMessageToDataMap (dmOut, errorList, siteCtxt);
        }

        return dmOut;
    }
    
    /*
     * Get the mini rule by doing the call to the DB
     */
    private DataMap processValidRequest(DataMap request, SiteContext siteCtxt) throws MiniRulesException {
    	if (s_logger.isInfoEnabled()){s_logger.info("Start process the valid request to get the mini rule");}
        DataMap dmOutput = new DataMap();
        
        try {           
                /* Get the site code and it's parent */
                String communityCode = request.getString("RULE_COMMUNITY");
                // The parameter is the community code followed by each parent, separated by
                // spaces. For example, 29 with parents A and B gives "29 A B". If the helper
                // returns null, only the code itself is sent.
                LinkedList listCommunityCode = FareSiteHelper.getAllValidParentSiteCode(communityCode);
                
                StringBuilder communityCodeList = new StringBuilder(communityCode);
                if (listCommunityCode != null) {
                        Iterator iterParents = listCommunityCode.iterator() ;
                        while (iterParents.hasNext()) {
                                String parentCode = (String) iterParents.next() ;
                                communityCodeList.append(" ").append(parentCode);
                        }
                }
                
                String languageCode =  request.getString("LANGUAGE");
                String carrierCode =  request.getString("CARRIER_CODE");
                String fareBasis =  request.getString("FARE_BASIS");
                
                /* The date should be in format YYYY-MM-DD HH24:MI */
                /* Converting dates */
                String travelDate = convertDate(request.getDate("TRAVEL_DATE"));
                // Dates that are null are sent as empty strings, not null.
                String bookingDate = convertDate(request.getDate("BOOKING_DATE"));
                
                
                /* Get the origin and destination params */
                /* <origin> big string built using the following pattern:
					IATA airport codes of the location, if known, separated by comma characters ",";
					an occurrence of the city code of the location, followed by a comma character, if present;
					an occurrence of the country code of the location, followed by a comma character, if present;
					the string "WO" to denote worldwide direction. */
                String origin = "";
                // Each known part is added with a trailing comma, and "WO" always ends the string.
                // SYD, SYD, AU gives "SYD,SYD,AU,WO". Only AU gives "AU,WO", and no parts at all
                // gives "WO".
                String bLocAirport = request.getString("B_LOCATION_AIRPORT");
                if (bLocAirport!=null) {origin = bLocAirport + ",";}
                String bLocCity = request.getString("B_LOCATION_CITY");
                if (bLocCity!=null) {origin = origin + bLocCity + ",";}
                String bLocCountry = request.getString("B_LOCATION_COUNTRY");
                if (bLocCountry!=null) {origin = origin + bLocCountry + ",";}
                origin = origin + "WO";

                /* <destination> big string built using the following pattern:
					IATA airport codes of the location, if known, separated by comma characters ",";
					an occurrence of the city code of the location, followed by a comma character, if present;
					an occurrence of the country code of the location, followed by a comma character, if present;
					the string "WO" to denote worldwide direction. */
                String destination = "";
                String eLocAirport = request.getString("E_LOCATION_AIRPORT");
                if (eLocAirport!=null) {destination = eLocAirport + ",";}
                String eLocCity = request.getString("E_LOCATION_CITY");
                if (eLocCity!=null) {destination = destination + eLocCity + ",";}
                String eLocCountry = request.getString("E_LOCATION_COUNTRY");
                if (eLocCountry!=null) {destination = destination + eLocCountry + ",";}
                destination = destination + "WO";                   
                
                // The parameters are positional, so this order must match the stored procedure's
                // parameter order.
                String[] param = new String[] {
										communityCodeList.toString(), 
										languageCode,
										carrierCode,
										fareBasis,
										travelDate,
										bookingDate,
										origin,
										destination
									};
                
                Result dbResult = DatabaseFacade.callProcedure(SP_SITEGETMINIRULE, param);
                // The result is rewound before reading. Only the first row is used and any further
                // rows are ignored.
                dbResult.beforeFirst() ;
                if (dbResult.next()) {
                        dmOutput.add ("TX_STATUS", "SUCCESS");
                        dmOutput.add ("RULE_NAME", dbResult.getString(DB_COLUMN_RULENAME));
                        dmOutput.add ("TEXT_DESCRIPTION", dbResult.getString(DB_COLUMN_DESCRIPTION_TEXT));
                } else {
                        dmOutput.add ("TX_STATUS", "FAIL");  
                        ErrorList errorList = new ErrorList();
                        ListMessageHandler.addUserMessage (FareMessages.WARNING_MINIRULES_BY_FARECLASS_NO_RULE_FOUND, "No mini rule found", errorList);
                        ListMessageHandler.addListMessageToDataMap (dmOutput, errorList, siteCtxt);                     
                }
        } catch (SQLException sqlEx) {
                // The exception is wrapped so getMiniRule can turn database errors into a FAIL
                // response.
                throw new MiniRulesException("SQL problems retrieving the mini rules",sqlEx);
        }
       
        return (dmOutput);
       
    }
   
    /* 
     * Checks the Input data using the DataCheckHandler service
     */
    private boolean checkInput(DataMap request, SiteContext siteContext, DataMap dmOutput) {
    	if (s_logger.isInfoEnabled()){s_logger.info("Start check input to get the mini rule");}
           
        ErrorList errorList = new ErrorList();
       
        int creParameterCode = 6;
        // The last argument is passed to DataCheckHandler as is. dmOutput may receive entries from
        // the check itself.
        boolean isValidInput = DataCheckHandler.checkInput (request, siteContext, errorList, dmOutput, creParameterCode);
        // Validation messages go into the response here. A false result makes getMiniRule skip the
        // database call.
        if (isValidInput == false) {
                dmOutput.add("TX_STATUS", "FAIL");
                ListMessageHandler.addListMessageToDataMap (dmOutput, errorList, siteContext);          
        }
       
        return (isValidInput);
    }
   
    /*
     * Some fare basis' come with the ticket designators ( E.g. VIKA/3 ). But the mini rules don't have entry for these.
     * we will have to strip off the ticket designators to pass a valid fare basis to get the mini rule
     */
    public String stripOffTicketDesignator (String fareBasis) {
               
        // Only the first slash counts. "VIKA/3" gives "VIKA" and "A/B/C" gives "A". A leading
        // slash gives an empty string, and null is returned unchanged.
        String slash = "/";
        String newFareBasis = fareBasis;
   
        if (fareBasis != null) {
            // Now check that this is no '/'
            int indexSlash = fareBasis.indexOf(slash);
            if (indexSlash != -1){
                    //case of strange farebasis with slash '/'
                    //string is then invalid
                    //truncated the string to get a farebasis code valid
                newFareBasis = fareBasis.substring(0, indexSlash);
            }
        }
        return newFareBasis;
    }

    /**
     * Formats as "yyyy-MM-dd HH:mm" in the JVM default time zone, e.g. "2003-01-02 00:00". Null
     * gives "". The formatter is created per call because SimpleDateFormat is not thread-safe.
     */
    public String convertDate(Date dateToConvert) {
        String stringDate = "";
        if (dateToConvert != null) {
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm");
            stringDate = sdf.format(dateToConvert);
        }
        return stringDate;
    }
}
