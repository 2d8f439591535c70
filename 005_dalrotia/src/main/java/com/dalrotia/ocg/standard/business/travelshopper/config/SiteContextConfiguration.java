package com.dalrotia.ocg.standard.business.travelshopper.config;

import com.dalrotia.jcp.business.webfare.configuration.WebFareConfigurationServiceProxy;
import com.dalrotia.jcp.objectmodel.webfare.ThirdPartyContentAggregatorEnum;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.framework.sitecontext.Util;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.Time;
import com.dalrotia.ocg.objectmodel.common.journey.TimeSegment;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystem;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPathDefinition;
import com.dalrotia.ocg.objectmodel.middleware.request.DistanceUnitEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.travelshopper.Constants;
import com.dalrotia.ocg.standard.business.travelshopper.config.targetsystem.InputTargetSystemPathRestriction;
import com.dalrotia.ocg.standard.business.travelshopper.config.targetsystem.TargetSystemPathRestriction;
import com.dalrotia.ocg.standard.business.travelshopper.decode.DecodeAirLocation;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.Connector;
import com.dalrotia.ocg.standard.business.travelshopper.provider.connector.process.command.CommandSendingStrategy;
import com.dalrotia.ocg.standard.business.travelshopper.provider.system.SystemManager;
import com.dalrotia.ocg.util.cache.CacheMap;
import com.dalrotia.ocg.util.cache.Caches;
import com.dalrotia.ocg.util.databasehandler.DatabaseFacade;
import com.dalrotia.ocg.util.databasehandler.Result;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.exceptions.IdNotFoundException;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.MissingResourceException;
import java.util.Set;

/**
 * This class is a OCG SiteContext-based implementation of Configuration.  It retrieves site parameters from
 * OCG site parameters (eg: SITE_..) where it is possible in order to build some entries of the TargetSystems
 * tree, ie. ProductPreference.
 */
public class SiteContextConfiguration implements Configuration {

    private static final long serialVersionUID = -1085579441854660807L;

    /** class logger */
    private static Logger s_logger = LoggerFactory.getLogger(SiteContextConfiguration.class);

    /** site context providing configuration access */
    private SiteContext m_siteContext;

    /** Default cache validity period */
    private static final int DEFAULT_CACHE_VALIDITY_PERIOD_IN_SECONDS = 600; //= 10 minutes


    public SiteContextConfiguration(SiteContext siteContext) {
        super();
        m_siteContext = siteContext;
    }


    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.config.Configuration#isFareDrivenAllowed()
     */
    public boolean isFareDrivenAllowed() throws ConfigurationException {
        // Unlike most flags here, a missing or unreachable parameter is reported as a
        // ConfigurationException rather than defaulted.
        try {
            return m_siteContext.getBooleanParameter("SITE_ALLOW_FARE_DRIVEN");
        } catch (KeyNotFoundException e) {
            throw new ConfigurationException("Unable to determine if the site is authorized to use fare driven flow", e);
        } catch (RemoteException e) {
            throw new ConfigurationException("Unable to determine if the site is authorized to use fare driven flow", e);
        }
    }


    public boolean isProductAllowed(ProductTypeEnum product) throws ConfigurationException {

        // if the product is WebFares (lowcost products)
        // then the product is not allowed by default
        // unless the site parameter 'SITE_LOW_COST_CARRIER' is true
        if(product.equals(ProductTypeEnum.WEBFARES)) {
            try {
                return m_siteContext.getBooleanParameter("SITE_LOW_COST_CARRIER");

            } catch (KeyNotFoundException e) {
                if ( s_logger.isErrorEnabled() ) {
                    s_logger.error("Unable to retrieve 'SITE_LOW_COST_CARRIER' site parameter!", e);
                }
            } catch (RemoteException e) {
                if ( s_logger.isErrorEnabled() ) {
                    s_logger.error("An unexpected error occured while retrieving 'SITE_LOW_COST_CARRIER' site parameter!", e);
                }
            }
             return false;
        }
        // else the product is simply allowed

        return true;
    }


    /**
     * By default this configuration allow all target systems.
     * @param targetSystem
     * @throws ConfigurationException
     */
    public boolean isTargetSystemAllowed(TargetSystem targetSystem) throws ConfigurationException {
        return true;
    }


    private TargetSystemPathRestriction[] getTargetSystemPathRestrictions() {
        // The restrictions are built on first use, and the same array is reused for every later
        // call on this object.
        if(m_targetSystemPathRestrictions==null) {
            m_targetSystemPathRestrictions = initTargetSystemPathRestrictions();
        }
        return m_targetSystemPathRestrictions;
    }

    private TargetSystemPathRestriction[] m_targetSystemPathRestrictions = null;

    /**
     * This method can be modified[override] for customer specific
     * restriction rules on the Target system path.
     *
     * By default the class uses OCG Site Parameters to perform restrictions on the target system.
     */
    protected TargetSystemPathRestriction[] initTargetSystemPathRestrictions() {

        // The array order is the order in which filterTargetSystemPaths applies the restrictions.
        // An override must fill every slot, since a null entry would throw NullPointerException at
        // restrictions[i] in both callers.
        TargetSystemPathRestriction[] restrictions = new TargetSystemPathRestriction[5];

        // Customize this entry if you want
        // to change the rule for the scheduled driven availability path.
        restrictions[0] = new InputTargetSystemPathRestriction.ScheduleDrivenRestriction(
                            ProductTypeEnum.STANDARD_AIR,
                            Connector.Service.AVAILABILITY_SCHEDULEDRIVEN,
                            null     // <= No siteparameter for such a rule
                        );

        // WebFares products go to the fare driven availability services,
        // restricted by the aggregators enabled in the webfare configuration.
        restrictions[1] = new WebFaresChoice(
                                ProductTypeEnum.WEBFARES,
                                Connector.Service.AVAILABILITY_FAREDRIVEN,
                                null,       // no site parameter: the webfare configuration is used instead
                                null        // no node
                            );

        // Customize this entry if you want
        // to change the rule for GDS selection.
        // In OCG Std this entry uses the site
        // parameter 'SITE_GDS_USED': if unset or equal to '1A'
        // then AMADEUS else the pass-connected GDS.
        // This behaviour can be changed in the 'interpretRestriction' method
        // of the GdsChoice class.
        restrictions[2] = new GdsChoice(
                            ProductTypeEnum.STANDARD_AIR,
                            Connector.Service.AVAILABILITY_SCHEDULEDRIVEN, // target services
                            "SITE_GDS_USED",            // site parameter use for
                                                        // retrieving the restriction to be made.
                            null     // no node
                        );

        // Customize this entry if you want
        // to change the rule for FARE DRIVEN GDS selection.
        // In OCG Std this entry uses the site
        // parameter 'SITE_FARE_DRIVEN_CHOICE' (MP, VP, FP or SP)
        // to select the pricer.
        // This behaviour can be changed in the 'interpretRestriction' method
        // of the FareDrivenChoice class.
        restrictions[3] = new FareDrivenChoice(
                            ProductTypeEnum.STANDARD_AIR,
                            Connector.Service.AVAILABILITY_FAREDRIVEN, // target services
                            "SITE_FARE_DRIVEN_CHOICE",            // site parameter use for
                                                        // retrieving the restriction to be made.
                            null     // no node
                        );

        // Customize this entry if you want
        // to change the rule for RAIL product selection
        restrictions[4] = new SiteContextTargetSystemPathRestriction(
                            ProductTypeEnum.RAIL,
                            Connector.Service.AVAILABILITY_FAREDRIVEN, // target services
                            "SITE_RAIL_PROVIDER",            // site parameter use for
                                                        // retrieving the restriction to be made.
                            null     // no node
                        );

        return restrictions;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.config.Configuration#filterTargetSystemPaths(Collection, ProductPreference).
     */
    public void filterTargetSystemPaths(Collection paths, ProductPreference productPref) throws ConfigurationException {
        TargetSystemPathRestriction[] restrictions = getTargetSystemPathRestrictions();
        for(int i = 0; i < restrictions.length; i++) {
            // Each restriction is applied to all paths in array order, so later restrictions only
            // see the paths kept by earlier ones. The inner loop never advances the iterator
            // itself: every filterTargetSystemPaths implementation must consume at least one
            // element per call (next, optionally followed by remove), or this loop does not end.
            for(Iterator it=paths.iterator();it.hasNext();) {
                restrictions[i].filterTargetSystemPaths(it, productPref);
            }
        }
    }

    /**
     * @see com.dalrotia.ocg.standard.business.travelshopper.config.Configuration#getProductTargetSystems(ProductTypeEnum)
     */
    public Collection getProductTargetSystems(ProductTypeEnum productType) {
        TargetSystemPathRestriction[] restrictions = getTargetSystemPathRestrictions();
        Collection productTargetSystems = new LinkedList();
        for(int i = 0; i < restrictions.length; i++) {
            if(restrictions[i].getProductType().equals(productType)){
                productTargetSystems.addAll(restrictions[i].getProductTargetSystems());
            }
        }
        // Returns null, not an empty collection, when no restriction matches the product type or
        // every match contributes nothing, so callers must test for null.
        return productTargetSystems.isEmpty()?null:productTargetSystems;
    }


    public SiteContext getSiteContext() {
        return m_siteContext;
    }


    /**
     * A restriction whose value is read from the named site parameter and passed through
     * interpretRestriction. Subclasses override that hook to map the raw value.
     */
    protected class SiteContextTargetSystemPathRestriction extends TargetSystemPathRestriction {

        private String underlyingSiteParameter ;

        private Set linkedNodes;

        SiteContextTargetSystemPathRestriction(ProductTypeEnum productType, Connector.Service service,
                                                            String underlyingSiteParameter,
                                                            String[] linkedNodes) {
            super(productType, service, linkedNodes);
            this.underlyingSiteParameter=underlyingSiteParameter;
        }

        public String getRestriction(ProductPreference prodPref) {
            String restriction = null;
            // A null parameter name skips the lookup, and a missing or unreachable parameter is
            // only logged. In both cases interpretRestriction receives null and decides the
            // outcome.
            if(underlyingSiteParameter!=null) {
                try {
                    restriction = m_siteContext.getStringParameter(underlyingSiteParameter);
                } catch (KeyNotFoundException e) {
                    if ( s_logger.isErrorEnabled() ) {
                        s_logger.error("Unable to retrieve '"+underlyingSiteParameter+"' site parameter!", e);
                    }
                } catch (RemoteException e) {
                    if ( s_logger.isErrorEnabled() ) {
                        s_logger.error("An unexpected error occured while retrieving '"+underlyingSiteParameter+"' site parameter!", e);
                    }
                }
            }
            return interpretRestriction(restriction);
        }


        String interpretRestriction(String restriction) {
            return restriction;
        }
    }



    /**
     * Specialized class for limiting the
     * specific case of the GDS used.
     * If the retrieved site parameter 'SITE_GDS_USED' is unset or '1A' then
     * AMADEUS is used, else the pass-connected GDS.
     */
    protected class GdsChoice extends SiteContextTargetSystemPathRestriction {
        GdsChoice(ProductTypeEnum productType, Connector.Service service, String underlyingSiteParameter, String[] linkedNodes) {
            super(productType, service, underlyingSiteParameter, linkedNodes);
        }
        String interpretRestriction(String restriction) {
            // Only an unset value or 1A in any case gives "1A". Any other value is not used
            // itself: "1W" and "XX" both give the pass-connected GDS.
            if(restriction==null || restriction.equalsIgnoreCase("1A")){
                return "1A";
            } else {
                return GDSTool.getPassConnectedGDS(m_siteContext);
            }
        }
    }


    /**
     * Specialized class for limiting the
     * specific case of fare driven flow.
     * If the current GDS is not AMADEUS then MGDSPRICER is used, else
     * the site parameter 'SITE_FARE_DRIVEN_CHOICE' selects the pricer.
     */
    protected class FareDrivenChoice extends SiteContextTargetSystemPathRestriction {
        FareDrivenChoice(ProductTypeEnum productType, Connector.Service service, String underlyingSiteParameter, String[] linkedNodes) {
            super(productType, service, underlyingSiteParameter, linkedNodes);
        }

        /**
         * Keeps the system already set in the ProductPreference (second entry of its
         * first target system path); without a ProductPreference the site parameter is used.
        */
        public String getRestriction(ProductPreference prodPref) {
          String restriction = null;
          // When the preference already carries target system paths, the second system of the
          // first path is returned as is, without going through interpretRestriction. If that path
          // holds fewer than two systems the result is null. The site parameter is read and
          // interpreted only when there is no preference or it has no paths.
          if (prodPref != null && ! prodPref.isTargetSystemsEmpty()) {
              TargetSystemPath targetSystemPath = (TargetSystemPath) prodPref.getTargetSystemAt(0);
              // no treatment for the content selector
              // nor for for the session type
              // at index 1, this should be a system !
              if (! targetSystemPath.isSystemsEmpty() && targetSystemPath.getSystemsSize() > 1) {
                  restriction = targetSystemPath.getSystemAt(1);
              }
          }
          else {
              restriction = super.getRestriction(prodPref);
          }
          return restriction;
        }


        String interpretRestriction(String restriction) {
            String interpretedRestriction = null;

            // Any current GDS other than 1A (compared ignoring case) forces MGDSPRICER, whatever
            // the site parameter says.
            if (!"1A".equalsIgnoreCase(GDSTool.getCurrentGDS(m_siteContext))) {
              interpretedRestriction = "MGDSPRICER";
            } else if (restriction!=null) {
              if (restriction.equals("MP")) {
                interpretedRestriction = "MASTERPRICER";
              } else if (restriction.equals("VP")) {
                interpretedRestriction = "MGDSPRICER";
              } else if (restriction.equals("FP")) {
                interpretedRestriction = "FLEXPRICER";
              } else if (restriction.equals("SP")) {
                interpretedRestriction = "STARPRICER";
              }
            }
            return interpretedRestriction;


          }


      /**
        * Pretty much the same as in the Restriction superclass but once the targetsystem
        * is translated by the site parameter, then generate the TargetSystemPathDefinition
        */
       public Collection getProductTargetSystems() {
           // Passing null forces the site parameter route of getRestriction, so this list is never
           // taken from a preference.
           String restriction = getRestriction(null);
           if (restriction == null) {
             // The shared immutable empty list is returned, so callers must not add to it. The
             // outer getProductTargetSystems only reads it through addAll.
             return Collections.EMPTY_LIST;
           }
           ArrayList list = new ArrayList(1);
           TargetSystemPathDefinition tspd = new TargetSystemPathDefinition();
           tspd.setTargetSystem(restriction);
           list.add(tspd);
           return list;
       }

    }

    /**
     * Specialized class for limiting specific case of WebFares
     * products. The target system paths are those of the configuration
     * file which contain a third party content aggregator enabled
     * in the webfare configuration.
     */
    protected class WebFaresChoice extends SiteContextTargetSystemPathRestriction {

        WebFaresChoice(ProductTypeEnum productType, Connector.Service service, String underlyingSiteParameter, String[] linkedNodes) {
            super(productType, service, underlyingSiteParameter, linkedNodes);
        }

        /**
           * Generates a collection of "TargetSystemPath"s within
           * the Target Systems defined in the TS Configuration file.
           * Thus the possible values are filtered using configuration data.
           *
        */
        public Collection<TargetSystemPath> getProductTargetSystems() {

            Collection<TargetSystemPath> targetSystemsFromConfiguration = new ArrayList<TargetSystemPath>();
            Collection<TargetSystemPath> potentialPaths = getPotentialPathsFromConfigFile();
            // for each potential path, go through the Aggregators list and
            // see if they are part of the target system
            WebFareConfigurationServiceProxy webFaresServiceProxy = new WebFareConfigurationServiceProxy(m_siteContext);
            Set<ThirdPartyContentAggregatorEnum> allowedAggregators = webFaresServiceProxy.getEnabledThirdPartyContentAggregators();
            // A path is added once for every enabled aggregator it contains, so a path holding two
            // enabled aggregators appears twice in the result. With no enabled aggregators the
            // result is empty.
            for (Iterator potentialPathsIterator = potentialPaths.iterator(); potentialPathsIterator.hasNext(); ) {
                TargetSystemPath path = (TargetSystemPath)potentialPathsIterator.next();
                for (ThirdPartyContentAggregatorEnum aggregator : allowedAggregators ) {
                    String aggregatorName = aggregator.name();
                    if (path.containsSystem(aggregatorName)) {
                        targetSystemsFromConfiguration.add(path);
                    }
                }
            }
            return targetSystemsFromConfiguration;
        }
        /**
         * No path is removed for WebFares: the iterator is only moved
         * to the next path.
         */
        public void filterTargetSystemPaths(Iterator paths, ProductPreference productPref) {
            // This single next call is what lets the loop in the outer filterTargetSystemPaths
            // move on to the next path. That loop checks hasNext before each call.
            paths.next();
           }


        protected Collection<TargetSystemPath> getPotentialPathsFromConfigFile() {
            // Candidate paths come from SystemManager, keyed by the string form of the product
            // type.
            return SystemManager.getInstance().getTargetSystemPaths(productType.toString());
        }

    }


    /**
     * @see Configuration#getStringAllAirports()
     */
    public String getStringAllAirports() throws ConfigurationException {
        try {
            return m_siteContext.getResource(Constants.Resources.ALL_AIRPORTS);
        } catch (IdNotFoundException e) {
            throw new ConfigurationException("Unable to retrieve resource 'ALL AIRPORTS'", e);
        } catch (RemoteException e) {
            throw new ConfigurationException("Unable to retrieve resource 'ALL AIRPORTS'", e);
        }
    }


    /**
     * @see Configuration#getLanguageId()
     */
    public String getLanguageId() throws ConfigurationException {
        try {
            return m_siteContext.getLanguageId();
        } catch (RemoteException e) {
            throw new ConfigurationException("Unable to retrieve language ID", e);
        }
    }


    /**
     * @see Configuration#isParallelProcessingAllowed()
     */
    public boolean isParallelProcessingAllowed() {

        try {
            // A missing or unreachable parameter disables parallel processing.
            return m_siteContext.getBooleanParameter("SITE_TS_PARALLEL_PROCESS");
        } catch (KeyNotFoundException e) {
            if ( s_logger.isErrorEnabled() ) {
                s_logger.error("Unable to retrieve 'SITE_TS_PARALLEL_PROCESS' site parameter!", e);
            }
        } catch (RemoteException e) {
            if ( s_logger.isErrorEnabled() ) {
                s_logger.error("An unexpected error occured while retrieving 'SITE_TS_PARALLEL_PROCESS' site parameter!", e);
            }
        }
        return false;
    }

    /**
     * @see Configuration#getCacheValidityPeriod()
     */

    public int getCacheValidityPeriod() {
        Integer validityPeriod=null;
        try {
            validityPeriod = m_siteContext.getIntegerParameter("SITE_TS_CACH_VALID_PERIOD");
        } catch (KeyNotFoundException e) {
            if ( s_logger.isErrorEnabled() ) {
                s_logger.error("Unable to retrieve 'SITE_TS_CACH_VALID_PERIOD' site parameter!", e);
            }

        } catch (RemoteException e) {
            if ( s_logger.isErrorEnabled() ) {
                s_logger.error("An unexpected error occured while retrieving 'SITE_TS_CACH_VALID_PERIOD' site parameter!", e);
            }
        }

        // A missing or unreachable parameter gives 600 seconds. A configured zero or negative
        // value is returned as is.
        return validityPeriod!=null?validityPeriod.intValue():DEFAULT_CACHE_VALIDITY_PERIOD_IN_SECONDS;
    }

    private String getTimeSegmentParameterName(TimeSegment segment) {
        if (segment.equals(TimeSegment.MORNING)) {
            return "SITE_TIMERANGE_MORNING";
        }
        if (segment.equals(TimeSegment.AFTERNOON)) {
            return "SITE_TIMERANGE_AFTERNOON";
        }
        if (segment.equals(TimeSegment.EVENING)) {
            return "SITE_TIMERANGE_EVENING";
        }
        if (segment.equals(TimeSegment.EARLY_MORNING)) {
            return "SITE_TIMERANGE_EARLY_MORN";
        }
        if (segment.equals(TimeSegment.LATE_MORNING)) {
            return "SITE_TIMERANGE_LATE_MORN";
        }
        return null;
    }

    /**
     * @see Configuration#getTimeSegmentRange(TimeSegment segment)
     */
    public RequestedTimeRange getTimeSegmentRange(TimeSegment segment) {
        String rangeStr = null;
        // The segment must not be null. An unlisted segment gives a null parameter name, no lookup
        // and the 0-24 default.
        String paramName = getTimeSegmentParameterName(segment);
        if (paramName != null) {
            try {
              rangeStr = m_siteContext.getStringParameter(paramName);
            } catch (Exception e) {
              if (s_logger.isErrorEnabled()) {
                s_logger.error("Unable to retrieve site parameter '" + paramName +
                    "' !", e);
              }
            }
        }
        if (rangeStr == null) {
            rangeStr = getDefaultTimeRange(segment);
        }

        // The dash must have at least one character before it and one after it. "8-12" passes,
        // while "-12" (dash at index 0), "8-" (dash last) and "812" (index -1) fall back to the
        // segment default, which always passes this check.
        int i = rangeStr.indexOf('-');
        if(i<=0 || rangeStr.length()==i+1) {
            // error in the time range.
            if(s_logger.isErrorEnabled()) {
              s_logger.error("Invalid time range in site parameter '" + paramName +
                             "': " + rangeStr + " (should be start hour and end hour separated by a -, e.g. 8-12)");
            }
            rangeStr = getDefaultTimeRange(segment);
            i = rangeStr.indexOf('-');
        }

        Integer start,end;
        // A value that passes the dash check but does not parse, such as "a-b", " 8-12" or
        // "8-12-14", gives 0-24 rather than the segment default.
        try {
            start = Integer.valueOf(rangeStr.substring(0,i));
            end = Integer.valueOf(rangeStr.substring(i+1));
        } catch (Exception e) {
            if(s_logger.isErrorEnabled()) {
                s_logger.error("Invalid time range in site parameter '" + paramName +
                               "': " + rangeStr + " (should be start hour and end hour separated by a -, e.g. 8-12)", e);
            }
            start=0;
            end=24;
        }

        // Hours are not range-checked, and start may exceed end. byteValue keeps only the low
        // eight bits, so 300 becomes 44. Minutes are always 0.
        RequestedTimeRange range = new RequestedTimeRange();
        Time time = new Time();
        time.setHour(start.byteValue());
        time.setMinute((byte)0);
        range.setTimeStart(time);
        time = new Time();
        time.setHour(end.byteValue());
        time.setMinute((byte)0);
        range.setTimeEnd(time);

        return range;
    }

    private String getDefaultTimeRange(TimeSegment segment) {
        if (segment.equals(TimeSegment.MORNING)) {
            return "0-12";
        }
        if (segment.equals(TimeSegment.AFTERNOON)) {
            return "12-18";
        }
        if (segment.equals(TimeSegment.EVENING)) {
            return "18-24";
        }
        if (segment.equals(TimeSegment.EARLY_MORNING)) {
            return "0-8";
        }
        if (segment.equals(TimeSegment.LATE_MORNING)) {
            return "8-12";
        }
        return "0-24";
    }

    /**
     * The methods isWebfaresPriceFilter and isWebfaresLowestGDSPriceFilter read their
     * site parameters, defaulting to "N".
     */
    public boolean isWebfaresPriceFilter() {
        return getBoolFromSiteParameterWithDefault
                ("SITE_WEBFARES_PRICEFILTR", "N");
    }

    public boolean isWebfaresLowestGDSPriceFilter() {
        return getBoolFromSiteParameterWithDefault
                ("SITE_WEBFARES_LOWESTGDS", "N");
    }

    /*
     * Get a boolean parameter from siteContext in case a boolean parameter is not found
     * default to false.
     */

    protected boolean getBoolFromSiteParameterWithDefaultToFalse(String siteParameterName) {
        return getBoolFromSiteParameterWithDefault(siteParameterName, null);
    }
    /*
     * Get a boolean parameter from siteContext in case a boolean parameter is not found
     * default to true.
     */

    protected boolean getBoolFromSiteParameterWithDefaultToTrue(String siteParameterName) {
        return getBoolFromSiteParameterWithDefault(siteParameterName, "TRUE");
    }

    /**
     * The default replaces both a null value and any lookup failure. A value that is present is
     * passed to Util.toBoolean unchanged, so defaultValue never applies to it.
     */
    protected boolean getBoolFromSiteParameterWithDefault(String siteParameterName, String defaultValue) {
        String paramValue = null;
        try {
            paramValue = m_siteContext.getStringParameter(siteParameterName);
            if (paramValue == null) {
                paramValue = defaultValue;
            }
        } catch (Exception e) {
            if ( s_logger.isErrorEnabled() ) {
                s_logger.error("Unable to retrieve '"+siteParameterName+"' site parameter! Defaulting to :" + defaultValue, e);
            }
            paramValue = defaultValue;
        }
        return Util.toBoolean(paramValue);
    }

    /**
     * Get the minimum Savings between GDS and WebFares required to activate WebFares.
     */
    public float getWebfaresMinSavings() {
        String paramValue = null;
        try {
            paramValue = m_siteContext.getStringParameter("SITE_WEBFARES_MINPRICESAV");
            if (paramValue == null) {
                paramValue = "0";
            }
        } catch (Exception e) {
            if ( s_logger.isErrorEnabled() ) {
                s_logger.error("Unable to retrieve 'SITE_WEBFARES_MINPRICESAV' site parameter!", e);
            }
            paramValue = "0";
        }

        // Both an unset parameter and an unparsable value such as "abc" or "1,5" end up as 0.
        try {
            return Float.parseFloat(paramValue);
        } catch (NumberFormatException e2) {
            if ( s_logger.isErrorEnabled() ) {
                s_logger.error("The '" + paramValue + "' string does not contain a parsable float!", e2);
            }
            try {
                return Float.parseFloat("0");
            } catch (NumberFormatException e3) {
                if ( s_logger.isErrorEnabled() ) {
                    s_logger.error("The '0' string does not contain a parsable float!", e3);
                }
            }
        }
        return 0;
    }


    public DistanceUnitEnum getDefaultDistanceUnit() {
        // Any exception, including one thrown by EnumsBinding, yields null, as an unset parameter
        // does, so callers must handle null.
        try {
           String value = m_siteContext.getStringParameter("SITE_CAR_DISP_DISTANCE");
           if ( value == null ) {
              return null;
           }
           return EnumsBinding.toDistanceUnitEnum(value);
       } catch (Exception e) {
           return null;
       }
    }

    public String getPreferredLocationQualifier() {
        return "C";
    }


    /**
     * Decodes against a site list whose rows hold a code at index 0 and its text at index 1.
     */
    private static class DecodingGlobalList implements Configuration.DecodingTable {

        private DataList m_list;


        public DecodingGlobalList(DataList globalList) {
            m_list = globalList;
        }


        public String decode(String code) {
            // A linear scan with a case-insensitive match on the first entry of each row. The
            // first matching row wins and its second entry is returned. A null code matches
            // nothing and gives null.
            for ( int index=0; index<m_list.size(); ++index ) {
                DataList currentResource = m_list.getDataListAt(index);
                String currentResourceCode = currentResource.getStringAt(0);

                if ( currentResourceCode.equalsIgnoreCase(code) ) {
                    return currentResource.getStringAt(1);
                }
            }
            return null;
        }

    }


    /**
     * Decodes against a stored procedure result. Each instance owns one cursor, which every decode
     * call rewinds first.
     */
    private class DecodingStoredProcedure implements Configuration.DecodingTable {

        private Result res;
        private int[] indexes;

        public DecodingStoredProcedure ( Result res, int[] indexes ) {
            this.res = res;
            this.indexes = indexes;
        }


        public String decode(String code) {
            try {
                 // A null result, a result with no rows, or a null or empty code returns null
                 // without moving the cursor.
                 if ( res != null && res.getCount() > 0 && code != null && code.length() > 0 ) {
                    // advance through the rows until the code matches
                    res.beforeFirst();
                    do {
                        if(!res.next()) {
                            return null;
                        }
                    }
                    while ( !code.equalsIgnoreCase(res.getString(indexes[0])) );
                    return res.getString(indexes[1]);
                 }
            } catch(SQLException sqlE) {
                 s_logger.warn("Traveller type decode failure!",sqlE);
            }
            return null;
        }
    }


    /**
     * @see Configuration#getCurrencyDecodingTable()
     */
    public DecodingTable getCurrencyDecodingTable() throws ConfigurationException {
        try {
            return new DecodingGlobalList(m_siteContext.getList("LANG_SITE_CURRENCY"));
        } catch (Exception e) {
            throw new ConfigurationException("Unable to retrieve the currency decoding table",e);
        }

    }


    /**
     * @see Configuration#getTravellerTypeDecodingTable()
     */
    public DecodingTable getTravellerTypeDecodingTable() throws ConfigurationException{
        Result res = null;
        try {
            // A ConfigurationException from getLanguageId is not caught here and reaches the
            // caller.
            res = DatabaseFacade.callProcedure("PSGetLanguagePaxType",
                                               new String[] {getLanguageId()});
        } catch (SQLException e) {
            throw new ConfigurationException("Unable to retrieve the traveller type decoding table",e);
        }

        if(res==null){
            throw new ConfigurationException("Unable to retrieve a valid traveller type decoding table");
        }
        // Column 1 holds the code matched by decode, and column 2 holds the decoded text.
        return new DecodingStoredProcedure(res,new int[]{1,2});
    }


    /**
     * @see Configuration#getCreditCardTypeDecodingTable()
     */
    public DecodingTable getCreditCardTypeDecodingTable() throws ConfigurationException {
        try {
            return new DecodingGlobalList(m_siteContext.getList("SL_SITE_LANGUAGE_CREDIT_CARD"));
        }
        catch (Exception e) {
          throw new ConfigurationException("Unable to retrive the credit card type decoding table",e);
        }
    }


    /**
     * @see Configuration#isMultiAirportLookupAllowed()
     */
    public boolean isMultiAirportLookupAllowed() {
        return getBoolFromSiteParameterWithDefaultToFalse("SITE_MULTI_AIRPORT");
    }

    /**
     * @see Configuration#decodeAirLocation(String)
     */
    public Collection decodeAirLocation(String locationCode) throws ConfigurationException {
      try {
        return DecodeAirLocation.decode(locationCode, this);
      }
      catch (SQLException ex) {
        throw new ConfigurationException("decodeMultiAirportCityLocation failed", ex);
      }
    }

    public String getMultiAirportCity(String locationCode) throws ConfigurationException {
          try {
          	  // "1W" is compared exactly, and only 1W selects the list without clashes. Every
          	  // other GDS, including 1A, uses NO_SL_MULTI_AIRPORT_CITY.
          	  if ("1W".equals(getGDS())) {
				return m_siteContext.getStringFromList("NO_SL_MULTI_AIRPORT_CITY_WITHOUT_CLASH",locationCode);
				}
			  return m_siteContext.getStringFromList("NO_SL_MULTI_AIRPORT_CITY",locationCode);
          } catch (Exception e) {
              throw new ConfigurationException("Unable to retrive the MultiAirport city",e);
          }
    }

    /**
     * Any case of 1A is normalized to "1A". For any other current GDS the value returned is the
     * pass-connected GDS, not the current one.
     */
    protected String getGDS() {
		if ("1A".equalsIgnoreCase(GDSTool.getCurrentGDS(m_siteContext))) {
			return "1A";
		} else {
			return GDSTool.getPassConnectedGDS(m_siteContext);
		}
	}

    public Boolean doChronologicalDatesCheck() {
      Boolean doChronoCheck = null;
      try {
        doChronoCheck = m_siteContext.getBooleanParameter("SITE_CHRONO_DATES_CHECK");
      } catch (KeyNotFoundException e) {
        if ( s_logger.isErrorEnabled() ) {
          s_logger.error("Unable to retrieve 'SITE_CHRONO_DATES_CHECK' site parameter! Will revert to default value: " , e);
        }

      } catch (RemoteException e) {
        if ( s_logger.isErrorEnabled() ) {
          s_logger.error("An unexpected error occured while retrieving 'SITE_CHRONO_DATES_CHECK' site parameter!", e);
        }
      }

      // Returns null when the parameter is missing or unreachable, so callers must handle a null
      // Boolean and choose their own default.
      return doChronoCheck;
    }


    /**
     * Returns the Set of excluded airlines cached in the TLA WebFares cache
     * for the site office ID.
     *
     * @see com.dalrotia.ocg.standard.business.travelshopper.config.Configuration#getExcludedTLACarriers()
     */
    public Set getExcludedTLACarriers() {

        CacheMap lccCache = Caches.getCache("TLAWebFaresCache");
        if(lccCache == null) return null;

        String officeIDKey = "SITE_OFFICE_ID";
        String officeID = FareDatabaseHandler.getStringParameter(
            m_siteContext, officeIDKey);

        // Returns null when the cache does not exist or holds no entry for the office ID. A stored
        // value that is not a HashSet fails this cast with ClassCastException.
        return (HashSet) lccCache.get(officeID);
    }

    public boolean isErrorAggregationActivated() {
        return FareDatabaseHandler.getBooleanParameter(m_siteContext,
            "SITE_TS_AGGREGATE_ERROR").booleanValue();
    }

    public boolean isWarningFromBusinessToBeDisplayed() {
        return FareDatabaseHandler.getBooleanParameter(m_siteContext,
            "SITE_TS_AVAIL_WARNING").booleanValue();
    }
    /*
     * boolean SITE_FLYBYRAIL_ENABLED
     */
    public boolean isFlyByRailEnabled() {
        boolean flyByRailEnabled = false;
        try {
          // Boolean.TRUE.equals turns a null result into false. Only MissingResourceException is
          // caught here; other failures propagate.
          flyByRailEnabled = Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext,"SITE_FLYBYRAIL_ENABLED"));
        } catch (MissingResourceException exception) {
          if (s_logger.isWarnEnabled()) {
            s_logger.warn(
                "Could not find SITE_FLYBYRAIL_ENABLED parameter, back to default (false) ",exception);

          }
        }
        return flyByRailEnabled;
    }

    public CommandSendingStrategy getCommandSendingStrategy() {
        CommandSendingStrategy commandSendingStrategy =
                              CommandSendingStrategy.ASYNCHRONOUS_THEN_SYNCHRONOUS ;

        try {
            String cmdSendingStrategy =
                     m_siteContext.getStringParameter("SITE_TS_CMD_SEND_STRATEGY");
            // Only the exact, case-sensitive value SYNCH_FIRST changes the strategy. Any other
            // value, an unset parameter or a lookup failure keeps asynchronous then synchronous.
            if ("SYNCH_FIRST".equals(cmdSendingStrategy)) {
                commandSendingStrategy =
                   CommandSendingStrategy.SYNCHRONOUS_THEN_ASYNCHRONOUS;

            }
         } catch (Exception e) {

                 if ( s_logger.isErrorEnabled() ) {
                     s_logger.error("An unexpected error occured while retrieving 'SITE_TS_CMD_SEND_STRATEGY' site parameter!", e);
                 }
             }

            return commandSendingStrategy;

    }

    /*
     * boolean isPriceByInput
     */
    public boolean isPriceByInput() {

      return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext,"SITE_FAR_PRICE_BY_INPUT"));
    }

    /*
     * Check SITE_TS_FWD_PTC_DISCOUNTS site parameter
     */
    public boolean forwardAvailPTCDiscounts(){
    	return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext,"SITE_TS_FWD_PTC_DISCOUNTS"));
    }

    /*
     * Check SITE_ACTIVATE_BILLING_LOG site parameter
     */
    public boolean isBillingLoggingEnabled() {
      return Boolean.TRUE.equals(FareDatabaseHandler.getBooleanParameter(m_siteContext,"SITE_ACTIVATE_BILLING_LOG"));
    }

}
