// Stand-in for the promotion fares server that the HTTP verb handlers send their queries to (not here): it answers in-process from a small table of promotions.
package com.dalrotia.ocg.standard.access.connectors.fullhttp.standin;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.dalrotia.ocg.standard.access.connectors.fullhttp.HttpHost;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.entity.AbstractHttpBodyEntity;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpQuery;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpReply;
import com.dalrotia.ocg.util.api.ApiException;

/**
 * Answers the GET of a promotion code (promoCode, rapidRewardNumber, roundtrip) with a JSON body:
 * the code, the corporate account code its fares are filed under and its headline when the
 * promotion applies, an error text otherwise (unknown code, a return-trip promotion for a one-way
 * trip, a members' promotion without a reward number). A query without a code gets 404.
 */
public class PromotionFaresServerStandIn implements HttpHost
{
    /** Promotions: code, account code, headline, return trips only, reward members only. */
    private static final String[][] PROMOTIONS = {
        { "SPRING27", "PRMSPR27", "Spring fares to the Riviera", "N", "N" },
        { "RTWEEKEND", "PRMRTWE", "Weekend return fares", "Y", "N" },
        { "MEMBERS10", "PRMMEM10", "Members save on every route", "N", "Y" } };

    public HttpReply send(String serverUri, HttpQuery query) throws ApiException
    {
        Map<String, String> parameters = new HashMap<String, String>();
        String uri = query.getURI();
        for (String pair : uri.substring(uri.indexOf('?') + 1).split("&"))
        {
            int equals = pair.indexOf('=');
            if (equals > 0)
            {
                try
                {
                    parameters.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
                catch (UnsupportedEncodingException e)
                {
                    throw new ApiException("Bad query " + uri, e);
                }
            }
        }
        String code = parameters.get("promoCode");
        if (!"GET".equals(query.getMethod()) || code == null)
        {
            return reply(404, "{\"error\":\"Not found\"}");
        }
        for (String[] promotion : PROMOTIONS)
        {
            if (promotion[0].equals(code))
            {
                if ("Y".equals(promotion[3]) && !"yes".equals(parameters.get("roundtrip")))
                {
                    return reply(200, "{\"error\":\"" + code + " is for return trips only\"}");
                }
                if ("Y".equals(promotion[4]) && parameters.get("rapidRewardNumber") == null)
                {
                    return reply(200, "{\"error\":\"" + code + " is for reward members only\"}");
                }
                return reply(200, "{\"promoCode\":\"" + code + "\",\"accountCode\":\"" + promotion[1]
                    + "\",\"headline\":\"" + promotion[2] + "\"}");
            }
        }
        return reply(200, "{\"error\":\"Unknown promotion code " + code.replaceAll("[\"\\\\]", "") + "\"}");
    }

    private static HttpReply reply(int status, String json)
    {
        AbstractHttpBodyEntity body = new AbstractHttpBodyEntity();
        body.setContentType("application/json; charset=utf-8");
        body.setContent(json.getBytes(StandardCharsets.UTF_8));
        return new HttpReply(status, body);
    }
}
