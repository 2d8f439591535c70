package com.dalrotia.ocg.standard.access.webservices.consolidatorshopper.command;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Message;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.TechnicalException;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiRequest;
import com.dalrotia.ocg.standard.access.interfaces.fareconsolidator.FareConsolidatorApiResponse;
import com.dalrotia.ocg.standard.access.webservices.WebServiceCommand;
import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.WebServiceBackendCommand;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import org.jibx.runtime.BindingDirectory;
import org.jibx.runtime.IBindingFactory;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;

/**
 * Base Consolidator Shopper command
 * 
 * This class handles actual communications with the web-service API.
 * Particular commands are implemented in heritages.
 */

public class ConsolidatorShopperBaseCommand extends WebServiceCommand
{
	/**
	 * Backend command used for the web-service call
	 */
	private WebServiceBackendCommand m_webServiceCommand;

	/**
	 * Logger
	 */
	private static Logger s_logger = LoggerFactory.getLogger(ConsolidatorShopperBaseCommand.class);

	///////////////////////////////////////////////////////
	/////// These Variables are accessible by heritages
	///////////////////////////////////////////////////////

	/**
	 * The name of the binding file (used when marshalling the request into an
	 * XML string) for the actual request
	 */
	protected String m_bindingFileMarshal;

	/**
	 * The name of the binding file (used when unmarshalling the XML reply into
	 * an object) for the actual reply
	 */
	protected String m_bindingFileUnmarshal;

	/**
	 * The name of the test response file.
	 */
	protected String m_localTestFile;

	/**
	 * The class that will be marshalled, it is used to create the binding
	 * factory
	 */
	protected Class m_classToMarshal;

	/**
	 * The class that will be unmarshalled, it is used to create the binding
	 * factory
	 */
	protected Class m_classToUnmarshal;

	/**
	 * Name of the web-service method to call
	 */
	protected String m_methodName;

	///////////////////////////////////////////////////////////
	/////// These methods give the implementation
	/////// for the Command abstract methods
	///////////////////////////////////////////////////////////

	/**
	 * Method that an heritage uses to build its response and set it in the
	 * command
	 * 
	 * @throws FunctionalException
	 * @throws TechnicalException
	 */
	protected Response buildResponse() throws FunctionalException, TechnicalException
	{
		// Unmarshal the XML reply
		String xml = (String)m_webServiceCommand.getResponseObject();
		// When m_localTestFile is set, unmarshal ignores this reply string and parses the test
		// file instead.
		Object unmarshalledObject = unmarshal(xml);

		return new ConsolidatorShopperResponseImpl(unmarshalledObject);
	}

	/**
	 * Method that an heritage uses to build its request and set it in the
	 * command
	 * 
	 * @throws FunctionalException
	 * @throws TechnicalException
	 */
	protected void buildRequest(Request r, VerbHandler vh) throws FunctionalException, TechnicalException
	{
		// Create the underlying backend command from the VerbHandler
		m_webServiceCommand = new WebServiceBackendCommand(vh);

		// Extract the request object from the request
		Object requestObj = extractRequestObject(r);
		
		// Marshal the request into XML
		m_webServiceCommand.setRequestObject(marshal(requestObj));
	}

	/**
	 * Method that an heritage uses to do the actual execute, with a member that
	 * is set in buildRequest and Executed in execute.
	 * 
	 * @throws TechnicalException
	 */
	protected void executeCommand() throws TechnicalException
	{
		// buildRequest must have run first, because it creates m_webServiceCommand. m_methodName
		// is set by each subclass constructor.
		try
		{
			// Set the method on the underlying backend command
			m_webServiceCommand.setMethod(m_methodName);

			// Actually perform the API operation
			m_webServiceCommand.execute();
		}
		catch (ApiException apie)
		{
			// API failures surface as technical errors carrying only the API message. The original
			// exception is not attached.
			throw new TechnicalException(new Message(2,
					-1,
					apie.getMessage()));
		}
	}

	/**
	 * Marshal the provided object in xml
	 * 
	 * @param objectToMarshal
	 *        the object to be marshalled embedded in the request
	 * @return xml the request marhsalled in XML
	 * @throws FunctionalException
	 */
	protected String marshal(Object objectToMarshal) throws FunctionalException
	{
		StringWriter sw = new StringWriter();
		try
		{
			IBindingFactory bfact = null;
			// A named binding takes precedence over the class's own binding definition.
			if (m_bindingFileMarshal != null) // Use the binding file if
												// defined
			{
				bfact = BindingDirectory.getFactory(m_bindingFileMarshal,
						m_classToMarshal);
			}
			else
			// Use annotations
			{
				bfact = BindingDirectory.getFactory(m_classToMarshal);
			}
			IMarshallingContext mctx = bfact.createMarshallingContext();
			// Writes UTF-8, and the null argument omits the standalone declaration.
			mctx.marshalDocument(objectToMarshal, "UTF-8", null, sw);
		}
		catch (JiBXException ex)
		{
			if (s_logger.isErrorEnabled())
			{
				s_logger.error("JiBX marshalling failed: " + ex.getMessage());
			}

			// Marshalling errors are raised as functional errors, and the message names the
			// method.
			throw new FunctionalException(new Message(2,
					1,
					"Error trying to marshal the " + m_methodName + " request into XML"),
					ex);
		}
		return sw.toString();
	}

	/**
	 * unmarshall the provided XML
	 * 
	 * @param xmlToUnmarshal
	 *        the response
	 * @return the unmarshalled response
	 * @throws FunctionalException
	 */
	protected Object unmarshal(String xmlToUnmarshal) throws FunctionalException
	{
		Object objectToFill = null;

		IBindingFactory bfact = null;
		Reader reader = null;
		// With a test file name set, the service reply is never read.
		if (m_localTestFile == null)
		{
			reader = new StringReader(xmlToUnmarshal);
		}
		else
		{
			reader = createTestResponse();
		}
		try
		{
			if (m_bindingFileUnmarshal != null)
			{
				bfact = BindingDirectory.getFactory(m_bindingFileUnmarshal,
						m_classToUnmarshal);
			}
			else
			{
				bfact = BindingDirectory.getFactory(m_classToUnmarshal);
			}
			
			IUnmarshallingContext uctx = bfact.createUnmarshallingContext();
			objectToFill = uctx.unmarshalDocument(reader);
		}
		catch (JiBXException ex1)
		{
			if (s_logger.isErrorEnabled())
			{
				s_logger.error("JiBX unmarshalling failed: " + ex1.getMessage());
			}

			// Try to unmarshal the XML into an OTA_ErrorRS
			try
			{
				// Fallback: a reply that does not match the expected type is parsed as an OTA
				// error document. Callers may then receive an Error object instead of
				// m_classToUnmarshal.
				bfact = BindingDirectory.getFactory("OTA_ErrorRS_binding",
						com.dalrotia.ocg.otamodel.common.Error.class);
				IUnmarshallingContext uctx = bfact.createUnmarshallingContext();
				// The first attempt has consumed part of the reader, and a StringReader resets to
				// its start.
				reader.reset(); // Go back to the start
				objectToFill = uctx.unmarshalDocument(reader);
			}
			catch (JiBXException ex2)
			{
				throw new FunctionalException(new Message(2,
						1,
						"The XML response from Patheo could not be unmarshalled."),
						ex2);
			}
			catch (IOException ioe)
			{
				throw new FunctionalException(new Message(2,
						1,
						"Error trying to reset input reader to the start position"+
						" in order to unmarshal the " + m_methodName + 
						" response into " + com.dalrotia.ocg.otamodel.common.Error.class.getName()),
						ioe);
			}
		}

		return objectToFill;
	}

    /**
     * Narrows the generic result. The cast throws ClassCastException if the inherited execute
     * returns another response type.
     */
    public FareConsolidatorApiResponse execute(FareConsolidatorApiRequest request, VerbHandler verbHandler)
            throws CommandException {
        return (FareConsolidatorApiResponse)super.execute(request, verbHandler);
    }

    /**
	 * Extracts the object to marshal from the request. Heritages override
	 * this method when the request wraps the actual object.
	 * 
	 * @param in the request
	 * @return The in parameter
	 */
	public Object extractRequestObject(Object in)
	{
		// Default: the request itself is the object to marshal.
		return in;
	}
	    
	public Reader createTestResponse()
	{
		if (m_localTestFile == null)
		{
			return null;
		}
		
		// The test file path is the process working directory joined with the configured name.
		String currentDir = java.lang.System.getProperty("user.dir");
		File xmlFile = new File(currentDir + "\\" + m_localTestFile);
		
		FileReader fileReader = null;
		try
		{
			fileReader = new FileReader(xmlFile);
		}
		catch (Exception ex)
		{
			// a missing test file yields a null reader
		}

		return fileReader;
	}
}
