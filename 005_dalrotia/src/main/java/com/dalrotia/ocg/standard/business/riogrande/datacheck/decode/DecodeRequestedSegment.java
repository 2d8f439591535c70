/*
 * Checks one requested-segment map and copies its decoded fields into the caller's output map.
 * doCheck runs each sub-check in a fixed order against the same input, error list, context and
 * output map, and never stops at the first failure. Every field that can be decoded is still
 * mapped, and the result is false if any check failed. The flight-list and majority-carrier checks
 * are built once per instance and reused; the others are built on each call.
 */
package com.dalrotia.ocg.standard.business.riogrande.datacheck.decode;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.util.CabinFromRBDResolver;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataListCheck;
import com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck;
import com.dalrotia.ocg.util.dictionary.DataMap;

class DecodeRequestedSegment extends RgDataMapCheck {
    /**
     * Decodes the LIST_FLIGHT_API list with DecodeListFlights and writes the result under
     * LIST_FLIGHT.
     */
    private RgDataListCheck m_myListFlightsCheck = null;
    private DecodeAirline  m_decodeAirline  = null;

    /**
     * @param inTag
     *            The name of the tag of the field in request
     * @param mandatory
     *            Is the field mandatory
     * @param rbdSolver
     *            Resolver passed to the flight list decoding
     */
    DecodeRequestedSegment(final String inTag, final boolean mandatory, final CabinFromRBDResolver rbdSolver) {
        super(inTag, mandatory);
        // Built here so the RBD resolver passed to the constructor reaches the flight decoding on
        // every later call.
        this.m_myListFlightsCheck = new RgDataListCheck("LIST_FLIGHT_API", new DecodeListFlights("LIST_FLIGHT_API",
                true, rbdSolver), "LIST_FLIGHT", true);
        this.m_decodeAirline = new DecodeAirline("MAJORITY_CARRIER", true, "MAJORITY_CARRIER", true);
    }

    /*
     * (non-Javadoc)
     * @see
     * com.dalrotia.ocg.standard.business.riogrande.datacheck.common.RgDataMapCheck#doCheck(com.dalrotia.ocg.util.dictionary
     * .DataMap, com.dalrotia.ocg.framework.error.ErrorList, com.dalrotia.ocg.framework.sitecontext.SiteContext,
     * com.dalrotia.ocg.util.dictionary.DataMap)
     */
    @Override
    public boolean doCheck(final DataMap dataMap, final ErrorList errorList, final SiteContext ctx,
            final DataMap outputDataMap) {
        boolean success = true;

        // A null map returns at once; it fails only when the segment is mandatory.
        if (dataMap == null) {
            success = !this.isMandatory();
            return success;
        }

        // A failure here only clears the overall result; the remaining fields are still decoded
        // into outputDataMap.
        boolean success_flight = this.m_myListFlightsCheck.doCheck(dataMap, errorList, ctx, outputDataMap); //LIST_FLIGHT

        if (!success_flight) {
            success = false;
        }

        final DecodeElapsedFlyingTime decodeElapsedFlyingTime = new DecodeElapsedFlyingTime("ELAPSED_FLIGHT_TIME",
                true, "ELAPSED_FLIGHT_TIME", true); //ELAPSED_FLIGHT_TIME
        final boolean success_decodeElapsedFlyingTime = decodeElapsedFlyingTime.doCheck(dataMap, errorList, ctx,
                outputDataMap);
        if (!success_decodeElapsedFlyingTime) {
            success = false;
        }

        // Each SEG_CARRIER element goes through DecodeSegCarrier, whose nested CARRIER string is
        // mandatory, so an element without a carrier fails this step.
        final RgDataListCheck myDecodedSegCarrierCheck = new RgDataListCheck("SEG_CARRIER", new DecodeSegCarrier(
                "SEG_CARRIER", "SEG_CARRIER", false, true), "SEG_CARRIER", true); //SEG_CARRIER
        final boolean success_segcarrier = myDecodedSegCarrierCheck.doCheck(dataMap, errorList, ctx, outputDataMap);
        if (!success_segcarrier) {
            success = false;
        }

        // Built with mandatory set to false, so a missing NUM_TECH_STOPS does not clear the
        // result.
        final DecodeNumStops decodeNumStops = new DecodeNumStops("NUM_TECH_STOPS", false, "NUM_TECH_STOPS", true); //NUM_TECH_STOPS
        final boolean success_decodeNumStops = decodeNumStops.doCheck(dataMap, errorList, ctx, outputDataMap);
        if (!success_decodeNumStops) {
            success = false;
        }

        // DecodeRef is mandatory here: a missing REQ_SEG_REF returns false, and a present one is
        // copied under the same tag.
        final DecodeRef decodeRequestedSegRef = new DecodeRef("REQ_SEG_REF", true, "REQ_SEG_REF", true);
        final boolean success_decodeRequestedSegRef = decodeRequestedSegRef.doCheck(dataMap, errorList, ctx,
                outputDataMap); // REQ_SEG_REF
        if (!success_decodeRequestedSegRef) {
            success = false;
        }

        // PROPOSED_SEGMENT_REF is required
        Integer proposedSegmentRef = dataMap.getInteger("PROPOSED_SEGMENT_REF");
        // Checked inline rather than through a decoder; a missing value clears the result but the
        // later checks still run.
        if (proposedSegmentRef != null) {
            outputDataMap.put("PROPOSED_SEGMENT_REF", proposedSegmentRef);
        }
        else {
            success = false;
        }

        // Optional, so an absent E_TICKETING is skipped without failing.
        final DecodeBoolean decodeETicket = new DecodeBoolean("E_TICKETING", false, "E_TICKETING", true);
        final boolean success_decodeETicket = decodeETicket.doCheck(dataMap, errorList, ctx, outputDataMap);
        if (!success_decodeETicket) {
            success = false;
        }

        // The shared DecodeAirline check requires MAJORITY_CARRIER and copies it under the same
        // tag.
        final boolean success_decodeAirline = this.m_decodeAirline.doCheck(dataMap, errorList, ctx, outputDataMap);
        if (!success_decodeAirline) {
            success = false;
        }

        return success;
    }

}
