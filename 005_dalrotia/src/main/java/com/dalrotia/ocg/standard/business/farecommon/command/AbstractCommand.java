package com.dalrotia.ocg.standard.business.farecommon.command;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareApiConnectionException;
import com.dalrotia.ocg.standard.business.farecommon.FareBackendException;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.util.log.Log;

/**
 * Abstract implementation of a command.
 */
public abstract class AbstractCommand implements CommandInterface {

  /**
   * Generic process for a command: fills the request, executes it and updates the entity from the response.
   * @param fareContext the current fare context
   * @param entity an entity
   * @param request
   * @param filler
   * @throws CommandException
   * @throws FareBaseException
   */
  protected void coreGenericProcess(final FareContext fareContext,
      final Entity entity,
      final Request request,
      final RequestFiller filler) throws CommandException, FareBaseException {

    Log.info(this, "coreGenericProcess(FareContext fareContext, Entity entity, Request request, RequestFiller filler)");

    // The request is filled from the entity before it runs, so the filler sees the entity's
    // current state.
    filler.fillRequest(fareContext, request, entity);
    final Response response = request.execute(fareContext);
    // A null response skips the update and leaves the entity unchanged.
    if (response != null) {
      filler.updateFromResponse(fareContext, response, entity);
    }
  }

  /**
   * Runs the generic process and converts access layer exceptions into fare exceptions.
   * 
   * @throws FareBaseException FareBackendException for a functional issue, FareApiConnectionException for a backend
   *         functional issue described within a technical message, FareSystemException otherwise
   */
  public void genericProcess(final FareContext fareContext,
      final Entity entity,
      final Request request,
      final RequestFiller filler,
      final EventLogItem eventLogItem) throws FareBaseException {

    Log.info(this, "genericProcess(FareContext fareContext, Entity entity, Request request, RequestFiller filler)");

    try {
      coreGenericProcess(fareContext, entity, request, filler);

    } catch (final FunctionalException fe) {
      // check responses in catch,
      final Response response = fe.getResponse();
      // Only the last message with status 2 is reported, and its code and text go into the
      // exception. This relies on hasMessage(2) meaning the array is non-empty; an empty array
      // would fail on index -1.
      if ((response != null) && response.hasMessage(2)) {
        final Message[] messages = response.getMessagesStatus(2);
        final Message message = messages[messages.length - 1];
        throw new FareBackendException(CommonMessages.COMMON_ERROR,
            "FunctionalException in AbstractCommand while executing a command : " + message.getMessage(),
            fe, eventLogItem, Integer.valueOf(message.getCode()), message.getMessage());
      } else {
        // With no response or no status-2 message, the exception carries no code or backend text.
        throw new FareBackendException("FunctionalException in AbstractCommand while executing a command", fe,
            eventLogItem);
      }
    } catch (TechnicalException te) {
      // A null status message falls through to FareSystemException.
      final Message errorMessage = te.getMessageStatus();
      if (isBackendFunctionalTechnicalMessage(errorMessage)) {
        // Backend functional issue
        throw new FareApiConnectionException(
            "Backend functional exception in AbstractCommand while executing a command", errorMessage.getMessage(),
            te,
            Integer.valueOf(errorMessage.getCode()));
      } else {
        // technical problem in the api
        throw new FareSystemException(
            "TechnicalException in AbstractCommand while executing a command",
            te);
      }
    } catch (CommandException ce) {
      // technical problem
      throw new FareSystemException(
          "TechnicalException in AbstractCommand while executing a command", ce);
    }
  }

  /**
   * check whenever a message is a not technical but a backend functional issue described within a technical message
   * 
   * @param message
   * @return true if it is a not technical but a backend issue described within a technical message<br>
   *         false if it is a technical message
   */
  protected static boolean isBackendFunctionalTechnicalMessage(final Message message) {
    // Only type 1 with a strictly positive code counts as a backend functional issue. A null
    // message, any other type, or a code of 0 or less is treated as technical.
    return message != null && (message.getType() == 1) && (message.getCode() > 0);
  }
}
