/*
 * Holds the data for a booking that adds further fields to the travel-shopper booking fields it
 * inherits: an agent, a point of ticketing, a point of sale, an office currency, a check and a
 * form of payment. Both constructors pass the shared passenger, contact, card, recommendation,
 * page-ticket and practice-mode values to the parent constructor and then store the extra fields.
 * They differ only in whether officeCurrency is supplied, and every field stays mutable through
 * its setter.
 */
package com.dalrotia.cdp.domain.airfare;

import com.dalrotia.cdp.domain.pnr.Address;
import com.dalrotia.cdp.domain.pnr.Contact;
import com.dalrotia.cdp.domain.pnr.CreditCard;
import com.dalrotia.cdp.domain.pnr.Fop;
import com.dalrotia.cdp.domain.pnr.Passenger;

public class LacaBookingRequest extends TSBookingRequest {

  /**
   * The agent is modelled as a Passenger, the same type the constructors take for travellers and
   * the card owner.
   */
  private Passenger agent;
  private String pointOfTicketing;
  private String pointOfSale;
  private String officeCurrency;
  private Check check;
  private Fop fop;

  public Fop getFop() {
    return fop;
  }

  public void setFop(final Fop fop) {
    this.fop = fop;
  }

  public Check getCheck() {
    return check;
  }

  public void setCheck(final Check check) {
    this.check = check;
  }

  /**
   * Leaves officeCurrency null; call setOfficeCurrency afterwards if the booking needs one.
   */
  public LacaBookingRequest(final Passenger[] passengers, final Passenger objCardOwner, final Address objAddress, final Contact objEmail, final Contact objHomePhone,
      final CreditCard objCreditCard, final Recommendation recommendation, final String pageTicket, final boolean isPracticeTrainingMode, final Passenger agent,
      final String pointOfTicketing, final String pointOfSale, final Check check, final Fop fop) {
    super(passengers, objCardOwner, objAddress, objEmail, objHomePhone, objCreditCard, recommendation, pageTicket, isPracticeTrainingMode);
    this.agent = agent;
    this.pointOfTicketing = pointOfTicketing;
    this.pointOfSale = pointOfSale;
    this.check = check;
    this.fop = fop;
  }

  /**
   * Same as the other constructor, but it also records the office currency the booking uses.
   */
  public LacaBookingRequest(final Passenger[] passengers, final Passenger objCardOwner, final Address objAddress, final Contact objEmail, final Contact objHomePhone,
      final CreditCard objCreditCard, final Recommendation recommendation, final String pageTicket, final boolean isPracticeTrainingMode, final Passenger agent,
      final String pointOfTicketing, final String pointOfSale, final String officeCurrency, final Check check, final Fop fop) {
    super(passengers, objCardOwner, objAddress, objEmail, objHomePhone, objCreditCard, recommendation, pageTicket, isPracticeTrainingMode);
    this.agent = agent;
    this.pointOfTicketing = pointOfTicketing;
    this.pointOfSale = pointOfSale;
    this.officeCurrency = officeCurrency;
    this.check = check;
    this.fop = fop;
  }

  public Passenger getAgent() {
    return agent;
  }

  public void setAgent(final Passenger agent) {
    this.agent = agent;
  }

  public String getPointOfTicketing() {
    return pointOfTicketing;
  }

  public void setPointOfTicketing(final String pointOfTicketing) {
    this.pointOfTicketing = pointOfTicketing;
  }

  public String getPointOfSale() {
    return pointOfSale;
  }

  public void setPointOfSale(final String pointOfSale) {
    this.pointOfSale = pointOfSale;
  }

  public String getOfficeCurrency() {
    return officeCurrency;
  }

  public void setOfficeCurrency(final String officeCurrency) {
    this.officeCurrency = officeCurrency;
  }

}
