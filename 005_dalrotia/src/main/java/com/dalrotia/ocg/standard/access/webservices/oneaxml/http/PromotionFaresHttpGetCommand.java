/*
 * Sends a promotion-code lookup as an HTTP GET and turns the JSON reply into a
 * PromotionFaresHttpResponse. buildRequest makes the URL from the request's action URL plus query
 * parameters. buildResponse accepts only status 200, parses one JSON object and copies either the
 * promo fields or an error text into the response. executeCommand hands the request and handler to
 * the inherited execute.
 */
package com.dalrotia.ocg.standard.access.webservices.oneaxml.http;

import com.dalrotia.jcp.standard.utils.json.JSONObject;
import com.dalrotia.jcp.standard.utils.json.JSONTokener;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.AbstractHttpCommand;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.HttpVerbHandler;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpFactory;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpGetMethod;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpQuery;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.message.HttpReply;
import com.dalrotia.ocg.standard.access.connectors.fullhttp.utils.EntityUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PromotionFaresHttpGetCommand extends
		AbstractHttpCommand<PromotionFaresHttpRequest, PromotionFaresHttpResponse> {

	@Override
	protected PromotionFaresHttpResponse buildResponse(HttpReply httpReply)
			throws com.dalrotia.ocg.standard.access.FunctionalException,
			TechnicalException {

		PromotionFaresHttpResponse promocodeResponse = new PromotionFaresHttpResponse();

		int statusCode = httpReply.getStatusCode();
		// Any status other than 200, such as 404, skips parsing and raises a FunctionalException
		// carrying the code.
		if (statusCode == 200)  { 

			try {

				String strBody = EntityUtils.toString(httpReply.getHttpEntity());
				
				promocodeResponse.setResponse(strBody);
				//snippet to convert json to object
				BufferedReader reader = new BufferedReader(new StringReader(strBody));

				// Rebuilds the body line by line and ends every line with a newline, so the
				// tokenizer sees the JSON whatever line endings it arrived with.
				StringBuilder builder = new StringBuilder();
				String sLine = null;
				while ((sLine = reader.readLine()) != null) {
					builder.append(sLine).append("\n"); 
				}

				JSONTokener JTokener  =new JSONTokener(builder.toString());
				JSONObject jsonObject;
				// An empty body skips parsing and returns the response with no fields set.
				if(JTokener.more()){
					// The first value must be a JSON object. Any other value fails the cast, and
					// that exception, like any other in this block, is rethrown as a
					// TechnicalException.
					jsonObject = (JSONObject) JTokener.nextValue();
					// A reply carrying promoCode is read as a success, and accountCode and
					// headline are read with it. Otherwise the error field's text becomes the
					// message.
					if(jsonObject.has(PromotionFaresHttpResponse.PROMO_CODE_LABEL)){
						promocodeResponse.setPromoCode(jsonObject.getString(PromotionFaresHttpResponse.PROMO_CODE_LABEL));
						promocodeResponse.setAccountCode(jsonObject.getString(PromotionFaresHttpResponse.ACCOUNT_CODE_LABEL));						
						promocodeResponse.setMessage(jsonObject.getString(PromotionFaresHttpResponse.HEADLINE_LABEL));
					}
					else{
						promocodeResponse.setMessage(jsonObject.getString(PromotionFaresHttpResponse.ERROR_LABEL));
					}
				}				
			} 
			catch (Exception ex) {
				throw new TechnicalException(new Message(2, -1,ex.getMessage()));
			}
		}
		else{
			throw new FunctionalException(new Message(2, -1,"The HTTP Reply has an error status: "+ httpReply.getStatusCode()));
		}

		return promocodeResponse;
	}

	@Override
	protected HttpQuery buildRequest(PromotionFaresHttpRequest request) throws FunctionalException, TechnicalException {

		// An UnsupportedEncodingException from building the URL is reported as a
		// TechnicalException.
		HttpGetMethod getMethod = HttpFactory.createGetMethod();		
		try {
			getMethod.setURI(buildURLRequest(request));
		} 
		catch (UnsupportedEncodingException e) {
			throw new TechnicalException(new Message(2, -1, "UTF-8 is unknown: "+e.getMessage()));
		}


		return getMethod;
	}

	/**
	 * Each value is URL-encoded as UTF-8 and joined after the action URL. With action URL /promo,
	 * promo code "AB 1", no reward number and round trip "yes", the result is
	 * /promo?promoCode=AB+1&roundtrip=yes. A null promo code or an unset round-trip value is sent
	 * as the text null.
	 */
	protected String buildURLRequest(PromotionFaresHttpRequest request) throws UnsupportedEncodingException {

		String strGet = PromotionFaresHttpRequest.PROMO_CODE_LABEL + "=" + URLEncoder.encode(String.valueOf(request.getPromoCode()), "UTF-8"); //$NON-NLS-1$

		//this is optional field. could be null
		if(request.getRapidRewardNumber()!=null && !request.getRapidRewardNumber().equals(""))
			strGet+="&" + PromotionFaresHttpRequest.RAPID_REWARD_NUMBER_LABEL + "=" + URLEncoder.encode(request.getRapidRewardNumber(), "UTF-8"); //$NON-NLS-1$

		strGet+="&" + PromotionFaresHttpRequest.IS_ROUND_TRIP + "=" + URLEncoder.encode(String.valueOf(request.isRoundTrip()), "UTF-8"); //$NON-NLS-1$

		strGet = request.getActionUrl()+"?"+strGet; //$NON-NLS-1$
		return strGet;

	}

	/**
	 * Typed entry point that forwards the request and handler unchanged to the inherited execute.
	 */
	public PromotionFaresHttpResponse executeCommand(PromotionFaresHttpRequest request, HttpVerbHandler verbHandler)
			throws CommandException {
		return super.execute(request, verbHandler);
	}

}
