/*
 * Reads LIST_AFFINITY_SEARCH_PARAMETER from the map given at construction and turns each non-null
 * entry into an AffinitySearchParameter on the target AffinitySearchData. An entry supplies fare
 * family, amount without tax, tax, fees with typed values, total, miles, tier level, currency,
 * dates and origin and destination locations. Most optional fields are copied only when present,
 * so the parameter otherwise keeps whatever it was constructed with.
 */
package com.dalrotia.ocg.standard.business.farecommon.init;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchData;
import com.dalrotia.ocg.standard.business.farecommon.entity.AffinitySearchParameter;
import com.dalrotia.ocg.standard.business.farecommon.entity.Fee;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;

import java.util.Date;
import java.util.Iterator;

/**
 * AffinitySearchDataInitImpl creates/initializes the entity {@link AffinitySearchData} 
 */
public class AffinitySearchDataInitImpl implements InitInterface<AffinitySearchData>
{
	private static final Logger s_logger = LoggerFactory.getLogger(AffinitySearchDataInitImpl.class);


	/**
	 * Source map read on every init call without a null check, so it must be set.
	 */
	protected DataMap m_input;

	/**
	 * Constructor
	 * @param affinitySearchData data map
	 */
	public AffinitySearchDataInitImpl(DataMap affinitySearchData) {
		super();
		m_input = affinitySearchData;
	}

	/* (non-Javadoc)
	 * @see com.dalrotia.ocg.standard.business.farecommon.init.InitInterface#init(com.dalrotia.ocg.standard.business.fare.FareContext, com.dalrotia.ocg.standard.business.farecommon.entity.Entity)
	 */
	public void init(FareContext fareContext, AffinitySearchData affinitySearchData) throws FareBaseException {
		s_logger.info("init(FareContext fareContext, Entity affinitySearchDataEntity)");

		// A missing list makes init return with nothing added; an empty list also adds nothing
		// because the loop does not run.
		DataList dlAffinitySearchParams = m_input.getDataList("LIST_AFFINITY_SEARCH_PARAMETER");

		// return if no params to process		
		if (dlAffinitySearchParams == null)
			return;

		for (int aspIdx=0; aspIdx<dlAffinitySearchParams.size(); aspIdx++)
		{
			DataMap dmAffinitySearchParams = dlAffinitySearchParams.getDataMapAt(aspIdx);

			// Null entries are skipped without creating a parameter.
			if (dmAffinitySearchParams != null)
			{
				AffinitySearchParameter affinitySearchParameter = new AffinitySearchParameter();

				// The parameter is attached before it is filled, so every setter below works on
				// the object already held by affinitySearchData.
				affinitySearchData.addSearchParameter(affinitySearchParameter);

				// Fare family is set unconditionally, unlike the amounts, miles, tier and currency
				// below, which are set only when the map returns a non-null value.
				affinitySearchParameter.setFareFamily( dmAffinitySearchParams.getString("FARE_FAMILY") );

				Float fAmountWithoutTax = dmAffinitySearchParams.getFloat("AMOUNT_WITHOUT_TAX");
				if (fAmountWithoutTax != null)

					affinitySearchParameter.setAmountWithoutTax(fAmountWithoutTax.floatValue());

				Float fTax = dmAffinitySearchParams.getFloat("TAX");
				if (fTax != null)
					affinitySearchParameter.setTax(fTax.floatValue());

				if (dmAffinitySearchParams.isThere("LIST_FEE"))
				{
					DataList listFeeDl = dmAffinitySearchParams.getDataList("LIST_FEE");

					// Each fee entry needs TYPE with a CODE to become a Fee. Otherwise fee stays
					// null, and that null is still passed to addFee.
					Iterator it = listFeeDl.iterator();			
					while(it.hasNext())
					{
						Fee fee = null;
						DataMap feeDm = (DataMap) it.next();
						if (feeDm.isThere("TYPE"))
						{
							DataMap feeTypeDm = feeDm.getDataMap("TYPE");

							if (feeTypeDm.isThere("CODE"))
							{
								// The integer type code is unboxed directly, so TYPE.CODE must
								// hold an integer value.
								fee = new Fee( feeTypeDm.getInteger("CODE").intValue() );

								if (feeDm.isThere("LIST_VALUE"))
								{
									DataList feeValuesDl = feeDm.getDataList("LIST_VALUE");

									Iterator valuesIt = feeValuesDl.iterator();
									while(valuesIt.hasNext())
									{
										DataMap valueDm = (DataMap) valuesIt.next();

										// A value is added only when VALUE and TYPE both exist and
										// TYPE has a CODE; other values are skipped silently. For
										// example, {VALUE: 12.5, TYPE: {CODE: 3}} gives
										// fee.addValue(12.5f, 3).
										if (valueDm.isThere("VALUE") && valueDm.isThere("TYPE"))
										{
											DataMap valueTypeDm = valueDm.getDataMap("TYPE");

											if (valueTypeDm.isThere("CODE"))
												fee.addValue( valueDm.getFloat("VALUE").floatValue(), valueTypeDm.getInteger("CODE").intValue() );
										}
									}
								}
							}
						}

						// Runs once per fee entry, including entries whose TYPE or CODE was
						// missing.
						affinitySearchParameter.addFee(fee);
					}
				}

				Float fTotalAmount = dmAffinitySearchParams.getFloat("TOTAL_AMOUNT");
				if (fTotalAmount != null)
					affinitySearchParameter.setTotalAmount(fTotalAmount.floatValue());

				Integer fMilesAmount = dmAffinitySearchParams.getInteger("MILES_AMOUNT");
				if (fMilesAmount != null)
					affinitySearchParameter.setMilesAmount(fMilesAmount.intValue());

				String fTierLevel = dmAffinitySearchParams.getString("TIER_LEVEL");
				if (fTierLevel != null)
					affinitySearchParameter.setTierLevel(fTierLevel);

				String fCurrency = dmAffinitySearchParams.getString("CURRENCY");
				if (fCurrency != null)
					affinitySearchParameter.setCurrencyCode(fCurrency);

				// The departure date is set unconditionally, while the return date is set only
				// when E_DATE is present.
				Date depDate = ( dmAffinitySearchParams.getDate("B_DATE") );
				affinitySearchParameter.setDepartureDate(depDate);

				if (dmAffinitySearchParams.isThere("E_DATE"))
				{
					Date arrivalDate = ( dmAffinitySearchParams.getDate("E_DATE") );
					affinitySearchParameter.setReturnDate(arrivalDate);
				}

				affinitySearchParameter.setFromLocationCode(dmAffinitySearchParams.getString("B_LOCATION") );

				// Multi-airport flags are set only when their keys exist, so an absent key leaves
				// the parameter's default flag untouched.
				if (dmAffinitySearchParams.isThere("IS_B_MULTI_LOCATION"))
					affinitySearchParameter.setisFromLocationCodeMultiAirport(dmAffinitySearchParams.getBoolean("IS_B_MULTI_LOCATION"));

				affinitySearchParameter.setToLocationCode( dmAffinitySearchParams.getString("E_LOCATION") );

				if (dmAffinitySearchParams.isThere("IS_E_MULTI_LOCATION"))
					affinitySearchParameter.setisToLocationCodeMultiAirport(dmAffinitySearchParams.getBoolean("IS_E_MULTI_LOCATION"));

			}

		}
	}

}
