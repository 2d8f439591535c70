package com.dalrotia.ocg.standard.business.fare.rebooking.util;

import com.dalrotia.ocg.framework.sitecontext.MockSiteContext;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.MockFareContext;
import com.dalrotia.ocg.standard.business.fare.factory.FareFactory;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.init.TripListTestInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * The Class RebookingCommonUtil.
 */
public final class RebookingCommonUtil {

    /** The Constant DECODE_CACHE_POS_AIRLINE. */
    public static final int    DECODE_CACHE_POS_AIRLINE  = 0;

    /** The Constant DECODE_CACHE_POS. */
    private static final int   DECODE_CACHE_POS[]        = {
        0     };

    /**
     * Initialise a mocked fareContext using default values.
     * 
     * @return the initialized mocked fare context
     */
    public static MockFareContext initializeMockFareContext() {
        MockFareContext fareContext = new MockFareContext();
        fareContext.setSettings(new Settings());
        MockSiteContext siteContext = new MockSiteContext();
        fareContext.setSiteContext(siteContext);
        return fareContext;
    }

    /**
     * Create an empty CodeDescriptor[][] array of the size of the DecodeCache.
     * 
     * @return the empty code descriptor array
     */
    public static CodeDescriptor[][] getEmptyCodeDescriptorArray() {
        // DECODE_CACHE_POS has one entry, so this returns one null row, used at index
        // DECODE_CACHE_POS_AIRLINE.
        return (new CodeDescriptor[RebookingCommonUtil.DECODE_CACHE_POS.length][]);
    }

    /**
     * Get a decode cache filled in with the CodeDesctiptor[][] values passed in.
     * 
     * @param toBeRegistered The CodeDescriptor[][]
     * @see #getEmptyCodeDescriptorArray
     * @return the decode cache
     */
    public static DecodeCache getDecodeCache(CodeDescriptor[][] toBeRegistered) {
        DecodeCache decodeCache = new DecodeCache();
        // Only the airline row is read. Other rows are ignored, and an array with no rows throws
        // ArrayIndexOutOfBoundsException.
        CodeDescriptor[] categoryAirline = toBeRegistered[DECODE_CACHE_POS_AIRLINE];
        // A null or empty airline row gives an empty cache. Null descriptors inside the row are
        // skipped.
        if ( (null != categoryAirline) && (categoryAirline.length > 0)) {
            for (int i = 0; i < categoryAirline.length; i++) {
                CodeDescriptor cd = categoryAirline[i];
                if (cd != null) {
                    decodeCache.registerAirline(cd);
                }
            }
        }
        return decodeCache;

    }
    /**
     * Sets the current business case to domestic and initializes current
     * settings.
     * 
     * @param fareContext
     *            the fare context
     * @return <code>true</code> if domestic, <code>false</code> otherwise
     */
    public static boolean setIsDomestic(FareContext fareContext) {
        return setIsDomestic(fareContext, null);
    }

    /**
     * Sets the current business case to domestic and initializes current
     * settings.
     * 
     * @param fareContext
     *            the fare context
     * @param siteContext
     *            if null, fareContext.getSiteContext() is used. otherwise,
     *            uses the one passed in.
     * @return <code>true</code> if domestic, <code>false</code> otherwise
     */
    public static boolean setIsDomestic(FareContext fareContext, MockSiteContext siteContext) {
        if (siteContext == null) {
            // Throws ClassCastException if the fare context holds a site context that is not a
            // MockSiteContext.
            siteContext = (MockSiteContext) fareContext.getSiteContext();
        }
        // The parameter must be set before standardInitWithFlowSignature, which builds the
        // settings from this site context.
        setUseInternationalMode(siteContext, false);
        fareContext.settings().standardInitWithFlowSignature(getRebookingFlowSignature(), siteContext);
        // Returns false if the settings did not switch to domestic, so callers can assert on it.
        return !fareContext.settings().isUseInternationalMode();
    }

    /**
     * Sets the current business case to international and initializes current
     * settings.
     * 
     * @param fareContext
     *            the fare context
     * @return <code>true</code> if international, <code>false</code> otherwise
     */
    public static boolean setIsInternational(FareContext fareContext) {
        return setIsInternational(fareContext, null);
    }

    /**
     * Sets the current business case to international and initializes current
     * settings.
     * 
     * @param fareContext
     *            the fare context
     * @param siteContext
     *            if null, fareContext.getSiteContext() is used. otherwise,
     *            uses the one passed in.
     * @return <code>true</code> if international, <code>false</code> otherwise
     */
    public static boolean setIsInternational(FareContext fareContext, MockSiteContext siteContext) {
        if (siteContext == null) {
            siteContext = (MockSiteContext) fareContext.getSiteContext();
        }
        setUseInternationalMode(siteContext, true);
        // The settings are rebuilt after the parameter changes, so a previous domestic init does
        // not stick.
        fareContext.settings().standardInitWithFlowSignature(getRebookingFlowSignature(), siteContext);
        return fareContext.settings().isUseInternationalMode();
    }

    /**
     * get the test FlowSignature.
     * 
     * @return the test FlowSignature for Rebooking
     */
    private static FlowSignature getRebookingFlowSignature() {
        return new FlowSignature(FlowSignature.TRANSACTION_FARING,
                FlowSignature.INITIAL_PRODUCT_FLEXPRICER,
                FlowSignature.BOOKING_TYPE_REBOOKING,
                null);
    }

    /**
     * Sets the use international mode boolean into the siteContext.
     * 
     * @param siteContext
     *            the site context
     * @param isInternational
     *            if true sets the useInternational boolean to true.
     */
    private static void setUseInternationalMode(MockSiteContext siteContext, boolean isInternational) {
        // "1" selects international mode and "0" selects domestic, as the return values of
        // setIsDomestic and setIsInternational show.
        String pojo = isInternational ? "1" : "0";
        siteContext.putParameter("SITE_FP_POJO_ACTIVE", pojo);
    }

    /**
     * Returns a tripList obtained from a DataMap in true format.
     * 
     * @param fareContext
     *            the fare context
     * @param dmEntityIn
     *            the DataMap for the entity TripList
     * @return the trip list
     * @throws FareBaseException
     *             the fare base exception
     */
    public static TripList getTripList(FareContext fareContext, DataMap dmEntityIn) throws FareBaseException {

        // The traveller group is created even when dmEntityIn is null.
        TravellerGroup travellerGroup = FareFactory.createTravellerGroup(dmEntityIn, fareContext);
        TripList tripList = new TripList();
        tripList.setTravellerGroup(travellerGroup);

        // With a null DataMap the result is an empty TripList carrying only the traveller group.
        if (dmEntityIn != null) {
            TripListTestInitImpl tripListInitImpl = new TripListTestInitImpl(dmEntityIn);
            tripListInitImpl.init(fareContext, tripList);
        }
        return tripList;
    }
}
