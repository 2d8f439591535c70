package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.cryptic.fare.commandlayer.GetScreenRequestInterface;
import com.dalrotia.ocg.standard.business.familypricer.request.EnhancedBundleLongSellRequestInterface;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.factory.BundleLongSellRequestFactory;
import com.dalrotia.ocg.standard.business.fare.filler.ElementBundleLongSellRequestFiller;
import com.dalrotia.ocg.standard.business.fare.util.FlightSellOptions;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.standard.business.farecommon.entity.Segment;
import com.dalrotia.ocg.standard.util.fare.DispatcherTool;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * This command calls the <code>bundleLongSell</code> service to sell <i>long
 * sell requests</i> defined for each segment of the itinerary.
 */
public class BundleLongSellItinerary extends AbstractSellItinerary implements SellItineraryInterface {

    /** Sell option */
    public static final String SELL_OPTION = "SITE_SS_OPTION";
    
    /**
     * These are sell option codes. HK is the status that bundleLongSell sets on every request of
     * this package's type.
     */
    public static final String SA_SELL_OPTION = "SA";

    public static final String ID_SELL_OPTION = "ID";

    public static final String HK_SELL_OPTION = "HK";

    public static final String HL_SELL_OPTION = "HL";
    
    /**the international mode*/
    protected boolean m_internationalMode = false;

    /** number of seats to sell */
    protected int m_numberOfSeats = -1;

    /**
     * Builds a new instance of BundleLongSellItinerary
     * 
     * @param r_internationalMode the international mode
     * @param numberOfSeats number of seats to sell
     */
    public BundleLongSellItinerary(boolean r_internationalMode, int numberOfSeats) {
        // numberOfSeats is stored unchecked and passed to every request and RBD computation.
        this.m_internationalMode = r_internationalMode;
        this.m_numberOfSeats = numberOfSeats;
    }

    /** Builds a new instance of BundleLongSellItinerary
     * @param numberOfSeats number of seats to sell
     */
    public BundleLongSellItinerary(int numberOfSeats) {
        this(false, numberOfSeats);
    }

    /**
     * This command calls the <code>bundleLongSell</code> service to sell <i>long
     * sell requests</i> defined for each segment of the itinerary.
     *  
     * @throws FareBaseException
     *             if a technical / functional error occurred during segment
     *             repricing
     * @see com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface#process(FareContext,
     *      Entity)
     */
    @Override
    public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException {
        Log.info(this, "process(FareContext fareContext, Entity entity)");

        Response response = null;
        String sellOption = null;
        Element element;
        Itinerary itinerary = (Itinerary) entity; // the itinerary to book with
        // the requested FlightList
        int numberOfElements = itinerary.size();

        // The flags are read once, before the loop, because every request below takes them.
        retrieveRbdForPricingSiteParameters(fareContext.getSiteContext());

        // for each flight list
        for (int elementIndex = 0; elementIndex < numberOfElements; elementIndex++) {

            
            element = itinerary.getElement(elementIndex); // the flight list to
            // book with
            FlowSignature fs =  fareContext.getFlowSignature();
            // In the ticket changer flow, elements with a flown segment are not sold again
            if (fs != null && DispatcherTool.flexPricerTicketChangerFlowCheck(fs)) {
                // In the ticket changer flow, an element with at least one flown segment is not
                // sold. The inner loop stops at the first flown segment.
                boolean flownFound = false;
                for (int segmentIndex = 0; (segmentIndex < element.getSegments().length && !flownFound);segmentIndex++) {
                    Segment segment = element.getSegment(segmentIndex);
                    // A null flown status counts as not flown.
                    if (segment.isFlown() != null && segment.isFlown() == true) {
                        flownFound = true;
                    }
                }
                if (flownFound == true) {
                    continue;
                }
            }
            // Sell options are rebuilt per element. A null option selects the constructor without
            // an explicit option.
            FlightSellOptions flightSellOptions = new FlightSellOptions(fareContext, m_numberOfSeats);
            sellOption = flightSellOptions.getSellOption(itinerary, elementIndex);
            BundleLongSellRequest sellRequest = null;
            if (sellOption != null) {
                sellRequest = new BundleLongSellRequest(element, m_numberOfSeats,sellOption, 
                        this.m_fareSoldOutFlight, this.m_waitlistAllowed, this.m_isFarInverseRBD);
            }
            else {
                sellRequest = new BundleLongSellRequest(element, m_numberOfSeats, 
                        this.m_fareSoldOutFlight, this.m_waitlistAllowed, this.m_isFarInverseRBD);
            }
            
            // sell segments
            response = bundleLongSell(fareContext, sellRequest);
        }
      // Only the last sell response is kept, and the loop below applies it to every element. This
      // branch needs at least two elements and a first segment on element 0. Element 1 has already
      // gone through the loop above, so this sends a second request for it.
      if (itinerary.isRoundTrip() && this.m_internationalMode ) { 
          Element invElement = itinerary.getElement(1);
          String m_requestedBeginCityCode = itinerary.getElement(0).getSegment(0).getDeparture().getCity();
        
          EnhancedBundleLongSellRequestInterface invSellRequest = BundleLongSellRequestFactory.newInstance(fareContext, invElement,
                  m_requestedBeginCityCode, this.m_numberOfSeats);


          List listFlightNumber = new ArrayList();
          List listRbd = new ArrayList();

          Element.SegmentIterator segmentIter = invElement.segmentIterator();
          while (segmentIter.hasNext()) {
              Segment segment = segmentIter.next();
              // The flight number is the airline code followed directly by the flight number.
              listFlightNumber.add(new String(segment.getAirline() + segment.getFlightNumber()));
              // The RBD uses the same seat count and flags as the per-element requests.
              listRbd.add(segment.computeClassOfService(this.m_numberOfSeats, this.m_fareSoldOutFlight, 
                      this.m_waitlistAllowed, this.m_isFarInverseRBD));
          }

          invSellRequest.setListFlightNumber(listFlightNumber);
          invSellRequest.setListRbd(listRbd);

          response = bundleLongSell(fareContext, invSellRequest);
      }
        
        // Flown elements are skipped again, so they get no status update.
        for (int elementIndex = 0; elementIndex < numberOfElements; elementIndex++) {
            // update the status of every segment from the Bundle long sell response
            Element element2 = itinerary.getElement(elementIndex);
            FlowSignature fs =  fareContext.getFlowSignature();
            if (fs != null && DispatcherTool.flexPricerTicketChangerFlowCheck(fs)) {
                boolean flownFound = false;
                for (int segmentIndex = 0; (segmentIndex < element2.getSegments().length && !flownFound);segmentIndex++) {
                    Segment segment = element2.getSegment(segmentIndex);
                    if (segment.isFlown() != null && segment.isFlown() == true) {
                        flownFound = true;
                    }
                }
                if (flownFound == true) {
                    continue;
                }
            }
            // The response is null when every element was skipped and no inverse sell ran. Nothing
            // is updated in that case.
            if (response != null) {
                ElementBundleLongSellRequestFiller requestFiller = ElementBundleLongSellRequestFiller.getInstanceOf();
                requestFiller.updateFromResponse(fareContext, response, element2);
            }
        }

        return CommandStatus.SUCCESS;
    }
    /**
     * Sells segments of an itinerary, by creating an instance of
     * <code>BundleLongSellCommand</code> and calling its
     * <code>execute</code> method, with the given
     * bundleLongSellRequest and the verb handler as parameters.
     * 
     * @param fareContext
     *            the fare context
     * @param bundleLongSellRequest
     *            the request to send
     * @return the bundle long sell response
     * @throws BundleLongSellException
     *             if the operation fails or in case of functional errors.
     * @throws FareBackendException
     *             if a functional error occurs
     * @throws FareSystemException
     *             if a technical error occurs
     */
    protected Response bundleLongSell(FareContext fareContext,
            com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest bundleLongSellRequest) 
            throws FareBaseException {
        Log.info(this,"bundleLongSell(fareContext)");
        //initialize the response to return
        Response bundleLongSellResponse = null;
        //initialize the verb handler
        VerbHandler verbHandler = fareContext.getVerbHandler();
        //initialize the factory
        FareCommandFactoryInterface commandFactory = fareContext.getFareCommandFactory();
        //initialize the command bundleLongSell Command
        BundleLongSellCommand bundleLongSellCommand = commandFactory.newBundleLongSellCommand();
        //associate the request status
        setSeatStatus(bundleLongSellRequest, BundleLongSellItinerary.HK_SELL_OPTION);
        // Requests of this package's type are sent with the HK status set just above. Other
        // request types go out unchanged.
        try {
            //execute the bundle long sell command
            bundleLongSellResponse = bundleLongSellCommand.execute(bundleLongSellRequest, verbHandler);
        } catch (FunctionalException fe) {
            // A functional failure keeps its cause and gets the sell event log item.
            throw new FareBackendException("Bundle long sell functional exception", 
                    fe, new EventLogItem(7, "SEGMENT SELL CMD"));
        } catch (TechnicalException te) {
            String message = "Bundle long sell technical exception";
            // When the exception has messages for status 2, the first message's text replaces the
            // default. Only that text is passed on.
            if (te.getMessagesStatus(2) != null) {
                message = te.getMessagesStatus(2)[0].getMessage();
            }

            throw new FareSystemException(message);
        } catch (CommandException ce) {
            String message = "Bundle long sell command exception";
            // A missing status or a null message keeps the default text.
            if (ce.getMessageStatus() != null) {
                String msg = ce.getMessageStatus().getMessage();
                if(msg != null) {
                    message = msg;
                }
            }
            throw new BundleLongSellException(message);
        }

        return bundleLongSellResponse;
    }

    /**
     * Sets seatStatus in the bundleLongSellRequest, but only if this request is
     * a BundleLongSellRequest of this package
     * 
     * @param bundleLongSellRequest the request to update
     * @param seatStatusCode the seat status to set
     */
    private void setSeatStatus(
            com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellRequest bundleLongSellRequest,
            String seatStatusCode) {
        // Requests of other types are left untouched.
        if (bundleLongSellRequest instanceof BundleLongSellRequest) {
            ((BundleLongSellRequest) bundleLongSellRequest).setStatus(seatStatusCode);
        }

    }

    /**
     * Stores all data entered by the user
     */
    public class DisplayRecordRequest implements GetScreenRequestInterface {

        protected String m_command;

        /**
         * Creates a new instance of DisplayRecordRequest
         */
        public DisplayRecordRequest() {
            // The instance starts with a fixed cryptic command, which setCrypticCommand can
            // replace.
            setCrypticCommand("O*AMCZ.SSS-KEY2E");
        }

        /**
         * gets the command entered by the user
         */
        @Override
        public String getCrypticCommand() {
            return m_command;
        }

        /**
         * sets the command entered by the user
         * 
         * @param command
         *            command entered by the user
         */
        @Override
        public void setCrypticCommand(String command) {
            m_command = command;
        }
    }
}
