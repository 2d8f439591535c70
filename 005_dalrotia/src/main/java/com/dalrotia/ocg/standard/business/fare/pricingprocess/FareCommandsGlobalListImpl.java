/*
 * Reads per-cabin fare command and option settings from site global lists and turns them into
 * typed values for pricing. A caller must first run initFareCommandAndOptionsWithCabin, which
 * loads the merged list and keeps in m_fareCommandAndOptions the one row whose first column equals
 * the cabin id. It reads the backup list instead when m_isBackupRequired is set. Every per-cabin
 * getter then reads a fixed column of that stored row through getStringDataByIndex, so the
 * cabinType argument they take does not select the row. Integer columns go through getDataByIndex,
 * and the getCryptic methods instead look up site-context lists by a numeric text key.
 * getExpandedParameters and getPTCDiscountCodes read their own separate global lists.
 */
package com.dalrotia.ocg.standard.business.fare.pricingprocess;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareInvalidConfigException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;

/**
 * Implements the access to a list in SITE_SITE_FARE_COMMANDS_AND_OPTIONS
 * 
 */
public class FareCommandsGlobalListImpl implements FareCommandsGlobalListInterface, Serializable
{

	/** Trace Logging */
    private static final Logger s_logger = LoggerFactory.getLogger(FareCommandsGlobalListImpl.class);
    
	/** The class serial version*/
	private static final long serialVersionUID = -7905524388725274630L;

	/** Site context */
	protected SiteContext m_siteContext;
	
	/** Whether the backup global list is used */
	protected boolean m_isBackupRequired;
	
	/* We define a frontier for cabin id: 
	 * for cabin ids >= FIRST_FLEX_PRICER_CABIN_ID not found in SITE_SITE_FARE_COMMANDS_AND_OPTIONS,
	 * the line for CabinId= -1 is used as a 'Backup'
	 */
	protected static int FIRST_FLEX_PRICER_CABIN_ID = 100;
	/**
	 * Row id looked up when a flex pricer cabin has no row of its own; like cabin ids, it is
	 * matched as text against column 0, ignoring case.
	 */
	protected static String FLEX_PRICER_BACKUP_CABIN = "-1";
	
	/** The list of values for real start cabin type id */
	protected DataList m_fareCommandAndOptions = null;
	
	/**
	 * m_isBackupRequired keeps its default of false here, so the non-backup list is read.
	 * m_fareCommandAndOptions stays null until initFareCommandAndOptionsWithCabin finds a row.
	 */
	public FareCommandsGlobalListImpl( SiteContext siteContext)
	{
	    this.m_siteContext = siteContext;
	}
	
    public FareCommandsGlobalListImpl( SiteContext siteContext, boolean isBackupRequired)
    {
        // Delegating keeps site context setup in one place; the flag then decides which global
        // list initialisation will read.
        this( siteContext );
        m_isBackupRequired = isBackupRequired; 
    }

	
	/*
	 * Builds a global list for static command and option management purpose 
	 * (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#initFareCommandAndOptionsWithCabin(int) 
	 */
	public void initFareCommandAndOptionsWithCabin ( int cabinTypeId) throws FareSystemException 
	{
	    // Cabin ids are matched as text against column 0: for example 3 becomes "3", and ignoring
	    // case has no effect on digits.
	    String cabinTypeIdStr = String.valueOf(cabinTypeId);
		String globalList = null;
		
        // The flag is read at call time, so setIsBackupRequired must run before this method for it
        // to take effect.
        if (m_isBackupRequired)
        {
            globalList = "SITE_SITE_FARE_BACKUP_COMMANDS_AND_OPTIONS";
        }
        else
        {
            globalList = "SITE_SITE_FARE_COMMANDS_AND_OPTIONS";
        }
	    
        DataList wholeList = null;
        wholeList = FareDatabaseHandler.getMergedList( m_siteContext, globalList);
            
		/* The global list is composed of sublists: FareCommandAndOptions 
		 * is searched here: it matches the cabinTypeId
		 */
		for (int index = 0; index < wholeList.size(); index++)
		{
		    DataList oneRowList = wholeList.getDataListAt(index);
		    // The first matching row wins and break stops there, so later rows with the same cabin
		    // id are ignored.
		    if (cabinTypeIdStr.equalsIgnoreCase( oneRowList.getStringAt(0)))
		    {
		        m_fareCommandAndOptions = oneRowList;
                break;
		    } 
		}

		// Reached with a null row when no cabin row matched. Only cabin ids of 100 or more looked
		// up in the non-backup list get the fallback; the globalList check holds only when the
		// non-backup name was assigned above. For example, cabin 120 with no row uses the "-1"
		// row, while cabin 5, or any unmatched cabin in the backup list, throws
		// FareSystemException.
		if (m_fareCommandAndOptions == null)
		{
	        /*
	         * Sanity check for pricecal list
	         */
	        if(cabinTypeId >= FIRST_FLEX_PRICER_CABIN_ID && globalList == "SITE_SITE_FARE_COMMANDS_AND_OPTIONS")
	        {
	            /* In case valid section is not found, just use the one stored in the section 'BACKUP' */
	            for (int index = 0; index < wholeList.size(); index++)
	            {
	                DataList oneRowList = wholeList.getDataListAt(index);
	                if (FLEX_PRICER_BACKUP_CABIN.equalsIgnoreCase( oneRowList.getStringAt(0)))
	                {
	                    m_fareCommandAndOptions = oneRowList;
	                    return;
	                } 
	            }
	            // With no "-1" row either, the method returns without an exception and leaves
	            // m_fareCommandAndOptions null. Every per-cabin getter then sees no row and
	            // answers through its own null handling: null, false, -2 or
	            // FareInvalidConfigException.
	            return;
	        }
	        throw new FareSystemException( "Problem accessing fare global list");
		}
	}

	/**
	 * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getFaringCommand(int)
	 */
    public int getFaringCommand(int cabinType) throws FareInvalidConfigException
    {
		s_logger.info( "getFaringCommand()");
    	// Column 1 holds the faring command. canBeUndefined is false, so an empty or missing value
    	// throws FareInvalidConfigException instead of returning -2.
    	return getDataByIndex(cabinType, 1, false);
    }

	/**
	 * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getBookingCommand(int)
	 */
    public int getBookingCommand(int cabinType) throws FareInvalidConfigException
    {
		s_logger.info( "getBookingCommand()");
    	// Column 2, with the same strict rule as the faring command: an empty cell throws.
    	return getDataByIndex(cabinType, 2, false);
    }
    /**
	 * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getExpandedParameters(int)
     */
    public List getExpandedParameters(int cabinType)
    {
		s_logger.info( "getExpandedParameters(int cabinType)");
		// Only an initial capacity; the list grows if more rows match.
		ArrayList expandedParameters = new ArrayList(5); 
        String str = null;
        String cabinTypeStr = String.valueOf(cabinType);
		
        // A new ExpandedParameterGlobalList is built on each call from the current backup flag,
        // independent of the row loaded by initialisation.
        ExpandedParameterGlobalList expandedParameterGlobalList = 
                new ExpandedParameterGlobalList( m_isBackupRequired);
        DataList wholeList = expandedParameterGlobalList.getGlobalList(this.m_siteContext);
        
        // A null list yields an empty result rather than null.
        if (null != wholeList)
        {
            /*
             * The global list is composed of sublists: FareCommandAndOptions 
             * is searched here: it matches the cabinTypeId
             */
            for (int index = 0; index < wholeList.size(); index++)
            {
                DataList oneRowList = wholeList.getDataListAt(index);
                if (null != oneRowList)
                {
	                // Unlike initialisation, every matching row contributes, not just the first.
	                // For example, rows ("3","7") and ("3","12") for cabin 3 give [7, 12] in list
	                // order.
	                if (cabinTypeStr.equalsIgnoreCase( oneRowList.getStringAt(0)))
	                {
	                    str = oneRowList.getStringAt(1);
	                    // Rows with an empty or null column 1 are skipped. A non-numeric value
	                    // makes Integer.valueOf throw NumberFormatException out of this method.
	                    if (null != str
	                            && str.length() > 0)
	                    {
	                        expandedParameters.add(Integer.valueOf(str)); 
	                    }
	                } 
                }
            }		        
        }

        return expandedParameters;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getTypeOfFare(int)
     */
    public int getTypeOfFare(int cabinType) throws FareInvalidConfigException
    {
    	s_logger.info( "getTypeOfFare()");
        // Column 3. canBeUndefined is true, so an empty cell returns -2 instead of throwing.
        return getDataByIndex(cabinType, 3, true );
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getTypeOfCorporateFare(int)
     */
    public int getTypeOfCorporateFare(int cabinType) throws FareInvalidConfigException
    {
		s_logger.info( "getTypeOfCorporateFare()");
        // Column 5, also allowed to be undefined, in which case it returns -2.
        return getDataByIndex(cabinType, 5, true );
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCorporateCode(int)
     */
    public String getCorporateCode( int cabinType)
    {
        s_logger.info( "getCorporateCode()");
    	// Column 4; an empty cell or a missing row gives null.
    	return getStringDataByIndex(cabinType, 4 );
    }
    
    /**
	 * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getDiscountCode(int)
     */
    public String getDiscountCode( int cabinType)
    {
        s_logger.info( "getDiscountCode()");
        // Column 8, null when empty.
        return getStringDataByIndex(cabinType, 8 );
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getFareSelectionCurrency(int)
     */
    public String getFareSelectionCurrency( int cabinType)
    {
    	s_logger.info( "getFareSelectionCurrency()");
        // Column 9, null when empty.
        return getStringDataByIndex(cabinType, 9);
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getFareConversionCurrency(int)
     */
    public String getFareConversionCurrency( int cabinType)
    {
    	s_logger.info( "getFareConversionCurrency()");
        // Column 10, null when empty.
        return getStringDataByIndex(cabinType, 10);
    }
    
    public boolean adultPrivateFareRequested( int cabinType)
    {
    	s_logger.info( "adultPrivateFareRequested()");
    	// Column 6. Only the text TRUE, in any case, counts as true; null, empty or other text
    	// gives false.
    	return "TRUE".equalsIgnoreCase( getStringDataByIndex(cabinType, 6 )) ? true : false;
    }

    public boolean forcePTCRequested( int cabinType)
    {
    	s_logger.info( "forcePTCRequested()");
    	// Column 7, with the same TRUE test as adultPrivateFareRequested.
    	return "TRUE".equalsIgnoreCase( getStringDataByIndex(cabinType, 7 )) ? true : false;
    }

    /**
	 * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticFaringCommand(int)
     */
    public String getCrypticFaringCommand( int commandIndex)
    {
 		s_logger.info( "getCrypticFaringCommand()");
    	// The index becomes the text key into NO_SL_FARE_COMMAND_NAME; for example 4 looks up key
    	// "4".
    	return getCrypticCode("NO_SL_FARE_COMMAND_NAME", commandIndex );
    }
    
    public String getCrypticBookingCommand( int commandIndex)
    {
        s_logger.info( "getCrypticBookingCommand()");
    	// Resolves booking command indexes in the same NO_SL_FARE_COMMAND_NAME list as
    	// getCrypticFaringCommand.
    	return getCrypticCode("NO_SL_FARE_COMMAND_NAME", commandIndex );
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticTypeOfFare(int)
     */
    public String getCrypticTypeOfFare( int typeOfFareIndex)
    {
 		s_logger.info( "getCrypticTypeOfFare()");
    	return getCrypticCode("NO_SL_FARE_TYPE_NAME", typeOfFareIndex );
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticTypeOfCorporateFare(int)
     */
    public String getCrypticTypeOfCorporateFare( int typeOfCorporateFareIndex)
    {
 		s_logger.info( "getCrypticTypeOfCorporateFare()");
    	return getCrypticCode("NO_SL_FARE_CORPORATE_TYPE_NAME", typeOfCorporateFareIndex );
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticAdultPrivateFareRequest()
     */
    public String getCrypticAdultPrivateFareRequest()
    {
 		s_logger.info( "getCrypticAdultPrivateFareRequest()");
    	// The misc mapping list is addressed by fixed keys, one per setting: 0 here, 1 fare
    	// selection, 2 conversion, 3 force PTC, 4 request indicator, 5 option separator, 6
    	// expanded parameter prefix, 9 corporate number separator, 11 tax exemption, and 14 and 15
    	// for the withhold requests. Giving two getters the same key would make them return the
    	// same code.
    	return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 0);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticTaxExemptionRequest()
     */
    public String getCrypticTaxExemptionRequest()
    {
 		s_logger.info( "getCrypticTaxExemptionRequest()");
    	return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 11);
    }

    public String getCrypticForcePTC()
    {
 		s_logger.info( "getCrypticForcePTC()");
    	return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 3);
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticFareSelection()
     */
    public String getCrypticFareSelection()
    {
 		s_logger.info( "getCrypticFareSelection()");
    	return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 1);
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticFareConversion()
     */
    public String getCrypticFareConversion()
    {
 		s_logger.info( "getCrypticFareConversion()");
    	return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 2);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticRequestIndicator()
     */
    public String getCrypticRequestIndicator()
    {
 		s_logger.info( "getCrypticRequestIndicator()");
    	return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 4);
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticOptionSeparator()
     */
    public String getCrypticOptionSeparator()
    {
 		s_logger.info( "getCrypticOptionSeparator()");
    	return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 5);
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticCorporateNumberSeparator()
     */
    public String getCrypticCorporateNumberSeparator()
    {
 		s_logger.info( "getCrypticOptionSeparator()");
    	return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 9);
    }

    public String getCrypticExpandedParameterPrefix()
    {
		s_logger.info( "getCrypticExpandedParameterPrefix()");
    	return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 6);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticExpandedParameter(int)
     */
    public String getCrypticExpandedParameter( int expandedParameterIndex)
    {
 		s_logger.info( "getCrypticExpandedParameter()");
    	return getCrypticCode("NO_SL_FARE_EXPANDED_PARAMETER_NAME", expandedParameterIndex );
    }
    
    /**
     * Code factorisations
     * @param cabinType   Cabin type id used to find the right line in the global list
     * @param indexInGlobalList  The list index to be converted into an integer corresponding to the cabinType
     * @param canBeUndefined NULL means undifined 
     * @exception FareInvalidConfigException
     * @return int    The stored value, or -2 when undefined and allowed
     */
    protected int getDataByIndex(int cabinType, int indexInGlobalList, boolean canBeUndefined) 
            throws FareInvalidConfigException
    {

        // Value from Db read as a string
        String    valueToConvert = getStringDataByIndex(cabinType, indexInGlobalList); 
        int       returnValue = 0;

        // For example, "12" returns 12, while "abc" throws with the parse error as cause. A null
        // value returns -2 or throws, depending on canBeUndefined.
        if ((null != valueToConvert) && (!"".equals(valueToConvert)))
        {
            try {
                // parseInt accepts a leading sign, so "-1" yields -1, but surrounding spaces make
                // it fail.
                returnValue = Integer.parseInt(valueToConvert);
            } catch (NumberFormatException nfe) {
                throw new FareInvalidConfigException(
                        "The value stored in DB should be an integer !", 
                                nfe,
                                new EventLogItem(
                                            6, "FARE COMMAND AND OPTIONS")); 
            }
        } else {
            if ( canBeUndefined)
            {
               // -2 is the marker callers receive for an undefined optional value; a stored "-2"
               // would look the same to them.
               returnValue = -2;
            } else {
                throw new FareInvalidConfigException(
                        "The integer value stored in DB cannot be NULL !", 
                        new EventLogItem(
                                    6, "FARE COMMAND AND OPTIONS")); 
            } 
        }
        return returnValue;
    }
    

    /**
     * Code factorisations
     * @param cabinType   Cabin type id used to find the right line in the global list
     * @param indexInGlobalList  The list index to be converted into a string corresponding to the cabinType
     * @return String    Return null in case of error or empty string
     */
    protected String getStringDataByIndex(int cabinType, int indexInGlobalList)
    {

        String returnValue = null;

        // cabinType is not used here: the row chosen by initFareCommandAndOptionsWithCabin decides
        // the result. Before that call, or when no row was found, the result is null.
        if ( null != m_fareCommandAndOptions)
        {
            // There is no size check here; the getters for columns 15 to 18 check the row size
            // before reading.
            returnValue = m_fareCommandAndOptions.getStringAt(indexInGlobalList);
            
        }
        if (null != returnValue)
        {
            // Empty text becomes null, so callers have a single value meaning absent.
            if ( returnValue.length() == 0)
            {
                returnValue = null;
            }
        }
        return returnValue;
    }
    
    protected String getCrypticCode(String globalListName, int index )
    {
 		// Without a site context there is nothing to look up, so null is returned instead of an
 		// exception.
 		if (m_siteContext == null)
    	{
    		return null;
    	}
    	// Keys are the decimal text of the index; for example 11 becomes "11".
    	String indexStr = String.valueOf(index);
    	String ret = null;
		try
        {
			ret = m_siteContext.getStringFromList(globalListName, indexStr);
			// An empty mapping is treated as absent and returned as null.
			if ( "".equals(ret))
			{
				ret = null;
			}
        	return ret;
        }
		catch (KeyNotFoundException keyNotFoundException)
        {
            // The checked lookup failure is rethrown as the unchecked MissingResourceException,
            // with SiteContext as the class name and the list name as the key, so callers need no
            // throws clause.
            throw new MissingResourceException(
                keyNotFoundException.getMessage(),
                SiteContext.class.getName(),
                globalListName);
        }
        catch (RemoteException remoteException)
        {
            // Remote failures are wrapped the same way as a missing key.
            throw new MissingResourceException(
                    remoteException.getMessage(),
                    SiteContext.class.getName(),
                    globalListName);
        }
    }
	/**
	 * @param isBackupRequired  Whether the backup global list is used
	 */
	public void setIsBackupRequired(boolean isBackupRequired) {
		// Affects only later calls to initFareCommandAndOptionsWithCabin, getExpandedParameters
		// and getPTCDiscountCodes. A row already loaded is kept.
		this.m_isBackupRequired = isBackupRequired;
	}

        /**
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#useCabinOption(int)
         */
	public boolean useCabinOption(int cabinType) {
	    if (s_logger.isDebugEnabled()){
	        s_logger.debug( "useCabinOption(int) return: " + getStringDataByIndex(cabinType, 11)+ ".\n");
	    }
            // Column 11. new Boolean(String) is true only for "true" ignoring case, so "TRUE"
            // gives true, while "1", an empty cell or null gives false.
            return new Boolean(getStringDataByIndex(cabinType, 11 )).booleanValue();
        }
        
        /**
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCabinOptionValue()
         */
        public String getCabinOptionValue(){
            String returnValue = null;

            if ( null != m_fareCommandAndOptions)
            {
                // This attribute is the 16th of the datalist
                if (m_fareCommandAndOptions.size() > 15)
                {
                    // Read directly rather than through getStringDataByIndex, so an empty cell
                    // comes back as an empty string, not null.
                    returnValue = m_fareCommandAndOptions.getStringAt(15);
                }
                
            }
            return returnValue;
        }
    
        /**
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#isCabinOptionValueValid(String)
         * Checks the value against the list NO_SL_CABIN_OPTION_VALUE.
         */
        public boolean isCabinOptionValueValid(String cabinOptionValue)
        {
        	String globalListName= "NO_SL_CABIN_OPTION_VALUE";
			try
			{
	        	// The list is fetched from the site context on each call.
	        	DataList globalList = m_siteContext.getList(globalListName);
	        	
	        	for (int index = 0; index < globalList.size(); index++)
	        	{
	        		// Matching ignores case, so "y" matches "Y". An empty list or no match returns
	        		// false.
	        		if (globalList.getStringAt(index).equalsIgnoreCase( cabinOptionValue))
					return true;
	        	}
				return false;
			}
			catch (KeyNotFoundException keyNotFoundException)
	        {
	            // A missing list is rethrown as the unchecked MissingResourceException, naming the
	            // list as the key.
	            throw new MissingResourceException(
	                keyNotFoundException.getMessage(),
	                SiteContext.class.getName(),
	                globalListName);
	        }
	        catch (RemoteException remoteException)
	        {
	            throw new MissingResourceException(
	                    remoteException.getMessage(),
	                    SiteContext.class.getName(),
	                    globalListName);
	        }
        }
        
        /**
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#useCrossCabin(int)
         */
        public boolean useCrossCabin(int cabinType) {
            s_logger.info( "useCrossCabin(int)");
            if (s_logger.isDebugEnabled()){
                s_logger.debug( "useCrossCabin(int) return: " + getStringDataByIndex(cabinType, 12)+ ".\n");
            }
            // Column 12, with the same text-to-boolean rule as useCabinOption.
            return new Boolean(getStringDataByIndex(cabinType, 12 )).booleanValue();
        }
        
        /**
            * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getPTCDiscountCodes(int)
            */
        public String[] getPTCDiscountCodes(int cabinType) {
            String[] ret = null;
            ArrayList listOfPtcs = new ArrayList();
            String discountCode = null;
            int discountCodeId = -1;
            s_logger.info( "getPTCDiscontCodes(int)");

            // Column 13 holds either a numeric id into the PTC discount list or a literal discount
            // code.
            String discountCodeFromGl = getStringDataByIndex(cabinType, 13);
            if (discountCodeFromGl == null)
            {
                // An empty cell or no loaded row gives null, not an empty array.
                return null;
            }
            
            try
            {
                // A value that parses as an int is treated as an id; anything else, for example
                // "ABC", is kept as the code itself.
                discountCodeId = Integer.parseInt(discountCodeFromGl);
            }
            catch (NumberFormatException e)
            {
                discountCode = discountCodeFromGl;
            } 
            
            // If it's PTC Discount-code, we have to find it and retrieve in the related ptc's list.
            if( discountCode != null)
            {
                // A literal code is returned alone in a one-element array.
                ret = new String[] {discountCode};
            }
            else
            {
                // Ids are compared as the original text against column 0, so "07" in the cabin row
                // matches only rows whose id is also written "07". Each match adds its column 1,
                // in list order, and duplicates are kept.
                PtcDiscountCodeGlobalList ptcDiscountList = new PtcDiscountCodeGlobalList( m_isBackupRequired);
                DataList ptcDiscountCodes = ptcDiscountList.getGlobalList(m_siteContext);
                Enumeration e = ptcDiscountCodes.elements();

                while (e. hasMoreElements())
                {
                    DataList currentList = (DataList)e.nextElement();
                    if (currentList != null)
                    {
                        String idPTCDiscount= currentList.getStringAt(0); 

                        if (discountCodeFromGl.equals( idPTCDiscount) )
                        {
                            listOfPtcs.add( currentList.getStringAt(1));
                        }
                    }
                }
                // No match gives an empty array, not null.
                ret = new String[listOfPtcs.size()];
                listOfPtcs.toArray( ret);
            }
            return ret;
        }
        
        public String getCrypticPTCDiscountCode( int ptcDiscountIndex)
        {
     		s_logger.info( "getCrypticPTCDiscountCode()");
        	return getCrypticCode("SITE_FARE_PTC_DISCOUNT_CODE", ptcDiscountIndex );
        }

                /**
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#isCumulativeDiscountRequested(int)
         */
        public boolean isCumulativeDiscountRequested(int cabinType)
        {
            s_logger.info( "isCumulativeDiscountRequested(int)");
            String cumulDisc = getStringDataByIndex(cabinType, 14);
            // Column 14; only TRUE in any case counts, and null gives false.
            return (cumulDisc != null && cumulDisc.equalsIgnoreCase( "TRUE"))?true:false;
        }

        /**
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getNoSplitOption(int)
         */
        public Boolean getNoSplitOption(int cabinType) {
            // The result has three states. It is null when there is no row, the row has 16 or
            // fewer columns, or the cell is empty; otherwise Boolean.valueOf returns true only for
            // "true" ignoring case.
            Boolean noSplitOption = null;
            String str = null; 
            if ( null != m_fareCommandAndOptions)
            {
                // This attribute is the 17th of the datalist    
                if (m_fareCommandAndOptions.size() > 16)
                {
                    str = getStringDataByIndex(cabinType, 16);
                    if (null != str)
                    {
                        noSplitOption = Boolean.valueOf(str);
                    }
                }
                
            }
            
            return noSplitOption ;
        }
        
        /**
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getTaxesRequirements(int)
         */
        public String getTaxesRequirements(int cabinType) {
           String taxesRequirements = null;
            if ( null != m_fareCommandAndOptions)
            {
                // This attribute is the 18th of the datalist    
                if (m_fareCommandAndOptions.size() > 17)
                {
                    // Column 17, or null when the row is shorter or the cell is empty.
                    taxesRequirements= getStringDataByIndex(cabinType, 17);               
                }
                
            }
           return taxesRequirements;
        }
        
        /**
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getSurchargesRequirements(int)
         */
        public String getSurchargesRequirements(int cabinType) {
            String SurchargesRequirements= null;
            if ( null != m_fareCommandAndOptions)
            {
                // This attribute is the 19th of the datalist    
                if (m_fareCommandAndOptions.size() > 18)
                {
                    // Column 18, with the same size guard and null rules as getTaxesRequirements.
                    SurchargesRequirements = getStringDataByIndex(cabinType, 18);               
                }
                
            }
           return SurchargesRequirements;
        }
        
        /**
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticWithholdTaxRequest()
         */
        public String getCrypticWithholdTaxRequest()
        {
             s_logger.info( "getCrypticWithholdTaxRequest ()");
            return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 14);
        }

        /**
         * @see com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsGlobalListInterface#getCrypticWithholdSurchargesRequest()
         */
        public String getCrypticWithholdSurchargesRequest()
        {
             s_logger.info( "getCrypticWithholdSurchargesRequest ()");
            return getCrypticCode("NO_SL_FARE_MISC_GDS_MAPPING", 15);
        }

}
