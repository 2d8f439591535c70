package com.dalrotia.ocg.standard.business.fare;

import com.dalrotia.jcp.util.log.Logger;
import com.dalrotia.jcp.util.log.LoggerFactory;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.common.response.ErrorBindable;
import com.dalrotia.ocg.objectmodel.common.response.Response;
import com.dalrotia.ocg.objectmodel.helper.middleware.request.settings.PricingOptionHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.PricingOption;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingInput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingOutput;
import com.dalrotia.ocg.objectmodel.middleware.service.fare.bookpricing.BookPricingRequest;
import com.dalrotia.ocg.standard.business.fare.pricing.process.BookRepricing;
import com.dalrotia.ocg.standard.business.fare.pricing.process.RetrieveAndBookPricing;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookPricingResponse;
import com.dalrotia.ocg.standard.business.middleware.response.fare.BookPricingResponseImpl;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * It is the process of booking priced and repriced fare. This process will
 * split the input into two sets of requests:
 * <ul>
 * <li>the set of pricing request
 * <li>the set of repricing request
 * </ul>
 * 
 */
public class ProcessConfirmPricing extends
        com.dalrotia.ocg.standard.business.farecommon.Process {

    // the logger system
    protected static Logger s_logger = LoggerFactory.getLogger(ProcessConfirmPricing.class);


    /**
     * Process method Allows for the selection of the right pricing booking
     * process according to the contents of the PricingSettings (which are
     * linked to PricingOption objects present in the requests).
     * 
     * @param input
     *            BookPricingInput A list of booking requests.
     * @param siteContext
     *            The site context.
     * @return BookPricingResponse A list of booking responses.
     */
    public BookPricingResponse process(BookPricingInput input,
            SiteContext siteContext) {

        // The input is attached to the output, and errors from both sub-processes are gathered
        // into the global error list.
        BookPricingOutput bookPricingOutput = new BookPricingOutput();
        ErrorList globalErrorList = new ErrorList();
        bookPricingOutput.setInput(input);
        BookPricingResponseImpl bookPricingResponse = new BookPricingResponseImpl(
                bookPricingOutput, globalErrorList);

        BookPricingInput pricingBooking = null;
        BookPricingInput repricingBooking = null;

        // Requests are split by the repricing flag of their first pricing option, keeping their
        // relative order within each group.
        Iterator it = input.getRequestsIterator();

        while (it.hasNext()) {
            BookPricingRequest request = (BookPricingRequest) it.next();

            PricingOption pricingOption = PricingOptionHelper
                    .getFirstPricingOption(request.getPricingRequest());

            if (pricingOption == null) {
                // no pricing option can be found from inside this request
                if (s_logger.isWarnEnabled()) {
                    s_logger
                            .warn("Could not extract a PricingOption from one of the requests in the BookPricingInput. Booking flow for this request cannot go on.");
                }
                // A request without a pricing option is dropped with only a warning; it gets no
                // response and no error entry.
                continue;
            }

            if (!pricingOption.getIsRepricing()) {
                // Sub-inputs are created lazily, so a sub-process runs only when at least one
                // request falls into its group.
                if (pricingBooking == null) {
                    pricingBooking = new BookPricingInput();
                }
                pricingBooking.addRequest(request);
            } else {
                if (repricingBooking == null) {
                    repricingBooking = new BookPricingInput();
                }
                repricingBooking.addRequest(request);
            }
        }

        // The pricing group is processed before the repricing group, so its responses come first
        // in the merged output whatever the original order.
        if (pricingBooking != null) {
            // Will be the business process for regular booking
            BookPricingResponse retrieveAndBookPricingResponse = (BookPricingResponse) new RetrieveAndBookPricing()
                    .process(pricingBooking, null, siteContext);

            appendBookPricingResponse(retrieveAndBookPricingResponse,
                    bookPricingResponse);
        }

        if (repricingBooking != null) {
            // Will be the business process for repricing booking
            BookPricingResponse bookRepricingResponse = (BookPricingResponse) new BookRepricing()
                    .process(repricingBooking, null, siteContext);

            appendBookPricingResponse(bookRepricingResponse, bookPricingResponse);
        }

        return bookPricingResponse;
    }


    /*
     * Merges the responses, TSTs and errors of a booking response into the global
     * booking response.
     */
    private static void appendBookPricingResponse(
            BookPricingResponse bookPricingResponse,
            BookPricingResponseImpl globalBookPricingReponse) {
        BookPricingOutput pricingOutput = (BookPricingOutput) bookPricingResponse
                .getOutput();
        // A null output contributes no responses, but its errors are still merged below.
        if (pricingOutput != null) {
            Iterator repriceIt = pricingOutput.getResponsesIterator();
            while (repriceIt.hasNext()) {
                globalBookPricingReponse.getBookPricingOutput().addResponse(
                        (Response) repriceIt.next());
            }
            for (int i = 0; i < pricingOutput.getTstListSize(); i++) {
                globalBookPricingReponse.getBookPricingOutput().addTst(pricingOutput.getTstAt(i));
            }
        }

        ErrorList errorList = bookPricingResponse.getErrorList();
        if (errorList != null) {
            globalBookPricingReponse.getErrorList().add(errorList, true);
        }

        // Nested errors stay keyed by the entity they belong to and are copied entry by entry.
        Map nestedErrors = bookPricingResponse.getAllNestedErrors();
        if (nestedErrors != null) {
            Set entrySet = nestedErrors.entrySet();
            if (entrySet != null) {
                Iterator entriesIt = entrySet.iterator();
                while (entriesIt.hasNext()) {
                    Map.Entry entry = (Map.Entry) entriesIt.next();
                    globalBookPricingReponse.addNestedErrors(
                            (ErrorBindable) entry.getKey(),
                            (ErrorList) entry.getValue());
                }
            }
        }
    }

}
