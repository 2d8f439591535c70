package com.dalrotia.ocg.standard.business.fare.command.retrieve;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.filler.PnrInfoPnrRetrieveRequestFiller;
import com.dalrotia.ocg.standard.business.fare.request.RetrieveRequestImpl;
import com.dalrotia.ocg.standard.business.farecommon.EventLogItem;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.command.AbstractCommand;
import com.dalrotia.ocg.standard.business.farecommon.command.CommandStatus;
import com.dalrotia.ocg.standard.business.farecommon.entity.Entity;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.util.log.Log;

/**
 * This command retrieves traveller information in a PNR.
 */
public class RetrievePnr extends AbstractCommand{
	
	/** Singleton */
	private static final RetrievePnr m_instance = new RetrievePnr();
	/**
	 * Hide constructor
	 */
	private RetrievePnr() {
	}

	/**
	 * @return the only instance of the singleton
	 */
	public static RetrievePnr getInstanceOf() {
		// One shared instance serves all callers, so process keeps no per-call state in fields.
		return m_instance;
	}

	/**
	 * This command retrieves traveller information in a PNR. <p>
	 * @see com.dalrotia.ocg.standard.business.farecommon.command.CommandInterface#process(FareContext, Entity)
	 */
	@Override
	public CommandStatus process(FareContext fareContext, Entity entity) throws FareBaseException{
		Log.info(this, "process(FareContext fareContext, Entity entity)");
		// The entity must be a PnrInfo, otherwise the cast throws ClassCastException.
		PnrInfo pnrInfo = (PnrInfo) entity;
		RetrieveRequestImpl retrieveRequest = new RetrieveRequestImpl();
		//The filler for the retrieve service
        PnrInfoPnrRetrieveRequestFiller pnrInfoFiller = PnrInfoPnrRetrieveRequestFiller.getInstanceOf();
		// A fresh request is built on every call, while the filler is shared. SUCCESS is returned
		// whenever genericProcess does not throw; failures reach the caller only as
		// FareBaseException.
		super.genericProcess(fareContext, pnrInfo, retrieveRequest, pnrInfoFiller, new EventLogItem(7, "RETRIEVE PNR CMD"));
		return CommandStatus.SUCCESS;
	}

}
