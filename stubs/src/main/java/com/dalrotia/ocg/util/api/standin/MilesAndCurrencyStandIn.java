// Stand-in for the reservation system's 1A XML Fare_ConvertCurrency service (the host is not rebuilt): it
// reads the SOAP query and converts an amount of a currency into the miles of the requested airline's
// programme, or miles into a currency, from the small table of miles per currency unit it holds.
package com.dalrotia.ocg.util.api.standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.amadeus.si.oneaxml.soap.Amadeus1AXMLSoapMessage;

/**
 * Answers the Fare_ConvertCurrency query. Currency to miles: the amount times the miles of one
 * unit of the currency, rounded up. Miles to currency: whole units of the currency, the miles
 * that make no whole unit (if any) are given back as remaining. Each reply names the programme and gives
 * the rate path (the currency to MILES). An airline or currency that the table does not hold gets
 * the error of the reply.
 */
public class MilesAndCurrencyStandIn
{
    /** Per airline: the programme name, then each currency and the miles of one unit of it. */
    private static final Map<String, String[]> PROGRAMMES = new HashMap<String, String[]>();

    static
    {
        PROGRAMMES.put("ZA", new String[] {"ZA FLYING CLUB", "EUR", "100", "USD", "92", "GBP", "116"});
        PROGRAMMES.put("ZB", new String[] {"ZB MILES", "EUR", "80", "GBP", "93"});
    }

    private static final String REPLY = "Fare_ConvertCurrencyReply";

    /**
     * @param envelope the SOAP envelope of the Fare_ConvertCurrency query
     * @return the SOAP envelope of the reply
     * @throws ApiException if the envelope cannot be read
     */
    public static String send(String envelope) throws ApiException
    {
        String query = Amadeus1AXMLSoapMessage.parse(envelope).getBody().getPayload();
        return "<soap:Envelope xmlns:soap=\"" + Amadeus1AXMLSoapMessage.SOAP_NS + "\"><soap:Body>" + reply(query)
            + "</soap:Body></soap:Envelope>";
    }

    private static String reply(String query)
    {
        String airline = Xml.text(query, "milesAirline");
        boolean toMiles = "MILES".equals(Xml.text(query, "conversionTo"));
        String currency = Xml.text(query, toMiles ? "currencyFrom" : "currencyTo");
        String[] programme = airline == null ? null : PROGRAMMES.get(airline);
        BigDecimal rate = null;
        for (int i = 1; programme != null && i < programme.length; i += 2)
        {
            if (programme[i].equals(currency))
            {
                rate = new BigDecimal(programme[i + 1]);
            }
        }
        if (rate == null)
        {
            return "<" + REPLY + "><error><errorCode>1</errorCode><freeText>NO CONVERSION FOR " + airline + " " + currency
                + "</freeText></error></" + REPLY + ">";
        }
        StringBuilder sb = new StringBuilder("<" + REPLY + "><milesProgramName>").append(programme[0]).append("</milesProgramName>");
        if (toMiles)
        {
            BigDecimal miles = new BigDecimal(Xml.text(query, "amount")).multiply(rate).setScale(0, RoundingMode.UP);
            sb.append("<convertedCurrency>MILES</convertedCurrency><convertedMilesAmount>").append(miles.toPlainString())
                .append("</convertedMilesAmount>");
        }
        else
        {
            long miles = Long.parseLong(Xml.text(query, "milesAmount"));
            long units = miles / rate.longValue();
            sb.append("<convertedAmount>").append(units).append("</convertedAmount><convertedCurrency>").append(currency)
                .append("</convertedCurrency><convertedMilesAmount>").append(units * rate.longValue()).append("</convertedMilesAmount>");
            if (miles % rate.longValue() != 0)
            {
                sb.append("<remainingMilesAmount>").append(miles % rate.longValue()).append("</remainingMilesAmount>");
            }
        }
        return sb.append("<rateFromCurrency>").append(currency).append("</rateFromCurrency><rateToCurrency>MILES</rateToCurrency>")
            .append("<ratePath><fromCurrency>").append(currency).append("</fromCurrency><toCurrency>MILES</toCurrency><rate>")
            .append(rate.toPlainString()).append("</rate></ratePath></").append(REPLY).append(">").toString();
    }
}
