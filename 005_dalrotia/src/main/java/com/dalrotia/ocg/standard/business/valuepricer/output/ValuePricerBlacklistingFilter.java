/*
 * Decides carrier blacklisting for Value Pricer output by handing each question to the
 * BlacklistedCarriersService given at construction. needBlacklisting passes the point-of-sale
 * country straight to the service. isBlacklisted wraps the country and a TransportationSegment in
 * a private adapter that implements BlacklistedCarrierInformationHelper, so the service can read
 * dates, carriers and equipment without knowing the segment type. What happens to a segment found
 * blacklisted is left to the BlacklistingFilterAction stored by the base class.
 */
package com.dalrotia.ocg.standard.business.valuepricer.output;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilter;
import com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilterAction;
import com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarrierInformationHelper;
import com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarriersService;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Value Pricer Blacklisting filter extension. 
 */
public class ValuePricerBlacklistingFilter extends BlacklistingFilter {

    /**
     * Blacklisted carriers service implementation. 
     */
    private final BlacklistedCarriersService blService; 
    
    /**
     * Constructs the blacklisted Carriers filter. 
     * 
     * @param blService blacklisted carriers service implementation. 
     * @param filterAction behavior to be done
     */
    public ValuePricerBlacklistingFilter(final BlacklistedCarriersService blService, final BlacklistingFilterAction filterAction) {
        // The action is kept by the base class; this subclass only supplies the two checks that
        // decide when the action applies.
        super(filterAction);
        this.blService = blService;
    }
    
    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilter#isBlacklisted(
     * java.lang.String, com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment)
     */
    @Override
    protected final boolean isBlacklisted(final String country, final TransportationSegment segment) {
        // A new adapter is made on each call and keeps no copies, so every getter reads the
        // segment at the moment the service asks.
        BlacklistedCarrierInformationHelper segmentHelper = 
            new TransportationSegmentToSegmentHelperAdapter(country, segment);
        return blService.isBlacklistedCarrier(segmentHelper);
    }

    /**
     * @see com.dalrotia.ocg.standard.business.farecommon.filter.BlacklistingFilter#needBlacklisting(
     * java.lang.String)
     */
    @Override
    protected boolean needBlacklisting(final String country) {
        // The result comes straight from the service's point-of-sale check for this country.
        return blService.checkPointOfSale(country);
    }

    /**
     * Adapts a {@link TransportationSegment} as a {@link BlacklistedCarrierInformationHelper}
     * to be used by {@link BlacklistedCarriersService#isBlacklistedCarrier(BlacklistedCarrierInformationHelper)}
     * method.
     */
    private static final class TransportationSegmentToSegmentHelperAdapter 
        implements BlacklistedCarrierInformationHelper {

        /**
         * Set once in the constructor and returned unchanged as the point of sale.
         */
        private String country;
        
        private TransportationSegment segment;
        
        /**
         * Holds references only; both values come from the isBlacklisted call that creates this
         * adapter.
         */
        public TransportationSegmentToSegmentHelperAdapter(final String country, 
                final TransportationSegment segment) {
            this.country = country;
            this.segment = segment;
        }
        
        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarrierInformationHelper#getDate()
         */
        @Override
        public Date getDate() {
            // The segment's start date is the date the service checks against.
            return segment.getStartDate();
        }
    
        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarrierInformationHelper#getEquipment()
         */
        @Override
        public String getEquipment() {
            return segment.getEquipment().getCode();
        }
    
        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarrierInformationHelper#getMarketingCarrier()
         */
        @Override
        public String getMarketingCarrier() {
            return segment.getMarketingSupplier().getCode();
        }
    
        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarrierInformationHelper#getOperatingCarrier()
         */
        @Override
        public String getOperatingCarrier() {
            return segment.getOperatingSupplier().getCode();
        }
    
        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarrierInformationHelper#getPointOfSale()
         */
        @Override
        public String getPointOfSale() {
            return country;
        }
    
        /**
         * @see com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarrierInformationHelper#hasMultipleCarriers()
         */
        @Override
        public boolean hasMultipleCarriers() {
            // Returns true only when an operating supplier exists and its code is neither null nor
            // empty; for example, an operating supplier with code "" gives false.
            return segment.getOperatingSupplier() != null && 
                !StringUtils.isEmpty(segment.getOperatingSupplier().getCode());
        }
    }
}
