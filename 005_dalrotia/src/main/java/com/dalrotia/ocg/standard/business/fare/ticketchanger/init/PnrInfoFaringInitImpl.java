/*
 * Extends the shared PnrInfo initializer for faring. After the parent initializer fills the
 * entity, it sets the record locator from REC_LOC and the expiry date from EXPIRATION_DATE of the
 * input map. Because the parent runs first, these two values are written last on the entity.
 */
package com.dalrotia.ocg.standard.business.fare.ticketchanger.init;

import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.PnrInfoInitImpl;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.Date;

/**
 * The Class PnrInfoFaringInitImpl.
 */
public class PnrInfoFaringInitImpl extends PnrInfoInitImpl {

	/**
	 * The parametrized constructor.
	 * 
	 * @param pnrInfo the pnr info
	 * @param travellerGroup the traveller group
	 */
	public PnrInfoFaringInitImpl(DataMap pnrInfo, TravellerGroup travellerGroup) {
		super(pnrInfo, travellerGroup);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com. amadeus.ocg.standard.business.fare.FareContext,
	 * java.lang.Object)
	 */
	@Override
	public void init(FareContext fareContext, PnrInfo pnrInfo) throws FareBaseException {
		Log.info(this, "init()");
		super.init(fareContext, pnrInfo);
		String recordLocator = m_input.getString("REC_LOC");
		pnrInfo.setRecordLocator(recordLocator);
		Date expiryDate = m_input.getDate("EXPIRATION_DATE");
		pnrInfo.setExpiryDate(expiryDate);
	}

}
