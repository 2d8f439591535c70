/*
 * Sells the modified elements of an itinerary one at a time through the bundle long sell command.
 * Before each request is built, the element's segments are renumbered so that they follow on from
 * the previous element. Each response is passed to a filler that updates the itinerary. Command
 * failures are rethrown as BundleLongSellException.
 */
package com.dalrotia.ocg.standard.business.fare.command.sell;

import com.dalrotia.jcp.standard.access.interfaces.pnr.air.sell.bundle.BundleLongSellCommand;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.ElementBundleLongSellRequestFiller;
import com.dalrotia.ocg.standard.business.fare.filler.ItineraryBundleLongSellRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareCommandFactoryInterface;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Element;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Itinerary;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.log.Log;

/**
 * <p>
 * This command manages insert bundle long sell request processing.
 * </p>
 *
 */

public class InsertBundleLongSellItinerary extends BundleLongSellItinerary
{

	/**
	 * Sell action: "A" when the PNR is empty, "I" otherwise
	 */
	private String m_sellType = "I";

	/**
	 * Constructor
	 * @param isPnrEmpty indicates if the PNR is empty
	 * @param numberOfSeats the number of requested seats for the sell
	 */
	public InsertBundleLongSellItinerary(boolean isPnrEmpty, int numberOfSeats) {
		super(false, numberOfSeats);
        // An empty PNR switches the action from "I" to "A", and every request built by process is
        // given this action.
        if (isPnrEmpty)
		    m_sellType = "A";
	}

	/**
	 *
	 * executes the bundle long sell command
	 * A bundle long sell request is built and sent for each modified element of the itinerary.<br />
	 * @param fareContext
	 * @param entity
	 * @throws FareBaseException
	 * @return success.
	 */
	@Override
	public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException {
		Log.info(this, "process(FareContext fareContext, Entity entity)");

		Itinerary itinerary = (Itinerary) entity;

        // Counts the modified elements first so the second loop knows which request is the last
        // one.
        int numberOfSellRequest = 0;
        for(int elementIndex = 0; elementIndex < itinerary.size(); elementIndex++) {
            Element element = itinerary.getElement(elementIndex);
            if (element.getModificationStatus() != null) // sell only modified elements
                numberOfSellRequest++;
        }
		for(int elementIndex = 0; elementIndex < itinerary.size(); elementIndex++) {
			Element element = itinerary.getElement(elementIndex);
            if (element.getModificationStatus() != null) { // sell only modified elements
                // Renumbering must come before the request is built, because the request reads the
                // display number of segment 0 as its segment number. The previous element is
                // always the one just before it in the itinerary, whether or not it was modified.
                UpdateDisplayNumber(element, elementIndex==0?null:itinerary.getElement(elementIndex-1));
                // The pre-decrement marks only the final modified element as last. With 3 modified
                // elements, the counter goes 2, 1, 0, so only the third request gets true.
                InsertBundleLongSellRequest sellRequest = new InsertBundleLongSellRequest(element, m_numberOfSeats, --numberOfSellRequest==0, m_sellType);
                bundleLongSell(fareContext, sellRequest, itinerary);
            }
		}

		return CommandStatus.SUCCESS;
	}

	/**
	 * Sends one request and passes its response to the filler. A null response leaves the
	 * itinerary unchanged.
	 */
	protected void bundleLongSell(FareContext fareContext, BundleLongSellRequest bundleLongSellRequest, Itinerary itinerary) throws FareBaseException{
		Log.info(this, "bundleLongSell(fareContext, element, itinerary)");

		VerbHandler verbHandler = fareContext.getVerbHandler();
		FareCommandFactoryInterface commandFactory =  fareContext.getFareCommandFactory();
		RequestFiller bundleLongSellFiller = null;

		// The site setting chooses between the itinerary filler and the element filler.
		if(fareContext.settings().isUpdateDisplayNumberInItinerary())
			bundleLongSellFiller = ItineraryBundleLongSellRequestFiller.getInstanceOf();
		else
			bundleLongSellFiller = ElementBundleLongSellRequestFiller.getInstanceOf();

		BundleLongSellCommand bundleLongSellCommand = commandFactory.newBundleLongSellCommand();
		try {
			Response bundleLongSellResponse = bundleLongSellCommand.execute(bundleLongSellRequest, verbHandler);
			if (bundleLongSellResponse!= null) {
				bundleLongSellFiller.updateFromResponse(fareContext, bundleLongSellResponse, itinerary);
			}
		}catch(FunctionalException fe) {


			 String message =  "Bundle long sell functionnal exception";

			 // Uses the message of the first status in group 2 when there is one, and the default
			 // text otherwise. The technical branch below works the same way.
			 if(fe.getMessagesStatus(2)!=null)
				 message = fe.getMessagesStatus(2)[0].getMessage();

			throw new BundleLongSellException(message);

		}catch(TechnicalException te) {
			String message =  "Bundle long sell technical exception";

			 if(te.getMessagesStatus(2)!=null)
				 message = te.getMessagesStatus(2)[0].getMessage();

			throw new BundleLongSellException(message);

		}catch(CommandException ce) {
			String message =  "Bundle long sell command exception";

			// The default text is kept when there is no message status or its message is null.
			if(ce.getMessageStatus() != null){
				String msg = ce.getMessageStatus().getMessage();
				if (msg != null)
					message =  msg;
			}
			throw new BundleLongSellException(message);
		}
	}

    /**
     * Numbers the segments of currentElement one after another, starting at 1, or just after the
     * last display number of previousElement. For example, if the previous element ends at 4 and
     * the current one has two segments, they get 5 and 6.
     */
    protected void UpdateDisplayNumber(Element currentElement, Element previousElement){
        Log.info(this, "UpdateDisplayNumber");

        int firstDisplayNumber = 1;
        if (previousElement != null){
            firstDisplayNumber = previousElement.getSegment(previousElement.size() - 1).getDisplayNumber() + 1; // We set new segment display number starting from latest segment display number
        }
        Log.info(this, "FirstDisplayNumber = " + firstDisplayNumber);

        for (int k = 0; k < currentElement.size(); k++) {
            currentElement.getSegment(k).setDisplayNumber(firstDisplayNumber++);
        }
    }

}
