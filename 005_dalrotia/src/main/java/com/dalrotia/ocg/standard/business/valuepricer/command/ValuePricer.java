package com.dalrotia.ocg.standard.business.valuepricer.command;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fare.ValuePricerResponse;
import com.dalrotia.ocg.standard.business.common.api.GDSTool;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.pricingprocess.FareCommandsAndOptionsByInput;
import com.dalrotia.ocg.standard.business.fare.request.ValuePricerRequest;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.access.ValuePricerTripResponse;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareOptions;
import com.dalrotia.ocg.standard.business.farecommon.entity.TripList;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farecommon.util.MultiAirportSearchProcessor;
import com.dalrotia.ocg.standard.business.farecommon.util.PointOfSaleOrTicketingSolver;
import com.dalrotia.ocg.standard.business.valuepricer.ValuePricerMessages;
import com.dalrotia.ocg.standard.business.valuepricer.filler.TripListValuePricerRequestFiller;
import com.dalrotia.ocg.util.concurrent.Factory;
import com.dalrotia.ocg.util.concurrent.Sender;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.List;

public class ValuePricer implements CommandInterface {

  /**
   * Call the value pricer
   */
  public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException {
    Log.info(this, "process(FareContext fareContext, Entity entity)");

    // The entity must be a TripList, or this cast throws ClassCastException.
    TripList tripList = (TripList) entity;

    // Execute Value pricer with the main options (command 0)

    ValuePricerResponse response = executeValuePricer(tripList, fareContext, 0);

    // No back-up run when no itinerary was found or when fare commands come from the input
    boolean noBackupNeeded = response.hasNoItineraryFoundMessage() || tripList.getFareCommandsImplementation() instanceof FareCommandsAndOptionsByInput;
    // The back-up run is skipped when the main run found no itinerary or when fare commands come
    // from the input.
    if (!noBackupNeeded) {
      // Execute value pricer WITH BACKUP OPTION (command 1)
      if (!tripList.hasTrip()) {
        Log.info(this, "No results found for VP main. Executing VP backup.");
        // The back-up response replaces the main one, so the returned status reflects the back-up
        // run.
        response = executeValuePricer(tripList, fareContext, 1);
      }
      // The message is added only when trips exist and a non-zero price to beat is set.
      if (tripList.hasTrip() && tripList.getPriceToBeat() != 0) {
        // Alternate fares were found
        ListMessageHandler.addUserMessage(ValuePricerMessages.ALTERNATE_FARES_FOUND, "Results found for VP.", fareContext.getErrorList());
      }
    }
    // If only the MGDS check flight message has been returned,
    // this means there is no recommendation, we must stop
    if (response.hasNoItineraryFoundMessage()) {
      // No itinerary is checked before no fare, so a response carrying both messages returns
      // NO_ITINERARY.
      return CommandStatus.NO_ITINERARY;
    }
    if (response.hasNoFareFoundMessage()) {
      return CommandStatus.NO_FARE;
    }
    return CommandStatus.SUCCESS;
  }

  /**
   * Execute value pricer according the option set
   * 
   * @param tripList
   * @param fareContext
   * @param command 0 for the main options, 1 for the back-up options
   * @return the ValuePricerResponse
   * @throws FareBaseException
   */
  private ValuePricerResponse executeValuePricer(TripList tripList, FareContext fareContext, int command) throws FareBaseException {
    Log.info(this, "executeValuePricer");

    SiteContext siteContext = fareContext.getSiteContext();
    FareOptions activeFareOptions = null;
    ValuePricerRequest vpRequest = new ValuePricerRequest();

    // activate the options depending on the cases
    if (command == 0) {
      activeFareOptions = tripList.getFareOptions();
    } else if (command == 1) {
      activeFareOptions = tripList.getFareBackupOptions();
    } else {
      // Only 0 (main options) and 1 (back-up options) are accepted.
      throw new FareSystemException("Unsupported value pricer backup command type " + command);
    }
    // We fill the VP request with all possible info
    TripListValuePricerRequestFiller vpFiller = TripListValuePricerRequestFiller.getInstanceOf();
    vpFiller.fillRequest(fareContext, vpRequest, tripList);

    ValuePricerResponse valuePricerResponse = null;
    ArrayList alternateCities = null;

    Sender sender = null;
    
    // Airport flags are only set here when the new TS flow is not active
    Boolean newTSActivated;
    try {
        // Any failure while reading the parameter counts as the new flow being off.
        newTSActivated = siteContext.getBooleanParameter("SITE_ACTIVATE_NEW_TS");
    } catch(Exception e) {
        newTSActivated = Boolean.FALSE;
    }

    // A null parameter also counts as off, because only Boolean.TRUE enables the new flow.
    if (!Boolean.TRUE.equals(newTSActivated)) {
        MultiAirportSearchProcessor.setIsAirport(vpRequest, siteContext);
    }

    try {

      // If the customer has a custom multi-airport solution :
      if (MultiAirportSearchProcessor.isCustomMultiAirportEnabled(siteContext)) {
        vpRequest.setCustomMultiAirport(true);
      } else {
        vpRequest.setCustomMultiAirport(false);
      }

      // If required, indicate API that the request is LH DM restricted
      vpRequest.setRestrictedLookupDM(tripList.getRestrictedLookupDM());

      /******************************************************************************
       * PARALLEL MODE (PESSIMISTIC)
       ******************************************************************************/
      if (MultiAirportSearchProcessor.isCustomMultiAirportEnabled(siteContext) && MultiAirportSearchProcessor.isParallelSearchEnabled(siteContext)
          && !(alternateCities = MultiAirportSearchProcessor.buildParallelModeRequestList(vpRequest, siteContext)).isEmpty()) {
        // alternateCities is assigned inside the condition above. It is built only when both
        // custom multi-airport and parallel search are on. An empty list sends the request to
        // regular mode. The options requested are then set per search, from the number of
        // alternate searches and the cabin.
        int numberOfOptionsRequestedPerSearch = MultiAirportSearchProcessor.getNumberOfOptionsToRequestPerSearch(alternateCities.size(), vpRequest.getRequestedCabin(), siteContext);
        vpRequest.setNumberOfOptionsRequested(String.valueOf(numberOfOptionsRequestedPerSearch));

        List listRequest = buildRequests(fareContext, vpRequest, alternateCities);
        sender = Factory.getSenderInstance("air_availability");
        sender.open();
        ConcurrentVPResponse rsp = new ConcurrentVPResponse();
        sender.execute(listRequest, rsp);
        // Responses must be processed after execute() has returned. They are then merged against
        // the original request.
        rsp.process();
        valuePricerResponse = rsp.getMergedVPResponse(vpRequest);
      /******************************************************************************
       * REGULAR MODE
       ******************************************************************************/
      } else {

        // Air segments are adjusted only in regular mode. Parallel requests are adjusted per
        // alternate in buildRequests.
        MultiAirportSearchProcessor.processAirSegments(vpRequest, siteContext);

        Response response = vpRequest.execute(fareContext);

        // Get the resulting data
        valuePricerResponse = (ValuePricerResponse) response;

      }

    } catch (TechnicalException te) {
      throw new FareSystemException("Technical exception caught on executeValuePricer()", te);
    } catch (CommandException ce) {
      // TODO: Use a specific Fare exception (extends FunctionalException)

      String exceptionLogMessage = null;
      // we analyse the MGDS error for application Log
      if (ce.hasMessage(2, 10307)) {

        // This error id is used for every known text found under category 2, code 10307.
        Integer internalErrorIdToBeMapped = FareMessages.NO_FARE_FOUND;
        Message message = null;
        Message messages[] = ce.getMessagesStatus(2, 10307);
        if (messages != null && messages.length > 0) {
          message = messages[0];
        }
        if (message != null) {
          if (message.getMessage().equals("UNABLE TO FARE QUOTE")) {
            exceptionLogMessage = "UNABLE TO FARE QUOTE  which means  system overloaded OR no avail from MGDS";
          } else if (message.getMessage().equals("NO AVAILABILITY FOR THIS REQUEST")) {
            exceptionLogMessage = "NO_AVAILABILITY_FOR_THIS_REQUEST returned by MGDS. Usually in pair with CHECK FLIGHT INFORMATION means a wrong settings like putting a preferred airline whereas that airline does not operate on path requested.";
          } else if (message.getMessage().equals("NO COMBINABLE FARES FOR CLASS USED")) {
            exceptionLogMessage = "NO COMBINABLE FARES FOR CLASS USED  returned by MGDS";
          } else if (message.getMessage().equals("NO PRIVATE FARES VALID FOR PASSENGER TYPE/CLASS OF SERVICE")) {
            exceptionLogMessage = "NO PRIVATE FARES VALID FOR PASSENGER TYPE/CLASS OF SERVICE returned by MGDS";
          }
        } else {
          Message firstMessage = null;
          Message secondMessage = null;
          if (ce instanceof FunctionalException) {
            FunctionalException functionalException = (FunctionalException) ce;
            messages = functionalException.getMessagesStatus(2, 10307);
            // The array splits into two halves. Message i of the first half is paired with message
            // i + offset of the second half. With 4 messages, offset is 2 and the pairs are (0,2)
            // and (1,3). With an odd count the middle message is never compared. With no messages
            // the loop does not run and the flag stays true.
            int offset = messages.length / 2;
            boolean areAllMessagesOfTheSameType = true;
            // Each message of the first half must pair with the matching one of the second half
            for (int indxMessage = 0; indxMessage < (messages.length / 2); indxMessage++) {
              firstMessage = null;
              secondMessage = null;
              firstMessage = messages[indxMessage];
              secondMessage = messages[indxMessage + offset];
              // A pair passes only if it holds the two texts, in either order. Any other pair
              // clears the flag and ends the loop.
              if ((firstMessage.getMessage().equals("UNABLE TO FARE QUOTE") && secondMessage.getMessage().equals("UNEXPECTED RESPONSE FROM GDS"))
                  || (secondMessage.getMessage().equals("UNABLE TO FARE QUOTE") && firstMessage.getMessage().equals("UNEXPECTED RESPONSE FROM GDS"))) {
              } else {
                areAllMessagesOfTheSameType = false;
                break;
              }
            }
            if (areAllMessagesOfTheSameType) {
              exceptionLogMessage = "UNEXPECTED RESPONSE FROM GDS plus UNABLE TO FARE QUOTE which mean that  although there were no results Galileo has not given us an error.";
            }
          }
        }
        // A FareFunctionalException is thrown here only when one of the known texts matched.
        // Otherwise execution falls through to the generic mapping below.
        if (exceptionLogMessage != null) {
          EventLogItem eventLogItem = new EventLogItem(12, "API PARSING");
          throw new FareFunctionalException(internalErrorIdToBeMapped, exceptionLogMessage, eventLogItem);
        }
      }
      Integer internalErrorIdToBeMapped;

      // The codes are tested in this order and the first match wins. A 10307 error with no known
      // text matches none of them and takes the default branch.
      if (ce.hasMessage(2, -2)) {
        internalErrorIdToBeMapped = ValuePricerMessages.INVALID_AIRLINE_CODE;
        exceptionLogMessage = "INVALID AIRLINE CODE";

      } else if (ce.hasMessage(2, 9317)) {
        internalErrorIdToBeMapped = ValuePricerMessages.AIRLINE_NOT_ALLOWED;
        exceptionLogMessage = "API ERROR: Included - excluded airline";

      } else if (ce.hasMessage(2, -3)) {
        internalErrorIdToBeMapped = ValuePricerMessages.TIME_NEEDED_WHEN_CLOSE_DATES_REQUESTED;
        exceptionLogMessage = "TIME_NEEDED_WHEN_CLOSE_DATES_REQUESTED";

      } else {
        // default behaviour for any other error from API
        exceptionLogMessage = "No recommendation found - API ERROR: " + ce.getMessage();
        // Premium and standard value pricer map the same default error to different message ids.
        if (tripList.isValuePricerPremium()) {
          // Message for VP premium
          internalErrorIdToBeMapped = CommonMessages.COMMON_ERROR;
        } else {
          // Message for the standard VP
          internalErrorIdToBeMapped = ValuePricerMessages.ALTERNATE_FARES_NOT_FOUND;
        }
      }
      // The original CommandException is kept as the cause.
      throw new FareFunctionalException(internalErrorIdToBeMapped, exceptionLogMessage, ce, new EventLogItem(12, "VALUE PRICER CMD"));
    } catch (Exception e) {
      throw new FareSystemException("Technical exception caught on executeValuePricer()", e);
    } finally {
        // The sender is only opened in parallel mode. It is closed here whether or not an
        // exception was thrown.
        if (null != sender) {
            sender.close();
        }
    }

    // Update the trip list with the response
    // A response without itinerary or fare is returned as is

    if (valuePricerResponse.hasNoItineraryFoundMessage() || valuePricerResponse.hasNoFareFoundMessage()) {
      return valuePricerResponse;
    }

    // for normal fare --> Use the response
    ValuePricerTripResponse tripResponse = new ValuePricerTripResponse(valuePricerResponse);

    // We put a fare command with options in the response because it
    // will be used to print fare pricing command(s)
		// TODO: as VP may potentially return more than one recommendaion
		// the framework of fare commands should be extended to handle it
    tripResponse.addCrypticCommand(getCrypticFareCommandWithOptions(activeFareOptions));

    // The trip list is changed only for a response that passed the checks above. process() reads
    // tripList.hasTrip() after the main run to decide whether the back-up run is needed.
    tripList.setFareHostCommandDataList(tripResponse);

    vpFiller.updateFromResponse(fareContext, tripResponse, tripList);

    return valuePricerResponse;
  }

  /**
   * Get the cryptic VP command
   * 
   * @param fareOptions
   * @return a string with the cryptic VP command
   */
  private String getCrypticFareCommandWithOptions(FareOptions fareOptions) {
    Log.info(this, "getCrypticFareCommandWithOptions(FareOptions fareOptions, String pointOfSale, String pointOfTicketing)");

    StringBuffer crypticCommand = new StringBuffer();

    // Add cryptic fare pricing command along with option
    crypticCommand.append(fareOptions.getCrypticFareCommand());

    // Append point of sale and point of ticketing
    crypticCommand.append(PointOfSaleOrTicketingSolver.getCrypticPointOfSaleAndTicketing(fareOptions.getPointOfSale(), fareOptions.getPointOfTicketing()));

    return crypticCommand.toString();
  }

  private List buildRequests(FareContext fareContext, ValuePricerRequest vpRequest, ArrayList alternateCities) {
    List listRequests = null;
    try {
      listRequests = new ArrayList();
      SiteContext siteContext = fareContext.getSiteContext();
      // One request is built for each entry of alternateCities, and each entry is itself a list.
      for (int i = 0; i < alternateCities.size(); i++) {
        ValuePricerRequest currentVPRequest = vpRequest.getAlternateItinirerayRequest((ArrayList) alternateCities.get(i));
        // Must be place here for avoiding impact on main workflow
        MultiAirportSearchProcessor.postProcessValuePricerRequestObject(vpRequest, currentVPRequest, siteContext);
        ConcurrentVPRequest concurrentVPRequest = new ConcurrentVPRequest(currentVPRequest, GDSTool.getVerbHandlerParameters(siteContext), GDSTool.getCurrentVerbHandler(siteContext), fareContext.getFareCommandFactory());
        // Each request is routed to the ConcurrentVPReceiver class by name.
        concurrentVPRequest.setDestination(ConcurrentVPReceiver.class.getName());
        listRequests.add(concurrentVPRequest);
      }
    } catch (Exception e) {
      // A failure is only logged. The list returned then holds the requests built before the
      // failure.
      Log.error(this, "Fatal exception while creating list requests for destination builder ", e);
    }
    return listRequests;
  }
}
