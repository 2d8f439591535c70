/*
 * Holds one TST's reference id together with the passenger and segment references that point at
 * it, filled by either of two constructors from different backend reply types. The automatic
 * update constructor reads separate passenger and segment reference lists. The name update
 * constructor reads one mixed list and splits it by reference type. The getters then serve the
 * stored lists by index, and the count getters report 0 when a list was never created.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air;

import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v06.AutomaticUpdateReply;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.AutomaticNameUpdateReply;
import com.dalrotia.jcp.access.oneaxml.ticket.nameupdate.reply.ReferencingDetails;
import com.dalrotia.ocg.standard.access.implementation.ticketchanger.Passenger;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.TSTInfo;

import java.util.LinkedList;
import java.util.List;

public class TSTInfoImpl implements TSTInfo {
    
    private static final long serialVersionUID = 2310045596798428168L;

    /**
     * These fields have package access and stay null when a constructor returns early on null
     * input.
     */
    String                    tSTReferenceID;

    List<Passenger>           passengerReferences;

    List<String>              segmentReferences;

    public TSTInfoImpl(AutomaticUpdateReply.TstInformation accessTSTInfo) {
        // A null argument leaves every field null, so both counts report 0 and the reference id is
        // null.
        if (accessTSTInfo == null) {
            return;
        }
        // The numeric unique reference is stored as its decimal string, so 7 becomes "7".
        tSTReferenceID = Integer.toString(accessTSTInfo
                .getTstReferenceUniqueReference().intValue());

        // The list is created even when the reply carries no passenger references, so the count is
        // 0 from an empty list rather than from the null check.
        passengerReferences = new LinkedList<Passenger>();

        List<AutomaticUpdateReply.TstInformation.RefDetails> paxReference = accessTSTInfo
                .getRefDetails();

        if (paxReference != null) {
            for (int i = 0; i < paxReference.size(); i++) {
                AutomaticUpdateReply.TstInformation.RefDetails refDetail = paxReference
                        .get(i);

                Passenger pax = new Passenger();
                // Each passenger gets the decimal reference number as its provider id and the
                // reference qualifier, as sent, as its type.
                pax.setPassengerProviderID(Integer.toString(refDetail
                        .getRefNumber().intValue()));
                pax.setPassengerType(refDetail.getRefQualifier());

                passengerReferences.add(pax);
            }
        }

        segmentReferences = new LinkedList<String>();

        List<AutomaticUpdateReply.TstInformation.RefDetails1> segReference = accessTSTInfo
                .getRefDetail1s();

        if (segReference != null) {
            for (int i = 0; i < segReference.size(); i++) {
                AutomaticUpdateReply.TstInformation.RefDetails1 refDetail1 = segReference
                        .get(i);
                // Segment reference numbers are stored as decimal strings, so 2 becomes "2".
                segmentReferences.add(Integer.toString(refDetail1
                        .getRefNumber().intValue()));

            }
        }
    }

    public TSTInfoImpl(
        AutomaticNameUpdateReply.ExchangeInformation exchangeInfo) {
        if (exchangeInfo == null) {
            return;
        }

        tSTReferenceID = Integer.toString(exchangeInfo
                .getPricingRecordReference().getUniqueReference().intValue());

        // Both lists are created only when the selection has at least one reference detail;
        // otherwise they stay null and both counts report 0.
        if (exchangeInfo.getPassengerSegmentSelection() != null
                && exchangeInfo.getPassengerSegmentSelection()
                        .sizeReferenceDetails() != 0) {

            passengerReferences = new LinkedList<Passenger>();
            segmentReferences = new LinkedList<String>();

            for (int index = 0; index < exchangeInfo
                    .getPassengerSegmentSelection().sizeReferenceDetails(); index++) {
                ReferencingDetails passngrSegmentInfo = exchangeInfo
                        .getPassengerSegmentSelection()
                        .getReferenceDetail(
                                index);

                // references of type "S" are segments, all others are passengers
                if ("S".equalsIgnoreCase(passngrSegmentInfo.getType())) {
                    // Values are kept unchanged and the type test ignores case. For example,
                    // details PA/2, S/1 and s/3 give one passenger with id "2" and type "PA", and
                    // segments "1" and "3".
                    segmentReferences.add(passngrSegmentInfo.getValue());
                } else {
                    Passenger pax = new Passenger();
                    pax.setPassengerProviderID(passngrSegmentInfo.getValue());
                    pax.setPassengerType(passngrSegmentInfo.getType());
                    passengerReferences.add(pax);
                }
            }

        }
    }

    @Override
    public int getNumberOfPassengerReferences() {
        return passengerReferences != null ? passengerReferences.size() : 0;
    }

    @Override
    public int getNumberOfSegmentReferences() {
        return segmentReferences != null ? segmentReferences.size() : 0;
    }

    @Override
    public Passenger getPassengerReference(int index) {
        // The index must be below getNumberOfPassengerReferences(); the list's get throws
        // IndexOutOfBoundsException otherwise.
        return passengerReferences.get(index);
    }

    @Override
    public String getSegmentReference(int index) {
        return segmentReferences.get(index);
    }

    @Override
    public String getTSTReferenceID() {
        return tSTReferenceID;
    }
}
