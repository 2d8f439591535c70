package com.dalrotia.ocg.standard.access.mgds.cryptic;

import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.GDSUtility;
import com.dalrotia.ocg.standard.access.Request;
import com.dalrotia.ocg.standard.access.Response;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticCommand;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticRequest;
import com.dalrotia.ocg.standard.access.interfaces.cryptic.CrypticResponse;
import com.dalrotia.ocg.standard.access.mgds.PassCommand;
import com.dalrotia.ocg.standard.access.mgds.util.RequestDataMap;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataMap;

/**
 * Pass Cryptic command. It requires a CrypticRequest.
 */
public class CrypticCommandImpl extends PassCommand implements CrypticCommand {

    /**
     * Contains the request sent to the GDS.
     */
    public CrypticRQ crypticRQ = new CrypticRQ();

    /**
     * Builds the request data map from the cryptic entry.
     */
    @Override
    protected DataMap buildRequest(final Request request, final VerbHandler verbHandler)
            throws FunctionalException {
        // The same crypticRQ is reused on every call and setEntry skips null, so clearing first
        // keeps an earlier entry from being sent again.
        crypticRQ.clear();
        // Any other Request type fails here with a ClassCastException.
        CrypticRequest crypticRequest = (CrypticRequest) request;
        String entry = crypticRequest.getEntry();
        // The entry is upper-cased before formatting, so its prefix checks such as 5H and PE match
        // whatever case the entry was typed in.
        entry = replaceChar(entry == null ? null : entry.toUpperCase(), verbHandler);
        crypticRQ.setEntry(entry.toUpperCase());
        return crypticRQ.getRQDataMap();
    }

    /**
     * Builds the cryptic response from the response data map.
     */
    protected Response buildResponse(final DataMap respDM, final VerbHandler verbHandler)
            throws FunctionalException {
        String gds = GDSUtility.getCurrentGDS(verbHandler);

        // This is the map filled by the latest buildRequest on this instance, so one instance
        // serves one request at a time.
        DataMap reqDM = crypticRQ.getRQDataMap();
        return new CrypticResponseImpl(respDM, reqDM, gds);
    }

    /**
     * CrypticCommand#execute(CrypticRequest, VerbHandler).
     *
     * @param crypticRequest CrypticRequest
     * @param verbHandler VerbHandler
     * @return CrypticResponse
     * @throws CommandException Thrown if an exception occurs during the request execution.
     */
    public CrypticResponse execute(final CrypticRequest crypticRequest, final VerbHandler verbHandler)
            throws CommandException {
        // The cast depends on super.execute returning what buildResponse built, which is always a
        // CrypticResponseImpl here.
        return (CrypticResponse) super.execute(crypticRequest, verbHandler);
    }

    /**
     * Same execution as execute, for callers holding only the generic Request and Response types.
     */
    public Response executeCmd(Request crypticRequest, VerbHandler verbHandler)
            throws CommandException {
        return super.execute(crypticRequest, verbHandler);
    }
    
    /**
     * @param entry entry to replace
     * @param vh VerbHandler
     * @return cleaned string
     */
    @SuppressWarnings("deprecation")
	public String replaceChar(String entry, VerbHandler vh) {
    	// The current GDS code picks the character rules; a code formatEntry does not know makes
    	// it throw.
    	String gdsCode = GDSUtility.getCurrentGDS(vh);
    	return new PassCrypticEntryFormatter(entry).formatEntry(gdsCode);
    }
    
    
    /**
     * Data structure of the request.
     */
    protected class CrypticRQ extends RequestDataMap {
        private static final String CrypticRQ = "CrypticRQ";

        private static final String Entry = "Entry";

        CrypticRQ() {
            super(CrypticRQ);
        }

        /**
         * Set the entry to send to the GDS.
         * 
         * @param entry String
         *            A complete string (not shortcode).
         */
        public void setEntry(String entry) {
            // A null entry leaves the map as it is, so after clear() the request carries no Entry
            // at all.
            if (null != entry) {
                this.getDataMap().put(Entry, entry);
            }
        }
    }

}
