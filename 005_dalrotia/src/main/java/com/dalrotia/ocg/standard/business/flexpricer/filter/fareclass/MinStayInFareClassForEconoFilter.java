package com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * @methodtype filter
 * @function Checks business of min stay and Saturday night stay for Econo fare family
 *           recommendations. If no min stay information is found in the fare basis, the
 *           Saturday night stay rule is checked.
 * 
 */
public class MinStayInFareClassForEconoFilter extends AbstractRecommendationFilter {
   /**
    * number of days of the trip
    */
   private int  nbDaysOftheTrip = 0;
   /**
    * trip min stay
    */
   private int  minStay = -1;

   /**
    * Default constructor
    */
   public MinStayInFareClassForEconoFilter() {

   }

   /**
    * Constructor which set Outbound Calendar and Inbound calendar.
    * @function constructor
    * @param datesList
    *           list of 2 dates; the earlier one is used as outbound, the later one as inbound
    */
   public MinStayInFareClassForEconoFilter(List datesList) {
      // The list must hold at least two Date elements; a shorter list or a non-Date element throws
      // here.
      Date date1 = (Date) datesList.get(0);
      Date date2 = (Date) datesList.get(1);

      this.outBoundCal = new GregorianCalendar();
      this.inBoundCal = new GregorianCalendar();

      // Equal dates take the else branch, which gives the same result because both calendars get
      // the same time.
      if (date1.compareTo(date2) < 0) {
         this.outBoundCal.setTime(date1);
         this.inBoundCal.setTime(date2);
      } else {
         this.outBoundCal.setTime(date2);
         this.inBoundCal.setTime(date1);
      }
      // The trip length is computed once here and reused by every later filter call on this
      // instance.
      nbDaysOftheTrip = getNbDaysBetweenTwoDates(this.outBoundCal, this.inBoundCal);
      Log.info(getClass() + "** In Constructor outBoundCal : ",
               " Day of Month : " + outBoundCal.get(Calendar.DAY_OF_MONTH) + " Day of Week : "
                        + outBoundCal.get(Calendar.DAY_OF_WEEK) + " Month : " + outBoundCal.get(Calendar.MONTH));
      Log.info(getClass() + "** In Constructor inBoundCal : ",
               " Day of Month : " + inBoundCal.get(Calendar.DAY_OF_MONTH) + " Day of Week : "
                        + inBoundCal.get(Calendar.DAY_OF_WEEK) + " Month : " + inBoundCal.get(Calendar.MONTH));
      Log.info(getClass() + "** In Constructor nbDaysOftheTrip : ", " " + nbDaysOftheTrip);
   }

   /**
    * @function check if recommendation validates minimum stay rule. If not we filter it out.
    * @methodtype modification
    * @param panel
    * @param recommendation
    * @return true if the fare has to be filtered out
    */
   @Override
   public boolean filterRecommendationOut(Panel panel, Recommendation recommendation) {

      boolean isFilterRecommendationOut = false;

      // Only family panels (type 1) with the ECONO fare family are checked. Calling equals on the
      // literal keeps a null short name from throwing.
      if ((1 == panel.getType()) && ("ECONO".equals(recommendation.getFareFamily().getShortName()))) {
         Log.info(this, "MIN STAY Filter BEGIN applicable for this recommendation.");

         // get recommendation's fare basis
         fareBasis = getFareBasis(recommendation);
         Log.info(this, "MIN STAY Filter => fareBasis :" + fareBasis);
         // get minstay in fare basis
         minStay = parseFareBasis(fareBasis);
         Log.info(getClass() + "** In filterRecommendationOut outBoundCal : ", "Day of Month : "
                  + outBoundCal.get(Calendar.DAY_OF_MONTH) + " Day of Week : " + outBoundCal.get(Calendar.DAY_OF_WEEK)
                  + " Month : " + outBoundCal.get(Calendar.MONTH));
         Log.info(getClass() + "** In filterRecommendationOut inBoundCal : ", "Day of Month : "
                  + inBoundCal.get(Calendar.DAY_OF_MONTH) + " Day of Week : " + inBoundCal.get(Calendar.DAY_OF_WEEK)
                  + " Month : " + inBoundCal.get(Calendar.MONTH));
         Log.info(getClass() + "** In filterRecommendationOut nbDaysOftheTrip : ", " " + nbDaysOftheTrip);
         // Check if non minStay information in fare basis
         if (minStay == -1) {
            // If no min stay information then check Saturday night stay rule
            isFilterRecommendationOut = !isSaturdayNightValidated();
            Log.info(this, "MIN STAY Filter => Saturday night stay rule checked - isSaturdayNightValidated() :"
                     + isSaturdayNightValidated());
         } else {
            isFilterRecommendationOut = !isMinimumStayValidated(minStay);
            Log.info(this, "MIN STAY Filter => isMinimumStayValidated(minStay): " + isMinimumStayValidated(minStay));
         }
         Log.info(this, "END filterRecommendationOut(Recommendation recommendation, FlexPricerContext ctx)");
         return isFilterRecommendationOut;
      } else {
         Log
                  .info(this, "MIN STAY Filter not applicable => the panel is not a Family panel or the fare family is not Econo.");
         // Every other panel type or fare family is always kept.
         return false;
      }
   }

   /**
    * This filter does no panel cleanup, so no error id is returned.
    */
   @Override
   public Integer cleanUpPanel(FlexPricerContext ctx, Panel panel) {
      return null;
   }

   /**
    * @function Check that outbound date to inbound date validates Saturday night stay (for Econo
    *           fare family)
    * @methodtype boolean
    * @return true if outbound and inbound include a Saturday night stay
    */
   private boolean isSaturdayNightValidated() {

      boolean isSaturdayNightValidated = false;

      // If the trip is more than one week then it always validates Saturday night stay rule
      if (nbDaysOftheTrip < 7) {
         int outBoundDay = outBoundCal.get(Calendar.DAY_OF_WEEK);

         // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7. Starting at the outbound day,
         // nbDaysOftheTrip days are checked. For a Thursday (5) outbound, 2 days checks 5 and 6
         // and fails, while 3 days reaches 7 and passes. A trip of 0 days always fails.
         for (int j = 0; (j < nbDaysOftheTrip) && (outBoundDay < 8); j++) {
            if (outBoundDay == Calendar.SATURDAY) {
               // a Saturday is reached during the stay then return true
               isSaturdayNightValidated = true;
               return isSaturdayNightValidated;
            }
            outBoundDay++;
            // This wraps Saturday (7) round to Sunday (1), so the loop bound of 8 is never
            // reached.
            if (outBoundDay > 7) {
               outBoundDay = outBoundDay - 7;
            }

         }
      } else {
         isSaturdayNightValidated = true;
      }

      return isSaturdayNightValidated;
   }

   /**
    * @function Check that minStay is validated between outbound date to inbound date
    *           (for Econo fare family)
    * @methodtype boolean
    * @param minStay :
    *           minimum stay of the itenerary (between outbound date and inbound date)
    * @return true if minimum stay is OK
    */
   private boolean isMinimumStayValidated(int minStay) {

      // A minStay of 0 always passes. The comparison is inclusive, so a trip of exactly minStay
      // days is accepted.
      return (nbDaysOftheTrip >= minStay);
   }

   /**
    * @function Retreive easy way minmum stay from fare basis for Econo fare family.
    * @methodtype modification.
    * @param fareBasis :
    *           fare basis databases
    * @return Minimum stay in Fare Basis for Econo fare family
    */
   @Override
   protected int parseFareBasis(String fareBasis) {

      // A null fare basis throws here. A one-character basis cannot hold M plus a digit.
      if (fareBasis.length() == 1) {
         return -1;
      }

      int minStay = -1;
      int iFigure1 = -1;
      String sFigure1 = "";
      String sFigure2 = "";

      // get the fare basis Min stay codes
      int indexM = fareBasis.indexOf("M");

      if (indexM != -1) {
         try {
            // Up to two characters after M are read. For "QM14X" this gives 14, for "QM3X" it
            // gives 3, and for "QM" it gives -1.
            sFigure1 = fareBasis.substring(indexM + 1, indexM + 2);
            iFigure1 = Integer.parseInt(sFigure1);
         } catch (NumberFormatException ex) {
            minStay = -1;
         } catch (StringIndexOutOfBoundsException soe) {
            Log.info(this, "parseFareBasis - fareBasis size not enought great " + fareBasis.length());
            minStay = -1;
         }

         try {
            sFigure2 = fareBasis.substring(indexM + 2, indexM + 3);
            // If the first figure is a digit and the second is not, parsing the pair fails and the
            // single digit is kept.
            minStay = Integer.parseInt((sFigure1 + sFigure2));
         } catch (NumberFormatException ex) {
            minStay = iFigure1;
         } catch (StringIndexOutOfBoundsException soe) {
            Log.info(this, "parseFareBasis - fareBasis size not enought great " + fareBasis.length());
            minStay = iFigure1;
         }
      } else {
         minStay = -1;
      }

      return minStay;
   }

}
