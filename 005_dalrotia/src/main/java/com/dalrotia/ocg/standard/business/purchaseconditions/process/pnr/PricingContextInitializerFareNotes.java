/*
 * Prepares fare notes pricing for a retrieved PNR by sending a cryptic FXX pricing command built
 * from the pricing entry of the request or of the PNR. getPricingContext is the entry point:
 * unless m_isMgds is set, preparePricing first stores the cumulative discount flag and the
 * formatted back pricing date in fields. price then sends the command through pricePnr, which
 * rewrites the entry with buildFXXCommand. One FareContext, created lazily by getFareContext or
 * given through setFareContext, is shared by the cancel command, the request filler and the
 * request execution, and stays available to callers after pricing.
 */
package com.dalrotia.ocg.standard.business.purchaseconditions.process.pnr;

import com.dalrotia.jcp.standard.access.interfaces.pnr.retrieve.PNRRetrieveResponse;
import com.dalrotia.ocg.framework.servicelocator.ObjectFactoryService;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.standard.access.CommandException;
import com.dalrotia.ocg.standard.access.FunctionalException;
import com.dalrotia.ocg.standard.access.cryptic.fare.CancelItineraryCommandImpl;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryCommand;
import com.dalrotia.ocg.standard.access.interfaces.fare.CancelItineraryRequestInterface;
import com.dalrotia.ocg.standard.access.interfaces.fare.PriceItineraryResponse;
import com.dalrotia.ocg.standard.access.interfaces.pnr.retrieve.FareAndDocumentRetrieveResponse;
import com.dalrotia.ocg.standard.business.fare.FareContext;
import com.dalrotia.ocg.standard.business.fare.FareMessages;
import com.dalrotia.ocg.standard.business.fare.request.Request;
import com.dalrotia.ocg.standard.business.farecommon.FareBaseException;
import com.dalrotia.ocg.standard.business.farecommon.businessresponse.FlowSignature;
import com.dalrotia.ocg.standard.business.farecommon.context.ContextBuilderInterface;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareNotesInformation;
import com.dalrotia.ocg.standard.business.farecommon.util.ListMessageHandler;
import com.dalrotia.ocg.standard.business.farenotes.CrypticPriceItineraryRequestFiller;
import com.dalrotia.ocg.standard.business.farenotes.CrypticPriceItineraryRequestImpl;
import com.dalrotia.ocg.standard.business.farenotes.context.FareNotesContextBuilder;
import com.dalrotia.ocg.standard.business.farenotes.util.FareNotesUtils;
import com.dalrotia.ocg.standard.business.pnr.command.IBookingAccessFactoryService;
import com.dalrotia.ocg.standard.business.purchaseconditions.entity.PurchaseConditionsRequest;
import com.dalrotia.ocg.standard.business.purchaseconditions.process.PricingContextInitializer;
import com.dalrotia.ocg.util.api.VerbHandler;
import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.exceptions.BaseException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Holds per-request state, so an instance serves one PNR, and preparePricing must run before price
 * because pricePnr and buildFXXCommand read the fields it sets.
 */
public class PricingContextInitializerFareNotes implements
        PricingContextInitializer {
    /**
     * Only entries starting with FXP are rewritten, and their first three characters are replaced
     * by FXX.
     */
    private static final String FXP_COMMAND = "FXP";
    private static final String FXX_COMMAND = "FXX";

    private boolean m_isMgds;
    private DataMap m_requestData;
    /**
     * Boxed, so it stays null when the request has no value, and pricePnr treats null like false.
     */
    private Boolean m_cumulativeDisc;
    /**
     * Seven-character date text, or null when neither the request nor the PNR gives a date, in
     * which case no date is added to the command.
     */
    private String m_backPricingDate;
    private PNRRetrieveResponse m_retrieveResponse;
    private SiteContext m_siteContext;
    private VerbHandler m_verbHandler;
    /**
     * Built at most once per instance by getFareContext, so both pricing attempts and any caller
     * reading it afterwards see the same context and error list.
     */
    private FareContext m_fareContext;
    private FlowSignature m_flowSignatureFareRules;

    /**
     * Only captures inputs, and no pricing happens until getPricingContext; the request data map
     * is kept and read later in preparePricing and price.
     */
    public PricingContextInitializerFareNotes(
            final PurchaseConditionsRequest request,
            final PNRRetrieveResponse retrieveResponse,
            final SiteContext siteContext, final VerbHandler verbHandler) {
        m_isMgds = FareNotesUtils.isMgds(siteContext);
        m_requestData = request.getRequestData();
        m_retrieveResponse = retrieveResponse;
        m_siteContext = siteContext;
        m_verbHandler = verbHandler;

        // Marks the context built in getFareContext as a fare notes transaction; the other parts
        // are left null.
        m_flowSignatureFareRules = new FlowSignature(
                FlowSignature.TRANSACTION_FARENOTES, null, null, null, null);

    }

    /**
     * Returns true at once for Mgds sites without pricing anything. Otherwise it returns whether
     * an FXX found a fare, and false when no pricing entry exists. CommandException from the
     * commands propagates.
     */
    public boolean getPricingContext() throws BaseException, CommandException {
        if (m_isMgds) {
            return true;
        }

        preparePricing();
        return price();
    }

    private void preparePricing() {
        m_cumulativeDisc = m_requestData
                .getBoolean("CUMULATIVE_DISCOUNT");

        // find the pricing date
        Date purchaseConditionsDate = null;
        // A date in the request wins over the PNR creation date, even when the PNR has one.
        if (m_requestData.isThere("PURCHASE_CONDITIONS_DATE")) {
            // take the back pricing date specified
            purchaseConditionsDate = m_requestData.getDate("PURCHASE_CONDITIONS_DATE");
        } else {
            // take the PNR creation date
            purchaseConditionsDate = m_retrieveResponse.getPNRApiCreationDate();
        }

        // format the pricing date
        if (purchaseConditionsDate != null) {
            // Gives day, three-letter month and two-digit year, seven characters in all, and
            // buildFXXCommand relies on that length. The month abbreviation is always English.
            final SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyy", Locale.ENGLISH);
            // Upper-cased so the month reads in capitals, e.g. "Jan" becomes "JAN".
            m_backPricingDate = sdf.format(purchaseConditionsDate)
                    .toUpperCase();
        }
    }

    private boolean price() throws FareBaseException, CommandException {
        boolean success = false;

        // get the pricing entry
        String pricingEntry = m_requestData.getString("PRICING_ENTRY");
        // Falls back to the VALUE of the first entry in the remark list fetched with RM and
        // PRICING ENTRY; any later entries are ignored.
        if (pricingEntry == null) {
            final DataList remarkList = m_retrieveResponse.getRemarkList(
                    "RM", "PRICING ENTRY");
            if (remarkList != null && !remarkList.isEmpty()) {
                final DataMap pricingRemark = remarkList.getDataMapAt(0);
                pricingEntry = pricingRemark.getString("VALUE");
            }
        }

        // price, retrying without the back pricing date on failure
        boolean useBackPricingDate = true;
        // With no entry from either source nothing is sent and false is returned. The second
        // attempt reruns pricePnr in full, including the cumulative discount step, and differs
        // only in leaving the back pricing date out; when m_backPricingDate is null both attempts
        // send the same command.
        if (pricingEntry != null) {
            success = pricePnr(m_retrieveResponse, pricingEntry,
                    useBackPricingDate);
            if (!success) {
                useBackPricingDate = false;
                success = pricePnr(m_retrieveResponse, pricingEntry,
                        useBackPricingDate);
            }
        }

        return success;
    }

    /**
     * Returns true unless the FXX response carries message (0, 2) or execution throws
     * FunctionalException; in both cases NO_FARE_FOUND is added to the error list of the fare
     * context. Other exceptions propagate.
     */
    private boolean pricePnr(PNRRetrieveResponse retrieveResponse,
            String pricingEntry, boolean useBackPricingDate)
            throws FareBaseException, CommandException {
        boolean success = true;

        // if necessary, we have to cancel existing cumul disc
        if (m_cumulativeDisc != null && m_cumulativeDisc) {
            IBookingAccessFactoryService bookingAccessService = ObjectFactoryService.instance(IBookingAccessFactoryService.class);
            FareAndDocumentRetrieveResponse response = bookingAccessService.buildFareAndDocumentRetrieveResponse(m_retrieveResponse);
            final List displNumList = response.getDiscountCredentialsList();

            if (displNumList != null) {
                CancelItineraryRequestInterface cancelItineraryRequest = null;
                CancelItineraryCommand command = new CancelItineraryCommandImpl();
                command.execute(cancelItineraryRequest, getFareContext()
                        .getVerbHandler());
            }
        }

        // prepare pricing entry
        pricingEntry = buildFXXCommand(pricingEntry, useBackPricingDate);

        // creation of the FXX request
        Request priceRequest = new CrypticPriceItineraryRequestImpl();
        // The filler writes the rewritten command into the request using the shared fare context.
        CrypticPriceItineraryRequestFiller priceFiller = CrypticPriceItineraryRequestFiller.getInstanceOf();
        final FareNotesInformation.CrypticPricingInformation fareNotesInformation = new FareNotesInformation.CrypticPricingInformation();
        fareNotesInformation.setPricingCommand(pricingEntry);
        priceFiller.fillRequest(getFareContext(), priceRequest,
                fareNotesInformation);

        // send FXX
        try {
            final PriceItineraryResponse priceResponse = (PriceItineraryResponse) priceRequest.execute(getFareContext());

            // Execution succeeded here, yet message (0, 2) in the response still counts as no fare
            // found.
            if (priceResponse.hasMessage(0, 2)) {
                ListMessageHandler.addUserMessage(FareMessages.NO_FARE_FOUND, "NO FARE",
                        getFareContext().getErrorList());
                success = false;
            }
        } catch (FunctionalException exception) {
            ListMessageHandler.addUserMessage(FareMessages.NO_FARE_FOUND, null,
                    exception.getMessage(), "NO FARE", getFareContext()
                            .getErrorList());
            success = false;
        }

        return success;
    }

    /**
     * For example, "FXP/PAX" with a back pricing date and no /R becomes "FXX/PAX/R,ddMMMyy".
     * Entries not starting with FXP come back unchanged, so no date is added to them.
     */
    private String buildFXXCommand(String pricingEntry, boolean useBackPricingDate) {
        if (pricingEntry.startsWith(FXP_COMMAND)) {
            // replace the FXP command by the FXX command
            final StringBuffer buff = new StringBuffer(FXX_COMMAND);
            buff.append(pricingEntry.substring(3));

            // append back pricing date
            if (m_backPricingDate != null && useBackPricingDate) {
                // indexOf returns -1 when "/R" is absent, and index 0 cannot hold "/R" because the
                // buffer starts with FXX.
                if (buff.indexOf("/R") > 0) {
                    int firstCommaIndex = buff.indexOf(",");
                    if (firstCommaIndex < 0) {
                        // No comma: the date closes the /R option, e.g. "FXP/R" becomes "FXX/R,ddMMMyy".
                        int optionEnd = buff.indexOf("/", buff.indexOf("/R") + 2);
                        if (optionEnd < 0) {
                            optionEnd = buff.length();
                        }
                        buff.insert(optionEnd, "," + m_backPricingDate);
                    } else {
                        // Uses the first comma anywhere in the buffer. The date goes right after
                        // it and a comma follows at firstCommaIndex + 8, which assumes the
                        // seven-character date, e.g. "FXX/R,UP" becomes "FXX/R,ddMMMyy,UP".
                        buff.insert(firstCommaIndex + 1, m_backPricingDate);
                        buff.insert(firstCommaIndex + 8, ",");
                    }
                } else {
                    buff.append("/R");
                    buff.append(",");
                    buff.append(m_backPricingDate);
                }
            }

            pricingEntry = buff.toString();
        }
        return pricingEntry;
    }

    /**
     * Builds the context on the first call from the site context, the fare notes flow signature
     * and the verb handler, then returns the cached one. If building throws FareBaseException the
     * field stays null, so the next call tries again.
     */
    public FareContext getFareContext() throws FareBaseException {
        if (m_fareContext == null) {
            final int process = 8;
            final ContextBuilderInterface fareNotesContextBuilder = new FareNotesContextBuilder(
                    m_siteContext, m_flowSignatureFareRules, process);
            m_fareContext = fareNotesContextBuilder
                    .createFareContext(m_verbHandler);
        }
        return m_fareContext;
    }

    /**
     * Replaces the cached context. Set before getPricingContext, it is used instead of building
     * one, and a null value makes the next getFareContext build a fresh one.
     */
    public void setFareContext(final FareContext fareContext) {
        m_fareContext = fareContext;
    }

    @Override
    public SiteContext getSiteContext() {
        return m_siteContext;
    }

    @Override
    public VerbHandler getVerbHandler() {
        return m_verbHandler;
    }
}
