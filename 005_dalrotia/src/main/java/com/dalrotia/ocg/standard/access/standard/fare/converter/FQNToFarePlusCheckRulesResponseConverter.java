/*
 * Turns a cryptic fare-rules display reply into a nested DataMap laid out like a CheckRulesPlus
 * reply. convert reads the component count from the reply and picks one of two shapes. With fewer
 * than one component it parses the rules text into category entries and copies the fare line
 * fields. Otherwise it copies per-component string arrays into an intermediate-screen list. Both
 * shapes get the same fixed messages list from createCAPIMessagesSection. The helpers are static
 * and share only the tag constants, so they need no call order.
 */
package com.dalrotia.ocg.standard.access.standard.fare.converter;

import com.dalrotia.ocg.standard.access.cryptic.fare.DisplayFareRulesResponseImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;

/**
 * Class to convert CRYPTIC Fare: Display fare Rules reply (FQN) to a
 * PoweredFare FarePlus CheckRules like data map.
 */

abstract public class FQNToFarePlusCheckRulesResponseConverter {
	
    private static final String FARE_CHECKRULESPLUS_REPLY_TAG = "Fare_CheckRulesPlus_Reply";
    private static final String CAPI_MESSAGES_TAG = "CAPI_Messages";
    private static final String CAPI_FARENOTESPLUS_TAG = "CAPI_FareNotesPlus";
    private static final String CAPI_PSGRFARETYPELINEPLUS_TAG = "CAPI_PsgrFareTypeLinePlus";
    private static final String LINETYPE_TAG = "LineType";
    private static final String ERRORCODE_TAG = "ErrorCode";
    private static final String TEXT_TAG = "Text";
    private static final String CATEGORYCODE_TAG = "CategoryCode";
    private static final String CATEGORYTITLE_TAG = "CategoryTitle";
    private static final String CATEGORYCONTENT_TAG = "CategoryContent";
    private static final String FARECLASS_TAG = "FareClass";
    private static final String TARIFNUMBER_TAG = "TarifNumber";
    private static final String RULENUMBER_TAG = "RuleNumber";
    private static final String BOOKINGCODE_TAG = "BookingCode";
    private static final String PSGRTYPECODE_TAG = "PsgrTypeCode";
    private static final String FARETYPECODE_TAG = "FareTypeCode";

    private static final String FARE_CHECKRULES_INTERMEDIATEPLUS_REPLY_TAG = "Fare_CheckRules_IntermediatePlus_Reply";
    private static final String CAPI_INTERMEDIATESCREENPLUS_TAG = "CAPI_IntermediateScreenPlus";
    private static final String COMPONENTNO_TAG = "ComponentNo";
    private static final String PSGRTYPE_TAG = "PsgrType";
    private static final String CITYPAIR_TAG = "CityPair";
    private static final String AIRLINE_TAG = "Airline";
    private static final String FAREBASISCODE_TAG = "FareBasisCode";
	
    private static final String LINETYPEINFORMATION = "I";
    private static final String ERRORCODE_PAGENUMBER = "03";
    /**
     * split takes a regular expression, so the dot is wrapped in a character class to match a
     * literal '.' rather than any character.
     */
    private static final String CATEGORY_SEPARATOR = "[.]";
    private static final String GREATER_THAN = ">";
    /**
     * Builds a fixed messages list with two entries. Both entries are the same map object, holding
     * line type I, error code 03 and text 1, so a change to one entry shows in both.
     */
    protected static DataList createCAPIMessagesSection()
    {
    	DataList CAPIMessages = new DataList();
    	
        DataMap mockMessage1 = new DataMap();
        mockMessage1.put(LINETYPE_TAG,  LINETYPEINFORMATION);
        mockMessage1.put(ERRORCODE_TAG,  ERRORCODE_PAGENUMBER);
        mockMessage1.put(TEXT_TAG,  "1");
        DataMap mockMessage2 =  mockMessage1;
        CAPIMessages.add(mockMessage1);
        CAPIMessages.add(mockMessage2);
        
        return CAPIMessages;
    }
    
    /**
     * Splits the rules text into categories. A header line is two letters, digits or underscores,
     * then a dot, then at least one more character, e.g. "16. PENALTIES". Each header yields two
     * list entries in order. The first holds CategoryCode "16" and CategoryTitle " PENALTIES",
     * keeping the space after the dot. The second holds the CategoryContent of the lines up to the
     * next header. Returns an empty list when the text is null, empty or has no header.
     */
    protected static DataList createCAPIFareNotesPlusSection(DisplayFareRulesResponseImpl FQNResponse)
    {
    	DataList CAPIFareNotesPlus = new DataList ();
    	
        String screen = FQNResponse.getRules() ;
        if (null != screen && screen.length() != 0)
        {
            int index = 0;
            int index2 = 0;
            String line = new String ();
            // Skips lines until the first header. A line runs from just after one '\n' to the
            // next, so text after the last '\n' is never read. The first search starts at position
            // 1, since index is index2 + 1 while index2 is still 0.
            do
            {
                index = index2 + 1;
                if (index2 == screen.length () || index2 < 0) break;
                index2 = screen.indexOf ('\n', index);
                //line has been read
                if (index2 >= 0)
                    line = screen.substring(index, index2);
                // if the searched pattern has not been found
            }
            while (index2 != screen.length () && index2 >= 0 && !line.matches ("[a-zA-Z_0-9][a-zA-Z_0-9][.][^\r\n]+")); 
            // index2 turns negative once no further '\n' exists, which ends this loop and the
            // content loop. Otherwise line holds the next header to process.
            while (index2 != screen.length() && index2 >= 0)
            {
                // Limit 2 keeps any later dots in the title, so "05. ADV. RES." gives code "05"
                // and title " ADV. RES.".
                String[] category =  line.split (CATEGORY_SEPARATOR, 2);
                DataMap dm = new DataMap();
                dm.add( CATEGORYCODE_TAG, category[0]);
                dm.add (CATEGORYTITLE_TAG, category[1]);
                CAPIFareNotesPlus.add (dm);

                dm = new DataMap ();
                StringBuffer sb = new StringBuffer ();
                // Starting with an empty line means the first pass appends nothing and only moves
                // past the header.
                line = new String ();
                // Blank lines before the first text line are dropped, but blank lines after it are
                // kept. A line that is only ">" after trimming is always dropped.
                boolean flagNonEmptyLineFound = false;
                do   {
                    // if not an empty line and only if the content is not empty
                    if ( (line.length () > 0 || flagNonEmptyLineFound) && !line.trim ().equalsIgnoreCase (GREATER_THAN))
                    {
                        sb.append (line + '\n');
                        flagNonEmptyLineFound = true;
                    }
                    index = index2 + 1;
                    index2 = screen.indexOf ('\n', index);
                    // With no further '\n', the content gathered so far is still stored below, and
                    // the outer loop then ends.
                    if (index2 == screen.length () || index2 < 0)
                        break;
                    line = screen.substring(index, index2);
                }
                while( index2 != screen.length() && index2 >= 0 && !line.matches ("[a-zA-Z_0-9][a-zA-Z_0-9][.][^\r\n]+") );
                String categoryContent = sb.toString() ;
                // strip trailing whitespace and control characters
                for (index= categoryContent.length() -1; index >= 0 && categoryContent.charAt (index)  <= ' '; --index );
                dm.add (CATEGORYCONTENT_TAG, categoryContent.substring (0, index + 1));
                CAPIFareNotesPlus.add (dm);
            }
        }

  	
    	return CAPIFareNotesPlus;
    }

    /**
     * Copies six fare line fields from the reply, one tag each, without checking their values.
     */
    protected static DataMap createPsgrFareTypeLinePlusSection(DisplayFareRulesResponseImpl FQNResponse)
    {
    	 
    	DataMap CAPIPsgrFareTypeLinePlus = new DataMap();
         
    	CAPIPsgrFareTypeLinePlus.put(FARECLASS_TAG,  FQNResponse.getFareClass());
    	CAPIPsgrFareTypeLinePlus.put(TARIFNUMBER_TAG,  FQNResponse.getTarifNumber());
    	CAPIPsgrFareTypeLinePlus.put(RULENUMBER_TAG,  FQNResponse.getRuleNumber());
    	CAPIPsgrFareTypeLinePlus.put(BOOKINGCODE_TAG,  FQNResponse.getBookingCode());
    	CAPIPsgrFareTypeLinePlus.put(PSGRTYPECODE_TAG,  FQNResponse.getPsgrTypeCode());
    	CAPIPsgrFareTypeLinePlus.put(FARETYPECODE_TAG,  FQNResponse.getFareTypeCode());

    	return CAPIPsgrFareTypeLinePlus;
    }
    
    
    /**
     * Reads the first numberOfComponents elements, each cast to a String array. Arrays of five or
     * fewer elements are skipped and element 0 is never used. Elements 1 to 5 fill ComponentNo,
     * PsgrType, CityPair, Airline and FareBasisCode. A list shorter than numberOfComponents makes
     * get throw IndexOutOfBoundsException.
     */
    protected static DataList createIntermediateScreenPlusSection(ArrayList componentInformation, int numberOfComponents)
    {
    
    	DataList CAPIIntermediateScreenPlus = new DataList ();
    	
            for (int i = 0; i < numberOfComponents; i++ )
            {
            	String[] info = (String[])componentInformation.get (i);
                if (info.length > 5)
                {	
                	DataMap dm = new DataMap ();
                    dm.put (COMPONENTNO_TAG, info[1]);
                    dm.put (PSGRTYPE_TAG, info[2]);
                    dm.put (CITYPAIR_TAG, info[3]);
                    dm.put (AIRLINE_TAG, info[4]);
                    dm.put (FAREBASISCODE_TAG, info[5]);
                    CAPIIntermediateScreenPlus.add (dm);
                }
            }

        return  CAPIIntermediateScreenPlus ;
    }
    
	/**
	 * Returns a map with exactly one top-level key. That key is the CheckRulesPlus reply when the
	 * component count is zero or negative, and the intermediate reply otherwise.
	 */
	public static DataMap convert(DisplayFareRulesResponseImpl FQNResponse)
	{
		DataMap checkRulesResponse = new DataMap();
		DataList CAPIMessages=null;
		
        // 1. Build CAPI_Messages Section for Fare_CheckRulesPlus_Reply or Fare_CheckRules_IntermediatePlus_Reply
		CAPIMessages=createCAPIMessagesSection();

        int numberOfComponents=FQNResponse.getNumberOfComponents ();
        if (numberOfComponents < 1)
        {
        	// 2. Build Fare_CheckRulesPlus_Reply CAPI_FareNotesPlus Section 
        	DataList CAPIFareNotesPlus=null;
        	CAPIFareNotesPlus=createCAPIFareNotesPlusSection(FQNResponse);
        	
        	//3. Build Fare_CheckRulesPlus_Reply CAPI_PsgrFareTypeLinePlus Section
        	DataMap CAPIPsgrFareTypeLinePlus=null;
        	CAPIPsgrFareTypeLinePlus=createPsgrFareTypeLinePlusSection(FQNResponse);
        	
        	DataMap checkRulesPlusReply = new DataMap(); 
        	checkRulesPlusReply.put(CAPI_MESSAGES_TAG, CAPIMessages);
        	checkRulesPlusReply.put(CAPI_FARENOTESPLUS_TAG, CAPIFareNotesPlus);
        	checkRulesPlusReply.put(CAPI_PSGRFARETYPELINEPLUS_TAG, CAPIPsgrFareTypeLinePlus);
        	
	        checkRulesResponse.put(FARE_CHECKRULESPLUS_REPLY_TAG, checkRulesPlusReply);  
        }
        else
        {
        	// 2. Build Fare_CheckRules_IntermediatePlus_Reply CAPI_IntermediateScreenPlus Section 
        	ArrayList componentInformation=(ArrayList) FQNResponse.getComponentInformation();
        	DataList CAPIIntermediateScreenPlus=null;
        	CAPIIntermediateScreenPlus=createIntermediateScreenPlusSection ( componentInformation,numberOfComponents);
        	
        	DataMap CheckRulesIntermediatePlusReply = new DataMap(); 
        	CheckRulesIntermediatePlusReply.put(CAPI_MESSAGES_TAG, CAPIMessages);
        	CheckRulesIntermediatePlusReply.put(CAPI_INTERMEDIATESCREENPLUS_TAG, CAPIIntermediateScreenPlus);
        	
        	checkRulesResponse.put(FARE_CHECKRULES_INTERMEDIATEPLUS_REPLY_TAG, CheckRulesIntermediatePlusReply);  
        }

        
		return checkRulesResponse;	
	}
}
