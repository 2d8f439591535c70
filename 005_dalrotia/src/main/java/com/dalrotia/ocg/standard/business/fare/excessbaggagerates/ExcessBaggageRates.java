/*
 * Runs the excess baggage rates request through the fare process framework. processRequest wraps
 * the input in an ExcessBaggageRatesRequestImpl, executes the cryptic command through the Amadeus
 * verb handler, and keeps the returned screen text in m_response. The anonymous response builder
 * later reads that field and packages it with the original input and the collected errors. The
 * validator is created in getRootValidator and configured in initValidationContext, so
 * getRootValidator must be called first. The class holds per-request state in its fields.
 */
package com.dalrotia.ocg.standard.business.fare.excessbaggagerates;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.excessbaggagerates.ExcessBaggageRatesOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.cryptic.fare.ExcessBaggageRatesCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates.ExcessBaggageRatesCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates.ExcessBaggageRatesRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.excessbaggagerates.ExcessBaggageRatesResponse;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.validation.ExcessBaggageRatesInputValidator;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.ExcessBaggageRatesResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;

import java.rmi.RemoteException;

/**
 * Excess Baggage rates core process
 * 
 */
public class ExcessBaggageRates extends com.dalrotia.ocg.standard.business.fare.Process 
{
	/**
	 *  Validator
	 */
	private ExcessBaggageRatesInputValidator m_validator;

	/**
	 *	Response
	 */
	private String m_response;

	/** 
	 * {@inheritDoc} 
	 */
	protected void initValidationContext(ValidationContext context, SiteContext siteContext) 
	{
        // m_validator is only assigned in getRootValidator, so this line throws
        // NullPointerException if that method has not run yet; the ValidationContext argument
        // itself is not used.
        m_validator.initSiteContext(siteContext);
	}

	/** 
	 * {@inheritDoc} 
	 */
	protected EntityValidatorInterface getRootValidator() 
	{
		// A new validator is created on each call and also stored in the field, so
		// initValidationContext configures this same instance.
		m_validator = new ExcessBaggageRatesInputValidator();
		return m_validator;
	}

	/** 
	 * {@inheritDoc} 
	 */
	protected Input update(Input input, SiteContext siteContext) 
	{
		// does nothing special on the input
		return input;
	}

	/** 
	 * {@inheritDoc} 
	 */
	protected void processRequest(Object input, ResponseBuilder responseBuilder, CommandContext commandCtx) throws ApiException, RemoteException, CommandException 
	{
		ExcessBaggageRatesCommand cmd = new ExcessBaggageRatesCommandImpl();
		// The cast assumes the framework passes an ExcessBaggageRatesInput; the adapter reads
		// route, date, airline and weight from it only when its getters are called.
		ExcessBaggageRatesRequest oRequest = new ExcessBaggageRatesRequestImpl((ExcessBaggageRatesInput)input);

		// CommandException, RemoteException or ApiException from this call propagate to the caller
		// and leave m_response unchanged.
		ExcessBaggageRatesResponse oResponse = cmd.execute(oRequest, commandCtx.getVerbHandler("AmadeusVerbHandler", AmadeusVerbHandler.getSiteParameters()));

		// Only the raw screen text is kept, and it is the only command result the response builder
		// reads.
		m_response = oResponse.getScreen();
	}

	
	/** 
	 * {@inheritDoc} 
	 */
	protected ResponseBuilder createResponseBuilder(Input input, ErrorList errors, DecodeCache decoder, SiteContext siteContext) 
	{
		return new ResponseBuilder(input, errors, decoder) 
		{
			public ServiceResponse buildResponse() 
			{
				ExcessBaggageRatesOutput output = new ExcessBaggageRatesOutput();
				output.setInput((ExcessBaggageRatesInput) m_globalInput);
				// Reads the field through the outer instance; if processRequest has not set it,
				// the value is null or left over from an earlier call.
				output.setRawExcessBaggageRatesOutput(ExcessBaggageRates.this.m_response);

				return new ExcessBaggageRatesResponseImpl(output, m_errors);
			}
		};
	}

	/** 
	 * {@inheritDoc} 
	 */
	protected DecodingInterface getDecoder(DecodeCache decodeCache) 
	{
		return null;
	}

	/** 
	 * {@inheritDoc} 
	 */
	protected String getProcessName() 
	{
		return "Excess Baggage Rates Process";
	}
}
