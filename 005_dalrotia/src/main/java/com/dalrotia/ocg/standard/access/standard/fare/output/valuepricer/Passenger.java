/*
 * Holds one passenger's pricing data: a reference number, total fare and tax amounts, an infant
 * flag, and per-segment codes taken from a three-level array set through setRecommendedSegments.
 * The per-segment getters all go through getRecommendedSegment and then pick a fixed slot, so the
 * array must be set before they can return anything but null. Amounts and the infant flag are
 * plain values set and read independently.
 */
package com.dalrotia.ocg.standard.access.standard.fare.output.valuepricer;

/**
 * Pricing data of one passenger, with booking codes, passenger types and fare
 * bases per recommended segment
 */
public class Passenger {

   private int m_referenceNumber;
   protected String[] m_passengerType = null;
   protected String[] m_apiPassengerType = null;
   protected String[] m_fareType = null;
   protected Double m_totalFareAmount = null;
   protected Double m_taxAmount = null;
   protected boolean m_infantIndicator = false;

   // per recommended segment: [0] booking codes, [1] passenger types,
   // [2] fare bases, [3] API passenger types, each indexed by flight segment
   String[][][] m_recommendedSegments = null;

   /**
    * Private, so instances come only from newPassenger; the reference number is fixed for the
    * object's life.
    */
   private Passenger(final int referenceNumber) {
      m_referenceNumber = referenceNumber;
   }

   /**
    * Factory method.
    * 
    * @param referenceNumber reference number of the passenger
    * @return the new Passenger
    */
   public static Passenger newPassenger(final int referenceNumber) {

      return new Passenger(referenceNumber);

   }

   /**
    * Shared lookup for the four per-segment getters: returns null when no array has been set or
    * the index is outside it, so callers never index out of bounds at this level.
    */
   private String[][] getRecommendedSegment(final int recommendedSegmentIndex) {
      if (m_recommendedSegments == null) {
         return null;
      }

      if (recommendedSegmentIndex < 0
            || recommendedSegmentIndex >= m_recommendedSegments.length) {
         return null;
      }

      return m_recommendedSegments[recommendedSegmentIndex];
   }

   protected int getReferenceNumber() {
      return m_referenceNumber;
   }

   /**
    * Reads slot 1 of the recommended segment; the slot arrays themselves must be non-null and the
    * segment must have at least two slots, as only the two indices are checked.
    */
   protected String getPassengerType(final int recommendedSegmentIndex,
         final int flightSegmentIndex) {
      String[][] recommendedSegment = null;

      recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
      if (recommendedSegment != null) {
         String[] fareTypes = recommendedSegment[1];
         if (flightSegmentIndex < 0 || flightSegmentIndex >= fareTypes.length) {
            return null;
         }
         return (fareTypes[flightSegmentIndex]);
      }
      return null;
   }

   /**
    * Reads slot 3, so each recommended segment needs four slots for this getter to work.
    */
   protected String getApiPassengerType(final int recommendedSegmentIndex,
         final int flightSegmentIndex) {
      String[][] recommendedSegment = null;

      recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
      if (recommendedSegment != null) {
         String[] apiFareTypes = recommendedSegment[3];
         if (flightSegmentIndex < 0
               || flightSegmentIndex >= apiFareTypes.length) {
            return null;
         }
         return (apiFareTypes[flightSegmentIndex]);
      }
      return null;
   }

   protected Double getTotalFareAmount() {
      return m_totalFareAmount;
   }

   protected void setTotalFareAmount(final Double totalFareAmount) {
      m_totalFareAmount = totalFareAmount;
   }

   protected Double getTaxAmount() {
      return m_taxAmount;
   }

   protected void setTaxAmount(final Double taxAmount) {
      m_taxAmount = taxAmount;
   }

   /**
    * Example: with two recommended segments, getBookingCode(1, 3) returns
    * m_recommendedSegments[1][0][3] when that slot has at least four entries and null otherwise,
    * and getBookingCode(2, 0) returns null at once.
    */
   protected String getBookingCode(final int recommendedSegmentIndex,
         final int flightSegmentIndex) {
      String[][] recommendedSegment = null;

      recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
      if (recommendedSegment != null) {
         String[] bookingCodes = recommendedSegment[0];
         if (flightSegmentIndex < 0 || flightSegmentIndex >= bookingCodes.length) {
            return null;
         }
         return (bookingCodes[flightSegmentIndex]);
      }
      return null;
   }

   protected String getFareBasis(final int recommendedSegmentIndex,
         final int flightSegmentIndex) {
      String[][] recommendedSegment = null;

      recommendedSegment = getRecommendedSegment(recommendedSegmentIndex);
      if (recommendedSegment != null) {
         String[] fareBasis = recommendedSegment[2];
         if (flightSegmentIndex < 0 || flightSegmentIndex >= fareBasis.length) {
            return null;
         }
         return (fareBasis[flightSegmentIndex]);
      }
      return null;
   }

   /**
    * Stores the array reference as given, so later changes by the caller show through every
    * getter.
    */
   public void setRecommendedSegments(final String[][][] recommendedSegments) {
      m_recommendedSegments = recommendedSegments;
   }

   protected void setInfantIndicator(boolean infantIndicator) {
      m_infantIndicator = infantIndicator;
   }

   protected boolean isInfant() {
      return m_infantIndicator;
   }
}
