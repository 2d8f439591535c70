package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.CommercialFareFamily;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareFamilyCS;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A cache that keeps references to descriptors for various fare related
 * entity types.
 * It makes no DB lookups - all the data here is provided by a provider.
 * Feeding this structure is a responsibility of the provider.
 */
public class DecodeCache
implements Serializable
{
    /**
     * Changing this value stops instances serialized with the current value from deserializing.
     */
    private static final long serialVersionUID = -3929530375293373220L;

    /** date format for the eff/exp/disco dates */
    private static final transient String s_lightDateFormat = "ddMMyy";
    /** date format for the "travel dates"                 */
    private static final transient String s_fullDateFormat  = "ddMMyyHHmm";

    /** the date string for the midnight time */
    private static final String NULL_TIME = "0000";

    /** contains Date objects indexed by the corresponding date string */
    private Map m_lightDateCache = null;
    /** contains Date objects indexed by a Pair (date string, time string)*/
    private Map m_fullDateCache = null;

    /** the parsers for the light and the full dates */
    private SimpleDateFormat m_lightDateFormat = null;
    /**
     * Each cache owns its own parsers. Both use the default lenient SimpleDateFormat rules, so a
     * two-digit year is placed within the 80 years before and 20 years after the moment the parser
     * was created.
     */
    private SimpleDateFormat m_fullDateFormat = null;

    //
    // All these "map" objects support null as key.
    //
    /** airline descriptors cache, indexed by the code    */
    private Map m_airline = null;

    /** currency descriptors cache, indexed by the code   */
    private Map m_currency = null;

    /** equipment descriptors cache, indexed by the code  */
    private Map m_equipment = null;

    /** meal type descriptors cache, indexed by the code  */
    private Map m_meal = null;

    /** Fare Type descriptors cache */
    private Map m_fareType = null;

    /** Traveller Type descriptors cache */
    private Map m_travellerType = null;

    /** PTC Discount Codes */
    private Map m_PTCDiscountCode = null;

    /** OBFeeCode CommercialName */
    private Map m_oBFeeCodeCommercialName = null;

    /** sets of supported OBFeeCodes, indexed by a caller-defined key */
    private Map m_supportedOBFeeCodes = null;


    /**
     * Fare family descriptors, indexed by the code.
     */
    private Map m_fareFamilyCache = null;

    /**
     * Commercial fare family descriptors, indexed by the code.
     */
    private Map m_commercialFareFamilyCache = null;

    /** Location descriptors cache, indexed by a Pair (code, qualifier) */
    private Map m_location = null;


    /**
     * Redemption sub type descriptors, indexed by the code.
     */
    private Map m_redemptionSubType = null;

    /** IATACheck descriptors cache, indexed by the code */
    private Map m_IATACheck = null;

    /** Surcharge descriptors cache, indexed by the code */
    private Map m_surcharge = null;

    /**
     * FareFamilyCS objects indexed by a Pair (code, hierarchical order as a decimal string). The
     * commercial cache below is indexed by the plain code.
     */
    private Map m_fareFamilyFullCache = null;
    private Map m_commercialFareFamilyFullCache = null;

	/** Country Codes */
    private Map m_countries = null;

	/** Region Codes */
    private Map m_regions = null;

    /** Travel dates indexed by the fare family Pair (code, hierarchical order) */
    private Map<Pair, Date> m_fareFamilyToTravelDateMaping;

    /**
     * Constructor
     */
    public DecodeCache()
    {
        // HashMap accepts a null key, which the lookups below rely on.
        m_currency                   = new HashMap();
        m_fareFamilyCache            = new HashMap();
        m_fareFamilyFullCache        = new HashMap();
        m_commercialFareFamilyCache	 = new HashMap();
        m_commercialFareFamilyFullCache = new HashMap();
        m_lightDateCache             = new HashMap();
        m_lightDateFormat            = new SimpleDateFormat(s_lightDateFormat);
        m_fullDateFormat             = new SimpleDateFormat(s_fullDateFormat);
        m_fullDateCache              = new HashMap();
        m_location                   = new HashMap();
        m_airline                    = new HashMap();
        m_equipment                  = new HashMap();
        m_meal                       = new HashMap();
        m_fareType 					 = new HashMap();
        m_travellerType 			 = new HashMap();
        m_PTCDiscountCode			 = new HashMap();
        m_oBFeeCodeCommercialName    = new HashMap();
        m_supportedOBFeeCodes        = new HashMap();
        m_redemptionSubType = new HashMap();
        m_countries = new HashMap();
        m_regions = new HashMap();
		m_IATACheck 				 = new HashMap();
		m_surcharge 				 = new HashMap();
        m_fareFamilyToTravelDateMaping = new HashMap<Pair, Date>();
    }

    /**
     * Releases the full fare family caches, the date caches and formats and
     * the OB fee data; the descriptor caches are kept.
     */
    public void clean()
    {
        // After this call, the full fare family, date, OB fee and family register methods must not
        // be used, since their maps or parsers are gone. The travel date map and the descriptor
        // getters stay usable.
        m_fareFamilyFullCache           = null;

        m_commercialFareFamilyFullCache = null;

        m_lightDateFormat               = null;

        m_lightDateCache                = null;

        m_fullDateFormat                = null;

        m_fullDateCache                 = null;

        m_oBFeeCodeCommercialName = null;

       	m_supportedOBFeeCodes     = null;
    }

    //  =====================================================================
    //  *
    //  =====================================================================

    /**
     * @return The PTC Descriptor for the given code, creating anyway one
     *         if it didn't exist before.
     */
    public CodeDescriptor getPTC(final String ptc)
    {
      // Shares m_travellerType with getTravellerType and getPTCFromScratch, so all three see the
      // same descriptors.
      return getCDFromMap(ptc, m_travellerType);
    }

   public CodeDescriptor getPTCDiscountCode(final String ptcCode)
   {
     return getCDFromMap(ptcCode, m_PTCDiscountCode);
   }

   public CodeDescriptor getOBFeeCodeCommercialName(final String p_oBFeeCode)
   {
     return getCDFromMap(p_oBFeeCode, m_oBFeeCodeCommercialName);
   }
    /**
     * This just retrieves the PTC Descriptor from the DecodeCache, not
     * creating it if it doesn't exist, as getPTC() above.
     *
     * @return The PTC Descriptor for the given code.
     */
    public CodeDescriptor getPTCFromScratch(String ptc)
    {
        // A miss returns null and adds nothing, unlike getPTC.
        return (CodeDescriptor) m_travellerType.get(ptc);
    }

    public CodeDescriptor getAirline(final String airline)
    {
      return getCDFromMap(airline, m_airline);
    }

    public CodeDescriptor getCurrency(final String currency)
    {
    	  return getCDFromMap(currency, m_currency);
    }

    public CodeDescriptor getMeal(String mealCode)
    {
    	  return getCDFromMap(mealCode, m_meal);
    }


    public CodeDescriptor getEquipment(final String equipment)
    {
      return getCDFromMap(equipment, m_equipment);
    }


    public CodeDescriptor getFareFamily(String ff)
    {
    	  return getCDFromMap(ff, m_fareFamilyCache);
    }

    public CodeDescriptor getCommercialFareFamily(String cffStr)
    {
    	  return getCDFromMap(cffStr, m_commercialFareFamilyCache);
    }

    /**
     *
     * @param fareType
     * @return FareType
     */
    public CodeDescriptor getFareType(final String fareType)
    {
    	  return getCDFromMap(fareType, m_fareType);
    }

    /**
     * @return Redemption Sub Type
     */
    public CodeDescriptor getRedemptionSubType(String redemptionSubType)
	{
    	  return getCDFromMap(redemptionSubType, m_redemptionSubType);
	}
    /**
     *
     * @param travellerType
     * @return Traveller Type
     */
    public  CodeDescriptor getTravellerType(final String travellerType)
	{
    	return getCDFromMap(travellerType, m_travellerType);
	}

    public CodeDescriptor getIATACheck(String code)
    {
    	  return getCDFromMap(code, m_IATACheck);
    }

    public CodeDescriptor getSurcharge(String code)
    {
    	  return getCDFromMap(code, m_surcharge);
    }

    public CodeDescriptor getCountry(String countryCode)
    {
      return getCDFromMap(countryCode, m_countries);
    }

    public CodeDescriptor getRegion(String regionCode)
    {
      return getCDFromMap(regionCode, m_regions);
    }


    /**
     * @param locOrCity
     * @return A Location object for the given code (airport or whatever),
     *         always qualif'd as "airport"
     */
    public Location getLocation(final String locOrCity)
    {
        return getLocation(locOrCity, null);
    }

    /**
     * A Location object for the given code, and given qualifier:
     * A: airport
     * C: city
     * @param locOrCity
     * @param qualifier Can be null: then assumed as 'A'.
     * @return The cached Location, created if necessary
     */
    public Location getLocation(final String locOrCity, String qualifier)
    {
        // Only an exact "C" means city. Any other qualifier, including "c", sets the location but
        // is still cached under its own value, so "X" gets an entry of its own.
        boolean useCity = false;

        if(null == qualifier)
        {
            qualifier = "A";
        }
        else
        {
            useCity = "C".equals(qualifier);
        }

        // The same code under "A" and "C" yields two distinct Location objects.
        Pair pair = new Pair(locOrCity, qualifier);
        Location loc = (Location)m_location.get(pair);

        if(null == loc)
        {
            loc = new Location();

            if(useCity)
            {
                loc.setCity(locOrCity);
            }
            else
            {
                loc.setLocation(locOrCity);
            }

            m_location.put(pair, loc);
        }
        return loc;
    }

    /**
     * Retrieve a cached Date object for the provided date string with
     * format "ddMMyy" - created if necessary.
     * @param  dateStr
     * @return A Date object for eff/exp/disco or whatever date of day
     *         precision.
     */
    public Date getLightDate(final String dateStr)
        throws ParseException
    {
        Date date = (Date)m_lightDateCache.get(dateStr);

        if(null == date)
        {
            // A ParseException leaves the cache unchanged. Parsing reads from the start of the
            // string, so trailing characters after the six used ones are ignored.
            date = m_lightDateFormat.parse(dateStr);
            m_lightDateCache.put(dateStr, date);
        }
        return date;
    }

    /**
     * @param date
     * @param time (may be null)
     * @return A Date object for travel dates or other date and time specified
     *         Date cache might be distorted (short cache-hits) if time
     *         is null sometimes and the rest of the time not completed with
     *         0, because then those elements will not be equals - but on
     *         average, the results can be considered as correct.
     */
    public Date getFullDate(final String date, String time)
      throws ParseException
      {
        if(null == time)
        {
            // After this, (date, null) and (date, "0000") share one cache entry, both meaning
            // midnight.
            time = NULL_TIME;
        }

        final Pair  pair    = new Pair(date, time);
        Date        theDate = (Date) m_fullDateCache.get(pair);

        if(null == theDate)
        {
            // Date comes before time so the ten characters match "ddMMyyHHmm": six of date, then
            // four of time.
            theDate = m_fullDateFormat.parse(date + time);
            m_fullDateCache.put(pair, theDate);
        }
        return theDate;
    }

    /**
    *
    * @param p_key
    * @param supportedOBFeeCodes set<CodeDescriptor>
    */
   public void registerSupportedOBFeeCodes(String p_key, Set supportedOBFeeCodes)
   {
     // Replaces any set already held under the key. A null key is allowed.
     m_supportedOBFeeCodes.put(p_key, supportedOBFeeCodes);
   }

   /**
    *
    * @param p_key
    * @return the registered set, or null if none
    */
   public Set getSupportedOBFeeCodes(String p_key)
   {
    return (Set)m_supportedOBFeeCodes.get(p_key);
   }

    /**
     * @return The cached FareFamilyCS, created with the given color and brand
     *         name if necessary
     */
    public FareFamilyCS getFullFareFamily(final String ff,
                       final String hierarchical,
                       final String colorCode,
                       final String brandName)
    {
       // No travel date or commercial family is recorded when this creates the entry.
       return getFullFareFamily(ff, hierarchical, colorCode, brandName, null, null);
    }

    /**
     * @param ff
     * @param hierarchical
     * @return The updated, cached FareFamilyCS
     */
    public FareFamilyCS getFullFareFamily(final String ff,
                       final String hierarchical)
    {
        return getFullFareFamily(ff, hierarchical, null, null);
    }   
    public FareFamilyCS getFullFareFamily(final String ff,
            final String hierarchical, Date travelDate)
	{
		return getFullFareFamily(ff, hierarchical, null, null, travelDate, null);
	}

    /**
     * The travel date is recorded only when the FareFamilyCS is first created.
     * @param colorCode (optional)
     * @param brandName (optional)
     * @return The updated, cached FareFamilyCS
     */
    public FareFamilyCS getFullFareFamily(final String ff,
    		
                                          final String hierarchical,
                                          final String colorCode,
                                          final String brandName,
                                          final Date travelDate,
                                          final String commercialFamily)
	{
		// The key compares the raw strings, so "1" and "01" are separate entries, even though both
		// give hierarchical order 1.
		final Pair pair = new Pair(ff, hierarchical);
		FareFamilyCS ffcs = (FareFamilyCS) m_fareFamilyFullCache.get(pair);

		if (null == ffcs) {
			ffcs = new FareFamilyCS();
			// This caches a bare descriptor for ff if none was registered. It stays cached even if
			// the parse below throws.
			ffcs.setCodeDescriptor(getFareFamily(ff));
			// Throws NumberFormatException for a null or non-numeric hierarchical before anything
			// is put in the full cache.
			ffcs.setHierarchicalOrder(Integer.parseInt(hierarchical));
			ffcs.setColor(colorCode);
			ffcs.setBrandName(brandName);
			ffcs.setCommercialFamily(commercialFamily);

			// Only the first call for a pair stores the travel date, possibly null. Later calls
			// with another date return the existing entry and change nothing.
			m_fareFamilyToTravelDateMaping.put(pair, travelDate);
			m_fareFamilyFullCache.put(pair, ffcs);
		}

		return ffcs;
	}

    /**
     * A null code yields a new, uncached CommercialFareFamily.
     */
    public CommercialFareFamily getFullCommercialFareFamily(final String cffStr)
	{
		CommercialFareFamily cff = (CommercialFareFamily) m_commercialFareFamilyFullCache.get(cffStr);
        if(null == cff)
        {
            cff = new CommercialFareFamily();
            // Skipping the put for a null code means every such call returns a fresh object.
            if (cffStr != null)
            {
                cff.setCodeDescriptor(getCommercialFareFamily(cffStr));
                m_commercialFareFamilyFullCache.put(cffStr, cff);
            }
        }
        return cff;
	}

    /**
     * Registering a descriptor replaces any one with the same code.
     */
    public void registerAirline(CodeDescriptor cd)
    {
        registerCodeDescriptor(cd, m_airline);
    }

    public void registerCurrency(final CodeDescriptor cd)
    {
        registerCodeDescriptor(cd, m_currency);
    }

    public void registerEquipment(final CodeDescriptor cd)
    {
        registerCodeDescriptor(cd, m_equipment);
    }


    public void registerFareType(final CodeDescriptor cd)
    {
        registerCodeDescriptor(cd, m_fareType);
    }

    public void registerRedemptionSubType(final CodeDescriptor cd)
    {
        registerCodeDescriptor(cd, m_redemptionSubType);
    }


    public void registerTravellerType(final CodeDescriptor cd)
    {
       registerCodeDescriptor(cd, m_travellerType);
    }

    public void registerPTC(final CodeDescriptor cd)
    {
       registerCodeDescriptor(cd, m_travellerType);
    }


    public void registerOBFeeCodeCommercialName(final CodeDescriptor cd)
    {
       registerCodeDescriptor(cd, m_oBFeeCodeCommercialName);
    }


    public void registerIATACheck(final CodeDescriptor cd)
    {
       registerCodeDescriptor(cd, m_IATACheck);
    }


    public void registerSurcharge(final CodeDescriptor cd)
    {
       registerCodeDescriptor(cd, m_surcharge);
    }


    public void registerCountry(final CodeDescriptor cd)
    {
        registerCodeDescriptor(cd, m_countries);
    }

    public void registerRegion(final CodeDescriptor cd)
    {
        registerCodeDescriptor(cd, m_regions);
    }

    /**
     * Registers the location under the airport qualifier "A".
     */
    public void register(Location location)
    {
        // Only getLocation(code) or getLocation(code, "A") will find this object. A "C" lookup for
        // the same code creates a separate one.
        m_location.put(new Pair(location.getLocation(), "A"), location);
    }


    public void register(CommercialFareFamily cff)
    {
    	// This overwrites any bare entry that getFullCommercialFareFamily created, so later
    	// lookups return the registered object.
    	m_commercialFareFamilyFullCache.put(cff.getCode(), cff);
        registerCodeDescriptor(cff.getCodeDescriptor(), m_commercialFareFamilyCache);
    }

    public void register(FareFamilyCS ff)
    {
        // The order goes back to a decimal string, e.g. 2 becomes "2". Lookups passing "02" miss
        // this entry. No travel date is recorded here, so getTravelDateForFF returns null for it.
        m_fareFamilyFullCache.put(new Pair(ff.getShortName(),
               Integer.toString(ff.getHierarchicalOrder())), ff);
        registerCodeDescriptor(ff.getCodeDescriptor(), m_fareFamilyCache);
    }

    //  =====================================================================
    //  Getters
    //
    //  Collections are views over the cached maps: the elements can be
    //  modified, and removals are reflected in the caches.
    //  =====================================================================

    public Collection airlines()
    {
        return m_airline.values();
    }

    public Collection currencies()
    {
        return m_currency.values();
    }

    public Collection meals()
    {
        return m_meal.values();
    }

    public Collection equipments()
    {
        return m_equipment.values();
    }

    public Collection fareFamilies()
    {
        return m_fareFamilyCache.values();
    }

    public Collection commercialFareFamilies()
    {
        return m_commercialFareFamilyCache.values();
    }


    public Collection fareTypes()
	{
    	return m_fareType.values();
	}

    public Collection redemptionSubTypes()
	{
		return m_redemptionSubType.values();
	}

    public Collection travellerTypes()
	{
       return m_travellerType.values();
	}

    /**
     * @return the countries
     */
    public Collection countries()
    {
      return m_countries.values();
    }

    /**
     * @return the regions
     */
    public Collection regions()
    {
      return m_regions.values();
    }

    /**
     * @return the IATAChecks
     */
    public Collection iataChecks()
    {
      return m_IATACheck.values();
    }

    /**
     * @return the surcharges
     */
    public Collection surcharges()
    {
      return m_surcharge.values();
    }

    /**
     * @return the PTCDiscountCodeTypes
     */
    public Collection PTCDiscountCodeTypes()
    {
      return m_PTCDiscountCode.values();
    }

   /**
     * @return the OBFee Codes
     */
    public Collection oBFeeCodeCommercialNames()
    {
      return m_oBFeeCodeCommercialName.values();
    }

    /**
     * @return the locations
     */
    public Collection locations()
    {
      return m_location.values();
    }

    public Collection fullFareFamilies()
    {
      return m_fareFamilyFullCache.values();
    }

   /**
     * @param fareFamily
     * @return the travel date recorded for the fare family, or null
     */
    public Date getTravelDateForFF(FareFamilyCS fareFamily)
	{
    	// The key is built like in getFullFareFamily, from the code and the order as a decimal
    	// string, e.g. order 3 gives "3".
    	Pair pair = new Pair(fareFamily.getCodeDescriptor().getCode(), 
    			Integer.valueOf(fareFamily.getHierarchicalOrder()).toString());
		return m_fareFamilyToTravelDateMaping.get(pair);
	}
    
    // =========================================================================
    // *
    // =========================================================================

    private static void registerCodeDescriptor(final CodeDescriptor cd,
                                               final Map            map)
    {
        // A null descriptor is ignored. A descriptor whose code is null is stored under the null
        // key.
        if(cd != null)
        {
            map.put(cd.getCode(), cd);
        }
    }

    /**
     * Get-or-create: a miss stores a descriptor holding only the key, so repeated calls return the
     * same instance. A later register call replaces it in the map, but callers keep the old
     * object.
     */
    private static CodeDescriptor getCDFromMap(final String key,
                                               final Map    cache)
    {
        CodeDescriptor result = (CodeDescriptor)cache.get(key);
        if(null == result)
        {
            result = new CodeDescriptor(key);
            cache.put(key, result);
        }
        return result;
    }

    // =========================================================================
    // *
    // =========================================================================

    /**
     * Kinda shallow but sufficient for hashMap key
     *
     */
    private static class Pair
    implements Serializable
    {
        private static final long serialVersionUID = -7057244691858875392L;

        private Object m_one    = null;
        private Object m_second = null;

        private Pair(final Object one, final Object second)
        {
            m_one    = one;
            m_second = second;
        }

        /**
         * @return true if both members are equal (null-safe)
         */
        public boolean equals(final Object other)
        {
            if(null == other)
            {
                return false;
            }
            if(this == other)
            {
                return true;
            }
            if(!(other instanceof Pair))
            {
                return false;
            }
            final Pair o = (Pair) other;

            // Two null members count as equal, so a Pair with a null code matches another with a
            // null code and the same second member.
            final boolean oneEquals = (m_one == null && o.m_one == null)
                    || (m_one != null && o.m_one != null && m_one.equals(o.m_one));

            return oneEquals && ((m_second == null && o.m_second == null)
                    || (m_second != null && o.m_second != null && m_second.equals(o.m_second)));
        }

        /**
         * @return XOR of the hash codes of the non-null members.
         */
        public int hashCode()
        {
            // Consistent with equals: equal pairs always give equal hashes. Swapped pairs collide,
            // and two equal members give 0, e.g. ("A", "A").
            if(null == m_one && null == m_second)
            {
                return 0;
            }
            if(null == m_one)
            {
                return m_second.hashCode();
            }
            if(null == m_second)
            {
                return m_one.hashCode();
            }
            return m_one.hashCode() ^ m_second.hashCode();
        }
    }
}
