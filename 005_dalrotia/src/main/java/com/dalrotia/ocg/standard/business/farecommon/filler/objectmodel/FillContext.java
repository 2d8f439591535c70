package com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.location.Location;
import com.dalrotia.ocg.objectmodel.middleware.SourceSystemPath;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.journey.SegmentRetriever;
import com.dalrotia.ocg.standard.business.farecommon.filler.objectmodel.common.traveller.TravellerRetriever;
import com.dalrotia.ocg.standard.business.farecommon.util.FareDatabaseHandler;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;

/**
 * This context will be passed down the stream into filler to perform operation
 * like access decode cache. Populating various related object within given
 * object.
 */
public abstract class FillContext {
	/**
	 * Decode cache
	 */
	private DecodeCache m_decoder;
	/**
	 * source system path of current connector
	 */
	private SourceSystemPath m_source;

	/**
	 * Site specific currency precision
	 */
	private int m_currencyPrecision;

	/**
	 * Default Constructor.
	 */
	public FillContext() {
		// Delegates so the decoder is never null. The currency precision stays 0 for every
		// constructor that takes no SiteContext.
		this(null, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param decoder
	 *            decode cache. A new one is created when null.
	 */
	public FillContext(DecodeCache decoder) {
		this(decoder, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param source
	 *            SourceSystemPath.
	 */
	public FillContext(SourceSystemPath source) {
		this(null, source);
	}

	/**
	 * Constructor.
	 * 
	 * @param decoder
	 *            decode cache. A new one is created when null.
	 * @param source
	 *            SourceSystemPath.
	 */
	public FillContext(DecodeCache decoder, SourceSystemPath source) {
		// A shared cache can be handed in. Null gets a fresh one, so getDecoder() never returns
		// null.
		m_decoder = decoder == null ? new DecodeCache() : decoder;
		m_source = source;
	}

	/**
	 * Constructor.
	 * 
	 * @param decoder
	 *            decode cache. A new one is created when null.
	 * @param source
	 *            SourceSystemPath.
	 * @param siteContext
	 *            SiteContext
	 */
	public FillContext(DecodeCache decoder, SourceSystemPath source, SiteContext siteContext) {
		m_decoder = decoder == null ? new DecodeCache() : decoder;
		m_source = source;

		// Take in the site precision
		String currency_format_java = FareDatabaseHandler.getStringParameter(siteContext, "SITE_CURRENCY_FORMAT_JAVA");

		// Precision is the number of characters after the first '.' in the site format, e.g.
		// "#,##0.00" gives 2. A format with no '.' or nothing after it gives 0. With more than one
		// '.', only the part between the first two counts.
		int precision = 0;

		if (currency_format_java.split("[.]").length > 1) {
			currency_format_java = currency_format_java.split("[.]")[1];
			precision = currency_format_java.length();
		}

		m_currencyPrecision = precision;

	}

	/**
	 * Get Decode cache
	 * 
	 * @return decode cache
	 */
	public DecodeCache getDecoder() {
		return m_decoder;
	}

	/**
	 * Get source system
	 * 
	 * @return source system
	 */
	public SourceSystemPath getSourceSystemPath() {
		return m_source;
	}

	/**
	 * Get currency precision
	 * 
	 * @return currency precision
	 */
	public int getCurrencyPrecision() {
		return m_currencyPrecision;
	}

	/**
	 * Decode location of this qualifier and type.
	 * 
	 * @param locationCode
	 *            the location code
	 * @return resolved location object
	 */
	public final Location decodeLocation(String locationCode) {
		// for specific product and qualifier
		return m_decoder.getLocation(locationCode, getDecodeLocationQualifier(), getDecodeLocationProductType());
	}

	/**
	 * Qualifier of location to decode. The fillContext subClass can override
	 * this behavior.
	 * 
	 * @return location qualifier
	 */
	protected String getDecodeLocationQualifier() {
		// Subclasses override this and getDecodeLocationProductType to change how decodeLocation
		// looks up codes. Both are read on every call.
		return "A";
	}

	/**
	 * Location product type to decode the location. The fillContext subClass
	 * can override this behavior.
	 * 
	 * @return product type associated with the location.
	 */
	protected int getDecodeLocationProductType() {
		return 0;
	}

	/**
	 * Return the Traveler retriever
	 * 
	 * @return The traveler retriever
	 */
	public TravellerRetriever getTravellerRetriever() {
		// Null by default. Fillers calling this must cope with null unless the subclass supplies a
		// retriever.
		return null;
	}

	/**
	 * Return the Segment retriever
	 * 
	 * @return The segment retriever
	 */
	public SegmentRetriever getSegmentRetriever() {
		// Null by default, as for the traveller retriever.
		return null;
	}

}
