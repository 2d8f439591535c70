/*
 * Each test builds a one-way NCE to JFK CoreAvailabilityInput holding one requested date with day
 * ranges and a time window. It then checks that input against the master pricer validator, passes
 * it through CoreAvailabilityInputUpdateService, and asserts the returned input's day, day ranges
 * and time info plus the warnings left in the update context's error list.
 * validateCoreAvailabilityInput has to run before the update: it adds the traveller and validates
 * using its own error list, so the counted entries come only from the update. The update context
 * built in initWithDefaultContexts is shared by every test, and its error list is what the count
 * assertions read.
 */
package com.dalrotia.ocg.standard.business.masterpricer.input;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocation;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTimeRange;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.common.journey.JourneyObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.location.LocationObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.common.traveller.TravellerObjectHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.Settings;
import com.dalrotia.ocg.standard.business.faredriven.input.CoreAvailabilityInputUpdateService;
import com.dalrotia.ocg.standard.business.faredriven.validation.FareDrivenTravellerValidationFeatures;
import com.dalrotia.ocg.standard.business.masterpricer.context.MasterPricerSiteSettings;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerAvailabilityFactory;
import com.dalrotia.ocg.standard.business.masterpricer.validation.MasterPricerJourneyValidationFeatures;
import com.dalrotia.ocg.standard.business.middleware.context.MockValidationContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationErrorsImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.availability.AvailabilityValidationFeaturesImpl;
import com.dalrotia.ocg.standard.util.toolsManager.MockLocalToGMTDateService;

/**
 * Relies on m_siteContext and m_updateServiceContext inherited from AbstractTestUpdateService;
 * this class only replaces the update context, not the site context.
 */
public class TestMasterPricerCalendarCoreAvailabilityInputUpdateService extends AbstractTestUpdateService
{
    /**
     * Replaces the inherited update context with one holding MasterPricerSiteSettings, a mock
     * local-to-GMT date service and a fresh ErrorList. The update service receives exactly this
     * context, so its settings and date service shape the dates asserted below, and the error
     * counts only include entries added to this list.
     */
    protected void initWithDefaultContexts() {
        // Redefining an updateServiceContext (to decorate)
        m_updateServiceContext = new MockUpdateServiceContext(
                new DecodeCache(),
                m_siteContext,
                new MasterPricerSiteSettings(new Settings()),
                new MockLocalToGMTDateService(),
                new ErrorList());
    }

    /**
     * Test cutting the date range when the range minus expected from input is not honoured
     * @throws FareFunctionalException
     */
    public void testUpdateDateRangeBeforeMinimumAvailDate() throws FareFunctionalException
    {
        CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
        // One-way with a single outbound element; the tests read the updated element back at index
        // 0.
        coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
        
        RequestedLocation from = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "NCE", "NCE", "FR", null);
        RequestedLocation to = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "JFK", "NYC", "US", null);
        // On the 4th at 15h, 3h time window
        RequestedDate outboundDate = JourneyObjectHelper.createRequestedDateWithTimeWindow(2007, 8, 4, 2, 2, 15, 3);
        // Per the tests' own comments, the date helper takes year, month, day, range minus, range
        // plus, hour and window. Here that is the 4th with two days either side, a span from the
        // 2nd to the 6th.
        RequestedTransportationElement outbound = JourneyObjectHelper.createRequestedTransportationElement(from, to, outboundDate, true);
        coreAvailabilityInput.addElement(outbound);
        
        // Must run before the update: it adds the traveller and fails the test at once if the
        // request is not valid, so a failure below can only come from the update.
        validateCoreAvailabilityInput(coreAvailabilityInput);
        
        CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
        RequestedTransportationElement newTransportationElementOutbound =
            (RequestedTransportationElement)newCoreAvailabilityInput.getElementAt(0);
        // The update returns a different object from the one passed in; every test pins this with
        // an identity check.
        assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
        // On the 6th, time window of 3h around 15h kept
        assertEquals(6, newTransportationElementOutbound.getDate().getDateInfo().getDate().getDate());
        assertEquals(3, ((RequestedTimeInfo)newTransportationElementOutbound.getDate().getTimeInfo()).getTimeWindow());
        assertEquals(15, ((RequestedTimeInfo)newTransportationElementOutbound.getDate().getTimeInfo()).getTime().getHour());
        // Date range has been cut => warning
        assertTrue(m_updateServiceContext.getErrorList().getElementCount() == 1);
        // Exactly one entry is expected and it must be 7170, so no other update step may add to
        // the list for this request.
        assertTrue(m_updateServiceContext.getErrorList().getError(7170) != null);
    }

    /** 
     * Test for a minimum time on site
     * @throws FareFunctionalException
     */
    public void testUpdateTimeWindowBeforeMinimumAvailTime() throws FareFunctionalException
    {
        CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
        coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
        
        RequestedLocation from = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "NCE", "NCE", "FR", null);
        RequestedLocation to = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "JFK", "NYC", "US", null);
        // On the 4th at 9h, 3h time window
        RequestedDate outboundDate = JourneyObjectHelper.createRequestedDateWithTimeWindow(2007, 8, 4, 2, 2, 9, 3);
        // Same request as the first test except the hour is 9 instead of 15. The asserted day
        // becomes the 7th rather than the 6th, beyond the requested 2nd to 6th span, so the hour
        // alone changes which day the update picks.
        RequestedTransportationElement outbound = JourneyObjectHelper.createRequestedTransportationElement(from, to, outboundDate, true);
        coreAvailabilityInput.addElement(outbound);
        
        validateCoreAvailabilityInput(coreAvailabilityInput);
        
        CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
        RequestedTransportationElement newTransportationElementOutbound =
            (RequestedTransportationElement)newCoreAvailabilityInput.getElementAt(0);
        assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
        // On the 7th
        assertEquals(7, newTransportationElementOutbound.getDate().getDateInfo().getDate().getDate());
        // Time kept at 9h
        assertEquals(9, ((RequestedTimeInfo)newTransportationElementOutbound.getDate().getTimeInfo()).getTime().getHour());
        assertTrue(m_updateServiceContext.getErrorList().getElementCount() == 1);
        assertTrue(m_updateServiceContext.getErrorList().getError(7170) != null);
        // The type is compared ignoring case, so "w" passes as well as "W".
        assertTrue(m_updateServiceContext.getErrorList().getError(7170).getErrorType().equalsIgnoreCase("W"));
    }
    
    /** 
     * Test for a centered date range cutting when there are non centered range minus / range plus
     * @throws FareFunctionalException
     */
    public void testUpdateDateRangeNonCenteredCutDay() throws FareFunctionalException
    {
        CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
        coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
        
        RequestedLocation from = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "NCE", "NCE", "FR", null);
        RequestedLocation to = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "JFK", "NYC", "US", null);
        // Non centered day ranges on the 20th: 3 and 2
        RequestedDate outboundDate = JourneyObjectHelper.createRequestedDateWithTimeWindow(2007, 8, 20, 3, 2, 15, 3);
        // Requested span runs from the 17th (20 minus 3) to the 22nd (20 plus 2). The asserted
        // result, 20th plus and minus 2, spans the 18th to 22nd: the centre date stays and the
        // longer minus side is trimmed to match the plus side.
        RequestedTransportationElement outbound = JourneyObjectHelper.createRequestedTransportationElement(from, to, outboundDate, true);
        coreAvailabilityInput.addElement(outbound);
        
        validateCoreAvailabilityInput(coreAvailabilityInput);
        
        CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
        RequestedTransportationElement newTransportationElementOutbound =
            (RequestedTransportationElement)newCoreAvailabilityInput.getElementAt(0);
        assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
        // On the 20th, range minus and range plus of 2 days: day ranges are centered
        assertEquals(20, newTransportationElementOutbound.getDate().getDateInfo().getDate().getDate());
        assertEquals(2, newTransportationElementOutbound.getDate().getDateInfo().getRangePlus());
        assertEquals(2, newTransportationElementOutbound.getDate().getDateInfo().getRangeMinus());
        assertTrue(m_updateServiceContext.getErrorList().getElementCount() == 1);
        assertTrue(m_updateServiceContext.getErrorList().getError(7170) != null);
        assertTrue(m_updateServiceContext.getErrorList().getError(7170).getErrorType().equalsIgnoreCase("W"));
        // The 7170 entry must carry a sub-error numbered 1001; the next two tests assert the same
        // pair.
        assertEquals(1001, m_updateServiceContext.getErrorList().getError(7170).getSubError().getNumber());
    }
    
    /** 
     * Test for a centered date range shift when possible (date extension)
     * @throws FareFunctionalException
     */
    public void testUpdateDateRangeNonCenteredShift() throws FareFunctionalException
    {
        CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
        coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
        
        RequestedLocation from = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "NCE", "NCE", "FR", null);
        RequestedLocation to = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "JFK", "NYC", "US", null);
        // Non centered day ranges on the 20th: 4 and 2
        RequestedDate outboundDate = JourneyObjectHelper.createRequestedDateWithTimeWindow(2007, 8, 20, 4, 2, 15, 3);
        // Requested span runs from the 16th (20 minus 4) to the 22nd (20 plus 2), seven days. The
        // asserted 19th plus and minus 3 covers exactly the same 16th to 22nd, so no day is lost
        // and only the centre moves.
        RequestedTransportationElement outbound = JourneyObjectHelper.createRequestedTransportationElement(from, to, outboundDate, true);
        coreAvailabilityInput.addElement(outbound);
        
        validateCoreAvailabilityInput(coreAvailabilityInput);
        
        CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
        RequestedTransportationElement newTransportationElementOutbound =
            (RequestedTransportationElement)newCoreAvailabilityInput.getElementAt(0);
        assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
        // On the 19th, range minus and range plus of 3 days: date range has been shifted
        assertEquals(19, newTransportationElementOutbound.getDate().getDateInfo().getDate().getDate());
        assertEquals(3, newTransportationElementOutbound.getDate().getDateInfo().getRangePlus());
        assertEquals(3, newTransportationElementOutbound.getDate().getDateInfo().getRangeMinus());
        assertTrue(m_updateServiceContext.getErrorList().getElementCount() == 1);
        assertTrue(m_updateServiceContext.getErrorList().getError(7170) != null);
        assertTrue(m_updateServiceContext.getErrorList().getError(7170).getErrorType().equalsIgnoreCase("W"));
        assertEquals(1001, m_updateServiceContext.getErrorList().getError(7170).getSubError().getNumber());
    }
    
    /** 
     * Test for a centered date range shift (date extension) and cut if necessary
     * @throws FareFunctionalException
     */
    public void testUpdateDateRangeNonCenteredShiftAndCut() throws FareFunctionalException
    {
        CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
        coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
        
        RequestedLocation from = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "NCE", "NCE", "FR", null);
        RequestedLocation to = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "JFK", "NYC", "US", null);
        // Non centered day ranges on the 20th: 4 and 1
        RequestedDate outboundDate = JourneyObjectHelper.createRequestedDateWithTimeWindow(2007, 8, 20, 4, 1, 15, 3);
        // Requested span runs from the 16th (20 minus 4) to the 21st (20 plus 1), six days, which
        // has no whole-day centre. The asserted 19th plus and minus 2 gives the 17th to 21st, so
        // the centre shifts by one day and the 16th is dropped.
        RequestedTransportationElement outbound = JourneyObjectHelper.createRequestedTransportationElement(from, to, outboundDate, true);
        coreAvailabilityInput.addElement(outbound);
        
        validateCoreAvailabilityInput(coreAvailabilityInput);
        
        CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
        RequestedTransportationElement newTransportationElementOutbound =
            (RequestedTransportationElement)newCoreAvailabilityInput.getElementAt(0);
        assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
        // On the 19th, range minus and range plus of 2 days: date range has been shifted and cut
        assertEquals(19, newTransportationElementOutbound.getDate().getDateInfo().getDate().getDate());
        assertEquals(2, newTransportationElementOutbound.getDate().getDateInfo().getRangePlus());
        assertEquals(2, newTransportationElementOutbound.getDate().getDateInfo().getRangeMinus());
        assertTrue(m_updateServiceContext.getErrorList().getElementCount() == 1);
        assertTrue(m_updateServiceContext.getErrorList().getError(7170) != null);
        assertTrue(m_updateServiceContext.getErrorList().getError(7170).getErrorType().equalsIgnoreCase("W"));
        assertEquals(1001, m_updateServiceContext.getErrorList().getError(7170).getSubError().getNumber());
    }
    
    /**
     * Test for a time window overlapping a day (cut part of it)
     * @throws FareFunctionalException
     */
    public void testUpdateTimeRangeOverlap() throws FareFunctionalException
    {
        CoreAvailabilityInput coreAvailabilityInput = new CoreAvailabilityInput();
        coreAvailabilityInput.setTripType(TripTypeEnum.ONE_WAY);
        
        RequestedLocation from = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "NCE", "NCE", "FR", null);
        RequestedLocation to = LocationObjectHelper.createRequestedLocationWithAirportCityCountry(
                "JFK", "NYC", "US", null);
        // Non centered day ranges on the 20th: 4 and 1, with a 12h time window around 15h
        RequestedDate outboundDate = JourneyObjectHelper.createRequestedDateWithTimeWindow(2007, 8, 20, 4, 1, 15, 12);
        // Same day ranges as the previous test, which is why the same 19th plus and minus 2 is
        // asserted. The window is 12h either side of 15h, from 03:00 to 27:00, and so runs past
        // midnight.
        RequestedTransportationElement outbound = JourneyObjectHelper.createRequestedTransportationElement(from, to, outboundDate, true);
        coreAvailabilityInput.addElement(outbound);
        
        validateCoreAvailabilityInput(coreAvailabilityInput);
        
        CoreAvailabilityInput newCoreAvailabilityInput = getUpdatedCoreAvailabilityInput(coreAvailabilityInput);
        RequestedTransportationElement newTransportationElementOutbound =
            (RequestedTransportationElement)newCoreAvailabilityInput.getElementAt(0);
        assertTrue(coreAvailabilityInput != newCoreAvailabilityInput);
        // Time window became a 03:00-23:59 time range, day ranges shifted and cut to 2 days
        assertTrue(newTransportationElementOutbound.getDate().getTimeInfo() instanceof RequestedTimeRange);
        assertEquals(19, newTransportationElementOutbound.getDate().getDateInfo().getDate().getDate());
        assertEquals(2, newTransportationElementOutbound.getDate().getDateInfo().getRangePlus());
        assertEquals(2, newTransportationElementOutbound.getDate().getDateInfo().getRangeMinus());
        assertEquals(3, ((RequestedTimeRange)newTransportationElementOutbound.getDate().getTimeInfo()).getTimeStart().getHour());
        assertEquals(0, ((RequestedTimeRange)newTransportationElementOutbound.getDate().getTimeInfo()).getTimeStart().getMinute());
        assertEquals(23, ((RequestedTimeRange)newTransportationElementOutbound.getDate().getTimeInfo()).getTimeEnd().getHour());
        assertEquals(59, ((RequestedTimeRange)newTransportationElementOutbound.getDate().getTimeInfo()).getTimeEnd().getMinute());
        // Two entries are expected here, one more than in the other tests; only 7160 is identified
        // and checked as a warning, while the second entry is counted but not named.
        assertTrue(m_updateServiceContext.getErrorList().getElementCount() == 2);
        assertTrue(m_updateServiceContext.getErrorList().getError(7160) != null);
        assertTrue(m_updateServiceContext.getErrorList().getError(7160).getErrorType().equalsIgnoreCase("W"));
    }
    
    /**
     * Adds one ADT traveller to the input, which stays on it for the later update. It then runs
     * the master pricer core availability validator against a MockValidationContext with its own
     * ErrorList. Asserting success and an empty list guarantees each test feeds the update a valid
     * request, and keeps validation errors out of the update context's list.
     */
    private void validateCoreAvailabilityInput(CoreAvailabilityInput coreAvailabilityInput)
    {
        // Add one adult traveller
        coreAvailabilityInput.addTraveller( TravellerObjectHelper.createTraveller("ADT") );
        
        // For validation
        ErrorList errorList = new ErrorList();
        ValidationContext validationContext = new MockValidationContext(errorList);
        // add available contexts to the pile
        MasterPricerAvailabilityFactory factory = MasterPricerAvailabilityFactory.getMasterPricerInstance();
        // The context pile must hold the factory, the journey and traveller validation features,
        // and the default availability error set before the validator is fetched and run; both
        // feature sets read m_siteContext.
        validationContext.pushContext(factory, 
                new AvailabilityValidationFeaturesImpl(new MasterPricerJourneyValidationFeatures(m_siteContext), new
                        FareDrivenTravellerValidationFeatures(m_siteContext)),
                AvailabilityValidationErrorsImpl.getDefaultInstance());
        
        EntityValidatorInterface  coreAvailabilityInputValidator = factory.
            getCoreAvailabilityInputValidator();
    
        boolean success = coreAvailabilityInputValidator.validate(coreAvailabilityInput, validationContext);
    
        assertTrue(success);
        // Success alone is not enough: an empty list also rules out messages the validator records
        // without failing.
        assertEquals(0, errorList.getElementCount());
    }
    
    /**
     * Gets the CoreAvailabilityInputUpdateService through getInstanceOf and runs update with the
     * shared update context. Any warnings it raises land in m_updateServiceContext's error list,
     * which the assertions read; a FareFunctionalException propagates and fails the calling test.
     */
    private CoreAvailabilityInput getUpdatedCoreAvailabilityInput(CoreAvailabilityInput coreAvailabilityInput)
        throws FareFunctionalException
    {
        CoreAvailabilityInputUpdateService coreAvailabilityInputUpdateService =
            CoreAvailabilityInputUpdateService.getInstanceOf();
        return coreAvailabilityInputUpdateService.update(coreAvailabilityInput, m_updateServiceContext);
    }

}
