/*
 * Fills a create-name request with an infant's first name. After the response, it stores on the
 * infant the line number that the response gives for that infant's last name, first name and type.
 * Both methods accept only an Infant entity and throw a technical exception with code -1 for any
 * other entity.
 */
package com.dalrotia.ocg.standard.business.fare.filler;

import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.fare.CreateNameElementResponse;
import com.dalrotia.ocg.standard.business.fare.CommonMessages;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.request.CreateNameRequest;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.fare.request.RequestFiller;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareTechnicalException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.util.log.Log;

/**
 * Implementation of a specific filler for the CreateNameRequest.
 */
public class InfantCreateNameRequestFiller extends RequestFiller {
	/**
	 * The only instance of this class.
	 */
	private static final InfantCreateNameRequestFiller m_instance = new InfantCreateNameRequestFiller();

	/**
	 * Private constructor.
	 */
	private InfantCreateNameRequestFiller() {
		super();
	}

	/**
	 * Get the only instance of this class.
	 * 
	 * @return the only instance of this class.
	 */
	public static InfantCreateNameRequestFiller getInstanceOf() {
		return m_instance;
	}

	/**
	 * {@inheritDoc}
	 */
	public void fillRequest(FareContext fareContext, Request request, Entity entity) throws FareBaseException {
		// Only the first name is written here; the request must be a CreateNameRequest or the cast
		// fails.
		Log.info(this, "fillRequest(fareContext, request, entity)");
		if (entity instanceof Infant) {
			Infant infant = (Infant) entity;
			CreateNameRequest createNameRequest = (CreateNameRequest) request;
			createNameRequest.setInfantFirstName(infant.getFirstName());
		} else {
			throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void updateFromResponse(FareContext fareContext, Response response, Entity entity) throws FareBaseException {
		if (entity instanceof Infant) {
			Infant infant = (Infant) entity;
			CreateNameElementResponse cneResponse = (CreateNameElementResponse) response;
			// All three values are keys for the line number lookup below, so a missing one is
			// reported as a functional data check error before the response is consulted.
			if ((infant.getLastName() == null) || (infant.getFirstName() == null) || (infant.getType() == null)) {
				throw new FareFunctionalException(CommonMessages.BUSINESS_ERROR, "Missing mandatory information about passenger: last name, first name or type.", new EventLogItem(
						7, "DATACHECK"));
			} else {
				// The line number found in the create-name response becomes the infant's reference
				// number.
				int referenceNumber = cneResponse.getLineNumber(infant.getLastName(), infant.getFirstName(), infant.getType());
				// The string concatenation only runs when the log level is at or below 10000.
				if (Log.getLogLevel() <= 10000)
					Log.debug(this, "referenceNumber is " + referenceNumber);
				infant.setReferenceNumber(referenceNumber);
			}
		} else {
			throw new FareTechnicalException(Integer.valueOf(-1), "Invalid class cast. ");
		}

	}
}
