package com.dalrotia.ocg.standard.business.air.availability.process.parallel.response;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.PolicyRulesToProfileAndPolicyRulesCheck;
import com.dalrotia.ocg.standard.business.air.availability.output.avail.SegmentToFlightCheck;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarrierInformationHelper;
import com.dalrotia.ocg.standard.business.farecommon.service.blacklist.BlacklistedCarriersService;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Default filtering response transformer.
 * Segments are marked as blacklisted when needed, transformed into flights,
 * and the policy rules are checked when present.
 *
 */
public class AirAvailabilityFilteringProcessResponse extends AbstractAirAvailabilityProcessResponse {
	
	private static Logger s_logger = LoggerFactory.getLogger(AirAvailabilityFilteringProcessResponse.class);
	
    /**
     * Segment to flights transformer attribute.
     */
    private SegmentToFlightCheck outputCheck;
    /**
     * Blacklisting filter component.
     */
    private BlacklistingFilter filter;
    /**
     * Policies filter.
     */
    private PolicyRulesToProfileAndPolicyRulesCheck m_policyCheck;
    
    /**
     * Construction initialization.
     * 
     * @param siteContext the site context
     * @param businessResponse the parallel response as business response
     */
    public AirAvailabilityFilteringProcessResponse(SiteContext siteContext, BusinessResponse[] businessResponse) {
        super(siteContext, businessResponse);        
        this.filter = new BlacklistingFilter(siteContext);
        // Both caches are shared by the flight check and the policy check, so entries loaded by
        // one are reused by the other. They live as long as this object, across all process calls.
        Map<String, DataMap> airlineCache = new HashMap<String, DataMap>(20);
        Map<String, DataMap> locationCache = new HashMap<String, DataMap>(20);
        this.outputCheck = new SegmentToFlightCheck(locationCache);
        this.outputCheck.setAirlineCacheMap(airlineCache);
        this.m_policyCheck = new PolicyRulesToProfileAndPolicyRulesCheck(airlineCache, locationCache);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DataMap createOutput(AirAvailabilityParallelResponse airAvailParallelResponse,
            DataMap request, DataMap preferences, ErrorList errorList, SiteContext siteContext) {
        // This returns null when there are no segments. The base class only calls it after
        // hasFlights has checked that same condition.
        DataList dlSegment = airAvailParallelResponse.getSegmentList();
        DataMap output = null;
        DataList dlPolicy = airAvailParallelResponse.getPolicyList();
        if (dlSegment != null && !dlSegment.isEmpty()) {
            if (s_logger.isInfoEnabled()) {
            	s_logger.info("List segment size: " + dlSegment.size());
                if (s_logger.isDebugEnabled()) {
                	s_logger.debug(dlSegment.toString());
                }
            }

            output = new DataMap();
            // put the list of segments to transform into flights
            output.put("LIST_SEGMENT", dlSegment);
            // Marking comes before doCheck so each segment carries its BLACKLISTED value when it
            // is turned into a flight.
            this.filter.performBlacklistingMarking(dlSegment);
            this.outputCheck.init(request,preferences);
            this.outputCheck.doCheck(output, errorList, siteContext, null);
            // Policies are checked after the flights are built and write into the same output map.
            checkPolicies(output, errorList, siteContext, dlPolicy);
        }
        return output;
    }
    
    /**
     * Checks the policy rules and puts the result into the output.
     * @param output The output to fill
     * @param errorList The errors to fill
     * @param siteContext The siteContext to use
     * @param dlPolicy List of policy rules to check, may be null
     */
    private void checkPolicies(DataMap output, ErrorList errorList, SiteContext siteContext, DataList dlPolicy) {
        // A null policy list is skipped. The check reads the rules from a separate input map and
        // fills output.
        if(dlPolicy != null) {
            DataMap input = new DataMap();
            input.put("LIST_POLICY_RULES", dlPolicy);
            this.m_policyCheck.doCheck(input, errorList, siteContext, output);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean hasFlights(AirAvailabilityParallelResponse parallelResponse) {
    	
    	boolean hasFlights = false;
    	
        if (parallelResponse != null) {
        	
            DataList dlSegment = parallelResponse.getSegmentList();
            if (dlSegment != null && !dlSegment.isEmpty()) {
            	
            	hasFlights = true;
            }
        }
        
        return hasFlights;
    }
    
    /**
     * Adapter from DataMap to BlacklistedCarrierInformationHelper interface
     * used by blacklisted carrier service.
     */
    private static final class DataMapToSegmentHelperAdapter implements BlacklistedCarrierInformationHelper {
        /**
         * Point of Sale or country code to use.
         */
        private String m_country;
        /**
         * The segment from which to take information from.
         */
        private DataMap m_segmentDataMap;
        /**
         * Constructor.
         *  
         * @param country the point of sale of this availability response
         * @param segmentDM the segment to wrap with this adapter
         */
        public DataMapToSegmentHelperAdapter(final String country, final DataMap segmentDM) {
            m_country = country;
            m_segmentDataMap = segmentDM;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public Date getDate() {
            Date d = null;
            try {
                // The format is two digits each for day, month and year. A new formatter is built
                // on each call because SimpleDateFormat instances are not thread-safe.
                SimpleDateFormat segmentDate = new SimpleDateFormat("ddMMyy");
                d = segmentDate.parse(m_segmentDataMap.getString("B_DATE"));
            }
            catch (ParseException exception) {
                // Falls back to the current date
                d = new Date();
            }
            return d;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getEquipment() {
            return this.m_segmentDataMap.getString("EQUIPMENT");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getMarketingCarrier() {
            return getCarrierCode("AIRLINE");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getOperatingCarrier() {
            return getCarrierCode("OTHER_AIRLINE");
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public String getPointOfSale() {
            return m_country;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public boolean hasMultipleCarriers() {
            // This is true whenever OTHER_AIRLINE holds a code, even if that code equals the
            // marketing carrier.
            return getOperatingCarrier() != null;
        }

        /**
         * Retrieves the carrier code in airline part of the DataMap. 
         * @param tag AIRLINE or OTHER_AIRLINE
         * @return the code
         */
        private String getCarrierCode(String tag) {
            // This returns null when the tag is absent, is not a map, or has no CODE.
            String carrier = null;
            if(m_segmentDataMap.containsKey(tag)) {
                DataMap airline = m_segmentDataMap.getDataMap(tag);
                if(airline != null) {
                    carrier = airline.getString("CODE");
                }
            }
            return carrier;
        }
    }

    /**
     * Blacklisting mark filter on segments.
     */
    private static final class BlacklistingFilter {

        /**
         * Are we allowed to use service?
         */
        private boolean needBlacklisting;
        /**
         * Blacklisted carrier retrieval service.
         */
        private BlacklistedCarriersService blService;
        /**
         * Country code used by the service.
         */
        private String countryCode;

        /**
         * Constructor.
         * @param siteContext The siteContext to use.
         */
        private BlacklistingFilter(final SiteContext siteContext) {
            this.needBlacklisting = initializeBlacklistingServiceNeeded(siteContext);
            // The service and country code are only created when needed. Otherwise they stay null,
            // and performBlacklistingMarking checks the same flag before using them.
            if(isBlacklistingServiceNeeded()) {
                this.blService = new BlacklistedCarriersService(siteContext);
                this.countryCode = initializeCountryFromPOS(siteContext);
            }
        }

        /**
         * Used to mark segments blacklisted, having them in the DataList which will be used later to create flights.
         * @param dlSegment Segments to mark.
         */
        public void performBlacklistingMarking(DataList dlSegment) {
            if (isBlacklistingServiceNeeded()) {
                for (int i = 0; i < dlSegment.getElementCount(); i++) {
                    DataMap segmentDataMap = dlSegment.getDataMapAt(i);
                    BlacklistedCarrierInformationHelper segment = new DataMapToSegmentHelperAdapter(this.countryCode, segmentDataMap); 
                    boolean blacklisted = blService.isBlacklistedCarrier(segment);
                    // When the service is needed, every segment gets an explicit true or false.
                    // When it is not needed, no BLACKLISTED key is written.
                    segmentDataMap.put("BLACKLISTED", blacklisted);
                }
            }
        }

        /**
         * Country need by the service.
         * 
         * @param siteContext the siteContext used.
         * @return the country getting from POS info
         */
        private final String initializeCountryFromPOS(SiteContext siteContext) {
            String pos = FareDatabaseHandler.getStringParameter(siteContext, "SITE_POINT_OF_SALE");
            // The country is derived from the site's point-of-sale city parameter.
            return FareDatabaseHandler.getCountryFromCity(pos);
        }
        
        /**
         * Are we allowed to use service
         * @param siteContext The siteContext used.
         * @return true if the current GDS is not 1A
         */
        private boolean initializeBlacklistingServiceNeeded(SiteContext siteContext) {
            String str = GDSTool.getCurrentGDS(siteContext);
            // This is true for any other GDS value, including null.
            return !("1A".equals(str));
        }

        /**
         * Is current blacklisting service needed?
         * @return true if service is needed.
         */
        public boolean isBlacklistingServiceNeeded() {
            return this.needBlacklisting;
        }

    }


}
