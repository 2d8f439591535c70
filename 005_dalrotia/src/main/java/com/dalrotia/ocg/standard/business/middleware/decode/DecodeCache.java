package com.dalrotia.ocg.standard.business.middleware.decode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.objectmodel.air.AirFareDatesRestrictionEnum;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.EnumDictionary;
import com.dalrotia.ocg.objectmodel.common.EnumDictionaryElement;
import com.dalrotia.ocg.objectmodel.common.journey.GlobalDirectionIndicatorEnum;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.time.DayOfWeekEnum;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.objectmodel.helper.common.CommonObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.RateRestrictionEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.faredisplay.AirFareRequestTypeEnum;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.standard.business.farecommon.util.ReadOnlyIterator;
import com.dalrotia.ocg.standard.business.middleware.util.Pair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Cache for frequently used code descriptors.
 */
public class DecodeCache
{
    /**logger*/	
    private static final Logger s_logger = LoggerFactory.getLogger(DecodeCache.class);
    /**Constant to specify product type is one of Air */
    public static final int PRODUCT_TYPE_AIR = 0;
    /**Constant to specify product type is one of Cruise Line */
    public static final int PRODUCT_TYPE_CRUISE_LINE = 1;
    /**Constant to specify product type is one of Hotel */
    public static final int PRODUCT_TYPE_HOTEL = 2;
    /**Constant to specify product type is one of Train */
    public static final int PRODUCT_TYPE_TRAIN = 3;

    
    /**
     * Length of every per-product map array; valid productType values are 0 to 3, matching the
     * PRODUCT_TYPE_* constants.
     */
    static final int s_numberOfTypesOfProducts = 4;
    /**
     * While true, only the PRODUCT_TYPE_AIR slot of each per-product array gets a map. Any
     * per-product method called with another type then throws NullPointerException.
     */
    private static final boolean s_airProductOnlyUsage = true;
    
	/**
	 * Builds a new facade on each call around the dictionary held right now. If no enum entry has
	 * been registered yet, the facade holds null and keeps giving empty iterators, even after a
	 * later registerEnumEntry.
	 */
	public EnumDictionaryFacade getEnumDictionary(){
		return new EnumDictionaryFacade(m_enumDictionary);
	}
	
	/**
	 * Null until the first registerEnumEntry call.
	 */
	public EnumDictionary getEnumDictionaryRaw(){
		return m_enumDictionary;
	}
	
	/** Facility class giving access to enumeration descriptors stored in the standard EnumDictionary*/
	public static final class EnumDictionaryFacade {
		EnumDictionary m_enumDictionary;
		
		private EnumDictionaryFacade(EnumDictionary enumDictionary){
			m_enumDictionary = enumDictionary;
		}
		
		public Iterator getDayOfWeekEnumDescriptorIterator(){
			return getEnumDescriptorIterator(DayOfWeekEnum.class);
		}

		public Iterator getAirFareDatesRestrictionEnumDescriptorIterator(){
			return getEnumDescriptorIterator(AirFareDatesRestrictionEnum.class);
		}
		
		public Iterator getAirFareRequestTypeEnumDescriptorIterator(){
			return getEnumDescriptorIterator(AirFareRequestTypeEnum.class);
		}

		public Iterator  getGlobalDirectionIndicatorEnumDescriptorIterator(){
			return getEnumDescriptorIterator(GlobalDirectionIndicatorEnum.class);
		}

		public Iterator  getFareRestrictionEnumDescriptorIterator(){
			return getEnumDescriptorIterator(RateRestrictionEnum.class);
		}
		@SuppressWarnings("unchecked")
        private Iterator getEnumDescriptorIterator(Class clazz){
			if(m_enumDictionary == null){
				return EmptyIterator.getInstance();
			}
			EnumDictionaryElement dicoSection = m_enumDictionary.getElement(clazz.getName());
			if(dicoSection==null){
				return EmptyIterator.getInstance();
			}
			return dicoSection.getDecodedDescriptorsValuesIt();
		}
	}

	public DecodeCache()
	{
		initializedTypedMaps();
	}

	/**
	 * init typed maps.
	 */
	private void initializedTypedMaps()
	{
		m_currencyMap=new HashMap(4);
		m_iataCheckMap=new HashMap(4);
		m_travellerTypeMap=new HashMap(4);
        
        // Slots other than PRODUCT_TYPE_AIR stay null while s_airProductOnlyUsage is true.
        m_supplierMaps=new Map[s_numberOfTypesOfProducts];
        m_freeTextSupplierMaps=new Map[s_numberOfTypesOfProducts];
        m_equipmentMaps=new Map[s_numberOfTypesOfProducts];
		m_discountMaps=new Map[s_numberOfTypesOfProducts];
		m_productClassMaps=new Map[s_numberOfTypesOfProducts];
		m_rateTypeMaps=new Map[s_numberOfTypesOfProducts];
        m_locationMaps=new Map[s_numberOfTypesOfProducts];
		for(int productTypeIndex=0;productTypeIndex<s_numberOfTypesOfProducts;++productTypeIndex)
		{
            if(productTypeIndex==PRODUCT_TYPE_AIR  ||  !s_airProductOnlyUsage)
            {
    			m_supplierMaps[productTypeIndex]=new HashMap();
                m_freeTextSupplierMaps[productTypeIndex]=new HashMap();
    			m_equipmentMaps[productTypeIndex]=new HashMap();
    			m_discountMaps[productTypeIndex]=new HashMap(4);
    			m_productClassMaps[productTypeIndex]=new HashMap(4);
    			m_rateTypeMaps[productTypeIndex]=new HashMap(4);
                m_locationMaps[productTypeIndex]=new HashMap();
            }
		}
		m_mealMap=new HashMap(1);
	}

	/**
	 * Releases the date formats and date caches.
	 */
	public void cleanDateRelatedStuff()
	{
		m_dateCache.cleanDateRelatedStuff();
	}

	/**
	 * Get-or-create: an unknown code is cached with no name, and a null code gives null.
	 */
	public CodeDescriptor getCurrency(String currency)
	{
		return getCodeDescriptorFromMap(currency,m_currencyMap);
	}

	/**
	 * The name is set only while the cached descriptor has none, so the first non-null name stays.
	 * A null name leaves it open for a later call to fill.
	 */
	public CodeDescriptor getCurrency(String currencyCode,String currencyName)
	{
		return getCodeDescriptorFromMap(currencyCode,currencyName,m_currencyMap);
	}


	public CodeDescriptor getIATACheck(String iataCheckCode,String iataCheckName)
	{
		return getCodeDescriptorFromMap(iataCheckCode,iataCheckName,m_iataCheckMap);
	}


	public CodeDescriptor getTravellerType(String travellerType)
	{
		return getCodeDescriptorFromMap(travellerType,m_travellerTypeMap);
	}

	public CodeDescriptor getTravellerType(String travellerTypeCode,String travellerTypeName)
	{
		return getCodeDescriptorFromMap(travellerTypeCode,travellerTypeName,m_travellerTypeMap);
	}
	
    public CodeDescriptor getSupplier(String supplierCode, int productType) 
    {
		return getCodeDescriptorFromMap(supplierCode,m_supplierMaps[productType]);
    }

	public CodeDescriptor getSupplier(String supplierCode, String supplierName, int productType)
	{
		return getCodeDescriptorFromMap(supplierCode,supplierName,m_supplierMaps[productType]);
	}

    /**
     * A null or empty code keys the supplier by name in a separate map, with code "". These
     * entries never show up in getSuppliersIterator or getSuppliers, and their name is never
     * replaced.
     */
    public CodeDescriptor getOperatingSupplier(String supplierCode, String supplierName, int productType)
    {
        // If the supplier code is not specified, we consider the supplier name as identifier.
        if("".equals(supplierCode)  ||  null==supplierCode)
        {
        	Map cache=m_freeTextSupplierMaps[productType];
        	CodeDescriptor cachedSupplier=(CodeDescriptor)cache.get(supplierName);
        	if(null==cachedSupplier)
        	{
        		cachedSupplier=new CodeDescriptor();
        		cachedSupplier.setCode("");
        		cachedSupplier.setName(supplierName);
        		cache.put(supplierName,cachedSupplier);
        	}
        	return cachedSupplier;
        }
        else
        {
        	return getCodeDescriptorFromMap(supplierCode,supplierName,m_supplierMaps[productType]);
        }
    }

	/**
	 * Values of the coded supplier map only; name-keyed suppliers from getOperatingSupplier are
	 * not included.
	 */
	public ReadOnlyIterator getSuppliersIterator(int productType)
	{
		return new ReadOnlyIterator(m_supplierMaps[productType].values());
	}


	/**
	 * get stored equipment based on the code identifier as the key.
	 *
	 * @param equipment parameter equipment
	 * @return equipment of code descriptor
	 */
	public CodeDescriptor getEquipment(String equipment, int productType)
	{
		return getCodeDescriptorFromMap(equipment,m_equipmentMaps[productType]);
	}

	/**
	 * get stored equipment using the code as key. 
	 *
	 * @param equipmentCode  parameter of equipment code.
	 * @param equipmentName parameter of equipment name.
	 * @return equipment of code descriptor
	 */
	public CodeDescriptor getEquipment(String equipmentCode, String equipmentName, int productType) 
	{
		return getCodeDescriptorFromMap(equipmentCode,equipmentName,m_equipmentMaps[productType]);
	}

	public CodeDescriptor getDiscount(String discount, int productType) 
	{
		return getCodeDescriptorFromMap(discount,m_discountMaps[productType]);
	}
	
	public CodeDescriptor getDiscount(String discountCode, String discountName, int productType)
	{
		return getCodeDescriptorFromMap(discountCode,discountName,m_discountMaps[productType]);
	}


	public CodeDescriptor getProductClassDescriptionForType(String classIdentifier, int productType)
	{
		return getCodeDescriptorFromMap(classIdentifier,m_productClassMaps[productType]);
	}

	public CodeDescriptor getProductClassDescriptionForType(String classIdentifierCode, String classIdentifierName, int productType)
	{
		return getCodeDescriptorFromMap(classIdentifierCode,classIdentifierName,m_productClassMaps[productType]);
	}

	/**
	 * Get Fare Rate Type Descriptor from the given rate type code.
	 * @param rateTypeCode parameter of the rate type code. 
	 * @return public code descriptor for the given rate type code.
	 */
	public CodeDescriptor getRateType(String rateTypeCode, int productType)
	{
		return getCodeDescriptorFromMap(rateTypeCode,m_rateTypeMaps[productType]);
	}

	/**
	 * Get Fare Rate Type Descriptor from the given rate type code and name.
	 * @param rateTypeCode parameter of code descriptor code used as the key for the internal hashmap. 
	 * @param rateTypeName parameter of the code descriptor name.
	 * @return public code descriptor for the rate type code and name.
	 */
	public CodeDescriptor getRateType(String rateTypeCode, String rateTypeName, int productType)
	{
		return getCodeDescriptorFromMap(rateTypeCode,rateTypeName,m_rateTypeMaps[productType]);
	}

	/**
	 * get stored airport location using the code as the key.
	 *
	 * @param locationIdentifier parameter of location identifier.
	 * @return airport location based on the identifier request as the parameter.
	 */
	public Location getAirportLocation(String locationIdentifier)
	{
		return getLocation(locationIdentifier,"A",PRODUCT_TYPE_AIR);
	}

	/**
	 * get stored location for product type, creating it if needed.
	 *
     * @param locationIdentifier
     * @param locationQualifier 'C' for City, 'A' for Airport
     * @param productType
	 * @return location for the identifier and qualifier.
	 */
	public Location getLocation(String locationIdentifier, String locationQualifier, int productType)
	    throws IllegalArgumentException
    {
        if (locationIdentifier == null) {
        	throw new IllegalArgumentException( "Location identifier can't be null" );        	
        }
        if (locationQualifier == null) {
        	throw new IllegalArgumentException( "Location qualifier can't be null" );
        }
        
        // Must build the same pair that getLocationKey builds, or registered locations are never
        // found.
        Pair pair = new Pair(locationIdentifier,locationQualifier);
        Location location = (Location)m_locationMaps[productType].get(pair);
        if ( null == location ) {
        	boolean useCity = "C".equals(locationQualifier);
        	
        	location = new Location();
        	CodeDescriptor locationCode = CodeDescriptorFactory.getCodeDescriptor(locationIdentifier);
        	CodeDescriptor locationType = CodeDescriptorFactory.getCodeDescriptor(locationQualifier);
        	if(useCity){
        		location.setCity(locationCode);
        	}
        	location.setLocation(locationCode);
        	location.setLocationType(locationType);
        	m_locationMaps[productType].put(pair, location);
        }
        
        return location;
    }

    /**
     * The qualifier comes first here, unlike the three-argument overload. It only fills what is
     * missing: existing names and city, state or country codes are never replaced.
     */
    public Location getLocation( String locationQualifier, String locationIdentifier, String decodedLocationIdentifier, String city, String decodedCity,
                                 String state, String decodedState, String country, String decodedCountry, int productType )
    	throws IllegalArgumentException
    {
        Location location = getLocation( locationIdentifier, locationQualifier, productType );
        if( location.getLocation().getName() == null ) {
            location.getLocation().setName( decodedLocationIdentifier );
        }
        // A part whose code and decoded name are both null stays unset.
        if( location.getCity() == null ) {
            if( city != null  ||  decodedCity != null ) {
                location.setCity( CommonObjectHelper.createCodeDescriptor( city, decodedCity ) );
            }
        }
        else {
            // For a "C" location, the city is the location descriptor itself, so it is already
            // named unless decodedLocationIdentifier was null. In that case decodedCity names
            // both.
            if( location.getCity().getName() == null ) {
                location.getCity().setName( decodedCity );
            }
        }

        if( location.getState() == null ) {
            if( state != null  ||  decodedState != null ) {
                location.setState( CommonObjectHelper.createCodeDescriptor( state, decodedState ) );
            }
        }
        else {
            if( location.getState().getName() == null ) {
                location.getState().setName( decodedState );
            }
        }

        if( location.getCountry() == null ) {
            if( country != null  ||  decodedCountry != null ) {
                location.setCountry( CommonObjectHelper.createCodeDescriptor( country, decodedCountry ) );
            }
        }
        else {
            if( location.getCountry().getName() == null ) {
                location.getCountry().setName( decodedCountry );
            }
        }

        return location;
    }

    
	public CodeDescriptor getMeal(String mealCode)
	{
		return getCodeDescriptorFromMap(mealCode,m_mealMap);
	}


	public CodeDescriptor getMeal(String mealCode,String mealName)
	{
		return getCodeDescriptorFromMap(mealCode,mealName,m_mealMap);
	}


	public void registerSupplier(CodeDescriptor cd, int productType)
	{
		registerCodeDescriptor(cd, m_supplierMaps[productType]);
	}


	public void registerEquipment(CodeDescriptor cd, int productType)
	{
		registerCodeDescriptor(cd, m_equipmentMaps[productType]);
	}


	public void registerDiscount(CodeDescriptor cd, int productType)
	{
		registerCodeDescriptor(cd, m_discountMaps[productType]);
	}
	
    public void registerLocation(Location location, int productType)
    {
        // Replaces any location already cached under the same identifier and type-code pair. A
        // location without a type gets a null qualifier, and getLocation never looks that up
        // because it rejects null qualifiers.
        m_locationMaps[productType].put(getLocationKey(location), location);
    }


	public void registerCurrency(CodeDescriptor cd)
	{
		registerCodeDescriptor(cd,m_currencyMap);
	}


	public void registerIataCheck(CodeDescriptor cd)
	{
		registerCodeDescriptor(cd,m_iataCheckMap);
	}

	public void registerRateType(CodeDescriptor cd, int productType)
	{
		registerCodeDescriptor(cd,m_rateTypeMaps[productType]);
	}

	public void registerProductClassDescription(CodeDescriptor cd, int productType)
	{
		registerCodeDescriptor(cd,m_productClassMaps[productType]);
	}

	public void registerTravellerType(CodeDescriptor cd)
	{
		registerCodeDescriptor(cd,m_travellerTypeMap);
	}
	
	/**
	 * Records the entry with code set to toString() and no name, for later decoding. An existing
	 * descriptor is left as it is, and the entry is returned unchanged so calls can be inlined.
	 */
	public com.dalrotia.ocg.objectmodel.lang.Enum registerEnumEntry(com.dalrotia.ocg.objectmodel.lang.Enum enumEntry){
		if(m_enumDictionary == null){
			m_enumDictionary = new EnumDictionary();
		}
		
		EnumDictionaryElement dicoElement = m_enumDictionary.getElement(enumEntry.getClass().getName());
		if(dicoElement==null)
		{
			dicoElement = new EnumDictionaryElement();
			m_enumDictionary.putElement(enumEntry.getClass().getName(), dicoElement);
		}
		
		CodeDescriptor correspondingDecoding = dicoElement.getDecodedDescriptor(enumEntry.toString());
		if(correspondingDecoding==null)
		{
			correspondingDecoding = new CodeDescriptor();
			correspondingDecoding.setCode(enumEntry.toString());
			dicoElement.putDecodedDescriptor(enumEntry.toString(), correspondingDecoding);
		}
		return enumEntry;
	}


	/**
	 * Light date format is for instance "161206".
	 */
	public Date getLightDate(String dateStr) throws ParseException
	{
		return m_dateCache.getLightDate(dateStr);
	}

    /**
     * Pattern "ddMMMyy". Month names are parsed in the JVM default locale.
     */
    public Date getLightDate_MonthInText(String dateStr) throws ParseException
    {
        return m_dateCache.getLightDate_MonthInText(dateStr);
    }

	/**
	 * Parses date ("ddMMyy") and time ("HHmm"); a missing time is taken as "0000".
	 *
	 * @param dateStr
	 * @param timeStr
	 * @return
	 */
	public Date getFullDate(String dateStr, String timeStr)
		throws ParseException
	{
		return m_dateCache.getFullDate(dateStr,timeStr);
	}


	private static final class DateCache
	{
		private static final String s_lightDateFormat="ddMMyy";
        private static final String s_lightDateFormat_MonthInText="ddMMMyy";
        private static final String s_fullDateFormat="ddMMyyHHmm";
		private static final String NULL_TIME="0000";

		/** Maps Light Date String like "161206" to date like "Dec 16, 2006, 12:00:00 AM".*/ // <String.Date>
		private Map m_lightDateCache=new HashMap();
        private Map m_lightDateCache_MonthInText=new HashMap();
		/** Maps Full Date String like "1612060745" to date like "Dec 16, 2006, 7:45:00 AM".*/ // <Pair<String,String>.Date>
		private Map m_fullDateCache=new HashMap();

		private SimpleDateFormat m_lightDateFormat;
        private SimpleDateFormat m_lightDateFormat_MonthInText=new SimpleDateFormat(s_lightDateFormat_MonthInText);
        private SimpleDateFormat m_fullDateFormat;

		protected DateCache()
		{
			m_lightDateFormat=new SimpleDateFormat(s_lightDateFormat);
			m_fullDateFormat=new SimpleDateFormat(s_fullDateFormat);
		}

		/**
		 * Releases the date formats and date caches.
		 */
		public void cleanDateRelatedStuff()
		{
			m_lightDateFormat=null;
			m_lightDateCache=null;
            m_lightDateFormat_MonthInText=null;
            m_lightDateCache_MonthInText=null;
            m_fullDateFormat=null;
			m_fullDateCache=null;
		}

		public Date getLightDate(String dateStr) throws ParseException
		{
			Date date=(Date)m_lightDateCache.get(dateStr);
			if(null==date)
			{
				date=m_lightDateFormat.parse(dateStr);
				m_lightDateCache.put(dateStr,date);
			}
			return date;
		}

        public Date getLightDate_MonthInText(String dateStr) throws ParseException
        {
            Date date=(Date)m_lightDateCache_MonthInText.get(dateStr);
            if(null==date)
            {
                date=m_lightDateFormat_MonthInText.parse(dateStr);
                m_lightDateCache_MonthInText.put(dateStr,date);
            }
            return date;
        }

		public Date getFullDate(String date, String time) throws ParseException
		{
			// Done before building the key, so null and "0000" times hit the same cache entry.
			if(null==time)
			{
				time=NULL_TIME;
			}
			// Keyed by the pair, not by the joined string, so a different split with the same
			// digits gets its own entry.
			Pair pair=new Pair(date,time);
			Date theDate=(Date)m_fullDateCache.get(pair);
			if(null==theDate)
			{
				theDate=m_fullDateFormat.parse(date+time);
				m_fullDateCache.put(pair,theDate);
			}
			return theDate;
		}
	}


	/**
	 * Mirrors the (identifier, qualifier) key of getLocation, using the location type code as
	 * qualifier.
	 */
	private static Pair getLocationKey(Location location)
	{
		String locationIdentifier=LocationObjectHelper.getLocationIdentifier(location);
		String locationType=(location.getLocationType()!=null ? location.getLocationType().getCode() : null);
		return new Pair(locationIdentifier,locationType);
	}


	/**
	 * The package-level getters return live map views, so later lookups that create entries show
	 * up in them.
	 */
	Collection getCurrencies()
	{
		return m_currencyMap.values();
	}

	Collection getIataChecks()
	{
		return m_iataCheckMap.values();
	}

	Collection getTravellerTypes()
	{
		return m_travellerTypeMap.values();
	}

	Collection getSuppliers(int productType)
	{
		return m_supplierMaps[productType].values();
	}

	Collection getEquipments(int productType)
	{
		return m_equipmentMaps[productType].values();
	}

	Collection getDiscounts(int productType)
	{
		return m_discountMaps[productType].values();
	}

	Iterator getDiscountsIterator(int productType)
	{
		return m_discountMaps[productType].values().iterator();
	}

	public Collection getProductClasses(int productType)
	{
		return m_productClassMaps[productType].values();
	}

	Collection getRateTypes(int productType)
	{
		return m_rateTypeMaps[productType].values();
	}

	Collection getLocations(int productType)
	{
		return m_locationMaps[productType].values();
	}

	Collection getMeals()
	{
		return m_mealMap.values();
	}

	//////////////////////////
	// INTERNAL ACCESS METHODS


	private static void registerCodeDescriptor(CodeDescriptor cd,Map map)
	{
		// Replaces any descriptor cached under the same code. Instances handed out earlier are no
		// longer in the map.
		map.put(cd.getCode(),cd);
	}
	

	/**
	 * Get-or-create. A null key is logged and gives null without caching, and an empty string is
	 * cached like any other code.
	 */
	private static CodeDescriptor getCodeDescriptorFromMap(String key,Map cache)
	{
		if(key==null)
		{
		    s_logger.info("null key passed to DecodeCache");
			return null;
		}

		CodeDescriptor result=(CodeDescriptor)cache.get(key);
		if(null==result)
		{
			result=new CodeDescriptor();
			result.setCode(key);
			cache.put(key,result);
		}
		return result;
	}

	private static CodeDescriptor getCodeDescriptorFromMap(String key, String decodedKey, Map cache)
	{
		// A null result from a null key is passed through without setting a name.
		CodeDescriptor result=getCodeDescriptorFromMap(key,cache);
		if(null!=result  &&  null==result.getName())
		{
			result.setName(decodedKey);
		}
		return result;
	}


	/** Maps CodeDescriptor Code to CodeDescriptor object like 'USD'.*/ // <String.CodeDescriptor>
	private Map m_currencyMap;
	/** Maps CodeDescriptor Code to IataCheck object like 'ZZ'.*/ // <String.CodeDescriptor>
	private Map m_iataCheckMap;
	/** Maps CodeDescriptor Code to TravellerType object like 'ADULT'.*/ // <String.CodeDescriptor>
	private Map m_travellerTypeMap;
	/** Maps CodeDescriptor Code to Supplier object like 'AA'.*/ // <String.CodeDescriptor>[multiple product type]
	private Map[] m_supplierMaps;
    /** Maps CodeDescriptor Name to CodeDescriptor object whose code is empty */ // <String.CodeDescriptor>[multiple product type]
    private Map[] m_freeTextSupplierMaps;
	/** Maps CodeDescriptor Code to CodeDescriptor Equipement object like 'AT'.*/ // <String.CodeDescriptor>[multiple product type]
	private Map[] m_equipmentMaps;
	/** Maps CodeDescriptor Code to CodeDescriptor  Discount object like '501'.*/ // <String.CodeDescriptor>[multiple product type]
	private Map[] m_discountMaps;
    /** Maps CodeDescriptor Code to CodeDescriptor product class object like 'E' or 'S'.*/ // <String.CodeDescriptor> [multiple product type]
    private Map[] m_productClassMaps;
    /** Maps CodeDescriptor Code to CodeDescriptor RateType object like 'U' -> "UNPUBLISHED".*/ // <String.CodeDescriptor> [multiple product type]
	private Map[] m_rateTypeMaps;
	/** Maps Pair (location,qualifier) to Location like "CLT" or "New York".*/ // <Pair.Location>
    private Map[] m_locationMaps;	
	/** Maps CodeDescriptor Code to Meal object like 'F'.*/ // <String,CodeDescriptor>
	private Map m_mealMap;

	/** dictionnary of all the possible enumerations*/
	private EnumDictionary m_enumDictionary;

	/**
	 * Created once per cache and final, so cleanDateRelatedStuff stays in effect for the life of
	 * this DecodeCache.
	 */
	private final DateCache m_dateCache=new DateCache();
}
