/*
 * Turns a ticket-update request into an AutomaticUpdate query object for the command to send. The
 * public builder fills the ticket identity from the first document. It then hands coupon selection
 * to fillCouponInfo and passenger and segment references to fillPasSegSelection, and last sets a
 * fixed indicator. Both helpers only read the request, so their order does not matter, and each
 * call builds fresh objects with no shared state.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.ticketchanger.air;

import com.dalrotia.jcp.access.oneaxml.ticket.automaticupdate.v06.AutomaticUpdate;
import com.dalrotia.ocg.standard.access.interfaces.ticketchanger.AutomaticTicketUpdateRequestInterface;

import java.util.LinkedList;
import java.util.List;

public class AutomaticTicketUpdateQueryBuilder {

    public static AutomaticUpdate buildAPIAutomaticTicketUpdateRequest(
            AutomaticTicketUpdateRequestInterface automaticTicketUpdateRequest) {

        final AutomaticUpdate automaticUpdate = new AutomaticUpdate();

        // Only the first document's ticket number is sent; with zero documents the ticket number
        // and type stay unset, while the coupon and reference sections are still built.
        if (automaticTicketUpdateRequest.getNumberOfDocuments() > 0) {
            String rawTicketNumber = automaticTicketUpdateRequest.getTicketNumberAt(0);
            // Hyphens are stripped, so "123-4567890123" is sent as "1234567890123"; a null ticket
            // number at index 0 would throw here.
            automaticUpdate.setTicketInfoNumber(rawTicketNumber.replace("-", ""));
            automaticUpdate.setTicketInfoType("ET");
        }

        // Null when the request has no coupons; it is set on the query either way.
        final AutomaticUpdate.CouponInfoFirst couponInfoFirst = fillCouponInfo(automaticTicketUpdateRequest);
        automaticUpdate.setCouponInfoFirst(couponInfoFirst);

        final AutomaticUpdate.PasSegSelection pasSegSelection = fillPasSegSelection(automaticTicketUpdateRequest);
        automaticUpdate.setPasSegSelection(pasSegSelection);

        automaticUpdate.setIndicator("NV");

        return automaticUpdate;
    }

    /**
     * Returns null for zero coupons. Otherwise the first coupon goes in CouponInfoFirst and
     * exactly one OtherCouponDetails entry holds the last coupon. Example: coupons 1, 2, 3, 4 give
     * first 1 and other 4, and 2 and 3 are not sent; a single coupon 2 gives first 2 and other 2.
     */
    private static AutomaticUpdate.CouponInfoFirst fillCouponInfo(
            AutomaticTicketUpdateRequestInterface automaticTicketUpdateRequest) {

        AutomaticUpdate.CouponInfoFirst couponInfoFirst = null;
        int numCoupons = automaticTicketUpdateRequest.getNumberOfCoupons();
        if (numCoupons > 0) {
            couponInfoFirst = new AutomaticUpdate.CouponInfoFirst();
            couponInfoFirst.setCpnNumber(automaticTicketUpdateRequest.getCouponNumber(0));

            List<AutomaticUpdate.CouponInfoFirst.OtherCouponDetails> otherCoupons = null;

            if (numCoupons > 1) { // more than one coupon to retrieve
                // Reuses any list the object already holds, falling back to a new one, so the
                // entry is appended rather than replacing existing details.
                otherCoupons = couponInfoFirst.getOtherCouponDetails() != null ? couponInfoFirst
                        .getOtherCouponDetails()
                        : new LinkedList<AutomaticUpdate.CouponInfoFirst.OtherCouponDetails>();

                AutomaticUpdate.CouponInfoFirst.OtherCouponDetails otherCouponDetails = null;
                otherCouponDetails = new AutomaticUpdate.CouponInfoFirst.OtherCouponDetails();
                // Index numCoupons - 1 reads the last coupon of the request, not the second one.
                otherCouponDetails.setCpnNumber(automaticTicketUpdateRequest.getCouponNumber(numCoupons - 1));
                otherCoupons.add(otherCouponDetails);
            }
            else if (numCoupons == 1) {
                // only one coupon question - add same coupon number twice
                otherCoupons = couponInfoFirst.getOtherCouponDetails() != null ? couponInfoFirst
                        .getOtherCouponDetails()
                        : new LinkedList<AutomaticUpdate.CouponInfoFirst.OtherCouponDetails>();
                AutomaticUpdate.CouponInfoFirst.OtherCouponDetails otherCouponDetails = null;
                otherCouponDetails = new AutomaticUpdate.CouponInfoFirst.OtherCouponDetails();
                otherCouponDetails.setCpnNumber(automaticTicketUpdateRequest.getCouponNumber(0));
                otherCoupons.add(otherCouponDetails);
            }
            if (otherCoupons != null) {
                couponInfoFirst.setOtherCouponDetails(otherCoupons);
            }

        }
        return couponInfoFirst;
    }

    /**
     * Builds one reference list: first a passenger reference for each document in document order,
     * then an "S" reference for each selected segment. Example: an adult on reference 1, an infant
     * on reference 2, and segments 3 and 5 give PA 1, PI 2, S 3, S 5. With no documents and no
     * segments the list is empty but still set.
     */
    private static AutomaticUpdate.PasSegSelection fillPasSegSelection(
            AutomaticTicketUpdateRequestInterface automaticTicketUpdateRequest) {
        final AutomaticUpdate.PasSegSelection pasSegSelection = new AutomaticUpdate.PasSegSelection();

        List<AutomaticUpdate.PasSegSelection.ReferenceDetails> pasSegReferences = pasSegSelection
                .getReferenceDetails() != null ? pasSegSelection.getReferenceDetails()
                : new LinkedList<AutomaticUpdate.PasSegSelection.ReferenceDetails>();

        for (int i = 0; i < automaticTicketUpdateRequest.getNumberOfDocuments(); i++) {
            final AutomaticUpdate.PasSegSelection.ReferenceDetails referenceDetails =
                    new AutomaticUpdate.PasSegSelection.ReferenceDetails();
            // Only the exact string "INF" selects PI; any other indicator, including lowercase
            // "inf", maps to PA, and a null indicator throws.
            referenceDetails.setType(automaticTicketUpdateRequest.getPaxIndicatorAt(i).equals("INF") ? "PI" : "PA");
            // "PA" is adult and "PI" infant
            referenceDetails.setValue(automaticTicketUpdateRequest.getTicketTravellerReferenceAt(i));
            pasSegReferences.add(referenceDetails);
        }
        for (int i = 0; i < automaticTicketUpdateRequest.getNumberOfSelectedSegments(); i++) {
            final AutomaticUpdate.PasSegSelection.ReferenceDetails referenceDetails =
                    new AutomaticUpdate.PasSegSelection.ReferenceDetails();
            referenceDetails.setType("S");
            // Segment numbers are sent as their decimal text via String.valueOf.
            referenceDetails.setValue(String.valueOf(automaticTicketUpdateRequest.getSelectedSegmentNumberAt(i)));
            pasSegReferences.add(referenceDetails);
        }
        pasSegSelection.setReferenceDetails(pasSegReferences);
        return pasSegSelection;
    }
}
