package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.ocg.objectmodel.common.request.Input;
import com.dalrotia.ocg.standard.business.middleware.decode.DecodeCache;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.ServiceResponse;

/**
 * Superclass for all response builder.<br>
 * A response builder is used to format the reponse of the Buiness.
 */
public abstract class ResponseBuilder
{
   /** Query global input which will be used to create the response header. */
   protected Input m_globalInput;

   /** The errors list. */
   protected ErrorList m_errors;

   /** The DecodeCache */ 
   protected DecodeCache m_decoder; 
   
	/**
	 * Constructor
	 * 
	 * @param globalInput
	 *            Query global input which will be used to create the response
	 *            header
	 * @param errors
	 *            The Error list
	 * @param decoder The DecodeCache
	 */
	public ResponseBuilder(Input globalInput, ErrorList errors, DecodeCache decoder)
	{
	   // The references are kept as given. The error list must not be null, because addError and
	   // buildSystemFailureResponse use it without a check.
	   m_globalInput = globalInput;
	   m_errors = errors;
	   m_decoder = decoder;
	}

	/**
	 * This method must be implemented by each ResponseBuilder which
	 * extend ResponseBuilder. <br> <br>It shall build the response
	 * following the error list.
	 * 
	 * @return the built Response
	 */
	public abstract ServiceResponse buildResponse();

   
   /**
    * Build a system failure response.<br>
    * The system error (9102) is added to the error list before building the response.
    *
    * @return the built Response
    */
   public final ServiceResponse buildSystemFailureResponse() 
	{
	   // This changes the error list passed to the constructor, not a copy. Subclasses build from
	   // the list with 9102 already in it.
	   m_errors.add(9102);
     return buildResponse();
	}



	/**
	 * Add several errors to the response. Each error is copied from the list given in entry.
	 *
	 * @param errors the errors to add to the response
	 */
	public void addErrors(final ErrorList errors) 
	{
	   if (errors != null) 
	   {
	      // A null list is ignored. An empty one adds nothing.
	      m_errors.add(errors, true);
	   }
	}
	
	/**
	 * Add one error to the response. This API shall be used by the specific ON or OFF 
	 * response builders to complete the errors in the response.
	 *
	 * @param err the error to add to the response
	 * 
	 */
	public void addError(final int err)
	{
	   m_errors.add(err);
	}

	/**
	 * @return the globalInput
	 */
	public Input getGlobalInput()
	{
		return m_globalInput;
	}
}
