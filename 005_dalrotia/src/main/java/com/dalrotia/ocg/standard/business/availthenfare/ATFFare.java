/*
 * Builds the input map for the fare EJB from an avail-then-fare request and an availability
 * result, then runs that EJB remotely. A caller constructs it with a site context, calls
 * initialize to fill m_fareEjbInput, then calls fare, which passes that map and the same site
 * context to a newly created fare bean. fare reads whatever the last initialize left in
 * m_fareEjbInput, so initialize must run first or fare passes a null input. Most request fields
 * are copied under the same key only when present. SITE, LANGUAGE and CABIN fall back through
 * defaults, and LIST_ITINERARY is rebuilt from the availability entries. fareToAvailthenfareMsg is
 * separate from that flow: it rewrites one fare message number inside a message list, in place.
 */
package com.dalrotia.ocg.standard.business.availthenfare;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.fare.Fare;
import com.dalrotia.ocg.standard.business.fare.FareHome;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ATFFare {
    /* fare component */
    private static final String FARE_COMPONENT_NAME = "com.dalrotia.ocg.standard.business.fare.Fare";
    
    /**
     * {@link com.dalrotia.ocg.util.dictionary.DataMap DataMap} which is the input of
     * fare EJB.
     */
    protected DataMap m_fareEjbInput = null;
    
    /**
     * {@link com.dalrotia.ocg.framework.sitecontext.SiteContext SiteContext} which is
     * the site environment.
     */
    protected SiteContext m_siteContext = null;
    
	protected ErrorList m_errorList = null;
	
    /** 
     *
     * Constructor
     * @param siteContext <I>SiteContext</I> site environment.
     * @param errorList <I>ErrorList</I>
     */
    public ATFFare( SiteContext siteContext, ErrorList errorList ) {
    	// Both values are stored as given; buildFareEjbInput later reads the site context passed
    	// to it, which initialize takes from this field.
    	m_siteContext = siteContext;
		m_errorList = errorList;
    }
    /**
     * Initialize
     * This function will initialize fare's input. 
     * @param availthenfareEjbInput
     * @param availabilityEjbOutput
     */
    public void initialize( DataMap availthenfareEjbInput, DataMap availabilityEjbOutput)
    {
        Log.info( this, "Initialize(DataMap, DataMap)");
        // A fresh map on every call, so keys from an earlier initialize never leak into the next
        // fare call; buildFareEjbInput writes into this field and needs it created first.
        m_fareEjbInput = new DataMap();
        /* build Input for Fare EJB Component */
        buildFareEjbInput( availthenfareEjbInput, availabilityEjbOutput, m_siteContext);
    }
    
    /**
     * Execute fare
     */
    public DataMap fare() throws FareBaseException
    {
        Log.info( this, "Fare()");
        
        Fare process = null;
        try
        {        
            // Each fare call does a fresh JNDI lookup and creates a new bean; nothing is cached
            // between calls.
            Context context = com.dalrotia.ocg.util.naming.Context.getInitialContext();
    
            // PortableRemoteObject.narrow is the RMI-IIOP way to turn the looked-up remote
            // reference into the FareHome type; a plain cast is not enough for such stubs.
            FareHome home = (FareHome)PortableRemoteObject.narrow( context.lookup( FARE_COMPONENT_NAME ), FareHome.class );
    
            process = (Fare)PortableRemoteObject.narrow( home.create(), Fare.class );

            // The fare bean's result map is returned unchanged; fare-level messages in it are not
            // rewritten here.
            return process.processFare( m_fareEjbInput, m_siteContext );
        }
        catch(RemoteException remoteException) 
        {
            // Each of the three checked failures is wrapped in a FareSystemException that keeps
            // the cause, so callers catch one exception type. Failures thrown inside processFare
            // that are not these types pass through as they are.
            throw new FareSystemException("Unable to get fare component !", remoteException);
        }
        catch(NamingException namingException)
        {
            throw new FareSystemException("Unable to get fare component by name !", namingException);
        }
        catch(CreateException createException)
        {
            throw new FareSystemException("Unable to create ejb !", createException);
        }
    }
    
    /**
     * Build FareEJB input
     * @param availthenfareEjbInput <I>DataMap</I>
     * @param availabilityEjbOutput <I>DataMap</I>
     * @param siteContext <I>SiteContext</I>
     */
    protected void buildFareEjbInput( DataMap availthenfareEjbInput, DataMap availabilityEjbOutput, SiteContext siteContext )
    {
	Log.info( this, "Fare(DataMap, DataMap, SiteContext)");
        /* SITE */
	String site = availthenfareEjbInput.getString( Tags.TAG_SITE_CODE );
        // SITE takes the first available of three sources: the request's SITE, then the site
        // context's id, then DEFAULT_SITE_CODE. For example, a request without SITE whose context
        // throws falls through to the default, so SITE is always set after this block.
        if ( site != null )
        {
            m_fareEjbInput.put(Tags.TAG_SITE_CODE, site);
        }
	else 
	{
            try
            {
		// Any exception from the site context is treated like an absent id, so a broken context
		// still yields the default rather than failing the build.
		site = siteContext.getSiteId();
            }
            catch( Exception e )
            {
		site = null;
            }
            if ( site != null )
            {
		m_fareEjbInput.put( Tags.TAG_SITE_CODE, site );
            }
            else 
            {
		m_fareEjbInput.put( Tags.TAG_SITE_CODE, Constants.DEFAULT_SITE_CODE);
            }
	}	
        /* LANGUAGE */	
        String language = availthenfareEjbInput.getString( Tags.TAG_LANGUAGE_CODE );
        // LANGUAGE uses the same three-step fallback as SITE: request, then the site context's
        // language, then DEFAULT_LANGUAGE_CODE. It is likewise always set.
        if ( language != null )
        {
            m_fareEjbInput.put( Tags.TAG_LANGUAGE_CODE, language );	
        }
	else 
	{
	    try
            {
                language = siteContext.getLanguageId();
            }
            catch( Exception e )
            {
                language = null;
            }
            if ( language != null )
            {
                m_fareEjbInput.put( Tags.TAG_LANGUAGE_CODE, language );
            }
            else 
            {
                m_fareEjbInput.put( Tags.TAG_LANGUAGE_CODE, Constants.DEFAULT_LANGUAGE_CODE );
            }
	}        
        /* OFFICE_ID */
        String officeId = availthenfareEjbInput.getString(Tags.TAG_OFFICE_ID);
        // From here on, most request fields are optional: they are copied only when present, so an
        // absent field is left out of the fare input rather than stored as null.
        if( officeId != null )
        {
            m_fareEjbInput.put(Tags.TAG_OFFICE_ID, officeId);
        }
	
	/* CABIN */
        String cabin = availabilityEjbOutput.getString( Tags.TAG_CABIN );
        // CABIN is read from the availability output, not from the request. If it is missing
        // there, the search data of the first availability entry supplies it.
        if ( cabin != null )
        {
	    m_fareEjbInput.put( Tags.TAG_CABIN, cabin );
        }
	/*
	 * If CABIN is not present, take the cabin of the first requested search.
	 */
	else 
	{
	    // This chain has no null checks, so LIST_AVAILABILITY must hold at least one entry, and
	    // that entry must carry SEARCH_DATA, whenever the top-level CABIN is absent.
	    DataList dListSearchJourney = availabilityEjbOutput.getDataList( Tags.TAG_LIST_AVAILABILITY );  
	    DataMap dmFirstSearchAvailability = dListSearchJourney.getFirstDataMap(); 
	    DataMap dmSearchData = dmFirstSearchAvailability.getDataMap( Tags.TAG_SEARCH_DATA );
	    String searchDataCabin = dmSearchData.getString( Tags.TAG_CABIN );
            if ( searchDataCabin != null )
	    {
		// Both branches store a cabin. Any case of M is stored as upper-case "M", and every other
		// value is copied as is. For example, "m" becomes "M" and "W" stays "W".
		if ( !searchDataCabin.equalsIgnoreCase( "M" ) ) 
		{
		    m_fareEjbInput.put( Tags.TAG_CABIN, searchDataCabin );
		} 
		else {
		    m_fareEjbInput.put( Tags.TAG_CABIN, "M" ); 
		}
	    }
	    else 
	    {
		// With no cabin anywhere, an empty string is stored, so CABIN is always present in the
		// fare input.
		m_fareEjbInput.put( Tags.TAG_CABIN, "" );
	    }
	}	
	
	/* RESTRICTION */
	Boolean restriction = availthenfareEjbInput.getBoolean( "RESTRICTION" );
	if ( restriction != null )
	{
	    m_fareEjbInput.put( "RESTRICTION", restriction);
	}
	
        
	/* TRIP_TYPE */
	String tripType = availthenfareEjbInput.getString(Tags.TAG_TRIP_TYPE);
	if ( tripType != null )
	{
	    m_fareEjbInput.put( Tags.TAG_TRIP_TYPE, tripType);
	}
		
        /* LIST_ITINERARY */
        DataList listAvailability = availabilityEjbOutput.getDataList( Tags.TAG_LIST_AVAILABILITY );
        DataList listItinerary = new DataList();

        // Builds one itinerary per availability entry, in the same order. Each itinerary holds
        // only the first flight of that entry's LIST_FLIGHT, under ELEMENT, plus the entry's
        // SEARCH_DATA. For example, two entries with three flights each yield two itineraries,
        // each carrying its first flight.
        int numberOfElements = listAvailability.getElementCount();
        for( int elementIndex = 0; elementIndex < numberOfElements; elementIndex++ ) 
	{
            DataMap itinerary = listAvailability.getDataMapAt( elementIndex );
            DataMap searchData = itinerary.getDataMap( Tags.TAG_SEARCH_DATA );
	    // Every entry must have a LIST_FLIGHT; only its first flight is passed to the fare
	    // component.
	    DataMap element = itinerary.getDataList( Tags.TAG_LIST_FLIGHT ).getFirstDataMap();
            // Add elements to the new DataList
            DataMap newItinerary = new DataMap();
            newItinerary.put( Tags.TAG_ELEMENT, element );
            newItinerary.put( Tags.TAG_SEARCH_DATA, searchData );
            listItinerary.add( newItinerary );
        }
	m_fareEjbInput.put( Tags.TAG_LIST_ITINERARY, listItinerary );
	
	/*LIST_TRAVELLER */
	DataList listTraveller = availthenfareEjbInput.getDataList( Tags.TAG_LIST_TRAVELLER );
	// Unlike the optional fields around it, the traveller list is put without a presence check.
	m_fareEjbInput.put( Tags.TAG_LIST_TRAVELLER , listTraveller );
	
	/* FARE_COMMAND_ID */
	Integer fareCommandId = availthenfareEjbInput.getInteger( Tags.TAG_FARE_COMMAND_ID );
        if (fareCommandId != null)
        {
            m_fareEjbInput.put( Tags.TAG_FARE_COMMAND_ID, fareCommandId );
        }
	
        /* USER_CURRENCY */
        String userCurrency = availthenfareEjbInput.getString( Tags.TAG_USER_CURRENCY );
        if (userCurrency != null)
        {
            m_fareEjbInput.put( Tags.TAG_USER_CURRENCY, userCurrency );
        }
	
        /* TYPE_OF_FARE */
        Integer typeOfFare = availthenfareEjbInput.getInteger( Tags.TAG_TYPE_OF_FARE );
        if (typeOfFare != null)
        {
            m_fareEjbInput.put( Tags.TAG_TYPE_OF_FARE, typeOfFare );
        }   
        /* LIST_FARE_PARAMETER */
        DataList listFareParameter = availthenfareEjbInput.getDataList( Tags.TAG_LIST_FARE_PARAMETER );
        if (listFareParameter != null)
        {
            m_fareEjbInput.put( Tags.TAG_LIST_FARE_PARAMETER, listFareParameter );
        }
	
	/* BACKUP_FARE_COMMAND_ID */
	Integer backUpFareCommandId = availthenfareEjbInput.getInteger( Tags.TAG_BACKUP_FARE_COMMAND_ID );
        if (backUpFareCommandId != null)
        {
            m_fareEjbInput.put( Tags.TAG_BACKUP_FARE_COMMAND_ID, backUpFareCommandId );
        }   
	/* TYPE_OF_BACKUP_FARE */
	Integer typeOfBackupFare = availthenfareEjbInput.getInteger( Tags.TAG_TYPE_OF_BACKUP_FARE );
        if (typeOfBackupFare != null)
        {
            m_fareEjbInput.put( Tags.TAG_TYPE_OF_BACKUP_FARE, typeOfBackupFare );
        }   
        /* GLOBAL_INDICATOR_PRICING_OPTION */
        String globalIndicatorPricingOption = availthenfareEjbInput.getString( "GLOBAL_INDICATOR_PRICING_OPTION" );
        if (globalIndicatorPricingOption != null)
        {
            m_fareEjbInput.put( "GLOBAL_INDICATOR_PRICING_OPTION", globalIndicatorPricingOption );
        }   
        /* LIST_FARE_BACKUP_PARAMETER */
        DataList listFareBackupParameter = availthenfareEjbInput.getDataList( Tags.TAG_LIST_FARE_BACKUP_PARAMETER );
        if (listFareBackupParameter != null)
        {
            m_fareEjbInput.put( Tags.TAG_LIST_FARE_BACKUP_PARAMETER, listFareBackupParameter );
        }
        /* FORCE_PTC */
        Boolean forcePtc = availthenfareEjbInput.getBoolean( Tags.TAG_FORCE_PTC );
        if (forcePtc != null)
        {
            m_fareEjbInput.put( Tags.TAG_FORCE_PTC, forcePtc );
        }
        /* LIST_PRICE_BY_INPUT */
        DataList listPriceByInput = availthenfareEjbInput.getDataList ( "LIST_PRICE_BY_INPUT" );
        if (listPriceByInput != null )
        {
            m_fareEjbInput.put( "LIST_PRICE_BY_INPUT", listPriceByInput );
        }
        /* LIST_DISCOUNT_CARD */
        DataList listDiscountCard = availthenfareEjbInput.getDataList( Tags.TAG_LIST_DISCOUNT_CARD );
        if (listDiscountCard != null )
        {	    
            m_fareEjbInput.put( Tags.TAG_LIST_DISCOUNT_CARD, listDiscountCard );
        }
        /* LIST_FREQUENT_FLYER_DISCOUNT_CARD */
        DataList listFrequentFlyerDiscountCard = availthenfareEjbInput.getDataList( Tags.TAG_LIST_FREQUENT_FLYER_DISCOUNT_CARD );
        if (listFrequentFlyerDiscountCard != null )
        {	    
            m_fareEjbInput.put( Tags.TAG_LIST_FREQUENT_FLYER_DISCOUNT_CARD, listFrequentFlyerDiscountCard );
        }
        /* EXTERNAL_CURRENCY_CODE */
        String externalFaresCurrencyCode = 
                availthenfareEjbInput.getString( "EXTERNAL_CURRENCY_CODE");
        if( externalFaresCurrencyCode != null )
        {
            m_fareEjbInput.put("EXTERNAL_CURRENCY_CODE", externalFaresCurrencyCode);
        }
        /* LIST_EXTERNAL_FARES */
        DataList listExternalFares = 
                availthenfareEjbInput.getDataList( "LIST_EXTERNAL_FARES");
        if( listExternalFares != null )
        {
            m_fareEjbInput.put("LIST_EXTERNAL_FARES", listExternalFares);
        }
        /* FAMILY FARE */
        Boolean familyFare = availthenfareEjbInput.getBoolean( "FAMILY_FARE" );
        if (familyFare != null)
        { 
            m_fareEjbInput.put( "FAMILY_FARE", familyFare);
        }

        /* Saturne Discount Card */
        DataMap saturneCard = availthenfareEjbInput.getDataMap( "SATURNE_DISCOUNT_CARD" );
        if ( saturneCard != null)
        {
            m_fareEjbInput.put( "SATURNE_DISCOUNT_CARD", saturneCard );
        }

        /* Discount card List */
        DataList listDiscount = availthenfareEjbInput.getAsDataList( "LIST_DISCOUNT" );
        // LIST_DISCOUNT is read with getAsDataList and is forwarded only when non-empty, so an
        // empty list leaves the key out entirely.
        if ( listDiscount != null && !listDiscount.isEmpty() )
        {
            m_fareEjbInput.put( "LIST_DISCOUNT", listDiscount );
        }

        /* Resident Discount card List */
        DataList listResidentDiscount = availthenfareEjbInput.getAsDataList( "LIST_RESIDENT_DISCOUNT" );
        // LIST_RESIDENT_DISCOUNT follows the same rule: it is dropped when empty.
        if ( listResidentDiscount != null && !listResidentDiscount.isEmpty() )
        {
            m_fareEjbInput.put( "LIST_RESIDENT_DISCOUNT", listResidentDiscount );
        }

	/* USE_CABIN_OPTION */
	Boolean useCabinOption = availthenfareEjbInput.getBoolean( "USE_CABIN_OPTION" );
	if ( useCabinOption != null )
	{
	    m_fareEjbInput.put( "USE_CABIN_OPTION", useCabinOption);
	}
	/* CABIN_OPTION_VALUE */
	String cabinOptionValue = availthenfareEjbInput.getString( "CABIN_OPTION_VALUE" );
	if ( cabinOptionValue != null )
	{
	    m_fareEjbInput.put( "CABIN_OPTION_VALUE", cabinOptionValue);
	}
	/* USE_CROSS_CABIN */
	Boolean useCrossCabin = availthenfareEjbInput.getBoolean( "USE_CROSS_CABIN" );
	if ( useCrossCabin != null )
	{
	    m_fareEjbInput.put( "USE_CROSS_CABIN", useCrossCabin);
	}
	/* USE_BACKUP_CABIN_OPTION */
	Boolean useBackupCabinOption = availthenfareEjbInput.getBoolean( "USE_BACKUP_CABIN_OPTION" );
	if ( useBackupCabinOption != null )
	{
	    m_fareEjbInput.put( "USE_BACKUP_CABIN_OPTION", useBackupCabinOption);
	}
	/* BACKUP_CABIN_OPTION_VALUE */
	String  backupCabinOptionValue = availthenfareEjbInput.getString( "BACKUP_CABIN_OPTION_VALUE" );
	if ( backupCabinOptionValue != null )
	{
	    m_fareEjbInput.put( "BACKUP_CABIN_OPTION_VALUE", backupCabinOptionValue);
	}
	/* USE_BACKUP_CROSS_CABIN */
	Boolean useBackupCrossCabin = availthenfareEjbInput.getBoolean( "USE_BACKUP_CROSS_CABIN" );
	if ( useBackupCrossCabin != null )
	{
	    m_fareEjbInput.put( "USE_BACKUP_CROSS_CABIN", useBackupCrossCabin);
	}
	
        /* LIST_CATEGORY */
        DataList listCategory = availthenfareEjbInput.getDataList( "LIST_CATEGORY" );
        if (listCategory != null)
        {
            m_fareEjbInput.put( "LIST_CATEGORY", listCategory );
        }
        
        /*CREATION_MODE*/
        Integer iCreationMode = availthenfareEjbInput.getInteger( "CREATION_MODE" );
        if ( iCreationMode != null )
        {
            m_fareEjbInput.put( "CREATION_MODE", iCreationMode );
        }
        
        /*FLOW_SIGNATURE*/
        DataMap iFlowSignature = availthenfareEjbInput.getDataMap( "FLOW_SIGNATURE" );
        if ( iFlowSignature != null )
        {
            m_fareEjbInput.put( "FLOW_SIGNATURE", iFlowSignature );
        }
	
	/* LIST_FEE */ 
	DataList applicableFeeList = availabilityEjbOutput.getDataList("LIST_APPLICABLE_MARKUP_DISCOUNT");
	// The applicable markups and discounts from the availability output are forwarded under the
	// different key LIST_FEE, and only when the list is non-empty.
	if (applicableFeeList != null && !applicableFeeList.isEmpty())
	{
	    m_fareEjbInput.put( "LIST_FEE", applicableFeeList );
        }
	
	/* LIST_PNR */
	DataList listPnr = availabilityEjbOutput.getDataList("LIST_PNR");
	// LIST_PNR comes from the availability output, not from the request, and is copied whenever
	// present.
	if (listPnr != null)
	{
	    m_fareEjbInput.put( "LIST_PNR", listPnr );
	}
        /* TRIP_PRICE_CURRENCY and TRIP_PRICE_AMOUNT */
        String tripPriceCurrency = 
            availthenfareEjbInput.getString( "TRIP_PRICE_CURRENCY");
        String tripPriceAmount = 
            availthenfareEjbInput.getString( "TRIP_PRICE_AMOUNT");
        // The trip price is forwarded only as a pair. If either the currency or the amount is
        // missing, neither key is set.
        if( tripPriceCurrency != null
            && tripPriceAmount != null )
        {
            m_fareEjbInput.put( "TRIP_PRICE_CURRENCY", tripPriceCurrency );
            m_fareEjbInput.put( "TRIP_PRICE_AMOUNT", tripPriceAmount );
        }
        
        /* Set compareWithTax in fare EJB Input */
        m_fareEjbInput.put( Tags.TAG_COMPARE_WITH_TAX, true);
        
        /* TICKET_DESIGNATOR */
        String ticketDesignator = availthenfareEjbInput.getString("TICKET_DESIGNATOR");
        // TICKET_DESIGNATOR is copied from the request under the same key whenever it is present.
        if( ticketDesignator != null )
        {
            m_fareEjbInput.put("TICKET_DESIGNATOR", ticketDesignator);
        }

	/* LIST_ITINERARY_MILES_COST */
	DataList dListMilesPrice = availthenfareEjbInput.getDataList( "LIST_ITINERARY_MILES_COST" );
	if ( dListMilesPrice != null )
	{
	    m_fareEjbInput.put( "LIST_ITINERARY_MILES_COST", dListMilesPrice );
	}
	
	/* TRAVEL_SPONSOR */
	DataMap dmTravelSponsor = availthenfareEjbInput.getDataMap( "TRAVEL_SPONSOR" );
	if ( dmTravelSponsor != null )
	{
	    m_fareEjbInput.put( "TRAVEL_SPONSOR", dmTravelSponsor );
	}
	
	/* FARE_COMMAND */
	Integer cabinTypeId = availthenfareEjbInput.getInteger( "FARE_COMMAND" );
	// The integer read from FARE_COMMAND is stored back under FARE_COMMAND.
	if (cabinTypeId != null)
	{
	    m_fareEjbInput.put( "FARE_COMMAND" , cabinTypeId );
	}
	
	/* LIST_PRICING_OPTIONS */
	DataList dlPricingOptions = 
	    availthenfareEjbInput.getAsDataList( "LIST_PRICING_OPTIONS" );
	// LIST_PRICING_OPTIONS is read with getAsDataList, like the discount lists, but unlike them it
	// is forwarded even when empty.
	if( dlPricingOptions != null )
	{
	    m_fareEjbInput.put( "LIST_PRICING_OPTIONS" , dlPricingOptions );
	}    
    }

		
    /***
     *     Convert the general messages returned from the fare component into 
     *     messages specific to the availthenfare component process.
     *
     *     Only one message is affected:
     *       NO_SEATS_IN_CLASS --> RECO_NOT_AVAILABLE
     */
    protected void fareToAvailthenfareMsg(DataList listMessage)
    {
	// Works on the caller's list in place: each NO_SEATS_IN_CLASS entry is removed and a
	// RECO_NOT_AVAILABLE entry is appended at the end, so message order changes.
	Log.info(this, "fareToAvailthenfareMsg(DataList)");
        // size() is re-read on every pass because the list shrinks and grows inside the loop.
        // Example: for [A, NO_SEATS, B], index 1 is removed and the index is stepped back, so B is
        // checked next, and the list ends as [A, B, RECO].
        for (int indexListMessage = 0; indexListMessage < listMessage.size(); indexListMessage++)
        {
            DataMap aMessage = listMessage.getDataMapAt( indexListMessage);
            // Every message must carry an integer NUMBER; intValue on a missing one throws a
            // NullPointerException.
            int errorNumber = aMessage.getInteger( "NUMBER" ).intValue();
            if( errorNumber == FareMessages.NO_SEATS_IN_CLASS.intValue() )
            {
                listMessage.removeElementAt( indexListMessage );
                // The next message has moved to the current index
                indexListMessage--;
	
                // A throwaway ErrorList for each replaced message, separate from m_errorList, used
                // only to let ListMessageHandler format the new entry.
                ErrorList errorList = new ErrorList();
            
                // Add the Message in the error list to compute.
                String message = 
                    "Exchange Fare error number: " + FareMessages.NO_SEATS_IN_CLASS.toString()
                    + " by AvailThenFare error number: " 
                    + AvailThenFareMessages.RECO_NOT_AVAILABLE.toString();

                ListMessageHandler.addUserMessage( 
                    AvailThenFareMessages.RECO_NOT_AVAILABLE, 
                    message, 
                    errorList );
    
                // The replacement is the first entry of the LIST_MSG that ListMessageHandler
                // computes from that one-message ErrorList, formatted with this instance's site
                // context.
                DataMap fareListMsg = ListMessageHandler.computeListMessageWithStatus( errorList, m_siteContext );
                DataMap error = fareListMsg.getDataList( "LIST_MSG" ).getFirstDataMap();
                listMessage.add( error );
            }
	
        }
    }
    
    /**
     * Returns the live map that initialize built, or null before initialize. Changes the caller
     * makes to it affect the next fare call.
     */
    public DataMap getFareEjbInput()
    {
        return m_fareEjbInput;
    }
}
