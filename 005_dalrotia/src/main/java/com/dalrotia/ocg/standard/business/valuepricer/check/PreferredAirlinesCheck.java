/*
 * Validates an itinerary's airline include and exclude preferences against site-configured airline
 * lists, and merges element-level included airlines into the itinerary-level preferences.
 * checkIncludeExcludeAirlines rejects itinerary preferences where an excluded airline also appears
 * among the included ones. checkUserPreferredExcludedAirlines works in stages. It loads the
 * configured included and excluded lists when their site filters are active, and rejects a list
 * holding "YY" or the case where both lists are filled. It then gathers the distinct airlines from
 * each element's preferences and checks them against the configured lists. Finally it tops up the
 * itinerary's included airlines to at most three. Every rejection is raised as a
 * FareFunctionalException carrying its own message code, and the two static methods share only the
 * logger.
 */
package com.dalrotia.ocg.standard.business.valuepricer.check;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.ExcludedElements;
import com.dalrotia.ocg.standard.business.farecommon.entity.IncludedElements;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.ItineraryPreferences;
import com.dalrotia.ocg.standard.business.farecommon.filter.AirlineFilterTool;
import com.dalrotia.ocg.standard.business.faredriven.FareDrivenMessages;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashSet;
import java.util.Set;

/**
 * BE exclude and include airlines list preview.
 * With filter airline BE configuration, the BE built excluded airlines list and included airlines list logic is changed.
 * Two checks above the normal BE preference check    
 *      - checkIncludeExcludeAirlines 
 *      - checkUserPreferredExcludedAirlines 
 */
public class PreferredAirlinesCheck {

    /**
     * Shared by both static methods and used only for the entry trace message of each.
     */
    private static Logger s_logger = LoggerFactory.getLogger(PreferredAirlinesCheck.class);

    /**
     * Checks that, when both included and excluded airlines are given,
     * there is no excluded airline also included.
     * 
     * @param itineraryPreferences
     * @throws FareFunctionalException 
     */    
    public static void checkIncludeExcludeAirlines ( ItineraryPreferences itineraryPreferences ) throws FareFunctionalException
    {
        s_logger.info( "checkIncludeExcludeAirlines(ItineraryPreferences itineraryPreferences" );
        IncludedElements inclElem = itineraryPreferences.getIncludedElements();
        ExcludedElements exclElem = itineraryPreferences.getExcludedElements();
        // The comparison runs only when at least one excluded airline exists; with no excluded
        // elements or an empty list the method returns without checking.
        if ( exclElem != null && exclElem.getAirlineCount() > 0 )
        {
            int numIncLAirlines = inclElem.getAirlineCount();
            boolean excludedAndIncludedListMatch = false;
            // Stops at the first included airline found among the excluded ones. Example: included
            // [AF, BA] and excluded [BA] matches at i=1, so the exception below is thrown.
            for ( int i = 0 ; i < numIncLAirlines ; i++ )
            {
                String airline = inclElem.getAirline( i );
                if ( exclElem.getAirlines().contains( airline ) )
                {
                    excludedAndIncludedListMatch = true;
                    break;
                }
            }
            if ( excludedAndIncludedListMatch ){
                throw new FareFunctionalException( FareDrivenMessages.EXCLUDED_AND_INCLUDED_AIRLINES_LIST_MATCH, "EXCL AIRLINES AND INCL AIRLINES HAVE AT LEAST ONE AIRLINE MATCHING", new EventLogItem( 12 , "PREFERRED AIRLINES CHECK" ));
            }
        }
    }
    
    public static void checkUserPreferredExcludedAirlines(FareContext fareContext, Itinerary itinerary) throws FareFunctionalException
    {
        s_logger.info("checkUserPreferredAirlines(Itinerary itinerary)");

        // Both filter lookups pass the same first key and differ only in the list key, so each
        // list's activation is computed on its own.
        boolean isFilterIncludedAirlineActivated = AirlineFilterTool.isActive( fareContext.getSiteContext(), "SITE_VP_AIRL_FILTER_ACTIV", "SITE_REST_AIRLINES_LST");
        
        boolean isFilterExcludedAirlineActivated = AirlineFilterTool.isActive( fareContext.getSiteContext(), "SITE_VP_AIRL_FILTER_ACTIV", "SITE_EXCLUDE_AIRLINES_LST");
        
        // With no elements the method returns at once, so even the configured-list checks for "YY"
        // are skipped.
        if (itinerary.hasElement()) 
        {
            HashSet hsInputIncludedAirlines = new HashSet();
            // Keeps element-level included airlines in first-seen order, which decides which ones
            // survive the three-airline cap further down.
            DataList inclAirlineList = new DataList();
            // Both configured lists stay null while their filter is inactive; later uses are
            // reached only under the matching filter flag.
            Set beExcludedAirline = null;
            Set beIncludedAirline = null;
            
            if (isFilterIncludedAirlineActivated) {
                
                // The three trailing arguments are passed as null, so the load depends only on the
                // site context.
                beIncludedAirline = AirlineFilterTool.loadIncludedAirlineList( fareContext.getSiteContext(), null, null, null);
                
                if (beIncludedAirline != null && beIncludedAirline.contains("YY")) {
                    throw new FareFunctionalException( FareDrivenMessages.YY_AIRLINE_CODE_NOT_ALLOWED_IN_EXCL_OR_INCL_LIST, "The YY airline code must not be present in REST_AIRLINE_LST.", new EventLogItem( 12 , "PREFERRED AIRLINES CHECK" ));
                }
            }
            
            if (isFilterExcludedAirlineActivated) {
                
                beExcludedAirline = AirlineFilterTool.loadExcludedAirlineList( fareContext.getSiteContext(), null, null, null); 
                
                if (beExcludedAirline != null && beExcludedAirline.contains("YY")) {
                    throw new FareFunctionalException( FareDrivenMessages.YY_AIRLINE_CODE_NOT_ALLOWED_IN_EXCL_OR_INCL_LIST, "The YY airline code must not be present in EXCLUDE_AIRLINE_LST.", new EventLogItem( 12 , "PREFERRED AIRLINES CHECK" ));
                }
            }
            
            // verify that both list are not filled
            if (beIncludedAirline != null && beIncludedAirline.size() > 0  && beExcludedAirline != null && beExcludedAirline.size() >0 ) {
                // Reached only when both configured lists were loaded and each holds at least one
                // airline; a site may fill one list or the other, not both.
                throw new FareFunctionalException( FareDrivenMessages.EXCLUDED_AND_INCLUDED_AIRLINES_LIST_COEXIST, "The list of excluded airlines and the list of included airlines have both airlines filled.", new EventLogItem( 12 , "PREFERRED AIRLINES CHECK" ));
            }
            
            // Deduplicates excluded airlines across all elements so each one is checked against
            // the configured included list only once.
            HashSet hsInputExcludedAirlines = new HashSet();
            
            for (int j = 0; j < itinerary.size(); j++) 
            {
                Element myElement = itinerary.getElement(j);
                
                // Null elements and elements without preferences contribute nothing to either
                // collected list.
                if (myElement != null) 
                {                    
                    if (myElement.getPreferences() != null) 
                    {
                        int airCount = myElement.getPreferences().getIncludedElements().getAirlineCount();
                        for (int k = 0; k < airCount; k++) 
                        {
                            String myAirline = myElement.getPreferences().getIncludedElements().getAirline(k);
                            // Null codes are skipped and duplicates are dropped while first-seen
                            // order is kept. Example: element 1 [AF, BA] and element 2 [BA, LH]
                            // give [AF, BA, LH].
                            if(myAirline != null && !inclAirlineList.contains(myAirline)) 
                            {
                                inclAirlineList.add(myAirline);
                                hsInputIncludedAirlines.add( myAirline );
                            } 
                        }
                        
                        int airExcludedCount = myElement.getPreferences().getExcludedElements().getAirlineCount();
                        for (int l = 0; l < airExcludedCount; l++) 
                        {
                            String myExcludedAirline = myElement.getPreferences().getExcludedElements().getAirline(l);
                            if(myExcludedAirline != null && !hsInputExcludedAirlines.contains(myExcludedAirline)) 
                            {
                                hsInputExcludedAirlines.add( myExcludedAirline );
                                
                                // An element-level excluded airline that the configured included
                                // list allows is a contradiction, so it is rejected here.
                                if (isFilterIncludedAirlineActivated) {
                                    // need to verify that the excluded airline from the API is NOT included in the list from the BE
                                    if (beIncludedAirline.contains(myExcludedAirline)) {
                                        throw new FareFunctionalException( FareDrivenMessages.EXCLUDED_AIRLINE_IS_INCLUDED, "The input exluded airline is contained in the included airline list.", new EventLogItem( 12 , "PREFERRED AIRLINES CHECK" ));
                                    }
                                }
                            }
                        }                        
                    }
                }
            }
            
            
            // The itinerary-level preferences are checked next and later receive the merged
            // included airlines.
            ItineraryPreferences itineraryPreferences = itinerary.getPreferences();

            IncludedElements inclElem = itineraryPreferences.getIncludedElements();
            ExcludedElements exclElem = itineraryPreferences.getExcludedElements();

                        
            // need to verify that the BE airline lists contain all the airlines of the API lists
            if ( (isFilterIncludedAirlineActivated 
                    && !AirlineFilterTool.collectionIncludesAllAirlineIgnoringYY( beIncludedAirline, inclElem.getAirlines() ) )
                    ||
                  (isFilterExcludedAirlineActivated 
                    && !AirlineFilterTool.collectionIncludesAllAirlineIgnoringYY( beExcludedAirline, exclElem.getAirlines() ) ) ) 
            {
                // Thrown when an active filter's configured list does not contain every
                // itinerary-level airline of the same kind; the comparison goes through
                // collectionIncludesAllAirlineIgnoringYY.
                throw new FareFunctionalException( FareDrivenMessages.NO_INCLUSION_BETWEEN_API_AND_BE_AIRLINE_LIST, "The BE airline list (include or exclude) does not contain all the API airline list", new EventLogItem( 12 , "PREFERRED AIRLINES CHECK" ));
            }

            
            // case we have specified at least one included airline   
            int numInclAir = 0;
            // The count stays 0 when the itinerary has no included-elements object.
            if ( inclElem != null )  
            {
                numInclAir = inclElem.getAirlineCount();
            }
            
            
            // complete the itinerary included airlines with the element ones, up to 3 airlines
            if ( !inclAirlineList.isEmpty() && numInclAir < 3 ) 
            {
                // Starts from the itinerary-level airlines. Example: itinerary [AF] with element
                // airlines [BA, LH, KL] becomes [AF, BA, LH], and KL is dropped at the cap. When
                // the itinerary already holds three or more, this whole block is skipped.
                DataList allowedInclAirlineList = new DataList();
                
                for (int m=0; m<numInclAir; m++ ) 
                {
                    String inclAirline = inclElem.getAirline(m);
                    if ( inclAirline != null ) 
                    {
                        allowedInclAirlineList.add( inclAirline );
                    }   
                }                    
                
                // The loop stops as soon as three airlines are held, so element airlines past the
                // cap are never checked or added.
                for (int n=0; n<inclAirlineList.size() && allowedInclAirlineList.size() < 3 ; n++) 
                {
                    String userInclAirline = inclAirlineList.getStringAt( n );
                    
                    if ( userInclAirline != null) 
                    {
                        // Airlines already present at itinerary level are skipped, so only newly
                        // added ones go through the excluded-list check.
                        if ( !allowedInclAirlineList.contains( userInclAirline ) )
                        {
                            if (isFilterExcludedAirlineActivated) {
                                // need to verify that the included airline from the API is NOT excluded in the list from the BE
                                if (beExcludedAirline.contains(userInclAirline)) {
                                    throw new FareFunctionalException( FareDrivenMessages.INCLUDED_AIRLINE_IS_EXCLUDED, "The input included airline is contained in the excluded airline list.", new EventLogItem( 12 , "PREFERRED AIRLINES CHECK" ));
                                }
                            }
                            
                            allowedInclAirlineList.add( userInclAirline );
                        } 
                    }                       
                }                   
                
                if ( !allowedInclAirlineList.isEmpty() ) 
                {        
                    // Replaces the itinerary's included airlines with the combined list; the
                    // second argument is passed as null.
                    itineraryPreferences.getIncludedElements().initializeFromInput( allowedInclAirlineList, null ); 
                }
            }                   
        }
    }
}
