package com.dalrotia.ocg.standard.business.riogrande.api;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.riogrande.common.RgException;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Converts the Traveller part of the input flat structure for <b>Recommendation
 * Rest Service</b> to API format.
 * 
 */
public class PaxReferenceQuery extends APIQueryElement {
	
	/**
	 * Class logger
	 */
    private static final Logger s_logger = LoggerFactory.getLogger(PaxReferenceQuery.class);

	/**
	 * Creates a new converter of the Traveller part of the given input flat
	 * structure to the Output API format, storing the operation result in the
	 * given <b>Output API Map</b>.
	 * 
	 * @param inMap
	 *            The <b>Input Flat Map</b>.
	 * @param queryMap
	 *            The <b>Output API Map</b>.
	 */
	public PaxReferenceQuery(final DataMap inMap, final DataMap queryMap) {
		// The input map is read for LIST_TRAVELLER; the output map is filled in place and returned
		// by toAPIFormat.
		super(inMap,queryMap);
	}

	@Override
	public DataMap toAPIFormat() throws RgException {
		// Retrieve input travellers information
		final DataList travList = getInMap().getDataList("LIST_TRAVELLER");
		// Convert from input format to API format				
		if (travList != null && !travList.isEmpty()) {
			// Travellers are handled in list order. Each one joins the paxReference group whose
			// PTC list equals its own. An infant flagged on it is added right after it.
			for (int i = 0; i < travList.size(); ++i) {
				final DataMap myMap = travList.getDataMapAt(i);
				// A null entry is skipped but still uses up its position, so later default
				// references keep their list index.
				if (myMap != null) {
					// Set the reference of the traveller if none previously
					if(!myMap.isThere("REF") || myMap.getInteger("REF") == null)
					{
						// A missing or null REF defaults to the 1-based list position, e.g. the
						// third traveller gets 3. The value is written back into the input map, so
						// addTraveller and addInfant read the same reference.
						myMap.put("REF", new Integer(i+1));
					}
					addTraveller(getQueryMap(), myMap);
				}
			}
		}
		return getQueryMap();
	}

	/**
	 * Add an Infant in the output API format in the cas the traveler has an
	 * Infant.
	 * 
	 * @param queryMap
	 *            The output API format.
	 * @param ref
	 *            The reference of the traveler in the API output.
	 */
	private void addInfant(final DataMap queryMap, final Integer ref) {
		// With no reference, no infant entry is written. Through toAPIFormat the reference is
		// always set.
		if(ref == null)
		{
			if(s_logger.isDebugEnabled()) {
                s_logger.error("Invalid reference for an infant.");
            }
			return;
		}

		// Check if there is already a DataMap of the type of the infant in the queryMap PaxReference
		DataMap infPaxRef = null;
		if(queryMap.isThere("paxReference"))
		{
			final DataList paxRefList = queryMap.getAsDataList("paxReference");
			if(paxRefList != null)
			{
				for(int j=0; j<paxRefList.size(); j++)
				{
					final ArrayList paxRefType = new ArrayList();
					final DataMap paxRefMap = paxRefList.getDataMapAt(j);
					final DataList listPTC = paxRefMap.getDataList("ptc");
					if(listPTC != null)
					{
						for(int k=0; k<listPTC.size(); k++)
						{
							paxRefType.add(listPTC.getStringAt(k));
							
						}
					}
					// Only a group whose single PTC is INF is reused. The search stops at the
					// first group holding INF. If that group also has other PTCs, a new INF group
					// is created below.
					if(paxRefType.contains("INF"))
					{
						if(paxRefType.size() == 1)
						{
							infPaxRef = paxRefMap;
							break;
						}
						else
						{
							if(s_logger.isDebugEnabled()) {
                                s_logger.warn("An infant has more than one PTC. This should not occur.");
                            }
							break;
						}
					}
				}
			}
		}
		else
		{
			// Create structure for infant in queryMap
			final DataMap myMapOut = createOrderedDataMap();
			queryMap.add("paxReference", myMapOut);
		}

		if (infPaxRef==null)
		{
			infPaxRef = createOrderedDataMap();
			queryMap.add("paxReference", infPaxRef);
			infPaxRef.add("ptc", "INF");
		}
		
		// The infant carries its adult's reference and is told apart by infantIndicator.
		final DataMap paxRefTrav = createOrderedDataMap();
		infPaxRef.add("traveller", paxRefTrav);
		// Add REF for Infant
		try
		{
			paxRefTrav.put("ref", ref.toString());
		}
		catch (final NumberFormatException ex)
		{
			s_logger.error("Problem with converting traveller ref to a string");
		}
		paxRefTrav.put("infantIndicator", "1");
	}

	/**
	 * Add an adult/child in the output API format.
	 * 
	 * @param queryMap
	 *            The output API format.
	 * @param paxMap
	 *            The structure containing the information related to the
	 *            traveler.
	 */
	private void addTraveller(final DataMap queryMap, final DataMap paxMap) throws RgException {
		
		// The match key is the traveller type followed by the discount codes in list order.
		// ArrayList.equals compares element by element, so the same codes in another order form a
		// separate group.
		final ArrayList paxType = new ArrayList();
		paxType.add(paxMap.getString("TRAVELLER_TYPE"));				
		final DataList listPTCDiscount = paxMap.getAsDataList("LIST_PTC_DISCOUNT");
		if (listPTCDiscount != null && !listPTCDiscount.isEmpty()) {
			for (int i = 0; i < listPTCDiscount.size(); i++) {
				paxType.add(listPTCDiscount.getDataMapAt(i).getString("CODE"));
			}
		}

		DataMap paxRef = null;
		if(queryMap.isThere("paxReference"))
		{
			final DataList paxRefList = queryMap.getAsDataList("paxReference");
			if(paxRefList != null)
			{
				for(int j=0; j<paxRefList.size(); j++)
				{
					ArrayList paxRefType = new ArrayList();
					DataMap paxRefMap = paxRefList.getDataMapAt(j);
					DataList listPTC = paxRefMap.getDataList("ptc");
					if(listPTC != null)
					{
						for(int k=0; k<listPTC.size(); k++)
						{
							paxRefType.add(listPTC.getStringAt(k));
						}
					}
					if(paxType.equals(paxRefType))
					{
						paxRef = paxRefMap;
						break;
					}
				}
			}
		}
		if (paxRef==null)
		{
			paxRef = createOrderedDataMap();
			queryMap.add("paxReference", paxRef);
			Iterator ptcIterator = paxType.iterator();
			while (ptcIterator.hasNext())
			{
				String ptc = (String)ptcIterator.next();
				// CHD is rewritten as CH only when a new group is created. The match above
				// compares against the codes as stored in existing groups.
				if(ptc.equalsIgnoreCase("CHD"))
				{
					ptc = "CH";
				}
				paxRef.add("ptc", ptc);
			}
		}

		final DataMap paxRefTrav = createOrderedDataMap();
		paxRef.add("traveller", paxRefTrav);
		// Never null when reached through toAPIFormat, which fills REF beforehand.
		final Integer ref = paxMap.getInteger("REF");
		if (ref != null) {
			try
			{
				paxRefTrav.put("ref", ref.toString());
			}
			catch (final NumberFormatException ex)
			{
				s_logger.error("Problem with converting traveller ref to a string");
			}
		}
		
		final Boolean hasInf = paxMap.getBoolean("HAS_INFANT");
		if(hasInf != null && hasInf.booleanValue()) {
			this.addInfant(queryMap, ref);
		}
	}
}
