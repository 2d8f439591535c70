package com.dalrotia.ocg.standard.business.farecommon.decode;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeHelper;
import com.dalrotia.ocg.standard.business.common.airlinefee.OBFeeStateEngineHelper;
import com.dalrotia.ocg.standard.business.farecommon.FareSQLException;
import com.dalrotia.ocg.standard.business.farecommon.entity.CodeDescriptor;

import java.util.Set;

/**
 * The OBFee Name decoder.
 */
public class SimpleOBFeeCodeDecoder implements SimpleDecoderInterface
{
	/** Logger for this class */
	private static final Logger s_logger = LoggerFactory.getLogger(SimpleOBFeeCodeDecoder.class);

	/** the request context */
	private SiteContext m_ctx = null;

	/** decoded OB Fee codes are stored in this member */
	private Set m_supportedOBFeeCodes = null;

	/**
	* The constructor stores the request context
	* @param ctx the site/request context
	*/
	public SimpleOBFeeCodeDecoder(SiteContext ctx)
	{
		// The context is kept for the commercial name lookups and the supported code retrieval.
		m_ctx = ctx;
	}

	/**
	 * Decode an OB Fee.
	 * 
	 * if the OB Fee commercial name is not found,
	 * it fills the decode message with the defaultValue parameter
	 *
	 * @param cd OB Fee code descriptor to decode
	 * @param defaultValue default name if OB Fee decode fails
	 */
	public void decode(CodeDescriptor cd, String defaultValue)
	{
		// if the name is already set, simply leave
		if (cd != null && (cd.getName() != null)
				&& (!"".equals(cd.getName())))
		{
			return;
		}
		
		// A null descriptor is ignored without error.
		if (cd != null)
		{
			// retrieve the right subCode
			try
			{
				// check if the language commercial name is available
				String commercialName = OBFeeHelper.getLanguageCommercialName(m_ctx,
					OBFeeHelper.getSubCodeFromOBFeeCode(cd.getCode()));

				// if the language commercial name can not be found.
				// use the defaultValue parameter
				if (commercialName != null && (!"".equals(commercialName)))
				{
					// An empty commercial name counts as not found, so defaultValue is used
					// instead.
					cd.decode(commercialName);
				}
				else
				{
					// default method for unsuccessful decode
					cd.decode(defaultValue);
				}
			}
			catch (FareSQLException e)
			{
				// we don't raise an exception if the retrieval of the OB fee Name fails,
				// it's not a critical information
				if (s_logger.isDebugEnabled())
				{
					// On FareSQLException the descriptor stays undecoded, defaultValue is not
					// applied, and the error is only logged at debug level.
					s_logger.debug("Error while trying to decode OB Fee '" + cd.getCode() + "'", e);
				}
			}
		}
	}

	/**
	* Decode and store supported OBFee Code.
	*/
	public void decode()
	{
		// Each call replaces the stored set.
		m_supportedOBFeeCodes = OBFeeStateEngineHelper.getSupportedOBFeeCodes(
			3,  m_ctx);
	}

	public Set getSupportedOBFeeCodes()
	{
		// Returns null until decode() has been called.
		return m_supportedOBFeeCodes;
	}

	/**
	 * This single-argument form never decodes; callers must use decode(CodeDescriptor, String).
	 */
	public void decode(CodeDescriptor cd)
	{
		// nothing to do: OB fees are decoded with decode(CodeDescriptor, String)
	}

}
