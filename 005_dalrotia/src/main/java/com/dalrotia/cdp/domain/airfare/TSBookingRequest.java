/*
 * Holds a travel-shopper booking request. It keeps the passengers and their address, email, home
 * phone, card owner and credit card through setters inherited from LCCBookingRequest, plus the
 * chosen recommendation, a page-ticket string and a practice-training flag. The two constructors
 * fill the same inherited fields in the same order and differ only in whether the practice flag is
 * given.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.adapters.airfare.TravelShopperAdapter;
import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.Contact;
import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Passenger;
import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;

public class TSBookingRequest extends LCCBookingRequest {

  private String pageTicket;
  /**
   * Defaults to false, which the shorter constructor keeps.
   */
  private boolean isPracticeTrainingMode = false;
  /**
   * One logger shared by all instances, named by prefixing the TravelShopperAdapter class name
   * with "TransactionIDLogger.".
   */
  private static Logger s_logger = LoggerFactory.getLogger("TransactionIDLogger." + TravelShopperAdapter.class.getName());

  private Recommendation recommendation;

  public TSBookingRequest(final Passenger[] aPassengers, final Passenger objCardOwner, final Address objAddress, final Contact objEmail, final Contact objHomePhone,
      final CreditCard objCreditCard, final Recommendation recommendation, final String pageTicket) {
    setAddress(objAddress);
    setCardOwner(objCardOwner);
    setCreditCard(objCreditCard);
    setEmail(objEmail);
    setHomePhone(objHomePhone);
    setPassengers(aPassengers);

    this.recommendation = recommendation;
    this.pageTicket = pageTicket;
  }

  public TSBookingRequest(final Passenger[] aPassengers, final Passenger objCardOwner, final Address objAddress, final Contact objEmail, final Contact objHomePhone,
      final CreditCard objCreditCard, final Recommendation recommendation, final String pageTicket, final boolean isPracticeTrainingMode) {
    setAddress(objAddress);
    setCardOwner(objCardOwner);
    setCreditCard(objCreditCard);
    setEmail(objEmail);
    setHomePhone(objHomePhone);
    setPassengers(aPassengers);

    this.recommendation = recommendation;
    this.pageTicket = pageTicket;
    this.isPracticeTrainingMode = isPracticeTrainingMode;
  }

  public Recommendation getRecommendation() {
    return recommendation;
  }

  public void setRecommendation(final Recommendation recommendation) {
    this.recommendation = recommendation;
  }

  public String getPageTicket() {
    return pageTicket;
  }

  public void setPageTicket(final String pageTicket) {
    this.pageTicket = pageTicket;
  }

  public boolean getIsPracticeTrainingMode() {
    return isPracticeTrainingMode;
  }

  public void setIsPracticeTrainingMode(final boolean isPracticeTrainingMode) {
    this.isPracticeTrainingMode = isPracticeTrainingMode;
  }

}
