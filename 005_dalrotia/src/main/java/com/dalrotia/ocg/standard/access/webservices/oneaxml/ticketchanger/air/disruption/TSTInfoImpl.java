/*
 * Wraps a ticketing reply's TST or exchange record as one reference ID plus ordered lists of
 * passenger and segment references, read through the TSTInfo accessors. The v06 constructor fills
 * passengers and segments from two separate detail lists. The v12 constructor reads one mixed list
 * and splits it by type. A null argument leaves every field null, and the count methods then
 * report zero.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air.disruption;

import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v06.AutomaticUpdateReply;
import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.reply.ReferencingDetails;
import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TSTInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * Class that stores the TST,Pax and Segment Reference
 */
public class TSTInfoImpl implements TSTInfo
{
    private static final long serialVersionUID = 2310045596798428263L;

    /**
     * Unique TST reference as a decimal string; null only when the constructor argument was null.
     */
    String tSTReferenceForDisruptionIDForDisruption;

    /**
     * Passenger references in reply order; null after a null argument, or from the v12 constructor
     * when it finds no reference details.
     */
    List<Passenger> passengerReferencesForDisruption;

    /**
     * Segment references as strings in reply order; null in the same cases as the passenger list.
     */
    List<String> segmentReferencesForDisruption;

    public TSTInfoImpl(AutomaticUpdateReply.TstInformation accessTSTInfoForDisruption)
    {
        // A null reply leaves all three fields null, so the count methods return 0 and
        // getTSTReferenceID returns null.
        if(accessTSTInfoForDisruption==null)return;
        // The numeric reference is narrowed with intValue and printed in decimal, so 42 becomes
        // "42".
        tSTReferenceForDisruptionIDForDisruption = Integer.toString(accessTSTInfoForDisruption.getTstReferenceUniqueReference().intValue());
        // This list is created before the details are checked, so in this constructor both lists
        // exist even when the reply carries no reference details.
        passengerReferencesForDisruption = new LinkedList<Passenger>();
        List<AutomaticUpdateReply.TstInformation.RefDetails> paxReferenceForDisruption =
            accessTSTInfoForDisruption.getRefDetails();
        if(paxReferenceForDisruption!=null){
            for(int i=0;i< paxReferenceForDisruption.size(); i++)
            {
                AutomaticUpdateReply.TstInformation.RefDetails refDetailForDisruption = paxReferenceForDisruption.get(i);
                Passenger paxForDisruption = new Passenger();
                // Each passenger detail yields one Passenger: its number becomes the provider ID
                // and its qualifier is kept as the type.
                paxForDisruption.setPassengerProviderID(Integer.toString(refDetailForDisruption.getRefNumber().intValue()));
                paxForDisruption.setPassengerType(refDetailForDisruption.getRefQualifier());
                passengerReferencesForDisruption.add(paxForDisruption);
            }
        }
        segmentReferencesForDisruption = new LinkedList<String>();
        List<AutomaticUpdateReply.TstInformation.RefDetails1> segReferenceForDisruption = accessTSTInfoForDisruption.getRefDetail1s();
        if(segReferenceForDisruption!=null){
            for(int i=0;i< segReferenceForDisruption.size(); i++)
            {
                AutomaticUpdateReply.TstInformation.RefDetails1 refDetail1ForDisruption = segReferenceForDisruption.get(i);
                segmentReferencesForDisruption.add(Integer.toString(refDetail1ForDisruption.getRefNumber().intValue()));
            }
        }
    }


    /**
     * Reads the v12 exchange record, where passenger and segment references share one list and are
     * told apart by their type.
     */
    public TSTInfoImpl(com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v12.reply.AutomaticUpdateReply.ExchangeInformation exchangeInfoForDisruption)
    {
        if(exchangeInfoForDisruption==null)return;
        tSTReferenceForDisruptionIDForDisruption = Integer.toString(exchangeInfoForDisruption.getPricingRecordReference().getUniqueReference().intValue());
        // Both lists are created only when the selection exists and holds at least one detail;
        // otherwise they stay null.
        if ((exchangeInfoForDisruption.getPassengerSegmentSelection() != null) && !(exchangeInfoForDisruption.getPassengerSegmentSelection().sizeReferenceDetails() == 0)) {
            passengerReferencesForDisruption = new LinkedList<Passenger>();
            segmentReferencesForDisruption = new LinkedList<String>();
            for (int index=0; index < exchangeInfoForDisruption.getPassengerSegmentSelection().sizeReferenceDetails() ; index++) {
                ReferencingDetails passngrSegmentInfoForDisruption = exchangeInfoForDisruption.getPassengerSegmentSelection().getReferenceDetail(index);
                // Type "S", compared ignoring case, marks a segment; any other type, including
                // null, makes a passenger. For example, details (PT, "2") and (s, "5") give
                // passenger "2" of type PT and segment "5".
                if("S".equalsIgnoreCase(passngrSegmentInfoForDisruption.getType()))
                {
                    segmentReferencesForDisruption.add(passngrSegmentInfoForDisruption.getValue());
                }
                else
                {
                    Passenger paxForDisruption = new Passenger();
                    paxForDisruption.setPassengerProviderID(passngrSegmentInfoForDisruption.getValue());
                    paxForDisruption.setPassengerType(passngrSegmentInfoForDisruption.getType());
                    passengerReferencesForDisruption.add(paxForDisruption);
                }
            }
        }       
    }

    @Override
    public int getNumberOfPassengerReferences()
    {
        // Guards against the null lists left by a null argument or an empty v12 selection.
        return (passengerReferencesForDisruption != null) ? passengerReferencesForDisruption.size() : 0;
    }

    @Override
    public int getNumberOfSegmentReferences()
    {
        return (segmentReferencesForDisruption != null) ? segmentReferencesForDisruption.size() : 0;
    }

    @Override
    public Passenger getPassengerReference(int i)
    {
        // Valid indexes run from 0 to getNumberOfPassengerReferences() minus one, in reply order.
        return passengerReferencesForDisruption.get(i);
    }

    @Override
    public String getSegmentReference(int i)
    {
        // Valid indexes run from 0 to getNumberOfSegmentReferences() minus one, in reply order.
        return segmentReferencesForDisruption.get(i);
    }

    @Override
    public String getTSTReferenceID()
    {
        return tSTReferenceForDisruptionIDForDisruption;
    }
}
