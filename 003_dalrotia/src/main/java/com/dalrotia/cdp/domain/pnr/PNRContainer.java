package com.dalrotia.cdp.domain.pnr;

import com.dalrotia.cdp.domain.airfare.TicketTimeLimit;

import java.io.Serializable;

/**
 * Container of PNR Data
 */
public class PNRContainer implements Serializable{

  /** Passengers of this PNR */
  private Passenger[] passengers;
  /** Free text remarks of this PNR */
  private Remark[] remarks;
  /** Address of this PNR */
  private Address address;
  /** PNR contacts */
  private Contact[] contacts;
  /** Air segment related to this PNR */
  private AirSegment[] segments;
  /** Endorsement information */
  private Endorsement[] endorsements;
  /** Tour codes */
  private TourCode[] tourCodes;
  /** Ticketing Time Limits */
  private TicketTimeLimit[] ticketTimeLimits;
  /** Ticket OK elements */
  private TicketTimeLimit[] ticketOKs;

  /**
   * Fields of a Serializable class must themselves be serializable; a set field of any other type
   * makes serialization fail with NotSerializableException. bookingType stays null until set.
   */
  private String bookingType = null;

  public PNRContainer() {
    super();
  }

  /**
   * @return Address of the PNR
   */
  public Address getAddress() {
    return address;
  }

  /**
   * @param address
   */
  public void setAddress(Address address) {
    this.address = address;
  }

  /**
   * @return contacts
   */
  public Contact[] getContacts() {
    return contacts;
  }

  /**
   * @param contacts
   */
  public void setContacts(Contact[] contacts) {
    this.contacts = contacts;
  }

  /**
   * @return endorsements
   */
  public Endorsement[] getEndorsements() {
    return endorsements;
  }

  /**
   * @param endorsements
   */
  public void setEndorsements(Endorsement[] endorsements) {
    this.endorsements = endorsements;
  }

  /**
   * @return Passengers
   */
  public Passenger[] getPassengers() {
    // Arrays are stored and returned as the same objects, never copied, so editing a returned
    // array changes this container. Every array getter returns null when its array was never set.
    return passengers;
  }

  /**
   * @param passengers
   */
  public void setPassengers(Passenger[] passengers) {
    this.passengers = passengers;
  }

  /**
   * @return Remarks
   */
  public Remark[] getRemarks() {
    return remarks;
  }

  /**
   * @param remarks
   */
  public void setRemarks(Remark[] remarks) {
    this.remarks = remarks;
  }

  /**
   * @return segments
   */
  public AirSegment[] getSegments() {
    return segments;
  }

  /**
   * @param segments
   */
  public void setSegments(AirSegment[] segments) {
    this.segments = segments;
  }

  /**
   * @return tourCodes
   */
  public TourCode[] getTourCodes() {
    return tourCodes;
  }

  /**
   * @param tourCodes
   */
  public void setTourCodes(TourCode[] tourCodes) {
    this.tourCodes = tourCodes;
  }

  /**
   * @return ticketTimeLimits
   */
  public TicketTimeLimit[] getTicketTimeLimits() {
    return ticketTimeLimits;
  }

  /**
   * @param ticketTimeLimits
   */
  public void setTicketTimeLimits(TicketTimeLimit[] ticketTimeLimits) {
    // Ticketing time limits and ticket OK elements share the TicketTimeLimit type, so only the
    // field used tells them apart.
    this.ticketTimeLimits = ticketTimeLimits;
  }

  /**
   * @return ticketOKs
   */
  public TicketTimeLimit[] getTicketOKs() {
    return ticketOKs;
  }

  /**
   * @param ticketOKs
   */
  public void setTicketOKs(TicketTimeLimit[] ticketOKs) {
    this.ticketOKs = ticketOKs;
  }

  /**
   * @return bookingType
   */
  public String getBookingType() {
    return bookingType;
  }

  /**
   * @param bookingType
   */
  public void setBookingType(String bookingType) {
    this.bookingType = bookingType;
  }
}
