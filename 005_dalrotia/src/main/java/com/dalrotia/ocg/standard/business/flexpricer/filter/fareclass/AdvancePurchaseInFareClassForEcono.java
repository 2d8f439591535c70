/*
 * Removes ECONO recommendations from the inbound fare family panel when the day count from booking
 * to the outbound date is smaller than the advance purchase read from the fare basis. The
 * constructor fixes both dates once: the outbound date is the earlier of the first two dates in
 * the list, and the booking time is the current time in the departure city. Each
 * filterRecommendationOut call then reads the fare basis through the base class, parses its
 * leading digits and compares them with that day count.
 */
package com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass;

import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;
import com.dalrotia.ocg.standard.util.toolsManager.LocalToGMTDateService;
import com.dalrotia.ocg.util.log.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class AdvancePurchaseInFareClassForEcono extends AbstractRecommendationFilter {

    /**
     * Current time in the departure city, fixed at construction and reused for every
     * recommendation.
     */
    private GregorianCalendar bookingCal = new GregorianCalendar();

    /**
     * Overwritten on each filtered recommendation; zero or negative means no advance purchase was
     * found, and nothing is removed.
     */
    private int advancePurchase = 0;

    public AdvancePurchaseInFareClassForEcono(LocalToGMTDateService gmtService, List datesList, String departureCity) {

        this.outBoundCal = new GregorianCalendar();
        // The list must hold at least two Date entries; only the first two are read.
        Date date1 = (Date) datesList.get(0);
        Date date2 = (Date) datesList.get(1);

        // The outbound date is the earliest of the two dates
        if (date1.compareTo(date2) < 0) {
            this.outBoundCal.setTime(date1);
        } else {
            this.outBoundCal.setTime(date2);
        }

        // getNowGMT is only logged here; the booking time comes from the GMT service instead.
        Log.info(AdvancePurchaseInFareClassForEcono.this, "getNowGMT() :" + getNowGMT());
        bookingCal.setTime(gmtService.getNowInCity(departureCity));

        Log.info(getClass() + "** Constructor bookingCal : ", "Day of Week : " + bookingCal.get(Calendar.DAY_OF_WEEK)
                + " Month : " + bookingCal.get(Calendar.MONTH));
        Log.info(getClass() + "** Constructor outBoundCal : ", "Day of Week : " + outBoundCal.get(Calendar.DAY_OF_WEEK)
                + " Month : " + outBoundCal.get(Calendar.MONTH));

    }

    public boolean filterRecommendationOut(Panel panel, Recommendation recommendation) {

        boolean isFilterRecommendationOut = false;

        // the filter is applicable only :
        // - for the panel with bound id 1 (inbound)
        // - if the panel is a Family panel
        // - if the class is Econo

        if (panel.getBoundId() != 1 || !(TYPE_FAMILY_PANEL == panel.getType())
                || !"ECONO".equals(recommendation.getFareFamily().getShortName())) {
            return false;
        }

        Log.info(this, "Advance purchase Filter is applicable.");
        fareBasis = getFareBasis(recommendation);
        advancePurchase = parseFareBasis(this.fareBasis);
        Log.info(this, "Advance purchase Filter => advance purchase : " + advancePurchase);

        Log.info(getClass() + "** In filterRecommendationOut bookingCal : ", " Day of Month : "
                + bookingCal.get(Calendar.DAY_OF_MONTH) + " Day of Week : " + bookingCal.get(Calendar.DAY_OF_WEEK)
                + " Month : " + bookingCal.get(Calendar.MONTH));
        Log.info(getClass() + "** In filterRecommendationOut outBoundCal : ", " Day of Month : "
                + outBoundCal.get(Calendar.DAY_OF_MONTH) + " Day of Week : " + outBoundCal.get(Calendar.DAY_OF_WEEK)
                + " Month : " + outBoundCal.get(Calendar.MONTH));

        if (advancePurchase > 0) {
            // Days from booking to outbound are checked against the required count: booked on day
            // 100 for day 105 with an advance purchase of 7 gives 5 < 7, so the recommendation is
            // removed.
            int nbDays = getNbDaysBetweenTwoDates(bookingCal, outBoundCal);
            if (nbDays < advancePurchase) {
                isFilterRecommendationOut = true;
            } else {
                isFilterRecommendationOut = false;
            }
            Log.info(this, "Advance purchase Filter => before return isFilterRecommendationOut "
                    + isFilterRecommendationOut + " nbDays : " + nbDays + " advancePurchase : " + advancePurchase);
        }

        return isFilterRecommendationOut;
    }

    /**
     * {@inheritDoc}
     */
    public Integer cleanUpPanel(FlexPricerContext ctx, Panel panel) {
        return null;
    }

    /**
     * @see com.dalrotia.ocg.standard.business.flexpricer.filter.fareclass.AbstractRecommendationFilter#parseFareBasis(java.lang.String)
     */
    protected int parseFareBasis(String fareBasis) {

        // A single character carries no digits, so -1 means no advance purchase.
        if (fareBasis.length() == 1) {
            return -1;
        } else {

            int advPurch = -1;
            int iFigure1 = -1;
            int iFigure2 = -1;
            String sFigure1 = "";
            String sFigure2 = "";
            String adv1 = "";

            try {
                // The digit after the first character is read alone first, so it can serve as a
                // fallback when the two-digit read fails.
                adv1 = fareBasis.substring(1, 2);
                iFigure1 = Integer.parseInt(adv1);
            } catch (NumberFormatException nfe) {
                advPurch = -1;
            } catch (StringIndexOutOfBoundsException soe) {
                Log.info(this, "parseFareBasis - fareBasis size not enought great " + fareBasis.length());
                advPurch = -1;
            }

            try {
                // Characters 1 and 2 are then read as one number: Q14 gives 14, Q7X fails and
                // falls back to 7, Q7 has no third character and also gives 7, and QX1 gives -1
                // because neither read succeeds.
                String adv2 = fareBasis.substring(2, 3);
                String sAdvPurch = adv1 + adv2;
                advPurch = Integer.parseInt(sAdvPurch);
            } catch (NumberFormatException nfe) {
                advPurch = iFigure1;
            } catch (StringIndexOutOfBoundsException soe) {
                Log.info(this, "parseFareBasis - fareBasis size not enought great " + fareBasis.length());
                advPurch = iFigure1;
            }

            return advPurch;
        }
    }
}
