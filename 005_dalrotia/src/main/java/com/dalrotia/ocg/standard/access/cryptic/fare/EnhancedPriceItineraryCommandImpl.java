package com.dalrotia.ocg.standard.access.cryptic.fare;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.standard.fare.query.GetScreenQuery;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

/**
 * <p>
 * Implementation of <i>PriceItineraryCommand</i> by using Cryptic.
 * </p>
 */
public class EnhancedPriceItineraryCommandImpl extends CrypticCommand implements PriceItineraryCommand {

	/*--------------------------------------*
	 *            ATTRIBUTES                *
	 *--------------------------------------*/
    /**
     * boolean for subsequence supportability.
     * If true, the response is an <i>EnhancedPriceItineraryResponseImpl</i>.
     * If false, the response is a <i>CompletePriceItineraryResponseImpl</i>.
     */
	private boolean m_supportSubsequence;

    /*--------------------------------------*
     *            CONSTRUCTORS              *
     *--------------------------------------*/

    /**
	 * Constructor
	 * Supports subsequences by default.
	 */
	public EnhancedPriceItineraryCommandImpl() {
		// By default subsequences are supported, so responses are
		// EnhancedPriceItineraryResponseImpl.
		this(true);
	}

    /**
     * Constructor
     * @param supportSubsequence defines if the command will support subsequences or not.
     * If it support subsequences, it will returns a <i>EnhancedPriceItineraryResponse</i>.
     * If it does not support subsequences, it will returns a <i>CompletePriceItineraryResponse</i>.
     */
    public EnhancedPriceItineraryCommandImpl(boolean supportSubsequence) {
        // The flag is fixed for the life of the command, so every response it builds has the same
        // class.
        m_supportSubsequence = supportSubsequence;
    }

    /*--------------------------------------*
     *        OVERWRITED METHODS            *
     *--------------------------------------*/

    /**
	 * <p>See {@link CrypticCommand} for details.</p>
	 */
	protected DataMap buildRequest(Request request, VerbHandler verbHandler) throws FunctionalException {
        Log.debug(this, "buildRequest(request, verbHandler)");

        // Extract the cryptic entry from the request
        PriceItineraryRequestInterface priceItineraryRequest = (PriceItineraryRequestInterface) request;
        CrypticRequest crypticRequest = priceItineraryRequest.getCrypticRequest();
        // The entry is sent verbatim, with no validation or rewriting here.
        String crypticCommand = crypticRequest.getEntry();

        return GetScreenQuery.newGetScreenQuery(crypticCommand)
				.getDataMap();
	}

    /**
	 * <p>See {@link CrypticCommand} for details.</p>
	 */
    protected Response buildResponse(DataMap dmOut, VerbHandler verbHandler) throws FunctionalException {
        Log.debug(this, "buildResponse(dmOut, verbHandler)");
        
        // The response class depends only on the constructor flag, never on the request or the
        // reply. Both classes get the same tag and DataMap.
        return m_supportSubsequence ?
                (Response)new EnhancedPriceItineraryResponseImpl("Cryptic_GetScreen_Reply", dmOut, verbHandler) :
                    new CompletePriceItineraryResponseImpl("Cryptic_GetScreen_Reply", dmOut, verbHandler);
	}

	/**
	 * <p>See {@link PriceItineraryCommand} for details.</p>
	 */
	public PriceItineraryResponse execute(PriceItineraryRequestInterface request, VerbHandler verbHandler) throws CommandException {
        Log.info(this, "execute(request, verbHandler)");
        return (PriceItineraryResponse) super.execute(request, verbHandler);
	}
}
