/*
 * Turns the fare family descriptions of the response's current traveller into
 * FareFamilyDescription entities attached to a Ticket. updateFromResponse walks each fare
 * component details group of that traveller and builds an entity for every group with a non-blank
 * family name. It then hands the entity to fillSegmentData, which links the ticket's own Segment
 * objects whose ids match the group's coupon references. Segments are only matched against those
 * the ticket already holds, never created here. Nothing is written to the request.
 */
package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.jcp.business.farecommon.ICodeDescriptor;
import com.dalrotia.jcp.business.farecommon.ILocation;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.access.TripListResponse;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.FareFamilyDescription;
import com.dalrotia.ocg.standard.business.farecommon.entity.farefamilydescription.Location;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * FareFamilyDescriptionFiller: this class fills the Fare Family Description entities of a ticket
 *
 */
public class FareFamilyDescriptionFiller extends RequestFiller
{

    /**
     * Constructor
     */
    public FareFamilyDescriptionFiller()
    {

    }

    @Override
    public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException
    {
        // Nothing

    }

    /**
     * Each call appends to the ticket's fare family list without clearing it, so calling this
     * twice for the same traveller adds the same descriptions again.
     */
    @Override
    public void updateFromResponse(FareContext fareContext, Response response, Entity entity)
            throws FareBaseException
    {
        Ticket ticket = (Ticket) entity;
        TripListResponse tripListResponse = (TripListResponse) response;

        FareFamilyDescription currentFFDEntity = null;

        // The current traveller index also serves as the ticket image index for every lookup
        // below, so the response must be positioned on the right traveller before this call.
        int ticketImageIndex = tripListResponse.getCurrentTravellerIndex();
        int fareComponentDetailsGroupLength = tripListResponse.getNumberFareComponentDetailsGroup(tripListResponse.getCurrentTravellerIndex());

        //Looping to retrieve all Fare Family Description
        if (fareComponentDetailsGroupLength > 0)
        {
            for (int i = 0; i < fareComponentDetailsGroupLength; i++)
            {
                String fareFamilyName = tripListResponse.getFareFamilyDescFamilyName(ticketImageIndex, i);
                // Groups with a null, empty or whitespace-only family name produce no entity; e.g.
                // with three groups named "A", " " and "B", entities are built for indexes 0 and 2
                // only.
                if (StringUtils.isNotBlank(fareFamilyName ))
                {
                    currentFFDEntity = new FareFamilyDescription();

                    //retrieve the IATA code for the airline
                    String airlineCode = tripListResponse.getFareFamilyDescFamilyOwner(ticketImageIndex, i);
                    ICodeDescriptor airlineName = new CodeDescriptor();
                    airlineName.setCode(airlineCode);
                    currentFFDEntity.setAirlineName(airlineName);

                    //retrieve the city IATA code for destination
                    ILocation destination = new Location();
                    ICodeDescriptor destinationCity = new CodeDescriptor();
                    // The group's board city code is stored as the destination, and its off city
                    // code, below, as the origin.
                    destinationCity.setCode(tripListResponse.getFareFamilyDescBoardCityCode(ticketImageIndex, i));
                    destination.setCity(destinationCity);
                    currentFFDEntity.setDestination(destination);

                    //retrieve the city IATA code for origin
                    Location origin = new Location();
                    CodeDescriptor originCity = new CodeDescriptor();
                    originCity.setCode(tripListResponse.getFareFamilyDescOffCityCode(ticketImageIndex, i));
                    origin.setCity(originCity);
                    currentFFDEntity.setOrigin(origin);

                    //set the fare family name
                    currentFFDEntity.setName(fareFamilyName);

                    // The identifier is computed only after the airline, both places and the name
                    // have been set.
                    currentFFDEntity.computeIdentifier();

                    //retrieve all segments
                    fillSegmentData(ticket, tripListResponse, currentFFDEntity, ticketImageIndex, i);
                    //object added to the list
                    ticket.getListFareFamilyDescription().add(currentFFDEntity);
                }
            }
        }
    }

    /**
     * This method fills the Segment Data for an ID reference in order to create the Segment List for the Fare Family Description
     * @param ticket object Ticket to be filled
     * @param response
     * @param currentFFDEntity Fare Family Description to be filled
     * @param ticketImageIndex
     * @param fareComponentDetailsIndex
     */
    protected void fillSegmentData(Ticket ticket, TripListResponse response, FareFamilyDescription currentFFDEntity, int ticketImageIndex, int fareComponentDetailsIndex)
    {

        List<Segment> listSegment = new ArrayList<Segment>();
        
        // updateFromResponse passes only indexes below the group count, so this check holds for
        // every call coming from there.
        if (response.getNumberFareComponentDetailsGroup(ticketImageIndex) >= fareComponentDetailsIndex)
        {
            // Each coupon reference is compared with the id of every ticket segment, so a segment
            // referenced by two coupons is added twice, and the work grows as coupons times
            // segments.
            for (int j = 0; j < response.getNumberFareFamilyDescCoupon(ticketImageIndex, fareComponentDetailsIndex); j++)
            {
                for (int k = 0; k < ticket.getNumberOfTicketSegmentData(); k++)
                {
                    if (response.getFareFamilyDescCouponRefValue(ticketImageIndex, fareComponentDetailsIndex, j).equals(ticket.getTicketSegmentDataAt(k).getSegment().getId()))
                    {

                        listSegment.add(ticket.getTicketSegmentDataAt(k).getSegment());

                    }
                }
            }
        }
        
        // When nothing matches, the entity's segment list is left as it was rather than set to an
        // empty list.
        if (listSegment.size() > 0)
        {
            currentFFDEntity.setListSegment(listSegment);
        }
        

    }

}
