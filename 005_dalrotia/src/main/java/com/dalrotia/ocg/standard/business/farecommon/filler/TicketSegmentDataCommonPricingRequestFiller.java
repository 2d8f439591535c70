/*
 * Copies pricing results from a trip list response into a ticket segment data model, and leaves
 * the outgoing request untouched. updateFromResponse does the work. It reads single values through
 * abstract hooks that concrete subclasses implement, splits the fare basis into fare class and
 * ticket designator, and applies site parameters read through the fare database handler. Last, it
 * sets the segment's cabin and fare family name. The cabin comes either from the segment's first
 * input cabin or from a database lookup on the rbd. In the lookup case, its status and wait-list
 * flag are then taken from input cabins with the same code. The rbd read at the start is reused by
 * the cabin step, so the stored rbd and the priced cabin stay consistent.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.Resources;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.entity.Cabin;
import com.dalrotia.ocg.standard.business.farecommon.entity.ClassOfService;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.util.fare.FareTools;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

public abstract class TicketSegmentDataCommonPricingRequestFiller extends
    RequestFiller
{

    private static final Logger s_logger = LoggerFactory.getLogger(TicketSegmentDataCommonPricingRequestFiller.class);

    /**
     * updateFromResponse calls each hook once per update. A null from the pcc, ticket designator
     * or connexion type hook leaves that field unset, while a null rbd is stored as is.
     */
    protected abstract String getCurrentRbd(TripListResponse tripListResponse);

    protected abstract String getCurrentFareBasis(TripListResponse tripListResponse);

    protected abstract String getCurrentTicketDesignator(TripListResponse tripListResponse);

    protected abstract String getCurrentConnexionType(TripListResponse tripListResponse);

    protected abstract String getCurrentBaggageAllowance(TripListResponse tripListResponse);

    protected abstract String getPseudoCityCode(TripListResponse tripListResponse);

    protected abstract String getCorporateCode(TripListResponse tripListResponse);

    /**
     * Filling the outgoing request does nothing here; this filler only writes into the model, in
     * updateFromResponse.
     */
    @Override
    public void fillRequest(FareContext fareContext, Request serviceRequest, Entity requestModel)
    {
        // not needed
    }

    protected void setCorporateId(TicketSegmentData ticketSegmentData,
            TripListResponse tripListResponse)
    {
        // The corporate id is always a one-element list, so a null corporate code yields a list
        // holding a single null.
        List<String> corporateCodes = new ArrayList<String>();
        corporateCodes.add(getCorporateCode(tripListResponse));
        ticketSegmentData.setCorporateId(corporateCodes);
    }

    protected void setFareBreakPoint(FareContext fareContext,
            TicketSegmentData ticketSegmentData,
            TripListResponse tripListResponse)
    {
        // Fare break points are switched off only when both the current GDS and the pass-connected
        // GDS match these literal codes; otherwise the field keeps its value.
        if ("XX".equals(GDSTool.getCurrentGDS(fareContext.getSiteContext()))
                && "1W".equals(GDSTool.getPassConnectedGDS(fareContext.getSiteContext())))
        {
            ticketSegmentData.setFareBreakPoint(Boolean.FALSE);
        }
    }

    @Override
    public void updateFromResponse(FareContext fareContext, Response serviceResponse,
            Entity requestModel)
    {
        s_logger.info("updateFromResponse()");
        TicketSegmentData ticketSegmentData = (TicketSegmentData)requestModel;
        TripListResponse tripListResponse = (TripListResponse)serviceResponse;

        // rbd
        String rbd = getCurrentRbd(tripListResponse);
        ticketSegmentData.setRbd(rbd);

        // set pcc
        String pcc = getPseudoCityCode(tripListResponse);
        if (pcc != null)
        {
            ticketSegmentData.setPseudoCityCode(pcc);
        }

        // set fare class + fare basis
        String fareBasis = getCurrentFareBasis(tripListResponse);

        // get parameter appendTcktToFareBasis

        boolean appendTcktToFareBasis = false;

        // Site parameter that decides whether the ticket designator stays inside the stored fare
        // basis; preferred fares force it on just below.
        appendTcktToFareBasis =
            FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
                "SITE_APPEND_TCKDES_TO_FB");

        boolean usePreferredFares = false;
        usePreferredFares =
            FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
                "SITE_USE_PREFERRED_FARES");
        if (usePreferredFares)
        {
            // preferred fares always keep the ticket designator in the fare basis
            appendTcktToFareBasis = true;
        }

        // fare basis format is like : fareClass/ticketDesignator
        String fareClass = null, ticketDesignator = null;
        // The first token is the fare class and the optional second one is the ticket designator.
        // For "YOW/CH" the fare class is "YOW" and the designator "CH", while "YOW" alone gives no
        // designator. A null fare basis leaves both null.
        if (fareBasis != null)
        {
            StringTokenizer stFareBasis = new StringTokenizer(fareBasis, "/");
            fareClass = stFareBasis.nextToken();
            if (stFareBasis.hasMoreTokens())
            {
                ticketDesignator = stFareBasis.nextToken();
            }
        }

        // according to the parameter value, update the fare basis, and the fare
        // class

        if (!appendTcktToFareBasis)
        {
            // Without appending, "YOW/CH" is stored as fare basis "YOW", the same as the fare
            // class.
            fareBasis = fareClass;
        }

        ticketSegmentData.setFareClass(fareClass);
        ticketSegmentData.setFareBasis(fareBasis);

        // PSB set traveller codes in segment data
        if (fareContext.settings().isPSBFlow())
        {
            ((TripListResponse)serviceResponse).setListTravellerIdsIntoSegmentData(ticketSegmentData);
        }

        setFareBreakPoint(fareContext, ticketSegmentData, tripListResponse);

        setCorporateId(ticketSegmentData, tripListResponse);

        // ticket designator
        if (ticketDesignator == null)
        {
            // The response's own ticket designator is read only when the fare basis carried none,
            // so a designator embedded in the fare basis takes precedence.
            ticketDesignator = getCurrentTicketDesignator(tripListResponse);
        }
        if (ticketDesignator != null)
        {
            ticketSegmentData.setTicketDesignator(ticketDesignator);
        }

        // connexion type
        String connexionType = getCurrentConnexionType(tripListResponse);
        if (connexionType != null)
        {
            ticketSegmentData.setConnexionType(connexionType);
        }

        // baggage allowance
        String baggageAllowance = getCurrentBaggageAllowance(tripListResponse);

        if (baggageAllowance == null)
        {
            // A missing baggage allowance becomes the site's not-available resource text, and "N"
            // is rewritten as "PC"; any other value is stored unchanged.
            baggageAllowance =
                FareDatabaseHandler.getResource(fareContext.getSiteContext(), Resources.NOT_AVAILABLE);
        }
        else if ("N".equals(baggageAllowance))
        {
            baggageAllowance = "PC";
        }

        ticketSegmentData.setBaggageAllowance(baggageAllowance);

        // Preferred Fares
        FlowSignature flowSignature = fareContext.getFlowSignature();
        // True only for the faring transaction in old multiple-fare mode; that case skips loading
        // preferred-fare ticket designators even when the site uses preferred fares.
        final boolean isFaringForOldMultipleFares =
            (FlowSignature.TRANSACTION_MODE_OLDMULTIPLEFARE.equals(flowSignature.getTransactionMode()))
                    && (FlowSignature.TRANSACTION_FARING.equals(flowSignature.getTransaction()));

        if (usePreferredFares && !isFaringForOldMultipleFares)
        {
            // get TCD from DB and set the list
            String airlineCode = ticketSegmentData.getSegment().getAirlineAttribute().getCode();
            DataList PFTD =
                FareDatabaseHandler.getPreferredFaresTicketDesignators(fareContext.getSiteContext(),
                    airlineCode);
            ticketSegmentData.setPreferredFaresTicketDesignators(PFTD);
        }

        // NVB / NVA

        ticketSegmentData.setNvbDate(tripListResponse.getNvbDate(tripListResponse.getCurrentTravellerIndex(),
            tripListResponse.getCurrentRecommendationIndex(),
            tripListResponse.getCurrentRecommendedSegmentIndex(),
            tripListResponse.getCurrentFlightSegmentIndex()));
        // Like the NVB date above, the NVA date is read at the current traveller, recommendation,
        // recommended segment and flight segment indexes.
        ticketSegmentData.setNvaDate(tripListResponse.getNvaDate(tripListResponse.getCurrentTravellerIndex(),
            tripListResponse.getCurrentRecommendationIndex(),
            tripListResponse.getCurrentRecommendedSegmentIndex(),
            tripListResponse.getCurrentFlightSegmentIndex()));

        // Cabin and fare family name of the segment
        Segment segment = ticketSegmentData.getSegment();
        // The backend cabin is used only when the site parameter is on and the flow is FlexPricer;
        // in every other case the cabin is derived from the rbd.
        boolean flagUseBackEndCabin =
            FareDatabaseHandler.getBooleanParameter(fareContext.getSiteContext(),
                "SITE_USE_BACKEND_CABIN") && fareContext.settings().isFlexPricerFlow();
        setSegmentCabin(flagUseBackEndCabin, fareContext, ticketSegmentData, tripListResponse, rbd,
            segment);

        setSegmentFareFamilyName(ticketSegmentData, tripListResponse, segment);

    }

    /**
     * Sets the Fare Family Name in the Segment Data, if it exists.
     */
    protected void setSegmentFareFamilyName(TicketSegmentData ticketSegmentData,
            TripListResponse tripListResponse, Segment segment)
    {
        // Scans every fare family coupon of every fare component group for the current traveller.
        // When a coupon refers to this segment's id, that group's family name is stored, so the
        // last matching group wins, and with no match the existing name is kept.
        int travellerIndex = tripListResponse.getCurrentTravellerIndex();

        if (tripListResponse.getNumberFareComponentDetailsGroup(travellerIndex) > 0)
        {
            for (int i = 0; i < tripListResponse.getNumberFareComponentDetailsGroup(travellerIndex); i++)
            {
                for (int j = 0; j < tripListResponse.getNumberFareFamilyDescCoupon(travellerIndex, i); j++)
                {
                    // If the Segment id equals the FareFamilyCoupon reference
                    // value then save the
                    // the Fare Family name
                    if (tripListResponse.getFareFamilyDescCouponRefValue(travellerIndex, i, j).intValue() == segment.getId())
                    {
                        // The name is read per group i, not per coupon j, so all coupons of one
                        // group give the same family name.
                        ticketSegmentData.setFareFamilyName(tripListResponse.getFareFamilyDescFamilyName(travellerIndex,
                            i));
                    }
                }
            }
        }
    }

    protected void setSegmentCabin(boolean flagUseBackEndCabin, FareContext fareContext,
            TicketSegmentData ticketSegmentData, TripListResponse tripListResponse, String rbd,
            Segment segment)
    {

        // This path copies the first input cabin as is, with no rbd lookup, no added class of
        // service and no status update.
        if (flagUseBackEndCabin)
        {
            // Use the cabin as retrieved in the input by the BE
            Cabin cabin = segment.getInputCabinAt(0);
            ticketSegmentData.setCabin(cabin);
        }
        else
        {
            // normal default FDS implementation
            String fareType =
                tripListResponse.getPassengerFareType(tripListResponse.getCurrentTravellerIndex(),
                    tripListResponse.getCurrentRecommendationIndex());
            // The database lookup uses the fare type of the current traveller and recommendation,
            // as well as the segment's route and flight details.
            String pricedCabinCode =
                determinePricedCabin(segment, rbd, fareContext.getSiteContext(), fareType);
            Cabin pricedCabin = new Cabin(pricedCabinCode);
            String status = determineClassOfServiceStatus(segment, rbd);
            // When no input class of service matches the rbd, the class is added with the default
            // status "9".
            if (status == null)
            {
                status = "9";
            }

            pricedCabin.addClassOfService(rbd, status);
            // Runs after the class of service is added. It sets the cabin's own status and
            // wait-list flag from the input cabins that share its code.
            updateWaitListFlagAndStatus(segment, pricedCabin);

            // Set the Cabin in the Segment Data
            ticketSegmentData.setCabin(pricedCabin);
        }
    }

    /**
     * Returns the status of the input class of service matching the rbd, or null if none matches.
     */
    private String determineClassOfServiceStatus(final Segment segment, final String rbd)
    {
        // Matching ignores case, and the first match wins when cabins and then their classes are
        // scanned in index order; null classes of service are skipped.
        if (segment == null || rbd == null)
        {
            return null;
        }
        for (int cabinIndex = 0; cabinIndex < segment.getNumberOfInputCabin(); cabinIndex++)
        {
            final Cabin inputCabin = segment.getInputCabinAt(cabinIndex);
            for (int classIndex = 0; classIndex < inputCabin.getNumberOfClassOfService(); classIndex++)
            {
                final ClassOfService classOfService = inputCabin.getClassOfServiceAt(classIndex);
                if (classOfService != null)
                {
                    final String rbdCode = classOfService.getRbdCode();
                    if (rbd.equalsIgnoreCase(rbdCode))
                    {
                        return classOfService.getStatus();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Looks up the cabin of the rbd in the database.
     * 
     * @throws MissingResourceException if the database lookup fails
     */
    private String determinePricedCabin(Segment segment, String rbd, final SiteContext siteContext,
            String fareType)
    {
        s_logger.info("determinePricedCabin(Segment segment, String rbd)");
        int typeOfFare = FareTools.getTypeOfFareFromFareType(fareType);
        try
        {
            Integer flightNumber = null;
            try
            {
            	// A non-numeric flight number is logged and passed to the query as null, rather
            	// than stopping the lookup.
            	flightNumber = Integer.valueOf(segment.getFlightNumber());
            }
            catch(NumberFormatException nfe)
            {
                s_logger.warn(segment.getFlightNumber() + " is not a flight number");	
            }
            
            return FareDatabaseHandler.getCabinFromClassOfServiceByTypeOfFare(siteContext,
                segment.getAirline(), segment.getDeparturePoint(), segment.getArrivalPoint(), rbd,
                segment.getEquipment(), flightNumber,
                segment.getDepartureDate(), typeOfFare);
        }
        catch (SQLException sqlException)
        {
            // SQL failures are rethrown as an unchecked MissingResourceException keyed by the rbd.
            throw new MissingResourceException("Unable to get the cabin from the rbd in database"
                + sqlException.getMessage(), SiteContext.class.getName(), rbd);
        }
    }

    /**
     * A segment that is wait listed has one (or more) of its input cabin that is wait listed. At
     * this point, the priced cabin is determined (based on the rbd). If this cabin is wait listed,
     * the flag is up.
     */
    private void updateWaitListFlagAndStatus(final Segment segment, final Cabin pricedCabin)
    {
        // The status starts at "9" and is overwritten by each input cabin whose code matches,
        // ignoring case, so the last match decides it. The wait-list flag is only ever set, never
        // cleared. For example, matching input cabins with status "1" (wait-listed) and then "2"
        // give status "2" with the flag set.
        pricedCabin.setStatus("9");
        final String pricedCabinCode = pricedCabin.getCabin();
        final Iterator segmentInputCabinIterator = segment.cabinIterator();
        while (segmentInputCabinIterator.hasNext())
        {
            final Cabin inputCabin = (Cabin)segmentInputCabinIterator.next();
            final String inputCabinCode = inputCabin.getCabin();
            if (inputCabinCode.equalsIgnoreCase(pricedCabinCode))
            {
                if (inputCabin.isWaitListed())
                {
                    pricedCabin.setWaitListed(true);
                }
                pricedCabin.setStatus(inputCabin.getStatus());
            }
        }
    }

}
