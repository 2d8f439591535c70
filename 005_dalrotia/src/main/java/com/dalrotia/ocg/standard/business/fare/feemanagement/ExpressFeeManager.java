package com.dalrotia.ocg.standard.business.fare.feemanagement;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.Trip;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.util.toolsManager.CachedCurrencyTools;
import com.dalrotia.ocg.util.log.Log;

/**
 * Applies the express fee to the prices stored in a TripList.
 */
public class ExpressFeeManager {

  /**
   * The currency convertor
   */
  protected CachedCurrencyTools m_currencyConvertor = null;

  /**
   * Constructor
   */
  public ExpressFeeManager(SiteContext siteContext) {
    m_currencyConvertor = new CachedCurrencyTools(siteContext);
  }

  /**
   * Does nothing.
   *
   * @param tripList
   *          the TripList
   */
  public void process(TripList tripList) {
  }

  /**
   * Apply the express fee at each level of the TripList: tickets, PNR tickets
   * and trips.
   *
   * @param tripList
   *          the TripList on which the express fee should be applied
   */
  public void applyFee(TripList tripList) {
    Log.info(this, "applyFee ( TripList tripList )");

    float expFeeAmount = -1; // the amount of the fee for the added ticket
    String expFeeCurrency = null; // the currency of the fee for the added ticket

    expFeeAmount = tripList.getExpressFeeAmount();
    expFeeCurrency = tripList.getExpressFeeCurrency();
    String currencyCS = null;

    // Every object on this chain must be non-null; a null tier name leaves the fee charged.
    String statusUserLogged = tripList.getTravelSponsorInfo().getAwardAccount().getTierLevel().getName();
    boolean hasNoFee = false; // means that fee is applied for this type of members
    // HON and SEN members are not charged the express fee
    if (statusUserLogged != null && ("HON".equals(statusUserLogged) || "SEN".equals(statusUserLogged))) {
      hasNoFee = true;
    }

    Log.info(this, "applyFee ( TripList tripList ) : express fee amount : " + expFeeAmount + " express fee currency :" + expFeeCurrency);

    for (int tripIndex = 0; tripIndex < tripList.getNumberOfTrips(); tripIndex++) {
      Trip currentTrip = tripList.getTripAt(tripIndex);

      // Currency convert of the express fee, done with the currency of the first trip only
      if (currencyCS == null) {
        currencyCS = currentTrip.getAmount().getCurrency();

        // we convert the express fee amount in the selected currency
        if (!currencyCS.equalsIgnoreCase(expFeeCurrency)) {
          Float exchangeRate = m_currencyConvertor.calculateExchangeRate(expFeeCurrency, currencyCS);
          // A null rate or a rate of exactly 1 leaves both amount and currency unchanged, so the
          // fee keeps its own currency label.
          if ((exchangeRate != null) && (exchangeRate.floatValue() != 1)) {
            expFeeAmount = expFeeAmount * exchangeRate.floatValue();
            expFeeCurrency = currencyCS;
          }
        }
      }

      float pnrsExpFeeAmount = 0; // reset for each trip

      int nbTickets = 0;
      for (int pnrTicketsIndex = 0; pnrTicketsIndex < currentTrip.getNumberOfPnrTickets(); pnrTicketsIndex++) {
        PnrTickets pnrTickets = currentTrip.getPnrTicketsAt(pnrTicketsIndex);

        // Infant tickets are skipped, so they never get an express fee line and add nothing to the
        // PNR or trip totals.
        PnrTickets.TicketIterator ticketIterator = pnrTickets.nonInfantTicketIterator();

        float ticketsExpFeeAmount = 0; // should be reset for each PNR

        while (ticketIterator.hasNext()) {
          Ticket ticket = ticketIterator.next();

          int nbSuchTickets = ticket.getNumberOfSuchTickets();
          // *********************
          // Add Express fee
          // *********************
          if (!hasNoFee) {
            // The PNR total counts each ticket once per unit it stands for, while the ticket
            // itself receives the per-unit fee: a 10 fee on a ticket with 3 such tickets adds 30
            // to the PNR.
            ticketsExpFeeAmount += expFeeAmount * nbSuchTickets;
          }
          else {
          	//It will not charge any expressFees for HON and SEN members.
          	expFeeAmount = 0;
            // For HON and SEN the fee drops to zero and the TripList's own express fee amount is
            // overwritten with 0, so later readers of the TripList also see no fee.
            tripList.setExpressFeeAmount(expFeeAmount);
          }
          ticket.getAmount().updateFee(3, "EXPSERVICE", expFeeAmount, expFeeCurrency);
          Log.info(this, "applyFee ( TripList tripList ) : fee for ticket # " + nbTickets + " is = " + expFeeAmount);
          nbTickets += 1;
        }

        pnrTickets.getAmount().updateFee(3, "EXPSERVICE", ticketsExpFeeAmount, expFeeCurrency);
        Log.info(this, "applyFee ( TripList tripList ) : fee for PNRticket # " + nbTickets + " is = " + ticketsExpFeeAmount);
        pnrsExpFeeAmount += ticketsExpFeeAmount;
      }

      currentTrip.getAmount().updateFee(3, "EXPSERVICE", pnrsExpFeeAmount, expFeeCurrency);
      Log.info(this, "applyFee ( TripList tripList ) : fee for trip # " + tripIndex + " is = " + pnrsExpFeeAmount);
    }
  }

}
