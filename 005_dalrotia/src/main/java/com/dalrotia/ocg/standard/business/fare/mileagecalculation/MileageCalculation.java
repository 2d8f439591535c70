/*
 * Handles a mileage calculation request. It wraps the validated input in an access request, runs
 * it through a command with the site's verb handler, and keeps the cryptic command text and the
 * raw screen that come back. Those two values sit in instance fields shared by processRequest, the
 * length check and the response builder, so processRequest must run before buildResponse reads
 * them. The output carries the input and the raw screen unchanged, and no decoder is supplied.
 * getRootValidator creates the validator and initValidationContext later gives it the site
 * context, so those calls must come in that order.
 */
package com.dalrotia.ocg.standard.business.fare.mileagecalculation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.mileagecalculation.MileageCalculationInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.mileagecalculation.MileageCalculationOutput;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.cryptic.fare.MileageCalculationCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.mileagecalculation.MileageCalculationResponse;
import com.dalrotia.ocg.standard.business.fare.ResponseBuilder;
import com.dalrotia.ocg.standard.business.fare.validation.MileageCalculationInputValidator;
import com.dalrotia.ocg.standard.business.farecommon.context.CommandContext;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodingInterface;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.MileageCalculationResponseImpl;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityValidatorInterface;
import com.dalrotia.ocg.standard.business.middleware.validation.ValidationContext;
import com.dalrotia.ocg.util.api.AmadeusVerbHandler;
import com.dalrotia.ocg.util.api.ApiException;

import java.rmi.RemoteException;

/**
 * This class is responsible for handling Mileage Calculation requests.
 */
public class MileageCalculation extends com.dalrotia.ocg.standard.business.fare.Process {

    /**
     * Response received from access.
     */
    private String m_response;
    
    /**
     * Request sent to access.
     */
    private String m_command;

    /** value of a max length of the cryptic command part */
    private static final int MAX_LENGTH_COMMAND_CRYPTIC = 123; 
    
    /**
     * Mileage calculation validator.
     */
    private MileageCalculationInputValidator m_validator;

    /**
     * {@inheritDoc}
     */
	@Override
	protected void initValidationContext(final ValidationContext context, final SiteContext siteContext) {
		// m_validator is only assigned in getRootValidator, so that method must have run before
		// this one, or the call meets a null field.
		m_validator.initSiteContext(siteContext);
	}

    /**
     * {@inheritDoc}
     */
	@Override
	protected EntityValidatorInterface getRootValidator() {
		m_validator = new MileageCalculationInputValidator();
		return m_validator;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	protected void processRequest(final Object input, final ResponseBuilder responseBuilder, final CommandContext commandCtx) throws ApiException,
			RemoteException, CommandException {

        // A new command is created for each request, and the request holds the input object
        // itself, so it reads whatever validation and update left in that object.
        MileageCalculationCommand command = new MileageCalculationCommandImpl();
        MileageCalculationRequest request = new MileageCalculationRequestImpl((MileageCalculationInput) input);
        MileageCalculationResponse response = command.execute(request, commandCtx
                .getVerbHandler(AmadeusVerbHandler.class.getSimpleName(), AmadeusVerbHandler.getSiteParameters()));
        
        // retrieve the cryptic command and response
        m_command = command.getCrypticCommand();
        // m_command feeds the length check just below and m_response is read later by
        // buildResponse, so both are held in fields rather than locals.
        m_response = response.getScreen();
        
        // Error code 26705 is added only when both conditions hold; a long command whose screen
        // shows neither phrase produces no error.
        if (crypticCommandIsTooLongAndInvalid()) {
            responseBuilder.addError(26705);
        }
	}

    /**
     * {@inheritDoc}
     */
	@Override
	protected ResponseBuilder createResponseBuilder(final Input input, final ErrorList errors, final DecodeCache decoder, final SiteContext siteContext) {
		return new ResponseBuilder(input, errors, decoder) {
			@Override
            public ServiceResponse buildResponse() {
                MileageCalculationOutput output = new MileageCalculationOutput();
                output.setInput((MileageCalculationInput) m_globalInput);
                // The raw screen is passed through undecoded; if processRequest never ran, this
                // value is null.
                output.setRawMileageCalculationOutput(m_response);
                return new MileageCalculationResponseImpl(output, m_errors);
            }
		};
	}

    /**
     * {@inheritDoc}
     */
	@Override
	protected DecodingInterface getDecoder(final DecodeCache decodeCache) {
		return null;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	protected Input update(final Input input, final SiteContext siteContext) {
		// The input passes through unchanged, with no site defaults applied for this process.
		return input;
	}

    /**
     * Checks if the cryptic command of this process is of size
     * greather than <code>MAX_LENGTH_COMMAND_CRYPTIC</code> and if 
     * the response contained expected error. This is because the response 
     * of this access is not always identical.  
     *
     * @return <code>true</code> if the subject cryptic command is 
     * too long and response imply wrong input.
     */
    private boolean crypticCommandIsTooLongAndInvalid() {
    	// Spaces are removed before measuring. A 130-character command with 10 spaces therefore
    	// counts as 120, which does not exceed 123, so the result is false whatever the screen
    	// says. Above 123, either of the two screen phrases makes the result true.
    	if (m_command != null && (m_command.replaceAll(" ", "").length() > MAX_LENGTH_COMMAND_CRYPTIC) && (
                (m_response.indexOf("INVALID FORMAT") > -1) || (m_response.indexOf("REJT BAD DATE") > -1)
    		)) {
            return true;
        }
    	return false;
    }
    
    /** 
     * {@inheritDoc}
     */
    @Override
    protected String getProcessName() {
        return "Mileage Calculation Process";
    }

}
