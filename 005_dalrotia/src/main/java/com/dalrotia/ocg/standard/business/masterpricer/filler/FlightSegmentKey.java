package com.dalrotia.ocg.standard.business.masterpricer.filler;

import com.dalrotia.ocg.objectmodel.common.journey.TransportationSegment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Defines a flight segment based on from/to location, transport company and departure time.
 */
@SuppressWarnings("nls")
public class FlightSegmentKey {
  /**
   * Departure date and time.
   */
  private Date m_departureDateAndTime;

  /**
   * Departure location code.
   */
  private String m_originLocationCode;

  /**
   * Arrival location code.
   */
  private String m_destinationLocationCode;

  /**
   * Marketing airline supplier code (transportation segment issuer).
   */
  private String m_marketingSupplier;

  /**
   * Transportation segment number assigned by the airline supplier.
   */
  private String m_transportNumber;

  /**
   * Constructor.
   * @param p_flightSegment_ The flight segment
   */
  public FlightSegmentKey(final TransportationSegment p_flightSegment_) {
    // All five values must be non-null. equals and hashCode dereference every field without
    // checks, so a null field throws NullPointerException there.
    this(p_flightSegment_.getStartDate(),
             p_flightSegment_.getFrom().getLocation().getLocation().getCode(),
             p_flightSegment_.getTo().getLocation().getLocation().getCode(),
             p_flightSegment_.getMarketingSupplier().getCode(),
             p_flightSegment_.getTransportNumber());
  }

  /**
   * Constructor.
   * @param p_dateAndTime_ The date/time a flight of a journey leaves
   * @param p_originLocationCode_ The journey's origin location code
   * @param p_destinationLocationCode_ The journey's destination location code
   * @param p_marketingSupplier_ The journey's marketing supplier
   * @param p_transportNumber_ The journey's transport number
   */
  public FlightSegmentKey(final Date p_dateAndTime_,
                          final String p_originLocationCode_,
                          final String p_destinationLocationCode_,
                          final String p_marketingSupplier_, 
                          final String p_transportNumber_) {
    m_departureDateAndTime = p_dateAndTime_;
    m_originLocationCode = p_originLocationCode_;
    m_destinationLocationCode = p_destinationLocationCode_;
    m_marketingSupplier = p_marketingSupplier_;
    m_transportNumber = p_transportNumber_;
  }

  /* 
   * (non-Javadoc)
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals (final Object p_object_) {
    if (p_object_ == null || (p_object_ instanceof FlightSegmentKey) == false) {
      return false;
    }
    else {
      final FlightSegmentKey flightSegmentKey = (FlightSegmentKey)p_object_;
      // Date equality is to the millisecond. The same flight with departure times differing by
      // seconds gives two different keys.
      if (!m_departureDateAndTime.equals(flightSegmentKey.m_departureDateAndTime)) {
        return false;
      }
      if (!m_originLocationCode.equals(flightSegmentKey.m_originLocationCode)) {
        return false;
      }
      if (!m_destinationLocationCode.equals(flightSegmentKey.m_destinationLocationCode)) {
        return false;
      }
      if (!m_marketingSupplier.equals(flightSegmentKey.m_marketingSupplier)) {
        return false;
      }
      if (!m_transportNumber.equals(flightSegmentKey.m_transportNumber)) {
        return false;
      }
      return true;
    }
  }

  /* 
   * (non-Javadoc)
   * @see java.lang.Object#hashCode()
   */
  @Override
  public int hashCode () {
    // The hash combines the same five fields that equals compares, so equal keys hash alike.
    // Multiplying by 19 may overflow; int wraparound is harmless for a hash.
    int hashCode = m_departureDateAndTime.hashCode();
    hashCode = 19 * hashCode + m_originLocationCode.hashCode();
    hashCode = 19 * hashCode + m_destinationLocationCode.hashCode();
    hashCode = 19 * hashCode + m_marketingSupplier.hashCode();
    hashCode = 19 * hashCode + m_transportNumber.hashCode();
    return hashCode;
  }

  /* 
   * (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  @Override
  public String toString () {
    // A new formatter is created per call because SimpleDateFormat is not thread-safe. It uses the
    // default time zone and drops seconds, giving "ORG->DST, XX_123(@yyyyMMddHHmm)".
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
    final String startDateStr = dateFormat.format(m_departureDateAndTime);
    return m_originLocationCode+"->"+m_destinationLocationCode+", "+m_marketingSupplier+"_"+m_transportNumber+"(@"+startDateStr+")";
  }
}
