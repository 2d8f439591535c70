/*
 * Exposes a ConvertCurrencyReply through the MilesAndCurrencyConversionResponse interface without
 * copying it, so every getter reads the wrapped reply when called. The constructor records the
 * reply's error once, as a message. getExchangeRate assembles a composite rate from the reply's
 * two currencies and its list of rate paths.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.milesandcurrency;

import com.dalrotia.jcp.access.oneaxml.fare.ConvertCurrencyReply;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRateTypeEnum;
import com.dalrotia.ocg.objectmodel.common.price.RoundingSignificanceEnum;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.milesandcurrency.RoundingTypeEnum;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.interfaces.fare.milesandcurrency.MilesAndCurrencyConversionResponse;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ComplexExchangeRateInterface;
import com.dalrotia.ocg.standard.access.interfaces.farecommon.ExchangeRateInterface;
import com.dalrotia.ocg.standard.access.webservices.oneaxml.OneAXMLResponse;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Response of the Fare_ConvertCurrency 1A XML service. The error of the reply, if any, is its
 * message (type 2, with the error code when it is numeric).
 */
public class MilesAndCurrencyConversionResponseImpl extends OneAXMLResponse implements MilesAndCurrencyConversionResponse {

	private static final long serialVersionUID = 1L;

	private final ConvertCurrencyReply m_apiResponse;

	/**
	 * @param apiResponse the reply of the service
	 */
	public MilesAndCurrencyConversionResponseImpl(ConvertCurrencyReply apiResponse) {
		m_apiResponse = apiResponse;
		ConvertCurrencyReply._Error error = apiResponse.getError();
		if (error != null) {
			int code;
			try {
				// Integer.parseInt throws NumberFormatException for a null or non-numeric code. So
				// "12" gives code 12, while "A1" or a missing code gives 0, and the free text is
				// kept either way.
				code = Integer.parseInt(error.getErrorCode());
			} catch (NumberFormatException e) {
				code = 0;
			}
			addMessage(new Message(2, code, error.getFreeText()));
		}
	}

	public String getMilesProgramName() {
		return m_apiResponse.getMilesProgramName();
	}

	public RoundingTypeEnum getRoundingType() {
		// A null stays null instead of reaching RoundingTypeEnum.valueOf.
		return m_apiResponse.getRoundingType() == null ? null : RoundingTypeEnum.valueOf(m_apiResponse.getRoundingType());
	}

	public BigDecimal getConvertedAmountValue() {
		return m_apiResponse.getConvertedAmount();
	}

	public String getConvertedAmountCurrencyCode() {
		return m_apiResponse.getConvertedCurrency();
	}

	public Long getConvertedMilesAmount() {
		return m_apiResponse.getConvertedMilesAmount();
	}

	public Long getRemainingMilesAmount() {
		return m_apiResponse.getRemainingMilesAmount();
	}

	/**
	 * @return the rate of the reply, null when it gives no currencies and no path
	 */
	public ComplexExchangeRateInterface getExchangeRate() {
		// Only a reply with neither currency and an empty path list gives null; one currency
		// alone, or one path alone, is enough for a rate.
		if (m_apiResponse.getRateFromCurrency() == null && m_apiResponse.getRateToCurrency() == null
				&& m_apiResponse.getRatePaths().isEmpty()) {
			return null;
		}
		// The path list is built once per call, with one RatePathExchangeRate per reply path in
		// reply order. The two currency codes are read from the reply each time they are asked
		// for.
		final List<ExchangeRateInterface> path = new ArrayList<ExchangeRateInterface>();
		for (ConvertCurrencyReply.RatePath ratePath : m_apiResponse.getRatePaths()) {
			path.add(new RatePathExchangeRate(ratePath));
		}
		return new ComplexExchangeRateInterface() {
			public String getFromCurrencyCode() {
				return m_apiResponse.getRateFromCurrency();
			}

			public String getToCurrencyCode() {
				return m_apiResponse.getRateToCurrency();
			}

			public List<ExchangeRateInterface> getExchangeRatePath() {
				return path;
			}
		};
	}

	/**
	 * One single rate of the reply.
	 */
	private static class RatePathExchangeRate implements ExchangeRateInterface {
		/**
		 * Wraps one reply path; every getter reads it again, and the enum getters give null when
		 * the reply has no text.
		 */
		private final ConvertCurrencyReply.RatePath m_ratePath;

		RatePathExchangeRate(ConvertCurrencyReply.RatePath ratePath) {
			m_ratePath = ratePath;
		}

		public ExchangeRateTypeEnum getTypeOfRate() {
			return m_ratePath.getTypeOfRate() == null ? null : ExchangeRateTypeEnum.valueOf(m_ratePath.getTypeOfRate());
		}

		public String getFromCurrencyCode() {
			return m_ratePath.getFromCurrency();
		}

		public String getToCurrencyCode() {
			return m_ratePath.getToCurrency();
		}

		public Float getRate() {
			return m_ratePath.getRate();
		}

		public RoundingSignificanceEnum getRoundingSignificance() {
			return m_ratePath.getRoundingSignificance() == null ? null
					: RoundingSignificanceEnum.valueOf(m_ratePath.getRoundingSignificance());
		}

		public Float getRoundingValue() {
			return m_ratePath.getRoundingValue();
		}

		/** @return the date of the rate, null if absent or not a ddMMyy date */
		public Calendar getDateOfRate() {
			if (m_ratePath.getDateOfRate() == null) {
				return null;
			}
			try {
				Calendar date = Calendar.getInstance();
				// A new Calendar and formatter are made on every call. The six digits are day,
				// month and two-digit year, read in the default time zone, and a ParseException
				// gives null instead of an error.
				date.setTime(new SimpleDateFormat("ddMMyy").parse(m_ratePath.getDateOfRate()));
				return date;
			} catch (ParseException e) {
				return null;
			}
		}
	}
}
