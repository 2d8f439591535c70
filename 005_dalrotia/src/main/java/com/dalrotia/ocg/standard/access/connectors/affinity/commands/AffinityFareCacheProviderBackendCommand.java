package com.dalrotia.ocg.standard.access.connectors.affinity.commands;

import com.dalrotia.ocg.util.api.ApiException;
import com.dalrotia.ocg.util.api.StringBackendCommand;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.api.adapter.xmlstring.XMLStringAdapter;

public class AffinityFareCacheProviderBackendCommand extends StringBackendCommand{

	private static final long serialVersionUID = -834613203561994592L;


	public AffinityFareCacheProviderBackendCommand(VerbHandler vh,
			XMLStringAdapter adapter) throws ApiException {
		super(vh, adapter);


	}
	
	/**
	   *
	   * <p/>
	   * Description : Returns the response of the parent implementation, without its
	   * leading XML declaration, so that it can be unmarshaled by the JiBX framework.
	   * 
	   * @return String
	   */
	  @Override
	  public String getXMLResponseRespresentationHT() {
	    String strResult = super.getXMLResponseRespresentationHT();

	    // Strip the XML declaration when one is present
	    if (strResult != null && strResult.indexOf("<?xml") != -1 && strResult.indexOf("?>") != -1) {
	    	// Keeps everything after the first "?>", so "<?xml version=\"1.0\"?><Reply/>" becomes
	    	// "<Reply/>". Both markers must be present, and a null reply passes through unchanged.
	    	strResult = strResult.substring(strResult.indexOf("?>") + 2);
	      }
	    return strResult;
	}

}
