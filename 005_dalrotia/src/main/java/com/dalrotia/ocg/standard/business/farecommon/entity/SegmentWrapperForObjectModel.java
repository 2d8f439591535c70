/*
 * Adapts a fare-module Segment to SegmentInterface by holding one Segment reference and forwarding
 * each getter, setter and computation to it. Data and state live only in the wrapped Segment, so
 * changes made through the wrapper are seen by anyone holding that Segment, and the reverse. A
 * segment must be set, either through the constructor or setSegment, before any forwarding method
 * is called. Otherwise the forwarding call throws NullPointerException. Cloning and visitor
 * acceptance are not supported, and serialization writes and reads only the wrapped segment.
 */
package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.objectmodel.common.journey.SegmentInterface;
import com.dalrotia.ocg.objectmodel.util.CloneNotSupportedRunTimeException;
import com.dalrotia.ocg.objectmodel.util.DeepCloneException;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.init.InitInterface;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;
import java.util.Iterator;

/**
 * The class SegmentWrapper wraps the Segment object of the Fare module to expose a Segment version for Open Shopping module.
 * 
 */
public class SegmentWrapperForObjectModel extends Entity implements SegmentInterface {

	/**
	 * Segment
	 */
	private Segment m_segment;

	/**
	 * @return the segment
	 */
	public Segment getSegment() {
		// Returns the wrapped instance itself, not a copy, so changes made to it also show through
		// the wrapper.
		return m_segment;
	}

	/**
	 * @param segment the segment to set
	 */
	public void setSegment(Segment segment) {
		// Replaces the target of all later forwarded calls. The previous segment is no longer used
		// by this wrapper.
		this.m_segment = segment;
	}

	/**
	 * Default constructor
	 */
	public SegmentWrapperForObjectModel() {
	}

	/**
	 * Constructor with a given segment reference
	 * 
	 * @param segment the segment
	 */
	public SegmentWrapperForObjectModel(Segment segment) {
		// Keeps the given reference as is; passing null leaves the wrapper in the same unusable
		// state as the default constructor.
		this.m_segment = segment;
	}

	/**
	 * Throws UnsupportedOperationException on every call, so callers that deep-copy object-model
	 * entities cannot use this wrapper.
	 */
	public com.dalrotia.ocg.objectmodel.Entity deepClone()
			throws DeepCloneException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Shallow cloning is refused the same way, with UnsupportedOperationException, not
	 * CloneNotSupportedRunTimeException.
	 */
	public com.dalrotia.ocg.objectmodel.Entity shallowClone()
			throws CloneNotSupportedRunTimeException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Visitor traversal through the object-model Visitor is refused. The fare-side format method
	 * below is the path that reaches the segment.
	 */
	public void accept(Visitor visitor) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Appends to the wrapped segment's input cabin list, which cabinIterator, getInputCabinAt and
	 * getNumberOfInputCabin then reflect.
	 */
	public void addInputCabin(Cabin cabin) {
		m_segment.addInputCabin(cabin);
	}

	/**
	 * Forwards the unfiltered cabin string unchanged; getInputCabinsNonFiltered reads back
	 * whatever the segment stored.
	 */
	public void addInputCabinsNonFiltered(String listCabinsNonFiltered) {
		m_segment.addInputCabinsNonFiltered(listCabinsNonFiltered);
	}

	/**
	 * The added stop becomes visible through getNumberOfTechnicalStop, getTechnicalStopAt and
	 * technicalStopIterator, since all of them read the same segment.
	 */
	public void addTechnicalStop(TechnicalStop tstop) {
		m_segment.addTechnicalStop(tstop);

	}

	public Iterator cabinIterator() {
		return m_segment.cabinIterator();
	}

	/**
	 * Returns the segment's result unchanged, and a FareBaseException thrown by the segment
	 * reaches the caller unwrapped.
	 */
	public String computeClassOfService(int numberOfSeats,
			boolean fareSoldOutFlight, boolean waitlistAllowed)
			throws FareBaseException {
		return m_segment.computeClassOfService(numberOfSeats, fareSoldOutFlight,
				waitlistAllowed);
	}

	@Override
	public boolean equals(Object o) {
		// Compares the wrapped segment with the argument. A wrapper passed in is unwrapped, so two
		// wrappers are equal when their wrapped segments are equal.
		if (o instanceof SegmentWrapperForObjectModel) {
			return m_segment.equals(((SegmentWrapperForObjectModel) o).m_segment);
		}
		// An argument that is not a wrapper, such as a bare Segment, goes straight to the
		// segment's own equals, so the result depends on how Segment compares itself with that
		// object.
		return m_segment.equals(o);
	}

	/**
	 * Hands the fare-module visitor to the segment so that formatting sees the segment's own data,
	 * not the wrapper.
	 */
	public void format(VisitorInterface visitor) {
		m_segment.format(visitor);
	}

	public String getAccessLevel() {
		return m_segment.getAccessLevel();
	}

	public String getAirline() {
		return m_segment.getAirline();
	}

	public CodeDescriptor getAirlineAttribute() {
		return m_segment.getAirlineAttribute();
	}

	public Arrival getArrival() {
		return m_segment.getArrival();
	}

	public String getArrivalCountry() {
		return m_segment.getArrivalCountry();
	}

	public Date getArrivalDate() {
		return m_segment.getArrivalDate();
	}

	public String getArrivalPoint() {
		return m_segment.getArrivalPoint();
	}

	public String getArrivalTerminal() {
		return m_segment.getArrivalTerminal();
	}

	public String getAvailableCabin() {
		return m_segment.getAvailableCabin();
	}

	public String getAvailDataSource() {
		return m_segment.getAvailDataSource();
	}

	/**
	 * The RBD code is passed through as given; the status comes from the segment's per-class data,
	 * which setClassOfServiceStatus writes.
	 */
	public String getClassOfServiceStatus(String RbdCode) {
		return m_segment.getClassOfServiceStatus(RbdCode);
	}

	public String getCodeShareIndicator() {
		return m_segment.getCodeShareIndicator();
	}

	public Departure getDeparture() {
		return m_segment.getDeparture();
	}

	public String getDepartureCountry() {
		return m_segment.getDepartureCountry();
	}

	public Date getDepartureDate() {
		return m_segment.getDepartureDate();
	}

	public String getDeparturePoint() {
		return m_segment.getDeparturePoint();
	}

	public String getDepartureTerminal() {
		return m_segment.getDepartureTerminal();
	}

	public int getDisplayNumber() {
		return m_segment.getDisplayNumber();
	}

	public int getDisplayRank() {
		return m_segment.getDisplayRank();
	}

	public String getEquipment() {
		return m_segment.getEquipment();
	}

	public CodeDescriptor getEquipmentAttribute() {
		return m_segment.getEquipmentAttribute();
	}

	public Boolean getEquipmentChangeIndicator() {
		return m_segment.getEquipmentChangeIndicator();
	}

	public boolean getETicketIndicator() {
		return m_segment.getETicketIndicator();
	}

	public int getFakeDisplayNumber() {
		return m_segment.getFakeDisplayNumber();
	}

	public FareFamily getFareFamily() {
		return m_segment.getFareFamily();
	}

	public FareFamilyCS getFareFamilyCS() {
		return m_segment.getFareFamilyCS();
	}

	public String getFlightNumber() {
		return m_segment.getFlightNumber();
	}

	public int getFlightTime() {
		return m_segment.getFlightTime();
	}

	public int getId() {
		return m_segment.getId();
	}

	/**
	 * Index handling, including out-of-range values, is left entirely to the wrapped segment.
	 */
	public Cabin getInputCabinAt(int cabinIndex) {
		return m_segment.getInputCabinAt(cabinIndex);
	}

	public String getInputCabinsNonFiltered() {
		return m_segment.getInputCabinsNonFiltered();
	}

	public Boolean getIrregularityIndicator() {
		return m_segment.getIrregularityIndicator();
	}

	public String getLastSeatAvailable() {
		return m_segment.getLastSeatAvailable();
	}

	public Integer getLineNumber() {
		return m_segment.getLineNumber();
	}

	public int getNumberOfInputCabin() {
		return m_segment.getNumberOfInputCabin();
	}

	public int getNumberOfStops() {
		return m_segment.getNumberOfStops();
	}

	public int getNumberOfTechnicalStop() {
		return m_segment.getNumberOfTechnicalStop();
	}

	public int getOnTimePerformance() {
		return m_segment.getOnTimePerformance();
	}

	public String getOtherAirline() {
		return m_segment.getOtherAirline();
	}

	public CodeDescriptor getOtherAirlineAttribute() {
		return m_segment.getOtherAirlineAttribute();
	}

	public String getSoldCabin() {
		return m_segment.getSoldCabin();
	}

	public String getTattooNumber() {
		return m_segment.getTattooNumber();
	}

	/**
	 * As with cabins, the stop index is not checked here.
	 */
	public TechnicalStop getTechnicalStopAt(int technicalStopIndex) {
		return m_segment.getTechnicalStopAt(technicalStopIndex);
	}

	public Boolean getTimeChangeIndicator() {
		return m_segment.getTimeChangeIndicator();
	}

	public Boolean hasEntertainment() {
		return m_segment.hasEntertainment();
	}

	/**
	 * Uses the segment's hash so that it agrees with equals: two wrappers around equal segments
	 * also hash alike, which keeps them usable as keys in hash-based collections.
	 */
	@Override
	public int hashCode() {
		return m_segment.hashCode();
	}

	public Boolean hasMeal() {
		return m_segment.hasMeal();
	}

	public boolean hasStop() {
		return m_segment.hasStop();
	}

	public Boolean hasTrafficRestriction() {
		return m_segment.hasTrafficRestriction();
	}

	/**
	 * Initialisation runs on the wrapped segment with the same init implementation and fare
	 * context; the wrapper itself has no state to initialise.
	 */
	@Override
	public void init(InitInterface initImpl, FareContext fareContext)
			throws FareBaseException {
		m_segment.init(initImpl, fareContext);
		
	}

	/**
	 * All four availability inputs are forwarded unchanged, so the answer is exactly the wrapped
	 * segment's.
	 */
	public boolean isCabinAvailable(String cabin, int numberOfSeats,
			boolean fareSoldOutFlight, boolean waitlistAllowed) {
		return m_segment.isCabinAvailable(cabin, numberOfSeats, fareSoldOutFlight,
				waitlistAllowed);
	}

	public Boolean isCancelledFlight() {
		return m_segment.isCancelledFlight();
	}

	public boolean isEmptyListInputCabin() {
		return m_segment.isEmptyListInputCabin();
	}

	public Boolean isFlown() {
		return m_segment.isFlown();
	}

	public Boolean isLastSeatAvailable() {
		return m_segment.isLastSeatAvailable();
	}

	public Boolean isPastDated() {
		return m_segment.isPastDated();
	}

	public Boolean isShuttleFlight() {
		return m_segment.isShuttleFlight();
	}

	public void setAccessLevel(String accessLevel) {
		m_segment.setAccessLevel(accessLevel);
	}

	public void setAirline(String airline) {
		m_segment.setAirline(airline);
	}

	public void setAirlineAttribute(CodeDescriptor c) {
		m_segment.setAirlineAttribute(c);
	}

	public void setArrival(Arrival arrival) {
		m_segment.setArrival(arrival);
	}

	public void setArrivalDate(Date arrivalDate) {
		m_segment.setArrivalDate(arrivalDate);
	}

	public void setArrivalPoint(String arrivalPoint) {
		m_segment.setArrivalPoint(arrivalPoint);
	}

	public void setArrivalTerminal(String arrivalTerminal) {
		m_segment.setArrivalTerminal(arrivalTerminal);
	}

	public void setAvailableCabin(String availableCabin) {
		m_segment.setAvailableCabin(availableCabin);
	}

	public void setAvailDataSource(String availDataSource) {
		m_segment.setAvailDataSource(availDataSource);
	}

	/**
	 * Stores the status on the wrapped segment for that RBD code; getClassOfServiceStatus with the
	 * same code reads it back.
	 */
	public void setClassOfServiceStatus(String RbdCode, String Status) {
		m_segment.setClassOfServiceStatus(RbdCode, Status);
	}

	/**
	 * The name differs from getCodeShareIndicator, but both reach the same segment, so a value set
	 * here should be read back through that getter.
	 */
	public void setCodeAndShareIndicator(String codeShareIndicator) {
		m_segment.setCodeAndShareIndicator(codeShareIndicator);
	}

	public void setDeparture(Departure departure) {
		m_segment.setDeparture(departure);
	}

	public void setDepartureDate(Date departureDate) {
		m_segment.setDepartureDate(departureDate);
	}

	public void setDeparturePoint(String departurePoint) {
		m_segment.setDeparturePoint(departurePoint);
	}

	public void setDepartureTerminal(String departureTerminal) {
		m_segment.setDepartureTerminal(departureTerminal);
	}

	public void setDisplayNumber(int displayNumber) {
		m_segment.setDisplayNumber(displayNumber);
	}

	public void setDisplayRank(int displayRank) {
		m_segment.setDisplayRank(displayRank);
	}

	public void setEquipment(String equipment) {
		m_segment.setEquipment(equipment);
	}

	public void setEquipmentAttribute(CodeDescriptor c) {
		m_segment.setEquipmentAttribute(c);
	}

	public void setEquipmentChangeIndicator(Boolean equipmentChangeIndicator) {
		m_segment.setEquipmentChangeIndicator(equipmentChangeIndicator);
	}

	public void setETicketIndicator(boolean ticketIndicator) {
		m_segment.setETicketIndicator(ticketIndicator);
	}

	public void setFakeDisplayNumber(int fakeDisplayNumber) {
		m_segment.setFakeDisplayNumber(fakeDisplayNumber);
	}

	public void setFareFamily(FareFamily fareFamily) {
		m_segment.setFareFamily(fareFamily);
	}

	public void setFareFamilyCS(FareFamilyCS fareFamilyCS) {
		m_segment.setFareFamilyCS(fareFamilyCS);
	}

	public void setFlightNumber(String flightNumber) {
		m_segment.setFlightNumber(flightNumber);
	}

	public void setFlightTime(int flightTime) {
		m_segment.setFlightTime(flightTime);
	}

	public void setHasEntertainment(Boolean hasEntertainment) {
		m_segment.setHasEntertainment(hasEntertainment);
	}

	public void setHasMeal(Boolean hasMeal) {
		m_segment.setHasMeal(hasMeal);
	}

	/**
	 * Sets the flag directly on the segment, separately from setNumberOfStops; the two are not
	 * kept in step here.
	 */
	public void setHasStop(boolean hasStop) {
		m_segment.setHasStop(hasStop);
	}

	public void setHasTrafficRestriction(Boolean hasTrafficRestriction) {
		m_segment.setHasTrafficRestriction(hasTrafficRestriction);
	}

	public void setId(int segmentId) {
		m_segment.setId(segmentId);
	}

	public void setIrregularityIndicator(Boolean irregularityIndicator) {
		m_segment.setIrregularityIndicator(irregularityIndicator);
	}

	public void setIsCancelledFlight(Boolean isCancelledFlight) {
		m_segment.setIsCancelledFlight(isCancelledFlight);
	}

	public void setIsFlown(Boolean isFlown) {
		m_segment.setIsFlown(isFlown);
	}

	public void setIsLastSeatAvailable(Boolean isLastSeatAvailable) {
		m_segment.setIsLastSeatAvailable(isLastSeatAvailable);
	}

	public void setIsPastDated(Boolean isPastDated) {
		m_segment.setIsPastDated(isPastDated);
	}

	public void setIsShuttleFlight(Boolean isShuttleFlight) {
		m_segment.setIsShuttleFlight(isShuttleFlight);
	}

	public void setLastSeatAvailable(String lastSeatAvailable) {
		m_segment.setLastSeatAvailable(lastSeatAvailable);
	}

	public void setLineNumber(Integer lineNumber) {
		m_segment.setLineNumber(lineNumber);
	}

	public void setNumberOfStops(int numberOfStops) {
		m_segment.setNumberOfStops(numberOfStops);
	}

	public void setOnTimePerformance(int onTimePerformance) {
		m_segment.setOnTimePerformance(onTimePerformance);
	}

	public void setOtherAirline(String otherAirline) {
		m_segment.setOtherAirline(otherAirline);
	}

	public void setOtherAirlineAttribute(CodeDescriptor c) {
		m_segment.setOtherAirlineAttribute(c);
	}

	public void setSoldCabin(String soldCabin) {
		m_segment.setSoldCabin(soldCabin);
	}

	public void setTattooNumber(String tattooNumber) {
		m_segment.setTattooNumber(tattooNumber);
	}

	public void setTimeChangeIndicator(Boolean timeChangeIndicator) {
		m_segment.setTimeChangeIndicator(timeChangeIndicator);
	}

	/**
	 * Iterates the segment's own stop collection, the one addTechnicalStop appends to.
	 */
	public Iterator technicalStopIterator() {
		return m_segment.technicalStopIterator();
	}

	/**
	 * Text output is the segment's own, so log lines cannot tell a wrapper from the bare segment.
	 */
	@Override
	public String toString() {
		return m_segment.toString();
	}

	/**
	 * Only the segment is written, through the Entity helper; readExternal must read back exactly
	 * this one field, in this order.
	 */
	@Override
	public void writeExternal(ObjectOutput out) throws IOException {
		super.writeFieldExternal(out, this.m_segment);
	}

	@Override
	public void readExternal(ObjectInput in) throws IOException,
			ClassNotFoundException {
		// The cast assumes the stream holds a Segment written by writeExternal; any other object
		// type throws ClassCastException.
		this.m_segment = (Segment) super.readFieldExternal(in);
	}
	
	
}
