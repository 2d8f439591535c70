/*
 * Adapts the base NG web service verb handler to the miles service. It points the client at a WSDL
 * bundled on the classpath and exposes the generated MilesProvider port. It takes the server
 * endpoint from configuration and adds a SOAP handler to the chain. The miles command classes take
 * this handler in their constructors.
 */
package com.dalrotia.ocg.standard.access.webservices.openconnector;

import com.dalrotia.ocg.generated.openconnectors.ng.miles.MilesProvider;
import com.dalrotia.ocg.standard.access.webservices.ng.NGBindingProviderContext;
import com.dalrotia.ocg.standard.access.webservices.ng.NGWebServiceVerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BadClassInitException;

import java.util.List;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

public class MilesProvider_NGWSVerbHandler extends
		NGWebServiceVerbHandler {
	/**
	 * Configuration key that setPort reads to get the server endpoint.
	 */
	public static final String PERS_MGT_SERVER_ENDPOINT = "PERS_MGT_SERVER_ENDPOINT";

	/**
	 * @param argParameterMap the configuration parameters
	 * @throws BadClassInitException
	 */
	public MilesProvider_NGWSVerbHandler(DataMap argParameterMap)
			throws BadClassInitException {
		super(argParameterMap);
	}

	public String getWSDLLocation() {
		// The WSDL is looked up through this class's class loader and returned as a URL string.
		String resource = "com/dalrotia/ocg/standard/access/webservices/openconnectors/miles/wsdl/MilesProvider.wsdl";
		java.net.URL urlToFile = this.getClass().getClassLoader()
				.getResource(resource);
		return urlToFile.toString();
	}

	public Class<?> getPortClass() {
		return MilesProvider.class;
	}

	@Override
	protected void setPort(final DataMap argConfigParams,
			NGBindingProviderContext context) {
		context.setServer_endpoint(argConfigParams
				.getString(PERS_MGT_SERVER_ENDPOINT));
	}

	protected void setHandlerChain(List<Handler> argHandlerChain) {
		// Each call appends one VerbHandlerSoapHandler to the chain it is given.
		SOAPHandler<SOAPMessageContext> handler = new VerbHandlerSoapHandler();
		argHandlerChain.add(handler);
	}

	public String getGdsName() {
		return "MilesCalculator";
	}

}
