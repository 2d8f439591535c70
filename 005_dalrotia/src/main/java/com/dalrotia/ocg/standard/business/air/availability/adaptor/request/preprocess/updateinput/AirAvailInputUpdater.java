/*
 * Normalizes an incoming availability request in place, filling gaps from site parameters read
 * through an InputUpdaterInitializer. updateInput stores the site context, then init picks the
 * initializer and records whether the first product preference uses DIRECT backend access. Later
 * steps read these fields, so init must run before them. Core transportation elements get
 * location, lookup-strategy and minimum-date adjustments. The first product preference gets sort
 * order, airline lists, a waitlist default, true point of sale data and rules cleanup, and the
 * same input object is returned.
 */
package com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.updateinput;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.air.rules.AirPolicyRulesApplication;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.LookupStrategyEnum;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.AvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.BackendAccessMethodEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.DisplayPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.GlobalAvailabilityPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementPreference;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.RequestedElementSet;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.SortingOption;
import com.dalrotia.ocg.standard.business.air.adaptor.InputUpdaterInitializer;
import com.dalrotia.ocg.standard.business.air.adaptor.InputUpdaterInitializerFactory;
import com.dalrotia.ocg.standard.business.air.availability.util.AvailUtil;
import com.dalrotia.ocg.standard.business.farecommon.extern.util.DateTimeUtils;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.InputUpdaterInterface;
import com.dalrotia.ocg.standard.business.middleware.preprocess.inputupdater.PreviousTransactionInformation;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;

public class AirAvailInputUpdater implements InputUpdaterInterface
{
	private static final Logger s_logger = LoggerFactory.getLogger(AirAvailInputUpdater.class);

	/**
	 * Overwritten on every updateInput call and passed to each initializer lookup; together with
	 * the initializer and access flag below it holds per-request state.
	 */
	protected SiteContext m_siteContext;
	/**
	 * Caps for site-supplied airline lists; they apply only when the site has airline
	 * post-filtering switched on.
	 */
	private static int DEFAULT_MAX_INCLUDED_AIRLINES = 6;
	private static int DEFAULT_MAX_EXCLUDED_AIRLINES = 6;
	/**
	 * Sort criterion used when the site's arrange-by value is missing, empty or not recognised.
	 */
	private static String DEFAULT_ARRANGE_BY = "NEUTRAL";

	private InputUpdaterInitializer m_initializer;
	private boolean m_isDirectAccessRequest;
	/**
	 * Gives the current time for a city code; that time is the starting point from which the
	 * minimum requested date is built.
	 */
	LocalToGMTDateService m_localToGMTDateService = new LocalToGMTDateService(true);

	@Override
	public AvailabilityInput updateInput(AvailabilityInput currentInput, PreviousTransactionInformation prevTransaction, SiteContext siteContext)
	{
	    m_siteContext = siteContext;

		// init must come first: it sets m_initializer and m_isDirectAccessRequest, which both
		// update steps below read.
		init(currentInput);

		updateCoreInput(currentInput.getCommon());

		// Only the first product preference is updated, the same one init reads for the
		// access-method flag.
		updateProductPreferences(currentInput.getRequestAt(0));

		return currentInput;
	}

	protected void init(AvailabilityInput currentInput)
	{
		m_initializer = InputUpdaterInitializerFactory.getInitializer(currentInput);

		ProductPreference productPref = currentInput.getRequestAt(0);
		m_isDirectAccessRequest = BackendAccessMethodEnum.DIRECT.equals(productPref.getBackendAccessMethod());
	}

	private void updateCoreInput(CoreAvailabilityInput core)
	{
		// Elements that are not RequestedTransportationElement are skipped and left untouched.
		Iterator it = core.getElementsIterator();
		for (; it.hasNext();)
		{
			Object element = it.next();
			if (element instanceof RequestedTransportationElement)
			{
				updateRequestedElement((RequestedTransportationElement) element);
			}
		}
	}

	private void updateRequestedElement(RequestedTransportationElement reqElem)
	{
		// Both ends are normalized whether or not the date adjustment below is enabled.
		updateLocation(reqElem.getFrom());
		updateLocation(reqElem.getTo());

		// The date handling runs only when the site enables it. A null date ends processing for
		// this element, after its locations were already updated.
		boolean isAdjustRequestedTimeAllowed = m_initializer.isForceRequestDateOnToMinTimeSpan(m_siteContext);

		if (isAdjustRequestedTimeAllowed)
		{
			RequestedDate reqDate = reqElem.getDate();
			if (reqDate == null)
				return;

			RequestedDateInfo reqDateInfo = reqDate.getDateInfo();
			// Runs before the date is read, so a DIRECT request gets ALL_RESULTS with a zero range
			// even if its date is moved afterwards.
			directAccessDateRangeConflictCheck(reqDateInfo);

                    // Unless the request is for any time, the requested time is added to the date,
                    // so the comparison below uses the full requested moment.
                    Date requestedDateTime =  reqDateInfo.getDate();
                    if(!RequestedDateHelper.isAnytime(reqElem.getDate()))
                        requestedDateTime = RequestedDateHelper.addTimeOnDate(requestedDateTime, RequestedDateHelper.getTime(reqElem.getDate()));

			Date requestedDateInGmt = getCurrentLocalTime(reqElem);
                    Date earliestPossibalRequestedDate = null;

			// Each non-empty span is applied in turn, starting from the current city time. The
			// initializer in this document returns a one-element array holding
			// SITE_MIN_AVAIL_DATE_SPAN.
			String[] minTimeSpan = m_initializer.getMinimumTimeSpan(m_siteContext);
			if (minTimeSpan != null)
			{
				earliestPossibalRequestedDate = requestedDateInGmt;
				for (int spanIdx = 0; spanIdx < minTimeSpan.length; spanIdx++)
				{
					if (minTimeSpan[spanIdx] == null || minTimeSpan[spanIdx].length() <= 0)
						continue;
					earliestPossibalRequestedDate = DateTimeUtils.adjustDateWithDateSpan(earliestPossibalRequestedDate, minTimeSpan[spanIdx]);
				}
			}
			// Example: if now plus the spans gives 10:00 and the request asks for 09:30, the
			// stored date becomes 10:01. A request at exactly 10:00 or later is kept, because
			// before is strict.
			if (null != requestedDateTime && requestedDateTime.before(earliestPossibalRequestedDate))
			{
				// adjust the requested travel date to the min supported date plus one minute
                                 Date adjustedDate = new Date(earliestPossibalRequestedDate.getTime()+60000);
                                 reqDateInfo.setDate(adjustedDate);

				// The message is built only in debug mode and shows the original date, the limit
				// with its spans, and the adjusted date.
				if (s_logger.isDebugEnabled())
				{
                                     DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
					s_logger.debug("SITE_FORCE_DDAY_AVAIL is true, and the requested date: " + df.format(requestedDateTime) + " is before the minimum limit:"
							+ df.format(earliestPossibalRequestedDate) + " (" + plotStringArray(minTimeSpan) + ") in db. The requested date is adjusted to the min datetime + 1 minute: "
					        + df.format(adjustedDate));
				}
			}
		}
	}

	/**
	 * For DIRECT access, any lookup strategy other than ALL_RESULTS, including a null one, is
	 * replaced and both range bytes are set to 0, which drops the flexible-date window. Other
	 * requests are left as they are.
	 */
	protected void directAccessDateRangeConflictCheck(RequestedDateInfo reqDateInfo)
	{
		if (m_isDirectAccessRequest && (!LookupStrategyEnum.ALL_RESULTS.equals(reqDateInfo.getLookupStrategy())))
		{
			// silently replace lookup strategy with all results and no date range
			reqDateInfo.setLookupStrategy(LookupStrategyEnum.ALL_RESULTS);
			reqDateInfo.setRangeMinus((byte) 0);
			reqDateInfo.setRangePlus((byte) 0);
		}
	}

	/**
	 * Applies to DIRECT access only and examines only the first location in the list. When that
	 * location is typed A and its location code equals its city code, the type code becomes C. The
	 * descriptor is changed in place and then set back on the location.
	 */
	private void updateLocation(RequestedLocation requestedLocation)
	{
		if (m_isDirectAccessRequest)
		{
			Location location = requestedLocation.getLocationAt(0);

			CodeDescriptor locationCd = location.getLocation();
			CodeDescriptor cityCd = location.getCity();
			CodeDescriptor locationTypeCd = location.getLocationType();

			// silently replace airport with city on the same destination
			if (locationTypeCd != null && "A".equals(locationTypeCd.getCode()) && 
					locationCd != null && cityCd != null && 
					locationCd.getCode().equals(cityCd.getCode()))
			{
				locationTypeCd.setCode("C");
				location.setLocationType(locationTypeCd);
			}
		}
	}

	/**
	 * Airline lists are processed only when the global preference is an AvailabilityPreference.
	 * Included airlines go first because processExcludedAirlines decides what to do from the
	 * included count.
	 */
	private void updateProductPreferences(ProductPreference prodPref)
	{
		updateDisplayPreference(prodPref);

		AvailabilityPreference availPref = null;
		if (prodPref != null)
		{
			GlobalAvailabilityPreference globalPref = prodPref.getAvailabilityPreference();
			if (globalPref != null)
			{
				if (globalPref instanceof AvailabilityPreference)
				{
					availPref = (AvailabilityPreference) globalPref;

					processIncludedAirlines(availPref);
					processExcludedAirlines(availPref);
				}
			}

			processWaitlist(prodPref);
			updatePricingOptionWithTposData(prodPref.getPricingOption());
			updateRules(prodPref);
		}
	}

	/**
	 * Defaults includeWaitlist to true only when three things hold: it is unset globally, it is
	 * unset on every bound, and SITE_BOOK_ON_WAITLIST is on. An explicit false at either level is
	 * kept.
	 */
	protected void processWaitlist(ProductPreference prodPref)
	{
		boolean bookOnWaitList = m_initializer.isBookOnWaitListEnabled(m_siteContext);
		GlobalAvailabilityPreference globalPref = prodPref.getAvailabilityPreference();
		boolean isAllowWaitlistDefined = isAllowWaitlistDefinedAtBoundLevel(prodPref);

		if (globalPref != null)
		{
			AvailabilityPreference availPref = (AvailabilityPreference) globalPref;

			// SITE_BOOK_ON_WAITLIST is used to default the include waitlist value to true
			// when it is defined neither at global nor at bound level
			if (availPref.getIncludeWaitlist() == null && !isAllowWaitlistDefined && bookOnWaitList)
			{
				availPref.setIncludeWaitlist(true);
			}
		}
	}

	/**
	 * Visits every element of every requested element set and returns true if any bound sets
	 * includeWaitlist, whichever value it holds.
	 */
	private boolean isAllowWaitlistDefinedAtBoundLevel(ProductPreference prodPref)
	{
		boolean isWaitlistDefined = false;
		Iterator<RequestedElementSet> it = prodPref.getRequestedElementSetsIterator();
		while (it.hasNext())
		{
			RequestedElementSet requestedElementSet = it.next();
			Iterator<RequestedElementPreference> it2 = requestedElementSet.getElementsIterator();
			while (it2.hasNext())
			{
				RequestedElementPreference pref = it2.next();
				AvailabilityPreference availPref = (AvailabilityPreference) pref.getAvailabilityPreference();
				if (availPref != null && availPref.getIncludeWaitlist() != null)
				{
					isWaitlistDefined = true;
				}
			}
		}		
		return isWaitlistDefined;
	}

	/**
	 * Creates an empty display preference when none exists. It then adds one site-derived journey
	 * sort criterion, but only when no criteria are present yet, so existing request criteria are
	 * never replaced.
	 */
	private void updateDisplayPreference(ProductPreference prodPref)
	{
		DisplayPreference dispPref = prodPref.getDisplayPreference();
		if (dispPref == null)
		{
			dispPref = new DisplayPreference();
			prodPref.setDisplayPreference(dispPref);
		}

		SortingOption sortingOption = dispPref.getSortingOption();
		if (sortingOption == null || (sortingOption != null && sortingOption.getJourneySortCriteriaSize() == 0))
		{
			String arrangeBy = getArrangeByFromSite();
			if (arrangeBy == null || arrangeBy.equals(""))
				arrangeBy = DEFAULT_ARRANGE_BY;
			
			if(sortingOption == null)
				sortingOption = new SortingOption();
			sortingOption.addJourneySortCriteria(arrangeBy);

			dispPref.setSortingOption(sortingOption);
		}
	}

	/**
	 * Maps the site value to a sort key. A leading digit 1-4 selects position 0-3 in NDAE;
	 * otherwise the whole value is looked up in NDAE. For example, 3 gives index 2, which is A and
	 * returns BY_ARRIVAL_TIME. A null or empty value leaves the index at 0, which gives NEUTRAL.
	 * An unmatched value gives -1 and returns null.
	 */
	private String getArrangeByFromSite()
	{
		String arrangeBy = m_initializer.getArrangeByValuesString(m_siteContext);
		String tempString = null;
		int arrangeByIndex = 0;
		// the site value is either a digit 1-4 or one of the letters N, D, A, E
		if (arrangeBy != null && arrangeBy.length() > 0)
		{
			arrangeByIndex = "1234".indexOf(arrangeBy.substring(0, 1));
			if (arrangeByIndex < 0)
			{
				arrangeByIndex = "NDAE".indexOf(arrangeBy);
			}
		}
		if (arrangeByIndex > -1)
		{
			tempString = "NDAE".substring(arrangeByIndex, arrangeByIndex + 1);

			if (tempString != null)
			{
				if (tempString.equals("A"))
					return "BY_ARRIVAL_TIME";
				else if (tempString.equals("D"))
					return "BY_DEPARTURE_TIME";
				else if (tempString.equals("E"))
					return "BY_ELAPSED_TIME";
				else if (tempString.equals("N"))
					return "NEUTRAL";
			}
        }
		return null;
	}

	/**
	 * Fills included suppliers from SITE_REST_AIRLINES_LST, split on ';', only when the request
	 * has none. Entries are trimmed for the emptiness test but added upper-cased and untrimmed.
	 * With post-filtering on and more than six entries, nothing is added: seven codes are all
	 * skipped, six are all added.
	 */
	private void processIncludedAirlines(AvailabilityPreference availPref)
	{
		if (availPref != null && availPref.isIncludedSuppliersEmpty())
		{
			String restrictedAirlines = m_initializer.getRestrictedAirlinesString(m_siteContext);
            if (restrictedAirlines != null)
            {
                String[] restAirlines = restrictedAirlines.split(";");
                boolean addedInclAirlines = false;
                if (restAirlines != null)
                {
                    boolean doAirlinePostFiltering = m_initializer.doAirlinePostFiltering(m_siteContext);
                    if (restAirlines.length > DEFAULT_MAX_INCLUDED_AIRLINES && doAirlinePostFiltering)
                    {
                        return;
                    }
                    for (int i = 0; i < restAirlines.length; i++)
                    {
                        String airlineCode = restAirlines[i];
                        if (airlineCode != null && !"".equals(airlineCode.trim()))
                        {
                            CodeDescriptor airline = new CodeDescriptor();
                            airline.setCode(airlineCode.toUpperCase());
                            availPref.addIncludedSupplier(airline);
                            addedInclAirlines = true;
                        }
                    }
               }
                if (addedInclAirlines && s_logger.isDebugEnabled())
                {
                    s_logger.debug("No included airlines in request, added the ones defined in SITE_REST_AIRLINES_LST: " + plotStringArray(restAirlines));
                }
            }
        }
    }

    /**
     * Appends a comma after every entry, so {x, y} gives "x,y," and a null array gives an empty
     * string.
     */
    private String plotStringArray(String[] restAirlines)
    {
        StringBuilder strBuilder = new StringBuilder();
        if (restAirlines != null)
        {
            for (String str : restAirlines)
            {
                strBuilder.append(str + ",");
            }
        }
        return strBuilder.toString();
    }

    /**
     * Runs after processIncludedAirlines, so included airlines added from site settings also clear
     * the excluded list. Otherwise, if the request has no excluded suppliers, they are taken from
     * SITE_EXCLUDE_AIRLINES_LST split on ';'.
     */
    private void processExcludedAirlines(AvailabilityPreference availPref)
    {
        if (availPref != null && availPref.getIncludedSuppliersSize() > 0)
        {
            // if there are included airlines clear the excluded ones
            availPref.clearExcludedSuppliers();
        }
        // if there are no included airlines, we take the excluded ones from the site settings 
        else if (availPref != null && availPref.getExcludedSuppliersSize() == 0)
        {
            boolean addedExclAirlines = false;
            String excludedAirlines = m_initializer.getExcludedAirlinesString(m_siteContext);
            if (excludedAirlines != null)
            {
                String[] exclAirlines = excludedAirlines.split(";");
                if (exclAirlines != null)
                {
                    boolean doAirlinePostFiltering = m_initializer.doAirlinePostFiltering(m_siteContext);
                    for (int i = 0; i < exclAirlines.length; i++)
                    {
                        String airlineCode = exclAirlines[i];
                        if (airlineCode != null && !airlineCode.equals(""))
                        {
                            addedExclAirlines = true;
                            CodeDescriptor airline = new CodeDescriptor();
                            airline.setCode(airlineCode.toUpperCase());
                            availPref.addExcludedSupplier(airline);
                            // The cap counts positions, not added codes: with post-filtering on,
                            // the loop stops after adding the first non-empty entry at index 5 or
                            // later. For example, "a;;b;c;d;e;f" adds a, b, c, d and e, then
                            // stops.
                            if ((i + 1) >= DEFAULT_MAX_EXCLUDED_AIRLINES && doAirlinePostFiltering)
                            {
                                break;
                            }
                        }
                    }
                }
                if (addedExclAirlines && s_logger.isDebugEnabled())
                {
                    s_logger.debug("No excluded airlines in request, added the ones defined in SITE_EXCLUDE_AIRLINES_LST: " + plotStringArray(exclAirlines));
                }
                if (addedExclAirlines && s_logger.isDebugEnabled())
                {
                    s_logger.debug("No excluded airlines in request, added the ones defined in SITE_EXCLUDE_AIRLINES_LST: " + plotStringArray(exclAirlines));
                }
            }
        }
    }

	/**
	 * Uses the city of the first departure location, so the minimum date is measured from the
	 * current moment in that city.
	 */
	private Date getCurrentLocalTime(RequestedTransportationElement transportationElement)
	{
		String cityCode = transportationElement.getFrom().getLocationAt(0).getCity().getCode();

		return m_localToGMTDateService.getNowInCity(cityCode);
	}
	
    /**
     * If TPOS is enabled and AvailUtil accepts the requested biasing point of sale with the site
     * supplier code, the supplier descriptor is created if missing and set to the site code. In
     * every other case where a biasing point of sale was given, both biasing fields are cleared.
     * Without one, nothing changes.
     */
    protected void updatePricingOptionWithTposData(PricingOption pricingOption)
    {
        if (pricingOption != null)
        {
            CodeDescriptor tpos = pricingOption.getBiasingPointOfSale();
            String tposSupplierCode = null;

            boolean tposEnabled = m_initializer.isTposEnabled(m_siteContext);
            if (tposEnabled)
            {
                tposSupplierCode = m_initializer.getTruePointOfSellSupplierCode(m_siteContext);
            }
                
            if (tposEnabled && tpos != null && (AvailUtil.isBiasingPointOfSaleValid(tpos.getCode(), tposSupplierCode, m_isDirectAccessRequest)))
            {
                CodeDescriptor tposSupplier = pricingOption.getBiasingPointOfSaleSupplier();
                if (tposSupplier == null)
                {
                    tposSupplier = new CodeDescriptor();
                    pricingOption.setBiasingPointOfSaleSupplier(tposSupplier);
                }
                tposSupplier.setCode(tposSupplierCode);
            }
            else if (tpos != null)// if true point of sell not supported nullify all SEM data
                {
                if (s_logger.isDebugEnabled())
                {
                    s_logger.debug("at com.dalrotia.ocg.standard.business.air.availability.adaptor.request.preprocess.updateinput.AirAvailInputUpdater.updatePricingOptionWithTposData(AirAvailInputUpdater.java:423)");
                    s_logger.debug("True Point Of Sell is disabled; nullifying SEM data");
                }
                pricingOption.setBiasingPointOfSale(null);
                pricingOption.setBiasingPointOfSaleSupplier(null);
            }
        }
    }
	
	/**
	 * For DIRECT access, air policy rules attached to the preference are dropped; rules of any
	 * other type are kept.
	 */
	private void updateRules(ProductPreference prodPref)
	{
		if(m_isDirectAccessRequest && prodPref.getRules() != null && prodPref.getRules() instanceof AirPolicyRulesApplication)
			prodPref.setRules(null);
	}
}
