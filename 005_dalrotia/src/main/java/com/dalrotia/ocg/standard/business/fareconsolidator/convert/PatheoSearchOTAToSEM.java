package com.dalrotia.ocg.standard.business.fareconsolidator.convert;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.Price;
import com.dalrotia.ocg.objectmodel.helper.middleware.TargetSystemPathHelper;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;
import com.dalrotia.ocg.otamodel.air.common.PricedItinerary;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.FlightSegment;
import com.dalrotia.ocg.otamodel.air.common.flightinfo.OriginDestinationOption;
import com.dalrotia.ocg.otamodel.common.FreeText;
import com.dalrotia.ocg.otamodel.common.TPA_Extension;
import com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.air.OTAtoSEMAirSearchRS;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.util.dictionary.DataList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class will perform the conversion from OTA to SEM for Patheo specific fee / tax codes
 * and tpa extension
 *
 */
public final class PatheoSearchOTAToSEM extends OTAtoSEMAirSearchRS
{
	private static Logger		s_logger = LoggerFactory.getLogger(PatheoSearchOTAToSEM.class);
	private static final String	WEEKEND_CHARGES_FEE = "WeekendCharges";
	private static final String CREDIT_CARD_FEE = "CreditCardFee";
	/**
	 * In mapFeeCode, the credit card fee maps to the literal 4, and every unrecognised fee code
	 * maps to CODE_UNKNOWN_FEE.
	 */
	private static final int 	CODE_WEEKEND_CHARGES = 5;
	private static final int 	CODE_UNKNOWN_FEE = 6;

	private Map	m_consolidators = null;
	
	public PatheoSearchOTAToSEM(
		final DecodeCache decodeCache,
		final SiteContext siteContext,
		final CoreAvailabilityInput core,
		final ProductPreference prodPref)
	{
		super(decodeCache, siteContext, core, prodPref);
		// The map must exist before createConsolidatorMap fills it.
		m_consolidators = new HashMap();		
		createConsolidatorMap();
	}
	
	/**
	 * Create the consolidators map from the site list SL_CONSOLIDATORS. This is to map the code of a consolidator
	 * against a name. Patheo only sends us the code, we need to build up a CodeDescriptor with the
	 * code and the name.
	 */
	private void createConsolidatorMap()
	{
		// Any failure while reading the list is logged and does not stop construction. The map
		// then stays empty or partly filled, and those consolidator codes get no name.
		try
		{
			DataList consolidators = m_siteContext.getList("SL_CONSOLIDATORS"); 
			Iterator it = consolidators.iterator();
			while (it.hasNext())
			{
				DataList dl = (DataList) it.next();
				// A row needs at least a code and a name. Shorter rows and rows with a null code
				// or name are skipped. A later row with the same code overwrites the earlier name.
				if (dl != null && dl.size() > 1)
				{
					String code = (String) dl.get(0);
					String name = (String) dl.get(1); 
					if (code != null && name != null)
					{
						m_consolidators.put(code, name);
					}
				}
			}
		}
		catch (Exception ex)
		{
			if (s_logger.isWarnEnabled())
			{
				s_logger.warn("Could not fetch the global list with consolidators, which means " +
						"we cannot map a code against a name ('PI -> Example Tours' for example)", ex);
			}
		}
	}

	/**
	 * Patheo does not send us a TPA_Extension with additional (chargeable) fees, so do not perform any.
	 */
	protected void handleTpaExtension(
		final Price semPrice,
		final TPA_Extension otaFareTpaExtension)
	{
		// NOOP
	}
	
	/**
	 * The direction of a bound for PATHEO is saved as a comment in the first flight segment. And
	 * that is stored as a FreeText object.
	 * 
	 * @see com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.air.OTAtoSEMAirSearchRS#getBoundDirection(com.dalrotia.ocg.otamodel.air.common.flightinfo.OriginDestinationOption)
	 */
	protected final String getBoundDirection(
		final OriginDestinationOption origDestOpt)
	{
		// Only the first comment of the first segment is read. A null first segment gives an empty
		// direction.
		FlightSegment flightSegment = origDestOpt.getFlightSegmentAt(0);
		String boundDirection = "";
		
		if (flightSegment != null)
		{
			FreeText comment = flightSegment.getCommentAt(0);
			if (comment != null)
				boundDirection = comment.getText();
		}
		
		return boundDirection;
	}

	/**
	 * Map PATHEO fee codes to an eTravel fee code (OTA doesn't define all these codes)
	 * 
	 * @see com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.air.OTAtoSEMAirSearchRS#mapFeeCode(java.lang.String)
	 */
	protected final String mapFeeCode(
		final String patheoFeeCode)
	{
		// Case-sensitive comparison; a null fee code throws a NullPointerException here.
		if (patheoFeeCode.equals(WEEKEND_CHARGES_FEE))
			return String.valueOf(CODE_WEEKEND_CHARGES);
		else if (patheoFeeCode.equals(CREDIT_CARD_FEE))
			return String.valueOf(4);
		else
			return String.valueOf(CODE_UNKNOWN_FEE);
	}

	/**
	 * Patheo does not send us a TPA_Extension in the Air_FlightSegment element, so the SourceSystemPath will be
	 * created from the product preferences. For PATHEO we always need the consolidator, and that information we
	 * can extract from the note starting with "ConsolidatorID=".
	 * 
	 * @see com.dalrotia.ocg.standard.business.middleware.convert.ota.v2006a.air.OTAtoSEMAirSearchRS#createSourceSystemPath(com.dalrotia.ocg.otamodel.air.common.PricedItinerary, com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference)
	 */
	protected final SourceSystemPath createSourceSystemPath(
		final PricedItinerary pricedItinerary,
		final ProductPreference productPreference)
	{
		String consolidatorLhs = "ConsolidatorID=";
		SourceSystemPath sourceSystemPath = null;
		
		// Without a target system in the preferences, the result stays null. The consolidator note
		// is still looked up but not stored anywhere.
		if (productPreference != null && productPreference.getTargetSystemsSize() > 0)
		{
			sourceSystemPath = 
				TargetSystemPathHelper.convertToSourceSystemPath((TargetSystemPath) productPreference.getTargetSystemAt(0));
		}

		// First note in the priced itinerary carrying the consolidator
		for (int i=0; i < pricedItinerary.getNotesSize(); i++)
		{
			FreeText note = pricedItinerary.getNotesAt(i);
			String text = note.getText();
			// Only the first matching note is used. For example, "ConsolidatorID=PI" gives the
			// code PI, with the name taken from SL_CONSOLIDATORS when the code is listed there.
			if (text.startsWith(consolidatorLhs)) 
			{
				String consolidator = text.substring(consolidatorLhs.length());
				CodeDescriptor codeDesc = new CodeDescriptor();
				codeDesc.setCode(consolidator);

				String consolidatorName = (String) m_consolidators.get(consolidator);
				if (consolidatorName != null)
					codeDesc.setName(consolidatorName);
				else if (s_logger.isWarnEnabled())
					s_logger.warn("Could not map the consolidator code against a name. We might need to update the database.");
				
				if (sourceSystemPath != null)
					sourceSystemPath.setSubsystem(codeDesc);
				break;
			}
		}
		return sourceSystemPath;
	}
}
