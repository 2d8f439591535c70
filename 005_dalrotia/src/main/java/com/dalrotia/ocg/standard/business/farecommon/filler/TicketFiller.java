package com.dalrotia.ocg.standard.business.farecommon.filler;

import com.dalrotia.ocg.standard.access.cryptic.fare.parser.DisplayFareComponentsParser;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.FlightSegment;
import com.dalrotia.ocg.standard.access.cryptic.fare.parser.TaxDetail;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.access.LastTicketDateTool;
import com.dalrotia.ocg.standard.business.farecommon.entity.Amount;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculation;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareCalculationRaw;
import com.dalrotia.ocg.standard.business.farecommon.entity.FreeTextMessage;
import com.dalrotia.ocg.standard.business.farecommon.entity.Tax;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketSegmentData;
import com.dalrotia.ocg.standard.business.farecommon.util.MilesHelper;

/**
 * A specific filler class, implementing the ticket filling logic
 */
public class TicketFiller {
  
  /**
   * The single instance of the class
   */
  private static TicketFiller s_ticketFiller = new TicketFiller();
  
  /**
   * String indicating that the tax is exempted
   */
  static final String TAX_EXEMPTED = "EXEMPT";

  /**
   * Private constructor for the Singleton design pattern
   */
  private TicketFiller() {
  }
  
  /**
   * Getter for the singleton design pattern
   * @return the single instance of the class
   */
  public static TicketFiller getInstance() {
    return s_ticketFiller;
  }

  /**
   * Fill a new Ticket object from an DisplayFareComponentsParser object
   * @param ticketImageParser : the parser to read
   * @param fareContext     : the fare context
   * @return the newly created object
   */
  public Ticket fill(DisplayFareComponentsParser ticketImageParser,
      FareContext fareContext) {
    // Create ticket
    Ticket ticket = new Ticket();
    fillTicket(ticket, ticketImageParser, fareContext);
    return ticket;
  }

  /**
   * Fill an existing Ticket object from an DisplayFareComponentsParser object
   * @param ticket          : the Ticket to fill
   * @param ticketImageParser : the parser to read
   * @param fareContext     : the fare context
   */
  public void fillTicket(Ticket ticket, DisplayFareComponentsParser ticketImageParser,
      FareContext fareContext) {
    // A null ticket or parser leaves the ticket unchanged.
    if ((ticketImageParser == null) || (ticket == null)) {
      return;
    }

    // Set ticketing time limit element
    ticket.setTicketingTimeLimit(LastTicketDateTool
        .convertLastTicketDate(ticketImageParser.getLastTicketDate()));
    ticket.setTicketingTimeLimitMessage(ticketImageParser
        .getLastTicketingDateMessage());

    // Create and fill a TicketSegmentData for each flight segment
    ticket.createTicketSegmentDatas();
    // The segment data list is created just before, so it is filled from an empty list on each
    // call.
    this.fillTicketSegmentData(ticket, ticketImageParser, fareContext);

    // Fill amount information
    Amount amount = new Amount();
    ticket.setAmount(amount);
    // The total is parsed as a double, then narrowed to float, so precision can be lost; a
    // non-numeric total throws.
    amount.setAmount(Double.valueOf(
        ticketImageParser.getTotalFareAmount()).floatValue());
    // The decoded currency is used directly and must not be null.
    amount.setCurrency(fareContext.getDecodeCache().getCurrency(
        ticketImageParser.getTotalFareCurrency()).getCode());
    TaxDetail taxDetail;
    // Every tax, exempted or not, goes into the tax details, but only values other than "EXEMPT"
    // are added to the tax total. For example, "10.50", "EXEMPT" and "4.00" add 14.5. The test is
    // an exact, case-sensitive text match, and any other non-numeric value makes parseFloat throw.
    for (int i = 0; i < ticketImageParser.getNumberOfTaxes(); i++) {
      // Fill each tax
      taxDetail = ticketImageParser.getTax(i);
      Tax tax = TaxFiller.fill(taxDetail, fareContext);
      amount.addTaxDetail(tax);

      // in case of Exemption the value can be EXEMPT
      if (ticketImageParser.getTax(i).getValue().compareTo(TAX_EXEMPTED) != 0) {
        // Set the total amount of the ticket summary
        amount.setTax(amount.getTax()
            + Float.parseFloat(ticketImageParser.getTax(i).getValue()));
      }
    }

    // Set the total amount of miles
    String mileageAmount = ticketImageParser.getMileageTotalAmount();
    // Without a mileage total the miles stay unset; a value that is not an integer throws
    // NumberFormatException.
    if (mileageAmount != null) {
      amount.setMiles(MilesHelper
          .create(Integer.parseInt(mileageAmount)));
    }

    // Fill Fare calculation element
    FareCalculation fareCalculation = new FareCalculation();
    // The fare calculation is attached to the ticket before it is filled.
    ticket.setFareCalculation(fareCalculation);
    FareCalculationFiller.getInstance().fillFareCalculation(
        fareCalculation, ticketImageParser, fareContext);

    // Fill fee element if any
    if (ticketImageParser.getAirLineFee() != null) {
      // At most one airline fee is added.
      fareCalculation.addFee(FeeFiller.fillFee(ticketImageParser.getAirLineFee()));
    }

    // Fill exchange rate element if any
    for (int i = 0; i < ticketImageParser.getNumberOfExchangeRates(); i++) {
      // Exchange rates keep the parser order.
      ticket.addExchangeRate(ExchangeRateFiller
          .fillExchangeRate(ticketImageParser.getExchangeRate(i),
              fareContext));
    }

    // Fill endorse message if any
    ticket.setEndorseMessage(ticketImageParser.getEndorseText());

    // Fill Fare calculation raw element
    FareCalculationRaw fareCalculationRaw = new FareCalculationRaw();
    fareCalculationRaw.setFareCalculationRawResponse(ticketImageParser
        .getFareCalculationRawResponse());
    fareCalculationRaw
        .setFareCalculationRawResponseInList(ticketImageParser
            .getFareCalculationRawResponseInList());
    // Mileage calculation lines keep the parser order.
    for (int i = 0; i < ticketImageParser
        .getNumberOfMileageCalculationLines(); i++) {
      fareCalculationRaw.addMileageCalculationLine(ticketImageParser
          .getMileageCalculationLineAt(i));
    }
    ticket.setFareCalculationRaw(fareCalculationRaw);

    // Fill corporate id
    ticket.setCorporateId(ticketImageParser.getCorporateId());

    // Fill tour code
    ticket.setTourCode(ticketImageParser.getTourCode());

    //Fill the validating carrier
    ticket.setValidatingCarrier(fareContext.getDecodeCache().getAirline(ticketImageParser.getValidatingCarrier()));
    
    // Fill free text messages
    for (int i = 0; i < ticketImageParser.getNumberOfRawMessages(); i++) {
      // Create a new free text message 
      FreeTextMessage freeTextMessage = new FreeTextMessage();
      // One free text message per raw message, in parser order.
      freeTextMessage.setMessage(ticketImageParser.getRawMessage(i));
      ticket.addFreeTextAdditionalMessage(freeTextMessage);
    }
  }

  /**
   * Fill the ticket segment datas from the recommended segments of the parser
   * @param ticket           : the Ticket to fill
   * @param ticketImageParser: the parser to read
   * @param fareContext      : the fare context
   */
  private void fillTicketSegmentData(Ticket ticket, DisplayFareComponentsParser ticketImageParser, FareContext fareContext) {
    // Flattens all flight segments of all recommended segments into one list. For example,
    // recommended segments with 2 and 1 flight segments give 3 ticket segment data, in that order.
    FlightSegment flightSegment = null;
    //Loop on all recommended segments for the ticket
    int nbRecommendedSegments = ticketImageParser.getNumberOfRecommendedSegments();
    int nbFlightSegments = 0;
    for(int i = 0; i < nbRecommendedSegments; i++) {
      //Loop on all flight segments of the recommended segment
      nbFlightSegments = ticketImageParser.getNumberOfFlightSegments(i);
      for(int j = 0; j < nbFlightSegments; j++) {
        flightSegment = ticketImageParser.getRecommendedSegment(i).getFlightSegment(j);
        // The data is added to the ticket first and filled afterwards.
        TicketSegmentData ticketSegmentData = new TicketSegmentData();
        //Fill the new TicketSegmentData with the new FlightSegment
        ticket.addTicketSegmentData(ticketSegmentData);
        TicketSegmentDataFiller.getInstance().fillTicketSegmentData(ticketSegmentData, flightSegment, fareContext);
        // Each ticket segment data gets its own new Segment, even when the same flight segment
        // appears more than once.
        ticketSegmentData.setSegment(SegmentFiller.getInstance().fill(flightSegment, fareContext));
      }
    }
  }
}
