/*
 * Turns a list of document maps into Document entities on a PnrInfo, one per distinct NUMBER. An
 * entry with LIST_COUPON becomes a TicketDocument filled by TicketDocumentInitImpl; any other
 * becomes a plain Document filled by DocumentInitImpl. Both initializers receive the traveller
 * group given at construction.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.Document;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrInfo;
import com.dalrotia.ocg.standard.business.farecommon.entity.TicketDocument;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.business.farecommon.ticketchanger.init.DocumentInitImpl;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

public class CommonPnrInfoInitImpl implements InitInterface<PnrInfo>
{

	
	private static final Logger s_logger = LoggerFactory.getLogger(CommonPnrInfoInitImpl.class);


	/**
	 * May be null, in which case init returns without adding any document.
	 */
	private DataList m_input;

	private TravellerGroup m_travellerGroup;

	/**
	 * Constructor
	 * @param pnrInfo data list
	 */
	public CommonPnrInfoInitImpl(DataList pnrInfo, TravellerGroup travellerGroup) {
		super();
		m_input = pnrInfo;
		m_travellerGroup = travellerGroup;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
	 */
	public void init(FareContext fareContext, PnrInfo pnrInfo) throws FareBaseException {
		s_logger.info("init(FareContext fareContext, Entity entity)");
		
		if (m_input == null)
			return;
		

		// Holds the numbers already added, so a repeated NUMBER is skipped and the first entry
		// wins. For example, entries numbered 123, 456, 123 add two documents.
		DataList addedDocumentNumbers = new DataList();
		

		// Declared outside the loop and replaced each time a new number is processed.
		Document documentEntity = null;
		InitInterface< ? extends Document> documentInitImpl = null;
		for (int documentIndex = 0 ; documentIndex < m_input.size() ; ++documentIndex)
		{
			DataMap document = m_input.getDataMapAt(documentIndex);
			String documentNumber = document.getString("NUMBER");
			
			if (!addedDocumentNumbers.contains(documentNumber))
			{
				if (document.isThere("LIST_COUPON"))
				{
					
					documentEntity = new TicketDocument();
					documentInitImpl = new TicketDocumentInitImpl(document, m_travellerGroup);

				}
				else
				{

					documentEntity = new Document();
					documentInitImpl = new DocumentInitImpl<>(document, m_travellerGroup);

				}
	
				// The document is filled before it is added. Its number is recorded only
				// afterwards, so if init throws, the number is not marked as added.
				documentEntity.init(documentInitImpl, fareContext);
				pnrInfo.addDocument(documentEntity);
				addedDocumentNumbers.add(documentNumber);
			
			}
			
		}
		
	}
}
