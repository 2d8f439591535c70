/*
 * Initializes a fareless trip. It creates one PnrTickets from the trip's traveller group and
 * itinerary, initialises it with PnrTicketsFareLessInitImpl and adds it to the trip. When the PNR
 * tickets amount carries fees, their values are summed into an ELIGIBLE_REBOOK_FEE fee on the trip
 * amount. It then reads the first MOD code of the first segment of the first itinerary in the
 * request and, when one is present, sets a ticket type built from it.
 */
package com.dalrotia.ocg.standard.business.fare.fareless.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketType;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.ValueDescriptor;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TripFareLessInitImpl implements InitInterface<Trip>
{
    /**
     * The whole fare request, passed to the PNR tickets initializer and read directly for
     * LIST_ITINERARY.
     */
    protected DataMap m_input;

    /**
     * Default Constructor for Tripinit fareless
     * 
     * @param fareRequest - DataMap.
     */
    public TripFareLessInitImpl(DataMap fareRequest)
    {
        m_input = fareRequest;
    }

    /**
     * Initialize the Trip Entity and its subcomponents for fareless request
     * 
     * @param fareContext the fare context
     * @param tripEntity the trip instance to initialize
     * @throws FareBaseException the fare exception
     */
    @Override
    public void init(FareContext fareContext, Trip tripEntity) throws FareBaseException
    {
        Log.info(this, "init(FareContext fareContext, Entity tripEntity)");
        InitInterface pnrTicketsInitImpl = new PnrTicketsFareLessInitImpl(m_input);
        PnrTickets pnrTicketsEntity = new PnrTickets();

        TravellerGroup travellers = tripEntity.getTravellerGroup();
        // The traveller group and itinerary are copied before init because the PNR tickets
        // initializer reads both from the entity.
        if (travellers != null)
        {
            pnrTicketsEntity.setTravellerGroup(travellers);
        }
        // check if the itinerary exists
        Itinerary itinerary = tripEntity.getItinerary();
        if (itinerary != null)
        {
            pnrTicketsEntity.setItinerary(itinerary);
        }

        pnrTicketsEntity.init(pnrTicketsInitImpl, fareContext);
        tripEntity.addPnrTickets(pnrTicketsEntity);

        Amount pnrTicketsAmount = pnrTicketsEntity.getAmount();
        // Only entered when fees are defined; otherwise this step leaves the trip amount
        // untouched.
        if (pnrTicketsAmount.hasDefinedFee())
        {
            // sum up the rebook fees of the pnr tickets
            float totalEligibleRebookFee = 0.0f;
            ValueDescriptor valueDescriptor;
            String currencyRebook = null;
            float value;
            // Adds every value of every fee, keeping the currency of the last value visited; for
            // example, fee values 20.0 and 15.0 give 35.0.
            for (Iterator feeIterator = pnrTicketsAmount.feeIterator(); feeIterator.hasNext();)
            {
                Fee fee = (Fee) feeIterator.next();
                for (Iterator<ValueDescriptor> itValue = fee.valueIterator(); itValue.hasNext();)
                {
                    valueDescriptor = itValue.next();
                    value = valueDescriptor.getFloatValue();
                    totalEligibleRebookFee += value;
                    currencyRebook = valueDescriptor.getCurrency();
                }
            }
            // Stores that sum and currency on the trip amount, then sets the decoded currency as
            // its currency attribute.
            tripEntity.getAmount().updateFee(4, "ELIGIBLE_REBOOK_FEE", totalEligibleRebookFee, currencyRebook);
            CodeDescriptor currencyCD = fareContext.getDecodeCache().getCurrency(currencyRebook);
            tripEntity.getAmount().setCurrencyAttribute(currencyCD);
        }

        String modCode = null;

        // get the first segment of the first itinerary to search if it have a MOD code
        DataList listItinerary = m_input.getAsDataList("LIST_ITINERARY");
        if (listItinerary != null)
        {
            DataMap element = listItinerary.getFirstDataMap().getDataMap("ELEMENT");
            if (element != null)
            {
                DataMap firstSegment = element.getAsDataList("LIST_SEGMENT").getFirstDataMap();
                if (firstSegment != null)
                {
                    DataList listMod = firstSegment.getAsDataList("LIST_MOD");
                    if (listMod != null)
                    {
                        DataMap mod = listMod.getFirstDataMap();
                        modCode = mod.getString("CODE");
                    }
                }
            }
        }

        // Stays null when LIST_ITINERARY, ELEMENT, the first segment or LIST_MOD is absent, and
        // then only a log line is written.
        if (modCode != null)
        {
            // if it has a MOD, it create a list
            List<String> modCodeList = new ArrayList();
            modCodeList.add(modCode);
            String type = "MAIL";
            // The match is case-insensitive: "etckt" gives type "ETCKT", and any other code gives
            // "MAIL", with the code itself kept in the MOD list.
            if ("ETCKT".equalsIgnoreCase(modCode))
            {
                type = "ETCKT";
            }
            // create the TicketType and add the list
            TicketType ticketType = new TicketType(type);
            // The MOD list holds exactly the one code read from the request.
            ticketType.addMod(modCodeList);
            tripEntity.setTicketType(ticketType);
        }
        else
        {
            Log.info(this, "No MOD defines for this Trip entity element!");
        }

    }
}
