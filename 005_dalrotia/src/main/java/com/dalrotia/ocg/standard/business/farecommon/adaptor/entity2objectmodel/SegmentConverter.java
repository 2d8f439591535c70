/*
 * Converts a farecommon Segment entity into an object-model TransportationSegment of type AIR. It
 * copies suppliers, dates, flight number, equipment, the e-ticket and blacklist flags, both
 * terminal locations and any technical stops. convertSegment also wraps the result in an
 * AvailabilitySegmentInfo carrying the source id and records the source-to-result pairing in the
 * AdapterContext. Airlines are resolved through DecodeCacheAdapter with the context. Departure,
 * arrival and stop locations are all rebuilt by the same convertLocation method.
 */
package com.dalrotia.ocg.standard.business.farecommon.adaptor.entity2objectmodel;

import com.dalrotia.ocg.objectmodel.common.journey.SegmentTypeEnum;
import com.dalrotia.ocg.objectmodel.common.journey.TechnicalStop;
import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;
import com.dalrotia.ocg.objectmodel.common.journey.availability.AvailabilitySegmentInfo;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.common.location.TerminalLocation;
import com.dalrotia.ocg.objectmodel.helper.common.CodeDescriptorFactory;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.context.AdapterContext;
import com.dalrotia.ocg.standard.business.farecommon.adaptor.util.ConversionUtils;
import com.dalrotia.ocg.standard.business.farecommon.entity.ConnectingPoint;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;

import java.util.Iterator;

/**
 * Segment FEM to Segment SEM converter
 *
 *
 */
public class SegmentConverter {

    public static AvailabilitySegmentInfo convertSegment(
            Segment segment, AdapterContext adapterContext) {
        AvailabilitySegmentInfo availabilitySegmentInfo = new AvailabilitySegmentInfo();
        availabilitySegmentInfo.setInternalId(segment.getId());

        TransportationSegment newSegment = convertSegmentToTransportationSegment(
                segment, adapterContext);
        availabilitySegmentInfo.setSegment(newSegment);

        // The association is recorded only after the segment is fully built; calling
        // convertSegmentToTransportationSegment directly does not record it.
        adapterContext.addSegmentAssociation(segment, newSegment);

        return availabilitySegmentInfo;
    }

    public static TransportationSegment convertSegmentToTransportationSegment(
            Segment segment, AdapterContext adapterContext) {
        TransportationSegment newSegment = new TransportationSegment();

        // The type is fixed to AIR whatever the input segment holds.
        newSegment.setType(SegmentTypeEnum.AIR);
        // The marketing supplier comes from getAirlineAttribute and the operating supplier from
        // getOtherAirlineAttribute, each decoded with the same context.
        newSegment.setMarketingSupplier(DecodeCacheAdapter.getAirline(
                segment.getAirlineAttribute(), adapterContext));
        newSegment
                .setOperatingSupplier(DecodeCacheAdapter.getOperatingAirline(
                        segment.getOtherAirlineAttribute(), adapterContext));
        newSegment.setStartDate(segment.getDepartureDate());
        newSegment.setEndDate(segment.getArrivalDate());
        newSegment.setTransportNumber(segment.getFlightNumber());
        newSegment.setEquipment(ConversionUtils
                .convertToObjectModelCodeDescriptor(segment.getEquipmentAttribute()));
        newSegment.setETicketEligible(segment.getETicketIndicator());
        // The departure and destination from a city or airport, handling
        // terminal
        TerminalLocation terminalLocation = convertConnectingPoint(segment
                .getDeparture());
        newSegment.setFrom(terminalLocation);

        // Departure and arrival each get their own TerminalLocation instance; the variable is only
        // reused as a name.
        terminalLocation = convertConnectingPoint(segment.getArrival());
        newSegment.setTo(terminalLocation);

        // Handle technicalStop
        if (segment.getNumberOfTechnicalStop() != 0) {
            // Stops are converted and added in the iterator's order; with a zero stop count, no
            // iterator is created and the segment has no stops.
            Iterator technicalStopIterator = segment
                    .technicalStopIterator();
            while (technicalStopIterator.hasNext()) {
                // The entity type is written fully qualified because its simple name clashes with
                // the imported object-model TechnicalStop.
                TechnicalStop technicalStop = convertTechnicalStop((com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop) technicalStopIterator
                        .next());
                newSegment.addStop(technicalStop);
            }
        }
        newSegment.setBlacklisted(segment.isBlacklisted());

        return newSegment;
    }

    /**
     * Conversion of the FEM connecting point at the sem TerminalLocation.
     *
     * @param connectingPoint
     * @return
     *         TerminalLocation
     */
    private static TerminalLocation convertConnectingPoint(
            ConnectingPoint connectingPoint) {
        TerminalLocation terminalLocation = new TerminalLocation();
        // The location is taken from getFullLocation, while the terminal is copied unchanged
        // alongside it.
        Location location = convertLocation(connectingPoint.getFullLocation());
        terminalLocation.setLocation(location);
        terminalLocation.setTerminal(connectingPoint.getTerminal());
        return terminalLocation;
    }

    private static TechnicalStop convertTechnicalStop(
            com.dalrotia.ocg.standard.business.farecommon.entity.TechnicalStop technicalStop) {
        TechnicalStop newTechnicalStop = new TechnicalStop();
        // The stop starts at its arrival and ends at its departure, so the interval covers the
        // time spent at the stop location.
        newTechnicalStop.setStartDate(technicalStop.getArrivalDate());
        newTechnicalStop.setEndDate(technicalStop.getDepartureDate());
        newTechnicalStop.setEquipment(ConversionUtils
                .convertToObjectModelCodeDescriptor(technicalStop
                        .getEquipmentAttribute()));
        newTechnicalStop.setLocation(convertLocation(technicalStop
                .getLocation()));
        return newTechnicalStop;
    }

    /**
     * Conversion of the FEM location itself, to SEM Location.
     *
     * @param location
     * @return
     * Location
     */
    private static Location convertLocation(
            com.dalrotia.ocg.standard.business.farecommon.entity.Location location) {
        Location newLocation = new Location();
        // Location and city descriptors are always built, while country and state are set only
        // when their code is non-null and otherwise stay unset.
        newLocation.setLocation(CodeDescriptorFactory.getCodeDescriptor(
                location.getLocation(), location.getLocationDecoded()));
        newLocation.setCity(CodeDescriptorFactory.getCodeDescriptor(
                location.getCity(), location.getCityDecoded()));
        String countryCode = location.getCountry();
        if (countryCode != null) {
            newLocation.setCountry(CodeDescriptorFactory.getCodeDescriptor(
                    countryCode, location.getCountryDecoded()));
        }
        String stateCode = location.getState();
        if (stateCode != null) {
            newLocation.setState(CodeDescriptorFactory.getCodeDescriptor(
                    stateCode, location.getStateDecoded()));
        }
        return newLocation;
    }
}
