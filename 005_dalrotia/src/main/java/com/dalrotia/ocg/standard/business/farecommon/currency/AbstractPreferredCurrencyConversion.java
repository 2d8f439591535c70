/*
 * Converts the prices in fare and booking DataMap trees into a customer's preferred currency, then
 * rounds the results to the site's currency format. process reads the source currency from the
 * booking map and the currency to keep from the output map, both through the abstract
 * getPriceCurrencyCode. When the preferred code differs from the source, it asks a Converter for
 * the value of one unit, reads the rate, code and name from the first LIST_PRICE entry of the
 * reply, and passes them to the abstract convertTrip. The protected convert* helpers let a
 * subclass walk trip, PNR, traveller-type and traveller price lists; each list is trimmed by
 * removeCurrencyLists, and its first entry is converted by convertPrice and appended. convertPrice
 * fills a new map with every known amount multiplied by the rate, then passes it through
 * formatAmount, which rounds those amounts in place. When the currencies already match, process
 * can instead strip the extra price entries from the booking.
 */
package com.dalrotia.ocg.standard.business.farecommon.currency;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.business.converter.Converter;
import com.dalrotia.ocg.standard.business.converter.ConverterHome;
import com.dalrotia.ocg.standard.business.fare.util.FareUtil;
import com.dalrotia.ocg.standard.business.farecommon.util.CurrencyFormatFactory;
import com.dalrotia.ocg.standard.util.CurrencyFormat;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Iterator;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Subclasses supply getPriceCurrencyCode and convertTrip, and may override the two index methods
 * to change which price entries are trimmed; the conversion, formatting and converter access are
 * shared here.
 */
public abstract class AbstractPreferredCurrencyConversion {

	/* ************************************************ */
	/*    CONSTANTE                                     */
	/* ************************************************ */


    /**
     * Amount to convert in Converter server.
     */
    protected static final double AMOUNT_TO_CONVERT = 1.0;


	/* ************************************************ */
	/*    ATTRIBUTES                                    */
	/* ************************************************ */


	private static final Logger LOG = LoggerFactory.getLogger("TransactionIDLogger."+AbstractPreferredCurrencyConversion.class.getName());



    /**
     * Passed by process to computeExchangeRate. When it is null, that method looks up and creates
     * a converter for that call only, because the created instance is never stored back into this
     * field.
     */
    protected Converter converter;

	/* ************************************************ */
	/*    STATIC METHODS                                */
	/* ************************************************ */

    /**
     * allows formatting for the amounts in booking stay specified by the customer currency.
     * price and taxes.
     *
     * @param amountDataMap booking stay type data.
     * @param siteContext The site context
     * @return booking stay in exchanged currency with price, taxes and balance
     *         formatted.
     */
    public static DataMap formatAmount(DataMap amountDataMap, SiteContext siteContext) {

		// A null map passes straight through, so callers can chain this method on an optional
		// result.
		if (amountDataMap == null) {
			return null;
		}

		// A single CurrencyFormat from the site context serves every field below, so all amounts
		// in the tree are rounded to the same pattern.
		CurrencyFormat cf = CurrencyFormatFactory.getCurrencyFormatInstance(siteContext);

		// format 'TOTAL_AMOUNT'
		String sStringTot = amountDataMap.getString("TOTAL_AMOUNT");
		if (sStringTot != null) {
			// Each amount makes a string round trip: parse, format with cf, parse back. With a
			// two-decimal format, 110.00000000000001 comes back as 110.0. The formatted text must
			// be something Double.parseDouble accepts, or a NumberFormatException leaves this
			// method with the map partly rounded.
			double ttl = Double.parseDouble(sStringTot);
			double l_amountFormatted = Double.parseDouble(cf.format(ttl));
			// The rounded double replaces the value under the same key, so the caller's map is
			// changed in place rather than copied.
			FareUtil.putDoubleInDataMap(amountDataMap, "TOTAL_AMOUNT",
					l_amountFormatted);
		}



		// format 'AMOUNT'
		String sStringAmount = amountDataMap.getString("AMOUNT");
		if (sStringAmount != null) {
			double amt = Double.parseDouble(sStringAmount);
			double l_amountAmountFormatted = Double.parseDouble(cf.format(amt));
			FareUtil.putDoubleInDataMap(amountDataMap, "AMOUNT",
					l_amountAmountFormatted);
		}
		// format 'OLD_PRICE'
		String sStringOldPrice = amountDataMap.getString("OLD_PRICE");
		if (sStringOldPrice != null) {
			double oldPrice = Double.parseDouble(sStringOldPrice);
			double oldPriceFormatted = Double.parseDouble(cf
					.format(oldPrice));
			FareUtil.putDoubleInDataMap(amountDataMap, "OLD_PRICE",
					oldPriceFormatted);
		}

		// format 'AMOUNT_WITHOUT_TAX'
		String sStringAmount_wt = amountDataMap.getString("AMOUNT_WITHOUT_TAX");
		if (sStringAmount_wt != null) {
			double amt_wt = Double.parseDouble(sStringAmount_wt);
			double l_amtWTPeopleFormatted = Double.parseDouble(cf
					.format(amt_wt));
			FareUtil.putDoubleInDataMap(amountDataMap, "AMOUNT_WITHOUT_TAX",
					l_amtWTPeopleFormatted);
		}
		// format 'TAX'
		String sStringTax = amountDataMap.getString("TAX");
		if (sStringTax != null) {
			double tax = Double.parseDouble(sStringTax);
			double l_amtTaxFormatted = Double.parseDouble(cf.format(tax));
			FareUtil.putDoubleInDataMap(amountDataMap, "TAX", l_amtTaxFormatted);
		}

		// TAX_DETAILS is a nested map. Only its GST_TAX and OTHER_TAX entries are rounded, and
		// each only when it is present.
		DataMap l_taxDetails = amountDataMap.getDataMap("TAX_DETAILS");
		if (l_taxDetails != null){
			String sStringGST = l_taxDetails.getString("GST_TAX");
			if (sStringGST != null) {
				double gst = Double.parseDouble(sStringGST);
				double l_gstFormatted = Double.parseDouble(cf.format(gst));
				FareUtil.putDoubleInDataMap(l_taxDetails, "GST_TAX", l_gstFormatted);
			}
			String sStringOther = l_taxDetails.getString("OTHER_TAX");
			if (sStringOther != null) {
				double other = Double.parseDouble(sStringOther);
				double l_otherFormatted = Double.parseDouble(cf.format(other));
				FareUtil.putDoubleInDataMap(l_taxDetails, "OTHER_TAX", l_otherFormatted);
			}
		}

		// format 'LIST_TAX'
		DataList inpListTax = amountDataMap.getDataList("LIST_TAX");
		if (inpListTax != null) {
			// Each LIST_TAX element is cast to DataMap and must hold a VALUE, because no presence
			// check guards this parse, unlike the scalar keys above.
			Enumeration elm = inpListTax.elements();
			DataMap taxDetail;
			while (elm.hasMoreElements()) {
				taxDetail = (DataMap) elm.nextElement();
				String l_taxCode = taxDetail.getString("VALUE");
				double l_dTaxCode = Double.parseDouble(l_taxCode);
				double l_peopleTaxFormatted = Double.parseDouble(cf
						.format(l_dTaxCode));
				FareUtil.putDoubleInDataMap(taxDetail, "VALUE",
						l_peopleTaxFormatted);
			}
		}

		// format 'REBOOK_FEE'
		DataMap l_rebookFee = amountDataMap.getDataMap("REBOOK_FEE");
		// The three REBOOK_FEE amounts are rounded independently, so a fee that carries only
		// AMOUNT is still handled.
		if (l_rebookFee != null) {
			String sStringAmnt = l_rebookFee.getString("AMOUNT");
			if (sStringAmnt != null) {
				double amt = Double.parseDouble(sStringAmnt);
				double l_amountFormatted = Double.parseDouble(cf.format(amt));
				FareUtil.putDoubleInDataMap(l_rebookFee, "AMOUNT", l_amountFormatted);
			}
			String sStringTx = l_rebookFee.getString("TAX");
			if (sStringTx != null) {
				double tax = Double.parseDouble(sStringTx);
				double l_taxFormatted = Double.parseDouble(cf.format(tax));
				FareUtil.putDoubleInDataMap(l_rebookFee, "TAX", l_taxFormatted);
			}
			String sStringAmt = l_rebookFee.getString("AMOUNT_WITHOUT_TAX");
			if (sStringAmt != null) {
				double amtWT = Double.parseDouble(sStringAmt);
				double l_amountFormatted = Double.parseDouble(cf.format(amtWT));
				FareUtil.putDoubleInDataMap(l_rebookFee, "AMOUNT_WITHOUT_TAX", l_amountFormatted);
			}
		}

		// format 'REBOOK_BALANCE'
		DataMap inpRebookBalance = amountDataMap.getDataMap("REBOOK_BALANCE");
		if (inpRebookBalance != null) {
			// All four balance maps share formatBalanceAmounts. It rounds AMOUNT, AMOUNT_RETAINED,
			// FEE_RETAINED and TOTAL_RETAINED, and leaves any other key in a balance, such as TAX,
			// as it is.
			formatBalanceAmounts(inpRebookBalance, cf);
		}

		// format 'REFUND_BALANCE'
		DataMap inpRefundBalance = amountDataMap.getDataMap("REFUND_BALANCE");
		if (inpRefundBalance != null) {
			formatBalanceAmounts(inpRefundBalance, cf);
		}

		// format 'COLLECT_BALANCE'
		DataMap inpCollectBalance = amountDataMap.getDataMap("COLLECT_BALANCE");
		if (inpCollectBalance != null) {
			formatBalanceAmounts(inpCollectBalance, cf);
		}
		// format 'TOTAL_COLLECT_BALANCE'
		DataMap inpTotalCollectBalance = amountDataMap
		        .getDataMap("TOTAL_COLLECT_BALANCE");
		if(inpTotalCollectBalance!=null) {
		    formatBalanceAmounts(inpTotalCollectBalance, cf);
		}
		// format 'TOTAL_REBOOK_BALANCE'
		DataMap inpGrandTotalBalance = amountDataMap.getDataMap("TOTAL_REBOOK_BALANCE");
		if(inpGrandTotalBalance!=null) {
		    formatBalanceAmounts(inpGrandTotalBalance, cf);
		}
		DataMap exchangeValue = amountDataMap.getDataMap("EXCHANGE_VALUE");
		// When EXCHANGE_VALUE is present it must carry an AMOUNT, as the parse below has no null
		// check.
		if(exchangeValue != null){
			String l_newAmount = exchangeValue.getString("AMOUNT");
			double l_dnewAmount = Double.parseDouble(l_newAmount);
			//format amount
			double l_amountExchangeValueFormatted = Double.parseDouble(cf.format(l_dnewAmount));
			FareUtil.putDoubleInDataMap(exchangeValue, "AMOUNT", l_amountExchangeValueFormatted);
		}
		// format 'ESTIMATED_DISCOUNT_AMOUNT'
		String sStringEstAmount = amountDataMap.getString("ESTIMATED_DISCOUNT_AMOUNT");
		if (sStringEstAmount != null) {
			double amt = Double.parseDouble(sStringEstAmount);
			double l_amountFormatted = Double.parseDouble(cf.format(amt));
			FareUtil.putDoubleInDataMap(amountDataMap,
					"ESTIMATED_DISCOUNT_AMOUNT", l_amountFormatted);
		}

		/* tax details for each fare component */
		if (amountDataMap.isThere("LIST_FARE_INFO")) {
			// Fare-component amounts and the non-refundable fee are rounded with the same cf, by
			// helpers that handle the same keys as convertListFareInfo and
			// convertNonRefundableValue.
			formatListFareInfo(amountDataMap.getAsDataList("LIST_FARE_INFO"), cf);
		}
		/*non refundable fee*/
		if(amountDataMap.isThere("NON_REFUNDABLE_VALUE")) {
			formatNonRefundableValue(amountDataMap.getDataMap("NON_REFUNDABLE_VALUE"), cf);
		}

		// The same map instance is returned. Keys with no step here, such as SURCHARGES,
		// SERVICE_FEE_AMOUNT, EXCHANGE_RATE, ALTERNATE_BALANCE and LIST_FEE, keep whatever values
		// they had.
		return amountDataMap;

	}

    /**
     * Rounds AMOUNT, AMOUNT_WITHOUT_TAX and TAX of the non-refundable fee with the caller's cf. A
     * null or empty map is left alone, matching convertNonRefundableValue, which never produces an
     * empty map for the output.
     */
    private static void formatNonRefundableValue(DataMap dmNonRefValue, CurrencyFormat cf) {
        if ((dmNonRefValue == null) || (dmNonRefValue.isEmpty())) {
            return;
        }

        // format 'AMOUNT'
        String sStringAmount = dmNonRefValue.getString("AMOUNT");
        if (sStringAmount != null) {
            double amt = Double.parseDouble(sStringAmount);
            double l_amountAmountFormatted = Double.parseDouble(cf.format(amt));
            FareUtil.putDoubleInDataMap(dmNonRefValue, "AMOUNT",
                            l_amountAmountFormatted);
        }

        // format 'AMOUNT_WITHOUT_TAX'
        String sStringOldPrice = dmNonRefValue.getString("AMOUNT_WITHOUT_TAX");
        if (sStringOldPrice != null) {
            double oldPrice = Double.parseDouble(sStringOldPrice);
            double oldPriceFormatted = Double.parseDouble(cf
                            .format(oldPrice));
            FareUtil.putDoubleInDataMap(dmNonRefValue, "AMOUNT_WITHOUT_TAX",
                            oldPriceFormatted);
        }

        // format 'TAX'
        String sStringTax = dmNonRefValue.getString("TAX");
        if (sStringTax != null) {
            double tax = Double.parseDouble(sStringTax);
            double l_amtTaxFormatted = Double.parseDouble(cf.format(tax));
            FareUtil.putDoubleInDataMap(dmNonRefValue, "TAX", l_amtTaxFormatted);
        }
    }

    /**
     * Rounds AMOUNT, AMOUNT_WITHOUT_TAX and TAX in each entry of the fare-component list and skips
     * null entries; TYPE and any other keys are untouched. The list itself must be non-null, since
     * size() is called on it directly.
     */
    private static void formatListFareInfo(DataList dlListFareInfo, CurrencyFormat cf) {

        for (int fareInfoIndex = 0; fareInfoIndex < dlListFareInfo.size(); fareInfoIndex++) {
            DataMap dmFareInfo = dlListFareInfo.getDataMapAt(fareInfoIndex);
            if (dmFareInfo != null) {
                String sStringAmount = dmFareInfo.getString("AMOUNT");
                if (sStringAmount != null) {
                    double amt = Double.parseDouble(sStringAmount);
                    double l_amountFormatted = Double.parseDouble(cf.format(amt));
                    FareUtil.putDoubleInDataMap(dmFareInfo, "AMOUNT", l_amountFormatted);
                }

                String sStringAmt = dmFareInfo.getString("AMOUNT_WITHOUT_TAX");
                if (sStringAmt != null) {
                    double amtWT = Double.parseDouble(sStringAmt);
                    double l_amountFormatted = Double.parseDouble(cf.format(amtWT));
                    FareUtil.putDoubleInDataMap(dmFareInfo, "AMOUNT_WITHOUT_TAX", l_amountFormatted);
                }
                String sStringTx = dmFareInfo.getString("TAX");
                if (sStringTx != null) {
                    double tax = Double.parseDouble(sStringTx);
                    double l_taxFormatted = Double.parseDouble(cf.format(tax));
                    FareUtil.putDoubleInDataMap(dmFareInfo, "TAX", l_taxFormatted);
                }
            }
        }
    }


    /**
     * allows formatting for the a balance in booking stay specified by the customer currency.
     *
     * @param p_balance booking stay type data.
     * @param cf Currency format
     */
    public static void formatBalanceAmounts(DataMap p_balance,
                    CurrencyFormat cf) {
        // p_balance must be non-null. Each of the four keys is rounded only when it is present as
        // a string, and amt and the formatted value are reused from one step to the next.
        double amt;
        double l_amountAmountFormatted = 0;
        String sStringAmount = p_balance.getString("AMOUNT");
        if (sStringAmount != null) {
            amt = Double.parseDouble(sStringAmount);
            l_amountAmountFormatted = Double.parseDouble(cf.format(amt));
            FareUtil.putDoubleInDataMap(p_balance, "AMOUNT", l_amountAmountFormatted);
        }

        String sStringAmntRt = p_balance.getString("AMOUNT_RETAINED");
        if (sStringAmntRt != null) {
            amt = Double.parseDouble(sStringAmntRt);
            l_amountAmountFormatted = Double.parseDouble(cf.format(amt));
            FareUtil.putDoubleInDataMap(p_balance, "AMOUNT_RETAINED",
                            l_amountAmountFormatted);
        }

        String sStringAmntTax = p_balance.getString("FEE_RETAINED");
        if (sStringAmntTax != null) {
            amt = Double.parseDouble(sStringAmntTax);
            l_amountAmountFormatted = Double.parseDouble(cf.format(amt));
            FareUtil.putDoubleInDataMap(p_balance, "FEE_RETAINED",
                            l_amountAmountFormatted);
        }

        String sStringTotRetained = p_balance.getString("TOTAL_RETAINED");
        if (sStringTotRetained != null) {
            amt = Double.parseDouble(sStringTotRetained);
            l_amountAmountFormatted = Double.parseDouble(cf.format(amt));
            FareUtil.putDoubleInDataMap(p_balance, "TOTAL_RETAINED",
                            l_amountAmountFormatted);
        }

    }

	/**
	 * Returns a DecimalFormat based on the value of the SITE_CURRENCY_FORMAT_JAVA
	 * site parameter.
	 *
	 * @param siteContext
	 *            The site context
	 * @return A DecimalFormat
	 */
	public static DecimalFormat getCurrencyFormat(SiteContext siteContext) {

		// This pattern is used when the site context is null or the SITE_CURRENCY_FORMAT_JAVA
		// lookup fails. With it, 12.3 formats as 12.30 and 7 as 7.00.
		String decimalFormat = "0.00";
		// A null site context skips the lookup, and the default pattern is used.
		if (siteContext != null) {
			try {

				decimalFormat = siteContext
				        .getStringParameter("SITE_CURRENCY_FORMAT_JAVA");

			} catch (KeyNotFoundException e) {
				// A failed lookup is only logged at warn level, and the method still returns the
				// two-decimal default.
				if (LOG.isWarnEnabled()) {
					LOG.warn("Unable to get format currency from site context!", e);
				}

			} catch (RemoteException e) {
				if (LOG.isWarnEnabled()) {
					LOG.warn("Unable to get format currency from site context!", e);
				}

			}

		}
		// A new DecimalFormat is built on every call, so each caller owns its instance.
		// convertListFee creates one per fee list.
		return new DecimalFormat(decimalFormat);
	}



	/**
	 * Trims the price list in place through removeCurrencyLists and returns the same list. With
	 * the default index methods only the first entry survives, so [EUR, USD] becomes [EUR]. A null
	 * list yields null, which convertListPrice then ignores.
	 */
	protected DataList filterListPrice(DataList listTripPrice,
	        String currencyToKeep) {
		if (listTripPrice == null) {
			return null;
		}

        removeCurrencyLists(currencyToKeep, listTripPrice);

		return listTripPrice;
	}

	/**
	 * Returns the currency code of the prices in the given map. process calls it on the booking
	 * map for the source currency and on the output map for the currency to keep. A null from the
	 * booking map makes process return without converting.
	 */
	protected abstract String getPriceCurrencyCode(DataMap ejbOutputDataMap);

	/**
	 * Called by process once the rate, code and name are all known. Implementations convert the
	 * booking map in place; currencyToKeep is the output map's price currency, which is handed on
	 * to the list trimming.
	 */
	protected abstract void convertTrip(DataMap list,double exchangeRate,String newcurrencyCode,String newCurrencyName, SiteContext siteContext, String currencyToKeep);

	/**
	 * Converts LIST_TRIP_PRICE, then every PNR in LIST_PNR. Any null argument or a zero rate makes
	 * it a no-op, the same guards its callees repeat, so each level can also be called on its own.
	 */
	protected void convertTripFareDataMap(DataMap tripFareDataMap,double exchangeRate,String newcurrencyCode,String newCurrencyName, SiteContext siteContext, String currencyToKeep) {

		if (tripFareDataMap == null) {
			return;
		}
		if (exchangeRate == 0) {
			return;
		}
		if (newcurrencyCode == null) {
			return;
		}
		if (newCurrencyName == null) {
			return;
		}
		if (siteContext == null) {
			return;
		}

		DataList listTripPrice = tripFareDataMap
		        .getDataList("LIST_TRIP_PRICE");
		if (listTripPrice != null) {
			// The list is trimmed before conversion, so that convertListPrice, which converts
			// entry 0 and appends the result, works on the price that was kept.
			convertListPrice(filterListPrice(listTripPrice, currencyToKeep), exchangeRate,
			        newcurrencyCode, newCurrencyName, siteContext);
		}

		DataList listPnr = tripFareDataMap.getDataList("LIST_PNR");
		if (listPnr == null) {
			return;
		}
		// Null PNR entries are skipped, and the loop goes on with the next index.
		for (int pnrIndex = 0; pnrIndex < listPnr.getElementCount(); pnrIndex++) {
			DataMap pnr = listPnr.getDataMapAt(pnrIndex);
			if (pnr == null) {
				continue;
            }

            convertPnrDataMap(pnr, exchangeRate, newcurrencyCode,
                    newCurrencyName, siteContext, currencyToKeep);
        }
    }

    /**
     * Converts the PNR's own LIST_PNR_PRICE, then each non-null traveller type in
     * LIST_TRAVELLER_TYPE, passing currencyToKeep down for the trimming at every level.
     */
    protected void convertPnrDataMap(DataMap pnrDataMap, double exchangeRate,
            String newcurrencyCode, String newCurrencyName,
            SiteContext siteContext, String currencyToKeep) {

        if (pnrDataMap == null) {
            return;
        }
        if (exchangeRate == 0) {
            return;
        }
        if (newcurrencyCode == null) {
            return;
        }
        if (newCurrencyName == null) {
            return;
        }
        if (siteContext == null) {
            return;
        }

        DataList listPnrPrice = pnrDataMap.getDataList("LIST_PNR_PRICE");
		if (listPnrPrice != null) {
			convertListPrice(filterListPrice(listPnrPrice, currencyToKeep),
			        exchangeRate, newcurrencyCode, newCurrencyName, siteContext);
		}

		// Convert fares for each fare type (ADT, CHD, etc.)
        DataList listTravellerType = pnrDataMap.getDataList("LIST_TRAVELLER_TYPE");
		if (listTravellerType != null) {
			for (int travellerTypeIndex = 0; travellerTypeIndex < listTravellerType.getElementCount(); travellerTypeIndex++) {
				DataMap travellerTypeDataMap = listTravellerType.getDataMapAt(travellerTypeIndex);
				if (travellerTypeDataMap == null) {
					continue;
                }

                convertTravellerTypeDataMap(travellerTypeDataMap, exchangeRate,
                        newcurrencyCode, newCurrencyName, siteContext, currencyToKeep);
            }
		}
	}

    /**
     * Handles three kinds of price list for a traveller type: LIST_TRAVELLER_PRICE,
     * LIST_TRAVELLER_TYPE_PRICE and each traveller's LIST_PRICE. Each list is trimmed, then
     * extended with one converted entry.
     */
    protected void convertTravellerTypeDataMap(DataMap travellerTypeDataMap,
            double exchangeRate, String newcurrencyCode,
            String newCurrencyName, SiteContext siteContext,
            String currencyToKeep) {

        // Convert fares for each traveller
        if (travellerTypeDataMap == null) {
            return;
        }
        if (exchangeRate == 0) {
            return;
        }
        if (newcurrencyCode == null) {
            return;
        }
        if (newCurrencyName == null) {
            return;
        }
        if (siteContext == null) {
            return;
        }

        DataList listTravellerPrice = travellerTypeDataMap
                .getDataList("LIST_TRAVELLER_PRICE");
        if (listTravellerPrice != null) {
            convertListPrice(
                    filterListPrice(listTravellerPrice, currencyToKeep),
                    exchangeRate, newcurrencyCode, newCurrencyName,
                    siteContext);
        }
        DataList listTravellerTypePrice = travellerTypeDataMap
                .getDataList("LIST_TRAVELLER_TYPE_PRICE");
        if (listTravellerTypePrice != null) {
            convertListPrice(
                    filterListPrice(listTravellerTypePrice, currencyToKeep),
                    exchangeRate, newcurrencyCode, newCurrencyName,
                    siteContext);
        }

        DataList listTraveller = travellerTypeDataMap
                .getDataList("LIST_TRAVELLER");
        if (listTraveller != null) {
			for(int i=0;i<listTraveller.getElementCount();i++){
				// LIST_TRAVELLER entries are used without a null check, so each must be a DataMap.
				// A traveller with no LIST_PRICE is passed over.
				DataMap element=listTraveller.getDataMapAt(i);
				DataList listPrice=element.getDataList("LIST_PRICE");
				if(listPrice!=null){
					convertListPrice(filterListPrice(listPrice, currencyToKeep),
					        exchangeRate, newcurrencyCode, newCurrencyName,
					        siteContext);
				}
			}
		}
	}

    /**
     * Takes the first entry as the source price, converts it with convertPrice and appends the
     * converted map at the end; after filterListPrice, a list [EUR] becomes [EUR, converted]. If
     * convertPrice returns null, for instance because entry 0 is null, the list is left as it was.
     */
    protected void convertListPrice(DataList listPriceDataList,
            double exchangeRate, String newCurrencyCode,
            String newCurrencyName, SiteContext siteContext) {
        if (listPriceDataList == null) {
            return;
        }
        if (exchangeRate == 0) {
            return;
        }
        if (newCurrencyCode == null) {
            return;
        }
        if (newCurrencyName == null) {
            return;
        }
        if (siteContext == null) {
            return;
        }

        DataMap amountDataMap = convertPrice(listPriceDataList.getDataMapAt(0),
                exchangeRate, newCurrencyCode, newCurrencyName, siteContext);
        if (amountDataMap == null) {
            return;
        }

        // Appending keeps the original price at index 0, so the source price and the converted
        // price sit side by side in the same list.
        listPriceDataList.add(amountDataMap);
    }

    /**
     * conversion of all fee and total amount using the exchange rate.
     *
     * @param amountDataMap
     *            booking stay type data.
     * @param exchangeRate
     *            currency exchange rate.
     * @param newCurrencyCode
     *            currency code after conversion.
     * @param newCurrencyName
     *            currency name after conversion.
     * @param siteContext
     *            keep current property of the site.
     * @return booking stay in exchanged currency with price, taxes and balance.
     */
    protected DataMap convertPrice(DataMap amountDataMap, double exchangeRate,
            String newCurrencyCode, String newCurrencyName,
            SiteContext siteContext) {

		// Returns null on any missing argument or a zero rate, which convertListPrice reads as
		// nothing to add. The input map is only read; every result goes into a fresh map, so the
		// source amounts stay intact.
		if (amountDataMap == null) {
			return null;
		}
		if (exchangeRate == 0) {
			return null;
		}
		if (newCurrencyCode == null) {
			return null;
		}
		if (newCurrencyName == null) {
			return null;
		}
		if (siteContext == null) {
			return null;
		}

		DataMap customerCurrency;
		DataMap customerAmountDataMap;
		double amount;
		double convertedAmount;

		// build converted amount
		customerCurrency = new DataMap();
		// The new currency's code and name are stored under CURRENCY, so the converted map names
		// its own currency apart from the source entry.
		customerCurrency.put("CODE", newCurrencyCode);
		customerCurrency.put("NAME", newCurrencyName);
        customerAmountDataMap = new DataMap();
		customerAmountDataMap.put("CURRENCY", customerCurrency);

		// converte amount total
		if (amountDataMap.get("TOTAL_AMOUNT") != null) {
			amount = FareUtil.getDoubleFromDataMap(amountDataMap,
			        "TOTAL_AMOUNT");
			// Amounts are multiplied by the rate here without rounding. For example, TOTAL_AMOUNT
			// 100 at rate 1.1 gives 110.00000000000001, and formatAmount at the end rounds it to
			// the site format.
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(customerAmountDataMap, "TOTAL_AMOUNT",
			        convertedAmount);
		}

		// converte amount
		if (amountDataMap.get("AMOUNT") != null) {
			amount = FareUtil.getDoubleFromDataMap(amountDataMap,
			        "AMOUNT");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(customerAmountDataMap, "AMOUNT",
			        convertedAmount);
		}
		// converte old price
		if (amountDataMap.get("OLD_PRICE") != null) {
			amount = FareUtil.getDoubleFromDataMap(amountDataMap,
			        "OLD_PRICE");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(customerAmountDataMap, "OLD_PRICE",
			        convertedAmount);

		}

		// converte amount without tax
		if (amountDataMap.get("AMOUNT_WITHOUT_TAX") != null) {
			amount = FareUtil.getDoubleFromDataMap(amountDataMap,
			        "AMOUNT_WITHOUT_TAX");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(customerAmountDataMap,
			        "AMOUNT_WITHOUT_TAX", convertedAmount);
		}

		// converte taxes
		if (amountDataMap.get("TAX") != null) {
			amount = FareUtil.getDoubleFromDataMap(amountDataMap, "TAX");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(customerAmountDataMap, "TAX",
			        convertedAmount);
            // SURCHARGES is read only inside the TAX branch, so a map with surcharges but no TAX
            // gets no converted SURCHARGES.
            String sSurcharges = amountDataMap.getString("SURCHARGES");
            if(sSurcharges!=null)
            {
                double surchargesAmt = Double.parseDouble(sSurcharges);
                double convertedSurchargesAmt = surchargesAmt * exchangeRate;
                FareUtil.putDoubleInDataMap(customerAmountDataMap, "SURCHARGES",
                        convertedSurchargesAmt);
            }
        }
        DataMap taxDetails = amountDataMap.getDataMap("TAX_DETAILS");
        if (taxDetails != null) {
            DataMap customerTaxDetailsDataMap = new DataMap();
            // Whenever TAX_DETAILS is present, both GST_TAX and OTHER_TAX are read and converted,
            // with no check per key.
            amount = FareUtil.getDoubleFromDataMap(taxDetails, "GST_TAX");
            convertedAmount = amount * exchangeRate;
            FareUtil.putDoubleInDataMap(customerTaxDetailsDataMap, "GST_TAX", convertedAmount);

            amount = FareUtil.getDoubleFromDataMap(taxDetails, "OTHER_TAX");
            convertedAmount = amount * exchangeRate;
            FareUtil.putDoubleInDataMap(customerTaxDetailsDataMap, "OTHER_TAX", convertedAmount);
            customerAmountDataMap.put("TAX_DETAILS", customerTaxDetailsDataMap);
        }

		// Convert LIST_TAX
        DataList inpListTax = amountDataMap.getDataList("LIST_TAX");
        if (inpListTax != null) {
            // A new list is built, so the source LIST_TAX keeps its original values. CODE is
            // always copied; TAX_STATUS and REISSUE_STATUS are copied only when non-null.
            DataList cnvListTax = new DataList();
            Enumeration elm = inpListTax.elements();
            DataMap taxDetail;
            while (elm.hasMoreElements()) {
                String taxStatus;
                taxDetail = (DataMap) elm.nextElement();
                String taxCode = taxDetail.getString("CODE");
                taxStatus = taxDetail.getString("TAX_STATUS");
                amount = FareUtil.getDoubleFromDataMap(taxDetail, "VALUE");
                convertedAmount = amount * exchangeRate;
                DataMap cnvTaxDetail = new DataMap();
                cnvTaxDetail.put("CODE", taxCode);
                if (taxStatus != null) {
                    cnvTaxDetail.put("TAX_STATUS", taxStatus);
                }
                String taxReissueStatus = taxDetail.getString("REISSUE_STATUS");
                if (taxReissueStatus != null) {
                    cnvTaxDetail.put("REISSUE_STATUS", taxReissueStatus);
                }
                FareUtil.putDoubleInDataMap(cnvTaxDetail, "VALUE", convertedAmount);
                cnvListTax.add(cnvTaxDetail);
            }
            customerAmountDataMap.put("LIST_TAX", cnvListTax);
        }

        // Convert REBOOK_FEE
		DataMap inpRebookFee = amountDataMap.getDataMap("REBOOK_FEE");
		if (inpRebookFee != null) {
			DataMap cnvRebookFee = new DataMap();
			// The rebook fee's AMOUNT is converted unconditionally, while TAX and
			// AMOUNT_WITHOUT_TAX are converted only when present.
			amount = FareUtil.getDoubleFromDataMap(inpRebookFee, "AMOUNT");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(cnvRebookFee, "AMOUNT", convertedAmount);
			if (inpRebookFee.get("TAX") != null) {
				amount = FareUtil.getDoubleFromDataMap(inpRebookFee, "TAX");
				convertedAmount = amount * exchangeRate;
				FareUtil.putDoubleInDataMap(cnvRebookFee, "TAX", convertedAmount);
			}
			if (inpRebookFee.get("AMOUNT_WITHOUT_TAX") != null) {
				amount = FareUtil.getDoubleFromDataMap(inpRebookFee, "AMOUNT_WITHOUT_TAX");
				convertedAmount = amount * exchangeRate;
				FareUtil.putDoubleInDataMap(cnvRebookFee, "AMOUNT_WITHOUT_TAX", convertedAmount);
			}
			customerAmountDataMap.put("REBOOK_FEE", cnvRebookFee);
		}

		// Convert REBOOK_BALANCE
		DataMap inpRebookBalance = amountDataMap.getDataMap("REBOOK_BALANCE");
		if (inpRebookBalance != null) {
			// Each balance map goes through buildConvertedBalance, which converts AMOUNT always
			// and up to five further keys when present. formatAmount later rounds four of them.
			DataMap cnvRebookBalance = buildConvertedBalance(inpRebookBalance,exchangeRate);
			customerAmountDataMap.put("REBOOK_BALANCE", cnvRebookBalance);
		}

		// Convert REFUND_BALANCE
		DataMap inpRefundBalance = amountDataMap.getDataMap("REFUND_BALANCE");
		if (inpRefundBalance != null) {
			DataMap cnvRefundBalance = buildConvertedBalance(inpRefundBalance,exchangeRate);
			customerAmountDataMap.put("REFUND_BALANCE", cnvRefundBalance);
		}

		// Convert COLLECT_BALANCE
		DataMap inpCollectBalance = amountDataMap.getDataMap("COLLECT_BALANCE");
		if (inpCollectBalance != null) {
			DataMap cnvCollectBalance = buildConvertedBalance(inpCollectBalance,exchangeRate);
			customerAmountDataMap.put("COLLECT_BALANCE", cnvCollectBalance);
		}

        // Convert TOTAL_COLLECT_BALANCE
        DataMap inpTotalCollectBalance = amountDataMap.getDataMap("TOTAL_COLLECT_BALANCE");
        if (inpTotalCollectBalance != null) {
            DataMap cnvTotalCollectBalance = buildConvertedBalance(inpTotalCollectBalance,exchangeRate);
            customerAmountDataMap.put("TOTAL_COLLECT_BALANCE", cnvTotalCollectBalance);
        }

		// Convert TOTAL_REBOOK_BALANCE
		DataMap inpGrandTotalBalance = amountDataMap.getDataMap("TOTAL_REBOOK_BALANCE");
		if (inpGrandTotalBalance != null) {
			DataMap cnvGrandTotalBalance = buildConvertedBalance(inpGrandTotalBalance,exchangeRate);
			customerAmountDataMap.put("TOTAL_REBOOK_BALANCE", cnvGrandTotalBalance);
		}

		// Convert EXCHANGE_VALUE
		DataMap exchangeValue = amountDataMap.getDataMap("EXCHANGE_VALUE");
		if(exchangeValue != null){
			DataMap cnvExchangeValue = new DataMap();
			amount = FareUtil.getDoubleFromDataMap(exchangeValue,"AMOUNT");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(cnvExchangeValue, "AMOUNT", convertedAmount);
			customerAmountDataMap.put("EXCHANGE_VALUE", cnvExchangeValue);
		}

		// converte exchange rate
		if (amountDataMap.get("EXCHANGE_RATE") != null) {
			// The output records the rate actually applied, not a multiple of the old
			// EXCHANGE_RATE; the old value only decides whether the key appears at all.
			FareUtil.putDoubleInDataMap(customerAmountDataMap, "EXCHANGE_RATE",
			        exchangeRate);
		}

		// converte service fee
		if (amountDataMap.isThere("SERVICE_FEE_AMOUNT")) {
			amount = FareUtil.getDoubleFromDataMap(amountDataMap, "SERVICE_FEE_AMOUNT");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(customerAmountDataMap, "SERVICE_FEE_AMOUNT",
			        convertedAmount);
		}

		// converte the alternate balance
		DataMap l_alternateBalance = amountDataMap.getDataMap("ALTERNATE_BALANCE");
		if(l_alternateBalance != null){
			// The alternate balance is converted by convertAlternateBalance. No formatting step in
			// formatAmount covers ALTERNATE_BALANCE, so its values stay at full double precision.
			customerAmountDataMap.put("ALTERNATE_BALANCE",
					convertAlternateBalance(l_alternateBalance,exchangeRate));
		}

		// converte LIST_FEE
		if (amountDataMap.isThere("LIST_FEE")) {
			DataList listFee = amountDataMap.getDataList("LIST_FEE");
			// Fees are handled by convertListFee, which converts only monetary values and rounds
			// them itself with the site DecimalFormat instead of the CurrencyFormat used by
			// formatAmount.
			DataList convertedListFee = convertListFee(listFee, exchangeRate,
			        siteContext);
			customerAmountDataMap.put("LIST_FEE", convertedListFee);
		}
		//convert ESTIMATED_DISCOUNT_AMOUNT
		if(amountDataMap.isThere("ESTIMATED_DISCOUNT_AMOUNT")){
			amount = FareUtil.getDoubleFromDataMap(amountDataMap,"ESTIMATED_DISCOUNT_AMOUNT");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(customerAmountDataMap, "ESTIMATED_DISCOUNT_AMOUNT", convertedAmount);
		}

		// miles amount can't be converted.
		String milesAmount = amountDataMap.getString("MILES_COST");
		if (milesAmount != null) {
			// Miles are not a currency amount, so the string is copied unchanged.
			customerAmountDataMap.put("MILES_COST", milesAmount);
		}

        /* tax details for each fare component */
        if (amountDataMap.isThere("LIST_FARE_INFO")) {

            DataList dlFareInfo = amountDataMap
                            .getAsDataList("LIST_FARE_INFO");
            DataList convertedListFareInfo = convertListFareInfo(dlFareInfo,
                            exchangeRate);
            // An empty converted list is dropped, so LIST_FARE_INFO appears in the output only
            // when the source list has at least one non-null entry.
            if ((convertedListFareInfo != null)
                            && (!convertedListFareInfo.isEmpty())) {
                customerAmountDataMap.put("LIST_FARE_INFO", convertedListFareInfo);
            }
        }
		/*non refundable fee*/
        if (amountDataMap.isThere("NON_REFUNDABLE_VALUE")) {
            DataMap dmNonRefValue = amountDataMap
                            .getDataMap("NON_REFUNDABLE_VALUE");
            DataMap dmConvNonRefValue = convertNonRefundableValue(dmNonRefValue, exchangeRate);
            // convertNonRefundableValue returns null for an empty source and an empty map when
            // none of its keys are present; both cases leave NON_REFUNDABLE_VALUE out of the
            // output.
            if((dmConvNonRefValue!=null)&&(!dmConvNonRefValue.isEmpty())) {
                customerAmountDataMap.put("NON_REFUNDABLE_VALUE",dmConvNonRefValue);
            }
        }

		// formatAmount rounds the new map in place and returns it, so the caller receives the
		// converted and rounded map.
		return formatAmount(customerAmountDataMap, siteContext);
	}

    /**
     * Only the keys that are present are converted. A source map without AMOUNT,
     * AMOUNT_WITHOUT_TAX or TAX yields an empty map, which convertPrice then omits.
     */
    private DataMap convertNonRefundableValue(DataMap dmNonRefValue,
            double exchangeRate) {
        if ((dmNonRefValue == null) || (dmNonRefValue.isEmpty())) {
            return null;
        }

        DataMap convertedNonRefValue = new DataMap();
        if (dmNonRefValue.get("AMOUNT") != null) {
            double convertedAmount = FareUtil.getDoubleFromDataMap(
                            dmNonRefValue, "AMOUNT")
                            * exchangeRate;
            FareUtil.putDoubleInDataMap(convertedNonRefValue, "AMOUNT", convertedAmount);
        }

        if (dmNonRefValue.get("AMOUNT_WITHOUT_TAX") != null) {
            double convertedAmount = FareUtil.getDoubleFromDataMap(
                            dmNonRefValue, "AMOUNT_WITHOUT_TAX")
                            * exchangeRate;
            FareUtil.putDoubleInDataMap(convertedNonRefValue,
                            "AMOUNT_WITHOUT_TAX", convertedAmount);
        }

        if (dmNonRefValue.get("TAX") != null) {
            double convertedAmount = FareUtil.getDoubleFromDataMap(
                            dmNonRefValue, "TAX")
                            * exchangeRate;
            FareUtil.putDoubleInDataMap(convertedNonRefValue, "TAX", convertedAmount);
        }

        return convertedNonRefValue;
    }

    /**
     * Builds a parallel list in source order and drops null entries; TYPE is copied as it is, not
     * converted. A non-null entry without any amount keys still adds an empty map. The input list
     * must be non-null.
     */
    private DataList convertListFareInfo(DataList dlFareInfo, double exchangeRate) {

        DataList listFareInfoConv = new DataList();

        for (int fareInfoIndex = 0; fareInfoIndex < dlFareInfo.size(); fareInfoIndex++) {
            DataMap fareInfoDataMap = dlFareInfo.getDataMapAt(fareInfoIndex);
            if (fareInfoDataMap == null) {
                continue;
            }
            DataMap fareInfoDataMapConv = new DataMap();
            if (fareInfoDataMap.get("AMOUNT") != null) {
                double convertedAmount = FareUtil.getDoubleFromDataMap(
                                fareInfoDataMap, "AMOUNT")
                                * exchangeRate;
                FareUtil.putDoubleInDataMap(fareInfoDataMapConv, "AMOUNT", convertedAmount);
            }

            if (fareInfoDataMap.get("AMOUNT_WITHOUT_TAX") != null) {
                double convertedAmount = FareUtil.getDoubleFromDataMap(
                                fareInfoDataMap, "AMOUNT_WITHOUT_TAX")
                                * exchangeRate;
                FareUtil.putDoubleInDataMap(fareInfoDataMapConv,
                                "AMOUNT_WITHOUT_TAX", convertedAmount);
            }

            if (fareInfoDataMap.get("TAX") != null) {
                double convertedAmount = FareUtil.getDoubleFromDataMap(
                                fareInfoDataMap, "TAX")
                                * exchangeRate;
                FareUtil.putDoubleInDataMap(fareInfoDataMapConv, "TAX", convertedAmount);
            }
            if (fareInfoDataMap.isThere("TYPE")) {
                fareInfoDataMapConv.put("TYPE", fareInfoDataMap.get("TYPE"));
            }
            listFareInfoConv.add(fareInfoDataMapConv);
        }

        return listFareInfoConv;
    }

    /**
     * Convert all amounts of BookingStayRebook datamap after rebook cancellation (retain fee and penalty fee)
     * using the exchange rate.
     *
     * @param inputBalance
     *            booking stay type data.
     * @param exchangeRate
     *            currency exchange rate.
     * @return booking stay in exchanged currency with price, taxes and balance.
     */

	public DataMap buildConvertedBalance(DataMap inputBalance,double exchangeRate){

		// AMOUNT is converted without a presence check, and the other five keys only when present.
		// Nothing is rounded here; rounding, where it happens, is left to the caller's
		// formatAmount.
		DataMap cnvBalance = new DataMap();

		double amount;
		double convertedAmount;
		amount = FareUtil.getDoubleFromDataMap(inputBalance, "AMOUNT");
		convertedAmount = amount * exchangeRate;
		FareUtil.putDoubleInDataMap(cnvBalance, "AMOUNT", convertedAmount);
		if(inputBalance.get("AMOUNT_WITHOUT_TAX") !=null){
			amount = FareUtil.getDoubleFromDataMap(inputBalance, "AMOUNT_WITHOUT_TAX");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(cnvBalance, "AMOUNT_WITHOUT_TAX", convertedAmount);
		}
		if(inputBalance.get("AMOUNT_RETAINED") !=null){
			amount = FareUtil.getDoubleFromDataMap(inputBalance, "AMOUNT_RETAINED");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(cnvBalance, "AMOUNT_RETAINED", convertedAmount);
		}
		if(inputBalance.get("FEE_RETAINED") !=null){
			amount = FareUtil.getDoubleFromDataMap(inputBalance, "FEE_RETAINED");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(cnvBalance, "FEE_RETAINED", convertedAmount);
		}
		if(inputBalance.get("TOTAL_RETAINED") !=null){
			amount = FareUtil.getDoubleFromDataMap(inputBalance, "TOTAL_RETAINED");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(cnvBalance, "TOTAL_RETAINED", convertedAmount);
		}
		if(inputBalance.get("TAX") !=null){
			amount = FareUtil.getDoubleFromDataMap(inputBalance, "TAX");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(cnvBalance, "TAX", convertedAmount);
		}

		return cnvBalance;
	}

	/**
	 * conversion of fee amount using the exchange rate; only monetary values are converted.
	 *
	 * @param listFee
	 *            booking stay type data.
	 * @param exchangeRate
	 *            currency exchange rate.
	 * @param siteContext
	 *            keep current property of the site.
	 * @return booking stay in exchanged currency with price, taxes and balance.
	 */
	private DataList convertListFee(DataList listFee, double exchangeRate,
	        SiteContext siteContext) {
		// The DecimalFormat comes from SITE_CURRENCY_FORMAT_JAVA, falling back to 0.00, and rounds
		// each converted monetary value in the list.
		DecimalFormat decimalFormat = getCurrencyFormat(siteContext);

		DataList convertedDataList = new DataList();
		Iterator it = listFee.iterator();
		while (it.hasNext()) {
			// Each element is cast to DataMap. Only the keys handled below are copied, so any
			// other fee field is absent from the converted fee.
			DataMap fee = (DataMap) it.next();
			DataMap convertedFee = new DataMap();
			if (fee.isThere("STATE")) {
				convertedFee.put("STATE", fee
				        .getString("STATE"));
			}
			// TYPE is copied only when it carries a CODE, with NAME added when present.
			if (fee.isThere("TYPE")
			        && fee.getDataMap("TYPE")
			                .isThere("CODE")) {
				DataMap typeDM = convertedFee
				        .putSubDataMap("TYPE");
				typeDM.put("CODE", fee
				        .getDataMap("TYPE").getString("CODE"));
				if (fee.getDataMap("TYPE")
				        .isThere("NAME")) {
					typeDM.put("NAME", fee
					        .getDataMap("TYPE")
					        .getString("NAME"));
				}

			}
			if (fee.isThere("LIST_VALUE")) {
				DataList listValues = fee.getDataList("LIST_VALUE");
				DataList convertedListValues = new DataList();
				Iterator valueIterator = listValues.iterator();
                while (valueIterator.hasNext()) {
                    DataMap valueDescriptor = (DataMap) valueIterator.next();
                    // Value descriptors without a TYPE holding a CODE are left out of the
                    // converted list entirely.
                    if (valueDescriptor.isThere("TYPE")
                            && valueDescriptor
                                    .getDataMap("TYPE")
                                    .isThere("CODE")) {
                        DataMap convertedValueDescriptor = new DataMap();
                        Integer valueTypeCode = valueDescriptor
                                .getDataMap("TYPE").getInteger("CODE");
                        DataMap typeDM = convertedValueDescriptor
                                .putSubDataMap("TYPE");
                        typeDM.put("CODE", valueTypeCode);
                        double doubleValue = FareUtil.getDoubleFromDataMap(
                                valueDescriptor, "VALUE");
						// type code 0 is a monetary value
						if(valueTypeCode.intValue() == 0){
							// For example, value 20 at rate 1.5 gives 30.0, formats as 30.00 with
							// the default pattern and parses back to 30.0. A descriptor with any
							// other type code keeps 20 unchanged and unformatted.
							doubleValue = doubleValue * exchangeRate;
							doubleValue = Double.parseDouble(decimalFormat
							        .format(doubleValue));
						}
						FareUtil.putDoubleInDataMap(convertedValueDescriptor,
						        "VALUE", doubleValue);
						// The CURRENCY text, when present, is copied exactly as it appears in the
						// source descriptor.
						String currency = valueDescriptor.getString("CURRENCY");
						if(currency != null)
							convertedValueDescriptor.put("CURRENCY", currency);
						convertedListValues.add(convertedValueDescriptor);
					}
				}
				convertedFee.put("LIST_VALUE", convertedListValues);
			}
			// SUBTYPE follows the same rule as TYPE: it is copied only with a CODE, and NAME is
			// added when present.
			if (fee.isThere("SUBTYPE")
			        && fee.getDataMap("SUBTYPE")
			                .isThere("CODE")) {
				DataMap feeSubtypeDM = convertedFee
                        .putSubDataMap("SUBTYPE");
				feeSubtypeDM.put("CODE", fee
				        .getDataMap("SUBTYPE").getString("CODE"));
				if (fee.getDataMap("SUBTYPE")
				        .isThere("NAME")) {
					feeSubtypeDM.put("NAME", fee
					        .getDataMap("SUBTYPE")
					        .getString("NAME"));
				}

			}
			if (fee.isThere("CALCULATION")) {
				// CALCULATION is copied as a new Integer with the same value.
				convertedFee.put("CALCULATION", Integer.valueOf(
				        fee.getInteger("CALCULATION").intValue()));
			}
			if (fee.isThere("BIN_RANGE")) {
				convertedFee.put("BIN_RANGE", fee.getString("BIN_RANGE"));
			}
			convertedDataList.add(convertedFee);
		}
		return convertedDataList;

	}

	/**
	 * conversion of all amount of a BookingStayRebook using the exchange rate.
	 *
	 * @param rebookBalanceInput booking stay type data.
	 * @param exchangeRate       currency exchange rate.
	 * @param newCurrencyCode    currency code after conversion.
	 * @param newCurrencyName    currency name after conversion.
	 * @param siteContext        keep current property of the site.
	 * @return booking stay in exchanged currency with price, taxes and balance.
	 */
	protected DataMap convertRebookBalance(DataMap rebookBalanceInput,
	        double exchangeRate, String newCurrencyCode,
	        String newCurrencyName, SiteContext siteContext) {

		// Unlike buildConvertedBalance, this result names its own context: it carries ACTION, the
		// applied EXCHANGE_RATE and the new CURRENCY. AMOUNT and AMOUNT_RETAINED are converted
		// without presence checks.
		DataMap cnvRebookBalance = new DataMap();
		double amount;
		double convertedAmount;
		amount = FareUtil.getDoubleFromDataMap(rebookBalanceInput, "AMOUNT");
		convertedAmount = amount * exchangeRate;
		FareUtil.putDoubleInDataMap(cnvRebookBalance, "AMOUNT", convertedAmount);

		String paymentAction = rebookBalanceInput.getString("ACTION");
		cnvRebookBalance.put("ACTION", paymentAction);

		// set current exchange rate
		FareUtil.putDoubleInDataMap(cnvRebookBalance, "EXCHANGE_RATE", exchangeRate);

		// Set new currency code
		DataMap customerCurrency = new DataMap();
        customerCurrency.put("CODE", newCurrencyCode);
        customerCurrency.put("NAME", newCurrencyName);
        cnvRebookBalance.put("CURRENCY", customerCurrency);

		amount = FareUtil.getDoubleFromDataMap(rebookBalanceInput, "AMOUNT_RETAINED");
		convertedAmount = amount * exchangeRate;
		FareUtil.putDoubleInDataMap(cnvRebookBalance, "AMOUNT_RETAINED", convertedAmount);

		// FEE_RETAINED and TOTAL_RETAINED are converted only when getFloat returns non-null for
		// them.
		if(rebookBalanceInput.getFloat("FEE_RETAINED") !=null){
			amount = FareUtil.getDoubleFromDataMap(rebookBalanceInput, "FEE_RETAINED");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(cnvRebookBalance, "FEE_RETAINED", convertedAmount);
		}
		if(rebookBalanceInput.getFloat("TOTAL_RETAINED") !=null){
			amount = FareUtil.getDoubleFromDataMap(rebookBalanceInput, "TOTAL_RETAINED");
			convertedAmount = amount * exchangeRate;
			FareUtil.putDoubleInDataMap(cnvRebookBalance, "TOTAL_RETAINED", convertedAmount);
		}

		// formatAmount rounds only the top-level AMOUNT here. AMOUNT_RETAINED, FEE_RETAINED and
		// TOTAL_RETAINED are not among its top-level keys, so they keep their unrounded values.
		return formatAmount(cnvRebookBalance, siteContext);
	}

	/**
	 * build a converter request.
	 *
	 * @param p_currencyFrom
	 *            the current currency code.
	 * @param p_currencyTo
	 *            the currency code after conversion.
	 * @return datamap the datamap containing the converter request.
	 */

    public static DataMap buildConverterRequest(String p_currencyFrom,
            String p_currencyTo) {

		// A null code on either side means no request can be built, and process turns that null
		// into its own null result.
		if (p_currencyFrom == null) {
			return null;
		}

		if (p_currencyTo == null) {
			return null;
		}
		DataMap converterRequest = new DataMap();
        // PRICE is one unit stored as a Float, so the converted price in the reply equals the rate
        // from CURRENCY_FROM to CURRENCY_TO. If one unit of the source buys 1.1 of the target, the
        // reply's PRICE is 1.1.
        converterRequest.put("PRICE", new Float(AMOUNT_TO_CONVERT));
		converterRequest.put("CURRENCY_TO", p_currencyTo);
        converterRequest.put("CURRENCY_FROM", p_currencyFrom);
        return converterRequest;
    }

	/**
	 * call the Converter server.
	 *
	 * @param converterRequest
	 *            the datamap that will contain the converter request.
	 * @param siteContext
	 *            the site context.
	 * @param converter
	 *            the converter instance.
	 * @return datamap the datamap containing the Converter server response.
	 */
    public static DataMap computeExchangeRate(DataMap converterRequest,
            SiteContext siteContext, Converter converter) {
        DataMap converterResponse;
        if (converterRequest == null) {
            return null;
        }

		try {
			// Without a supplied converter, the home is looked up under
			// business.converter.Converter in the naming context for the site's id, narrowed, and
			// create() gives a remote Converter. That instance lives only in this parameter, so
			// the lookup repeats on every call made with null.
			if (converter == null) {

                // On this path siteContext must be non-null. Otherwise the NullPointerException is
                // caught by the general handler below, and null is returned.
                String site = siteContext.getSiteId();
                Context ctx = com.dalrotia.ocg.util.naming.Context
                        .getContext(site);
                ConverterHome home = (ConverterHome) PortableRemoteObject
                        .narrow(
                                ctx
                                        .lookup("business.converter.Converter"),
                                ConverterHome.class);
                converter = (Converter) PortableRemoteObject.narrow(
                        home.create(), Converter.class);
            }

            // The reply is returned as given, including any LIST_MSG, which process checks before
            // it reads the rate.
            converterResponse = converter.processCurrencyConversion(
                            converterRequest, siteContext);
            return converterResponse;
        } catch (RemoteException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("RemoteException in computeExchangeRate method",
                        e);
            }
            return null;
        } catch (NamingException e) {
            if (LOG.isErrorEnabled()) {
                LOG.error("NamingException in computeExchangeRate method", e);
            }
            return null;
        }
        catch(ClassCastException cce)
        {
            // PortableRemoteObject.narrow throws ClassCastException when the looked-up object
            // cannot be narrowed to the requested type.
            if (LOG.isErrorEnabled()) {
                LOG.error("ClassCastException in computeExchangeRate method", cce);
            }
            return null;
        }
        catch(Exception e)
        {
            if (LOG.isErrorEnabled()) {
                LOG.error("Unexpected error in computeExchangeRate method", e);
            }
            return null;
        }
    }

	/**
	 * get the exchange rate.
	 *
	 * @param converterResponse
	 *            the converter response containing the exchange rate.
	 * @return double the exchange rate.
	 */
	public static double getExchangeRate(DataMap converterResponse) {
        // Zero stands for no usable rate, and process treats it as failure. A null response, or a
        // NullPointerException while reading the path, yields 0.
        if (converterResponse == null) {
            return 0;
        }
        try {

            // The rate is the PRICE of the first LIST_PRICE entry, the converted value of the
            // one-unit request built by buildConverterRequest.
            return FareUtil.getDoubleFromDataMap(converterResponse,
                            "/LIST_PRICE[1]/PRICE");
        } catch (NullPointerException ne) {
            return 0;
        }
    }

    /**
     * get the exchange rate.
     *
     * @param converterResponse
     *            the converter response containing the exchange rate.
     * @return float the exchange rate.
     */
    public static float getExchangeRateAsFloat(DataMap converterResponse) {
        // Reads the same path as text: null or empty text gives 0, while non-numeric text makes
        // Float.parseFloat throw NumberFormatException to the caller.
        if (converterResponse == null) {
            return 0;
        }
        String s = converterResponse.getString("/LIST_PRICE[1]/PRICE");
        if((null != s) && s.length() >= 1){
            return Float.parseFloat(s);
        }
        return 0;
    }

    /**
     * get the new currency code.
     *
     * @param converterResponse
     *            the converter response containing the currency code.
     * @return String the currency code.
     */
    public static String getCurrencyCode(DataMap converterResponse) {
        if (converterResponse == null) {
            return null;
        }
        // The code and the name come from the CURRENCY map of the same first LIST_PRICE entry that
        // holds the rate.
        DataMap currency = converterResponse
                .getDataMap("/LIST_PRICE[1]/CURRENCY");
        if (currency == null) {
            return null;
        }

		return currency.getString("CODE");

	}

	/**
	 * get the new currency name.
	 *
	 * @param converterResponse
	 *            the converter response containing the currency name.
	 * @return String the currency name.
	 */
	public static String getCurrencyName(DataMap converterResponse) {
		// A null response, or a first entry without a CURRENCY map, gives null, which process
		// treats as failure.
		if (converterResponse == null) {
			return null;
		}

		DataMap currency = converterResponse.getDataMap("/LIST_PRICE[1]/CURRENCY");
		if (currency == null) {
			return null;
		}

		return currency.getString("NAME");

	}

    public DataMap process(String preferredCurrencyCode,
            DataMap ejbOutputDataMap, DataMap bookingDataMap,
            boolean removeSecondCurrency, SiteContext siteContext) {
        // The booking map yields the source currency and the output map the currency to keep. In
        // the three-argument overload both come from the same map, so they are equal.
        String currencyFrom = getPriceCurrencyCode(bookingDataMap);
		String currencyToKeep = getPriceCurrencyCode(ejbOutputDataMap);

		// With no source or preferred currency there is nothing to convert, and the output map is
		// returned untouched. Failures further on return null instead.
		if (currencyFrom == null) {
			return ejbOutputDataMap;
		}

		if (preferredCurrencyCode == null) {
			return ejbOutputDataMap;
		}

        // The comparison ignores case, so a preferred usd against USD takes the else branch, and
        // the converter is never called.
        if (!preferredCurrencyCode.equalsIgnoreCase(currencyFrom)) {
            // build the Converter request
            DataMap converterRequest = buildConverterRequest(currencyFrom,
                    preferredCurrencyCode);
            if (converterRequest == null) {
                return null;
            }

            // process the Converter request
            DataMap converterResponse = computeExchangeRate(converterRequest, siteContext,
                            converter);
			if (converterResponse == null) {
				return null;
			}

            // check if there are messages
            if (converterResponse.isThere("LIST_MSG")) {
                DataList listMsg = converterResponse.getAsDataList("LIST_MSG");

                DataList originalListMsg = ejbOutputDataMap
                        .getAsDataList("LIST_MSG");

                if (originalListMsg != null) {
                    // Messages are added one by one in reply order after the existing ones, and
                    // the list is stored back under LIST_MSG.
                    for (int msgIndex = 0; msgIndex < listMsg.size(); msgIndex++) {
                        DataMap msg = listMsg.getDataMapAt(msgIndex);
                        originalListMsg.add(msg);
                    }
                    ejbOutputDataMap.put("LIST_MSG", originalListMsg);
                } else {
                    ejbOutputDataMap.put("LIST_MSG", listMsg);
                }

				return ejbOutputDataMap;
			}

            // get the exchange rate
            double exchangeRate = getExchangeRate(converterResponse);
            // A zero rate, a missing code or a missing name each mean the reply is unusable, and
            // each yields null rather than the output map.
            if (exchangeRate == 0) {
                return null;
            }

			// get the new currency code
			String newCurrencyCode = getCurrencyCode(converterResponse);
			if (newCurrencyCode == null) {
				return null;
			}

			// get the new currency name
			String newCurrencyName = getCurrencyName(converterResponse);
			if (newCurrencyName == null) {
				return null;
			}

			// process the fare data structure and convert it
            convertTrip(bookingDataMap, exchangeRate, newCurrencyCode,
                    newCurrencyName, siteContext, currencyToKeep);
		} else {
			// Only one price is needed.
			if(removeSecondCurrency){
                // if there's a second currency, we have to remove it
                DataList pnrList = bookingDataMap
                        .getDataList("/TRIP_FARE/LIST_PNR");
                // Each PNR's LIST_PNR_PRICE and each traveller type's two price lists are trimmed
                // in place. PNR and traveller-type entries are used directly and must be non-null;
                // a missing price list is harmless, because the default index methods remove
                // nothing from a null list.
                if (pnrList != null) {

                    for (int i = 0; i < pnrList.getElementCount(); i++) {
                        DataMap pnrElement = pnrList.getDataMapAt(i);

                        DataList pnrPriceList = pnrElement
                                .getDataList("LIST_PNR_PRICE");
                        removeCurrencyLists(currencyToKeep, pnrPriceList);

                        DataList travellerTypeList = pnrElement
                                .getDataList("LIST_TRAVELLER_TYPE");
                        if (travellerTypeList != null) {
                            for (int j = 0; j < travellerTypeList
                                    .getElementCount(); j++) {
                                DataMap travellerTypeElement = travellerTypeList
                                        .getDataMapAt(j);
                                DataList travellerTypePriceList = travellerTypeElement
                                        .getDataList("LIST_TRAVELLER_TYPE_PRICE");
                                removeCurrencyLists(currencyToKeep,
                                        travellerTypePriceList);

                                DataList travellerPriceList = travellerTypeElement
                                        .getDataList("LIST_TRAVELLER_PRICE");
                                removeCurrencyLists(currencyToKeep,
                                        travellerPriceList);
                            }
                        }
                    }
                }

                // The trip-level price list is trimmed last, whether or not LIST_PNR exists.
                DataList tripPriceList = bookingDataMap
                        .getDataList("/TRIP_FARE/LIST_TRIP_PRICE");
                removeCurrencyLists(currencyToKeep, tripPriceList);
			}
		}

		// The output map is returned. Any conversion was done in bookingDataMap, which is this
		// same map in the three-argument overload.
		return ejbOutputDataMap;
	}


	public DataMap process(String preferredCurrencyCode,
			DataMap ejbOutputDataMap, SiteContext siteContext) {

		// Null input gives null. Otherwise TX_STATUS is set to SUCCESS before the conversion, and
		// it stays set even when the five-argument process returns null.
		if (ejbOutputDataMap == null) {
			return null;
		}
		ejbOutputDataMap.put("TX_STATUS", "SUCCESS");

		// Passing one map as both booking and output makes currencyFrom and currencyToKeep equal,
		// and false keeps every price entry when the currencies already match.
		return process(preferredCurrencyCode, ejbOutputDataMap,  ejbOutputDataMap,   false,  siteContext);

	}

    /**
     * build converted alternate balance.
     *
     * @param p_previousAlternateBalance
     *            alternate balance datamap to convert.
     * @param p_exchangeRate
     *            currency exchange rate.
     * @return booking stay in exchanged currency with price, taxes and balance.
     */
	private  DataMap convertAlternateBalance(DataMap p_previousAlternateBalance,	double p_exchangeRate){

		// AMOUNT, AMOUNT_WITHOUT_TAX and TAX are converted without presence checks, and SURCHARGES
		// only when present. The values are not rounded.
		double l_newValue;
		double l_convertedValue;

		DataMap dmConvertedAlternateBalance = new DataMap();

		// Convert the amounts of the alternate Balance
		l_newValue = FareUtil.getDoubleFromDataMap(p_previousAlternateBalance, "AMOUNT");
		l_convertedValue = l_newValue * p_exchangeRate;
		FareUtil.putDoubleInDataMap(dmConvertedAlternateBalance, "AMOUNT",l_convertedValue);

		l_newValue = FareUtil.getDoubleFromDataMap(p_previousAlternateBalance, "AMOUNT_WITHOUT_TAX");
		l_convertedValue = l_newValue * p_exchangeRate;
		FareUtil.putDoubleInDataMap(dmConvertedAlternateBalance, "AMOUNT_WITHOUT_TAX",l_convertedValue);

		l_newValue = FareUtil.getDoubleFromDataMap(p_previousAlternateBalance, "TAX");
		l_convertedValue = l_newValue * p_exchangeRate;
        FareUtil.putDoubleInDataMap(dmConvertedAlternateBalance, "TAX",
                l_convertedValue);

        if (p_previousAlternateBalance.isThere("SURCHARGES")) {
            l_newValue = FareUtil.getDoubleFromDataMap(
                    p_previousAlternateBalance, "SURCHARGES");
            l_convertedValue = l_newValue * p_exchangeRate;
            FareUtil.putDoubleInDataMap(dmConvertedAlternateBalance,
                    "SURCHARGES", l_convertedValue);
        }

        return dmConvertedAlternateBalance;
	}

    protected void removeCurrencyLists(String currencyToKeep,
            DataList currencyLists) {

        // Both bounds come from the overridable methods, and removal covers the half-open range
        // from start up to, but not including, end.
        int indexToEndRemoveLists = lastIndexOfCurrencyListToRemove(
                currencyToKeep, currencyLists);
        int indexToStartRemoveLists = indexOfCurrencyListToRemove(
                currencyToKeep, currencyLists);

        // Each removal shifts the later entries down, so the element at the start index is removed
        // end minus start times. For example, [A, B, C] with start 1 and end 3 removes at index 1
        // twice and leaves [A]. With a null list the defaults give start 1 and end 0, so the loop
        // never runs.
        for (int index = indexToStartRemoveLists; index < indexToEndRemoveLists; index++) {
            currencyLists.removeElementAt(indexToStartRemoveLists);
        }
    }

    /**
     * Override this method to customize which entries of the price list are removed.
     *
     * @param currencyToKeep
     * @param currencyLists
     * @return index of first currency to remove
     */
    protected int indexOfCurrencyListToRemove(String currencyToKeep,
            DataList currencyLists) {
        // The default keeps only the first entry and ignores currencyToKeep. An override must
        // return a start that is no greater than the end and lies within the list, or
        // removeElementAt goes out of range.
        return 1;
    }

    /**
     * Override this method to customize which entries of the price list are removed.
     *
     * @param currencyToKeep
     * @param currencyLists
     * @return index after the last currency to remove
     */
    protected int lastIndexOfCurrencyListToRemove(String currencyToKeep,
            DataList currencyLists) {
        // The default end is the element count, so everything from the start index onward is
        // removed; a null list gives 0.
        return (currencyLists != null) ? (currencyLists.getElementCount()) : 0;
    }
}
