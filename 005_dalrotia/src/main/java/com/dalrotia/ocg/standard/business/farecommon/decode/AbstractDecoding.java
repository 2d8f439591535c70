package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Location;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;

import java.util.Collection;
import java.util.Iterator;

/**
 * This object is responsible for populating <code>DecodeCache</code> entities
 * with corresponding description objects from the database.
 * 
 * 
 */
public abstract class AbstractDecoding implements DecodingInterface
{
    /**
     * Shared instance.
     */
    private DecodeCache m_decodeCache;

    /**
     * Constructor.
     * 
     * @param decodeCache [in] The shared instance
     */
    public AbstractDecoding(DecodeCache decodeCache)
    {
        // The cache is shared; each decode method fills only the entries already held in one of
        // its collections, so entries added later stay undecoded until that method is called
        // again.
        m_decodeCache = decodeCache;
    }

    /**
     * Populates multiple entities
     * 
     * @param vector [out] {@link com.dalrotia.ocg.standard.business.farecommon.entity.Entity}
     *        vector to be populated in
     * @param decoder [in] The decoder used to populate the vector
     */
    private void decodeMultiple (Collection vector,
                                 MultipleDecoderInterface decoder)
            
    {
        // Multiple decoders get the whole collection in one call and are not called at all for an
        // empty one.
        if (!vector.isEmpty ())
        {
            decoder.decode (vector);
        }
    }
    
    /**
     * Populates multiple entities
     * 
     * @param vector [out] {@link com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor}
     *        vector to be populated in
     * @param decoder [in] The decoder used to populate the vector
     */
    private void decodeSimple (Collection vector,
                               SimpleDecoderInterface decoder)
            
    {
        // Simple decoders are called once per entry; every entry must be a CodeDescriptor or the
        // cast throws ClassCastException.
        Iterator iter = vector.iterator ();
        while (iter.hasNext ())
        {
            decoder.decode ((CodeDescriptor) iter.next ());
        }
    }

    /**
     * Populates airlines.
     * 
     * @param ctx [in] The site context
     */
    public void decodeAirlines (SiteContext ctx)
    {
        // The airline decoder is built without the site context, unlike the other simple decoders,
        // so ctx is not used here.
        SimpleDecoderInterface airlineDecoder = new SimpleAirlineDecoder ();
        decodeSimple (m_decodeCache.airlines (), airlineDecoder);
    }

    /**
     * Populates currencies
     * 
     * @param ctx [in] The site context
     */
    public void decodeCurrencies (SiteContext ctx)
    {
        SimpleDecoderInterface currencyDecoder = new SimpleCurrencyDecoder (ctx);
        decodeSimple (m_decodeCache.currencies (), currencyDecoder);
    }

    /**
     * Populates IATA Checks
     * 
     * @param ctx [in] The site context
     */
    public void decodeIataChecks (SiteContext ctx)
    {
        SimpleDecoderInterface iataChecksDecoder = new SimpleIATACheckDecoder (ctx);
        decodeSimple (m_decodeCache.iataChecks (), iataChecksDecoder);
    }

    /**
     * Populates Fare Types
     * 
     * @param ctx [in] The site context
     */
    public void decodeFareTypes (SiteContext ctx)
    {
        SimpleDecoderInterface fareTypeDecoder = new SimpleFareTypeDecoder (ctx);
        decodeSimple (m_decodeCache.fareTypes (), fareTypeDecoder);
    }

    /**
     * Populates Meals
     * 
     * @param ctx [in] The site context
     */
    public void decodeMeals (SiteContext ctx)
    {
        SimpleDecoderInterface mealDecoder = new SimpleMealDecoder (ctx);
        decodeSimple (m_decodeCache.meals (), mealDecoder);
    }

    /**
     * Populates Redemption Sub Types
     * 
     * @param ctx [in] The site context
     */
    public void decodeRedemptionSubTypes (SiteContext ctx)
    {
        SimpleDecoderInterface redemptionSubTypeDecoder = new SimpleRedemptionSubTypeDecoder (ctx);
        decodeSimple (m_decodeCache.redemptionSubTypes (),
                      redemptionSubTypeDecoder);
    }

    /**
     * Populates Equipments
     * 
     * @param ctx [in] The site context
     */
    public void decodeEquipments (SiteContext ctx)
    {
        SimpleDecoderInterface equipmentDecoder = new SimpleEquipmentDecoder (ctx);
        decodeSimple (m_decodeCache.equipments (), equipmentDecoder);
    }

    /**
     * Populates Traveller Types
     * 
     * @param ctx [in] The site context
     */
    public void decodeTravellerTypes (SiteContext ctx)
    {
        SimpleDecoderInterface ptcDecoder = new SimpleTravellerTypeDecoder (ctx);
        decodeSimple (m_decodeCache.travellerTypes (), ptcDecoder);
    }

    /**
     * Populates PTCDiscounts
     * 
     * @param ctx [in] The site context
     */
    public void decodePTCDiscounts (SiteContext ctx)
    {
        // Discount codes come from the PTCDiscountCodeTypes collection, separate from the
        // traveller types even though the local name matches.
        SimpleDecoderInterface ptcDecoder = new SimplePTCDiscountDecoder (ctx);
        decodeSimple (m_decodeCache.PTCDiscountCodeTypes (), ptcDecoder);
    }

    /**
     * {@inheritDoc}
     * 
     */
    public void decodeLocations (SiteContext ctx)
    {
        // Delegates with getGeoCode false, so only the per-location pass runs and no geocodes are
        // fetched.
        this.decodeLocations (ctx, false);
    }
    
    /**
     * Populates airports.
     * 
     * @param ctx [in] The site context
     */
    public void decodeAirports (SiteContext ctx)
    {
        // NO-OP
    }    
    
    /**
     * Populates commercial fare families.
     * 
     * @param ctx [in] The site context
     */
    public void decodeCommercialFareFamilies (SiteContext ctx)
    {
        // Commercial fare families use the whole-collection path; hasCommercialFareFamilies checks
        // the same collection.
        MultipleDecoderInterface commercialFareFamilyDecoder = new MultipleCommercialFareFamiliesDecoder (
                                                                                                         ctx);
        decodeMultiple (m_decodeCache.commercialFareFamilies (),
                        commercialFareFamilyDecoder);
    }

    /**
     * Populates Fare Families
     * 
     * @param ctx [in] The site context
     */
    public void decodeFareFamilies (SiteContext ctx)
    {
        MultipleDecoderInterface fareFamiliesDecoder = new MultipleFareFamiliesDecoder (
                                                                                        ctx);
        decodeMultiple (m_decodeCache.fareFamilies (), fareFamiliesDecoder);
    }

    /**
     * {@inheritDoc}
     * 
     */
    public void decodeLocations (SiteContext ctx, boolean getGeoCode)
    {
        // Unlike decodeSimple, entries here must be Location instances; each is decoded on its own
        // first.
        SimpleLocationDecoder locationDecoder = new SimpleLocationDecoder (ctx);
        Iterator iter = m_decodeCache.locations ().iterator ();
        while (iter.hasNext ())
        {
            locationDecoder.decode ((Location) iter.next ());
        }

        // The geocode pass runs after the per-location pass over the same collection and, unlike
        // decodeMultiple, also runs when that collection is empty.
        if (getGeoCode)
        {
            MultipleGeoLocationDecoder geoLocationDecoder = new MultipleGeoLocationDecoder (
                                                                                            ctx);
            geoLocationDecoder.decode (m_decodeCache.locations ());
        }
    }

    /**
     * Populates Full Fare Families
     * 
     * @param ctx [in] The site context
     */
    public void decodeFullFareFamilies (SiteContext ctx)
    {
        MultipleDecoderInterface fareFamilyDecoder = new MultipleFullFareFamiliesDecoder (
                                                                                          ctx);
        decodeMultiple (m_decodeCache.fullFareFamilies (), fareFamilyDecoder);
    }

    /**
     * Populates Full Fare Families Color
     * 
     * @param ctx [in] The site context
     */
    public void decodeFullFareFamilyColors (SiteContext ctx)
    {
        // Reads the same fullFareFamilies collection as decodeFullFareFamilies; the two methods
        // differ only in the decoder applied.
        MultipleFullFareFamiliesColorDecoder fareFamilyColorDecoder = new MultipleFullFareFamiliesColorDecoder (
                                                                                                                 ctx);
        decodeMultiple (m_decodeCache.fullFareFamilies (),
                        fareFamilyColorDecoder);
    }

    /**
     * Tells whether the cache holds any commercial fare families.
     * 
     * @return true if at least one commercial fare family is cached
     */
    public boolean hasCommercialFareFamilies ()
    {
        // True whenever the collection holds entries, whether or not they have been decoded yet.
        return !m_decodeCache.commercialFareFamilies ().isEmpty ();
    }
    /**
     * get country names
     * @param ctx site context
     */
    public void decodeCountries(SiteContext ctx)
    {
        // Countries and regions go through the per-entry path, so their entries must be
        // CodeDescriptor instances too.
        SimpleCountryDecoder countryDecoder = new SimpleCountryDecoder(ctx);
        decodeSimple (m_decodeCache.countries(), countryDecoder);
    }

    /**
     * get region names
     * @param ctx site context
     */
    public void decodeRegions (SiteContext ctx)    
    {

        SimpleRegionDecoder regionDecoder = new SimpleRegionDecoder(ctx);
        decodeSimple (m_decodeCache.regions(), regionDecoder);
    }
}
