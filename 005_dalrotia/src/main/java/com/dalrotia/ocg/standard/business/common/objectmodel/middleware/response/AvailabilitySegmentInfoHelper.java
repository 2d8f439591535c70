package com.dalrotia.ocg.standard.business.common.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.air.AirProductClass;
import com.dalrotia.ocg.objectmodel.air.ClassOfService;
import com.dalrotia.ocg.objectmodel.common.journey.ResultProductClass;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.helper.common.journey.SegmentHelper;
import com.dalrotia.ocg.objectmodel.train.TrainSegment;

/**
 * The Class AvailabilitySegmentInfoHelper.
 */
public abstract class AvailabilitySegmentInfoHelper
{

    /**
     * Compares the given Availability Segments to determine if two Segments are similar or not.<br>
     * The comparison is based on their transportation segments; train segments are additionally
     * compared on their E-Ticket eligibility.
     * 
     * @param availSegmentInfro1 The Availability Segment to compare.
     * @param availSegmentInfro2 The Availability Segment to compare.
     * @return true if the two segments are similar; false otherwise.
     */
    public static boolean areSimilar(AvailabilitySegmentInfo availSegmentInfro1,
        AvailabilitySegmentInfo availSegmentInfro2)
    {

        // A null on either side is never similar, even when both are null.
        if (availSegmentInfro1 == null || availSegmentInfro2 == null)
        {
            return false;
        }

        // Both points to the same object
        if (availSegmentInfro1 == availSegmentInfro2)
        {
            return true;
        }

        // A null result is treated below as "not a transportation segment".
        TransportationSegment trasportSeg1 =
            SegmentHelper.getTransportationSegment(availSegmentInfro1.getSegment());
        TransportationSegment trasportSeg2 =
            SegmentHelper.getTransportationSegment(availSegmentInfro2.getSegment());

        // Either one or both of them are not transportation segments
        if (trasportSeg1 == null)
        {
            // Two non-transportation segments count as similar whatever else they hold.
            if (trasportSeg2 != null)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        else if (trasportSeg2 == null)
        {
            return false;
        }

        // Compare Transportation segments
        if (trasportSeg1.equals(trasportSeg2))
        {
            return compareTrainSegmentsEticketEligibility(trasportSeg1, trasportSeg2);
        }
        // Train segments that fail equals() can still match on the field-by-field comparison
        // below.
        if (trasportSeg1 instanceof TrainSegment && trasportSeg2 instanceof TrainSegment)
        {
            return areSimilar((TrainSegment)trasportSeg1, (TrainSegment)trasportSeg2);
        }

        // Non-equal segments that are not both trains are never similar.
        return false;
    }

    /**
     * Compare two Train Segments.
     * 
     * @param trSeg1 The Train Segment to compare.
     * @param trSeg2 The Train Segment to compare.
     * @return true if the two segments are similar; false otherwise.
     */
    public static boolean areSimilar(TrainSegment trSeg1, TrainSegment trSeg2)
    {

        // A null on either side is never similar.
        if (trSeg1 == null || trSeg2 == null)
        {
            return false;
        }

        // Each field is compared null-safely: two nulls match, a single null does not. The &&
        // short-circuits so that later fields are skipped after the first mismatch.
        boolean isSimilar = true;

        isSimilar =
            isSimilar
                && (trSeg1.getEndDate() == null ? trSeg2.getEndDate() == null : trSeg1.getEndDate().equals(
                    trSeg2.getEndDate()));
        isSimilar =
            isSimilar
                && (trSeg1.getStartDate() == null ? trSeg2.getStartDate() == null : trSeg1.getStartDate().equals(
                    trSeg2.getStartDate()));
        isSimilar =
            isSimilar
                && (trSeg1.getType() == null ? trSeg2.getType() == null : trSeg1.getType().equals(trSeg2.getType()));
        isSimilar =
            isSimilar
                && (trSeg1.getFrom() == null ? trSeg2.getFrom() == null : trSeg1.getFrom().equals(trSeg2.getFrom()));
        isSimilar =
            isSimilar && (trSeg1.getTo() == null ? trSeg2.getTo() == null : trSeg1.getTo().equals(trSeg2.getTo()));
        isSimilar =
            isSimilar
                && (trSeg1.getTransportationDuration() == null ? trSeg2.getTransportationDuration() == null
                    : trSeg1.getTransportationDuration().equals(trSeg2.getTransportationDuration()));
        isSimilar =
            isSimilar
                && (trSeg1.getTransportNumber() == null ? trSeg2.getTransportNumber() == null : trSeg1
                    .getTransportNumber().equals(trSeg2.getTransportNumber()));
        isSimilar =
            isSimilar
                && (trSeg1.getMarketingSupplier() == null ? trSeg2.getMarketingSupplier() == null : trSeg1
                    .getMarketingSupplier().equals(trSeg2.getMarketingSupplier()));
        isSimilar =
            isSimilar
                && (trSeg1.getETicketEligible() == null ? trSeg2.getETicketEligible() == null : trSeg1
                    .getETicketEligible().equals(trSeg2.getETicketEligible()));

        return isSimilar;

    }

    /**
     * Compare the E-Ticket eligibility of two Train Segments.
     * 
     * @param trSeg1 The Train Segment to compare.
     * @param trSeg2 The Train Segment to compare.
     * @return true if both segments have the same E-Ticket eligibility; false otherwise.
     */
    private static boolean compareEticketEligibility(TrainSegment trSeg1, TrainSegment trSeg2)
    {

        // A null on either side counts as different eligibility.
        if (trSeg1 == null || trSeg2 == null)
        {
            return false;
        }

        boolean isSimilar = true;
        isSimilar =
            isSimilar
                && (trSeg1.getETicketEligible() == null ? trSeg2.getETicketEligible() == null : trSeg1
                    .getETicketEligible().equals(trSeg2.getETicketEligible()));
        return isSimilar;

    }

    /**
     * Compare the E-Ticket eligibility of those transportation segments which are of type
     * "TrainSegment".
     * <p>
     * In Some cases where two transportation segments are same while we compare them individually.
     * But when compared as part of transportations they are not considered to be same.
     * <p>
     * This function compares the transport type of transportation segments and compare eticket
     * attributes if type is "TrainSegment".
     * 
     * @param trSeg1 The Train Segment to compare.
     * @param trSeg2 The Train Segment to compare.
     * @return true if the E-Ticket is same otherwise false; true if not a train segment obviously.
     */
    public static boolean compareTrainSegmentsEticketEligibility(TransportationSegment trSeg1,
        TransportationSegment trSeg2)
    {

        // Pairs that are not both TrainSegments, including a train paired with another segment
        // type, keep the default of true.
        boolean specificEquals = true;

        if (trSeg1 instanceof TrainSegment && trSeg2 instanceof TrainSegment)
        {
            specificEquals = compareEticketEligibility((TrainSegment)trSeg1, (TrainSegment)trSeg2);
        }

        return specificEquals;

    }

    /**
     * Retrieve the AirProductClass for a given Reservation Booking Designation and
     * Availability Segment.<br>
     * Looks through the
     * <ul>
     * <a><b>getAvailabilities()</b> For a list of
     * <b>AirProductClass</b>(ResultProductClass).</a><br>
     * <a><b>AirProductClass.getClassOfServices()</b> For a list of <b>ClassOfService</b>.</a><br>
     * <a><b>ClassOfService.getRbdCode()</b> Compare Reservation Booking Designation.</a><br>
     * <a>Return a new <b><i>ResultProductClass</i></b> component for matching
     * Reservation Booking Designation.</a><br>
     * <ul>
     * 
     * @param rbdCode Reservation Booking Code.
     * @param availSegemntInfo Availability Segment Info.
     * @return AirProductClass for the given rbdCode, AvailabilitySegmentInfo.
     */
    public static AirProductClass getResultProductClassForRBD(String rbdCode,
        AvailabilitySegmentInfo availSegemntInfo)
    {

        // availSegemntInfo must be non-null. Availabilities are scanned in order and the first
        // matching RBD wins.
        for (int j = 0; j < availSegemntInfo.getAvailabilitiesSize(); ++j)
        {
            ResultProductClass availRPC = availSegemntInfo.getAvailabilityAt(j);
            // Non-air product classes are skipped.
            if (availRPC instanceof AirProductClass)
            {
                AirProductClass klass = (AirProductClass)availRPC;
                for (int k = 0; k < klass.getClassOfServiceListSize(); ++k)
                {
                    ClassOfService cos = klass.getClassOfServiceAt(k);
                    // Case-sensitive match; a null rbdCode never matches.
                    if (cos.getRbdCode().equals(rbdCode))
                    {
                        // The result is a new AirProductClass carrying only the cabin and the
                        // matching ClassOfService, not the sibling classes of service.
                        AirProductClass resultRPC = new AirProductClass();
                        resultRPC.setCabin(klass.getCabin());
                        resultRPC.addClassOfService(cos);
                        return resultRPC;
                    }
                }
            }
        }
        // Null when nothing matches, including when there are no availabilities.
        return null;
    }
}
