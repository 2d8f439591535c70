/*
 * Checks an itinerary informative quotation input and returns it, shallow-cloning only the objects
 * it has to change so the caller's input keeps its original core and requests. validateAndUpdate
 * runs validateCore on the core trip input, then validateRequest on each request, then decodes the
 * locations through DecodeLocation and passes the decoded elements both to the response and to
 * validateDecodedElements. All these steps share one Context: its EntityPath is appended before a
 * nested field is checked and popped with up() afterwards, so each error points at the field being
 * examined. Errors with an id already in the ErrorList are merged into that entry as extra field
 * paths. Validation problems are recorded, not thrown; only a decoding failure raises
 * FareShopperBusinessException.
 */
package com.dalrotia.ocg.standard.business.fareshopper.service.itineraryinformativequotation;

import com.dalrotia.ocg.framework.sitecontext.SiteContext;
import com.dalrotia.ocg.objectmodel.Entity;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedLocalServiceElement;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.common.traveller.Traveller;
import com.dalrotia.ocg.objectmodel.fareshopper.request.ItineraryInformativeQuotationInput;
import com.dalrotia.ocg.objectmodel.fareshopper.response.ItineraryInformativeQuotationOutput;
import com.dalrotia.ocg.objectmodel.helper.Tags;
import com.dalrotia.ocg.objectmodel.helper.common.journey.RequestedDateHelper;
import com.dalrotia.ocg.objectmodel.middleware.TargetSystemPath;
import com.dalrotia.ocg.objectmodel.middleware.request.TripTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperCoreTripInput;
import com.dalrotia.ocg.objectmodel.middleware.shopper.ShopperDistinctRequest;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedElement;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedLocation;
import com.dalrotia.ocg.objectmodel.travelshopper.DecodedTransportationElement;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperBusinessException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperDataFieldPathException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperException;
import com.dalrotia.ocg.standard.business.fareshopper.FareShopperLog;
import com.dalrotia.ocg.standard.business.fareshopper.service.DecodeLocation;
import com.dalrotia.ocg.standard.business.middleware.error.ErrorList;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.connector.exceptions.InvalidConfigurationException;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.product.ProductManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.config.system.SystemManager;
import com.dalrotia.ocg.standard.business.middleware.shopper.process.ProcessException;
import com.dalrotia.ocg.standard.business.middleware.validation.EntityPath;
import com.dalrotia.ocg.standard.business.middleware.validation.helper.ValidationHelper;
import com.dalrotia.ocg.util.exceptions.KeyNotFoundException;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Validates and updates an itinerary informative quotation input.<br>
 * <br>
 * The core trip input is checked for missing locations and a missing
 * departure date on the first bound, the dates are optionally checked to be
 * in chronological order and a default adult traveller is added when none is
 * given.<br>
 * Each request gets the target systems configured for its product type, and
 * the locations are decoded and checked to be known and unambiguous.
 */

public class ItineraryInformativeQuotationInputValidationAndUpdate
{
    /**
     * Validates the input and returns it, cloned where it had to be updated.
     *
     * @param roughInput the itinerary informative quotation input
     * @param response   the output that collects the decoded elements
     * @param errors     the list collecting the validation errors
     * @param context    the site context
     * @return the validated input
     *
     * @exception FareShopperException if the locations cannot be decoded
     */
    public static ItineraryInformativeQuotationInput validateAndUpdate(
            ItineraryInformativeQuotationInput roughInput, ItineraryInformativeQuotationOutput response, ErrorList errors, SiteContext context)
            throws FareShopperException
    {

        // result begins as the caller's object and is replaced by a shallow clone only once
        // something changes, so the later test result == roughInput tells whether a clone already
        // exists.
        ItineraryInformativeQuotationInput result = roughInput;
        List decodedElements;

        // One Context serves the whole call: its errors field is the caller's list and its path
        // starts empty, growing and shrinking as nested fields are visited.
        Context ctx = new Context(errors);

        ctx.path.append(Tags.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput.coreTripInput);
        ShopperCoreTripInput core = result.getCoreTripInput();
        // validateCore returns the same object when nothing was changed, or a clone carrying a
        // default traveller; the identity comparison below detects the second case.
        core = validateCore(core, ctx, context);

        if (core != result.getCoreTripInput())
        {
            // The input is cloned before the new core is set, so the caller's object still holds
            // its own core without the added traveller.
            result = (ItineraryInformativeQuotationInput) result.shallowClone();
            result.setCoreTripInput(core);
        }
        // Pops coreTripInput so the paths of the request checks start again at the input root.
        ctx.path.up();

        // With no request, neither location decoding nor the decoded-location check runs; only
        // this error is recorded and the input is returned.
        if (result.getRequestsSize() == 0)
        {
            ctx.path.append(Tags.middleware.service.fare.faredisplay.FareDisplayInput.requests);
            ctx.error("No request in input", 10003);
            ctx.path.up();
        }
        else
        {

            // Validate requests:
            List requests = new ArrayList(result.getRequestsSize());
            // Set as soon as any request comes back as a different object, which happens when
            // validateRequest cloned it to install its target systems.
            boolean changed = false;
            int i = 0;

            for (Iterator it = result.getRequestsIterator(); it.hasNext(); i++)
            {

                ShopperDistinctRequest request = (ShopperDistinctRequest) it.next();

                // The index i becomes part of the path, tying any product type error to this
                // request's position.
                ctx.path.append(Tags.middleware.service.fare.faredisplay.FareDisplayInput.requests, i);
                ShopperDistinctRequest newRequest = validateRequest(request, ctx);
                ctx.path.up();

                // Every request, changed or not, is collected in order so the list can replace the
                // input's requests as a whole.
                requests.add(newRequest);

                // Reference comparison: a request counts as changed only if validateRequest
                // returned a new object, not if it recorded an error.
                changed |= request != newRequest;
            }

            // Update back requests if one request was changed:
            if (changed)
            {
                // Reuses the clone made for the core when there is one; otherwise clones now so
                // the caller's request list is left untouched.
                if (result == roughInput)
                {
                    result = (ItineraryInformativeQuotationInput) roughInput.shallowClone();
                }

                // The whole list is rebuilt from requests in the original order, mixing unchanged
                // and cloned requests.
                result.clearRequests();
                for (Iterator it = requests.iterator(); it.hasNext();)
                    result.addRequest((ShopperDistinctRequest) it.next());
            }

            try
            {
                // Decoding uses the possibly updated core and requests, so it sees the target
                // systems installed by validateRequest; it runs even when earlier steps recorded
                // errors.
                decodedElements = DecodeLocation.decode(core, result.getRequestsIterator(), context, (result));
                // Decoded elements are added to the response before they are checked, so the
                // output carries them even when a location turns out unknown or ambiguous.
                for (Iterator it = decodedElements.iterator(); it.hasNext();)
                    response.addDecodedElement((DecodedElement) it.next());
            }
            catch (InvalidConfigurationException e)
            {
                // Configuration and connector processing failures abort the call; both wrap the
                // cause together with the current input.
                throw new FareShopperBusinessException("Unable to decode locations due to a configuration problem.",
                        (e),
                        (result));
            }
            catch (ProcessException e)
            {
                throw new FareShopperBusinessException("A problem has been encountered while processing location " +
                        "decoding on connectors",
                        (e),
                        (result));
            }

            // Check the possibilities of the decoded locations
            validateDecodedElements(decodedElements, ctx);
        }
        // When nothing needed updating this is roughInput itself.
        return result;
    }

    // -----[ helper class ]---------------------------------------------------
    private static class Context
    {
        Context(ErrorList errors)
        {
            this.errors = errors;
        }

        ErrorList errors;
        /**
         * Appends and up() calls around each nested field build the path; error() reads it at the
         * moment of the call, so an unbalanced step would tag later errors with the wrong field.
         */
        EntityPath path = new EntityPath();

        void error(String message, int errorNumber)
        {
            // The exception is built only to be mapped into an Error carrying the message, number
            // and current path.
            com.dalrotia.ocg.standard.business.middleware.error.Error error =
                    new FareShopperDataFieldPathException(message, path.getPath(), errorNumber).map();

            // If an error with the same id is already listed, this path is added to its fields
            // instead of adding a second entry, so repeated problems collapse into one error
            // listing all their fields.
            com.dalrotia.ocg.standard.business.middleware.error.Error existingError = errors.getError(error.getErrorId());
            if (existingError == null)
            {
                errors.add(error, true);
            }
            else
            {
                existingError.addListErrorField(error.getErrorFields());
            }
        }

        /**
         * Same merging rule, but with an explicit collection of field paths, used for date order
         * errors that point at two dates at once.
         */
        void error(String message, int errorNumber, Collection paths)
        {
            com.dalrotia.ocg.standard.business.middleware.error.Error error =
                    new FareShopperDataFieldPathException(message, paths, errorNumber).map();

            com.dalrotia.ocg.standard.business.middleware.error.Error existingError = errors.getError(error.getErrorId());
            if (existingError == null)
            {
                errors.add(error, true);
            }
            else
            {
                existingError.addListErrorField(error.getErrorFields());
            }
        }
    }

    // -----[ helper methods ]-------------------------------------------------
    private static Entity ensureClone(Entity entity, Entity original)
    {
        // Clones only while entity is still the original; once a clone exists it is returned as
        // is, so repeated calls clone at most once.
        if (entity == original)
        {
            return original.shallowClone();
        }
        else
        {
            return entity;
        }
    }

    private static ShopperCoreTripInput validateCore(
            ShopperCoreTripInput core,
            Context ctx,
            SiteContext context)
    {

        ShopperCoreTripInput result = core;
        // A null core gets an error at the coreTripInput path and is returned as null; the
        // caller's identity test then sees no change and does not clone.
        if (core == null)
        {
            ctx.error("No core trip input !", 10003);
            return core;
        }

        // With no element, the per-bound checks, the date order check and the default traveller
        // are all skipped.
        if (core.getRequestedElementsSize() == 0)
        {
            ctx.path.append(Tags.middleware.shopper.ShopperCoreTripInput.requestedElements);
            ctx.error("No bound in core trip input", 10003);
            ctx.path.up();
        }
        else
        {
            int i = 0;
            // i counts every element, local service ones included, so i == 0 means the first
            // element of the list; when that element is a local service element, no bound is
            // tested for a missing date.
            for (Iterator it = core.getRequestedElementsIterator(); it.hasNext(); i++)
            {
                RequestedElement requested = (RequestedElement) it.next();
                if (!(requested instanceof RequestedTransportationElement))
                {
                    // Local service elements have no from, to or date to check here.
                    continue;
                }
                RequestedTransportationElement element = (RequestedTransportationElement) requested;
                // The element index is appended once and removed by the last up() in the loop,
                // enclosing the from, to and date paths.
                ctx.path.append(Tags.middleware.shopper.ShopperCoreTripInput.requestedElements, i);

                ctx.path.append(Tags.common.journey.RequestedTransportationElement.from);
                if (element.getFrom() == null)
                {
                    ctx.error("Missing departure location", 10020);
                }
                ctx.path.up();

                ctx.path.append(Tags.common.journey.RequestedTransportationElement.to);
                if (element.getTo() == null)
                {
                    ctx.error("Missing arrival location", 10025);
                }
                ctx.path.up();

                ctx.path.append(Tags.common.journey.RequestedTransportationElement.date);
                // A date is required only on the element at index 0; later bounds may leave it
                // empty.
                if (element.getDate() == null && i == 0)
                {
                    // only outward bound date is compulsory
                    ctx.error("Missing departure date on first bound", 10030);
                }
                ctx.path.up();

                ctx.path.up();
            }

            // Verify the dates are in chronological order
            if (doChronologicalDatesCheck(context))
            {
                // Runs after the missing-field checks and regardless of whether they reported
                // errors; validateDateOrder needs at least one element, which the enclosing branch
                // ensures.
                validateDateOrder(core, ctx);
            }

            // Without any traveller the core is cloned and given one traveller typed "ADT" with id
            // 0; the caller's core stays without travellers.
            if (core.getTravellersSize() == 0)
            {
                result = (ShopperCoreTripInput) core.shallowClone();

                Traveller traveller = new Traveller();
                CodeDescriptor cd = new CodeDescriptor();
                cd.setCode("ADT");
                traveller.setType(cd);
                traveller.setId(0);

                result.addTraveller(traveller);
            }
        }
        return result;
    }


    private static boolean doChronologicalDatesCheck(SiteContext context)
    {
        boolean doChronoCheck = false;

        try
        {
            // The check is off unless the site parameter is found and true: a missing key or a
            // remote failure is logged and the default false is kept.
            doChronoCheck = context.getBooleanParameter("SITE_CHRONO_DATES_CHECK");
        }
        catch (KeyNotFoundException e)
        {
            if (FareShopperLog.isErrorEnabled())
            {
                FareShopperLog.error("Unable to retrieve 'SITE_CHRONO_DATES_CHECK' site parameter! " +
                        "Will revert to default value: " +  doChronoCheck, e);
            }
        }
        catch (RemoteException e)
        {
            if (FareShopperLog.isErrorEnabled())
            {
                FareShopperLog.error("An unexpected error occured while retrieving " +
                        "'SITE_CHRONO_DATES_CHECK' site parameter! " +
                        "Will revert to default value: " +  doChronoCheck, e);
            }
        }
        return doChronoCheck;
    }


    /**
     * Walks the elements in order, comparing each date with the latest earlier one of the relevant
     * kind, and reports an order error with the paths of both dates involved.
     */
    private static void validateDateOrder(ShopperCoreTripInput core, Context ctx)
    {
        int iTransport = -1;

        Date previousTransportationDateStart = null;                
        Date previousLocalServiceDate = null;

        int numElements = core.getRequestedElementsSize();

        // Holds at most two date paths, the previous and the current one, so an order error names
        // the pair of fields that conflict.
        ArrayList listPaths = new ArrayList(2);


        TripTypeEnum tripType = null;

        // The trip type is determined only when the first and last elements are both
        // transportation elements; otherwise it stays null and errors use the generic message.
        RequestedElement firstElement = core.getRequestedElementAt(0);
        RequestedElement lastElement = core.getRequestedElementAt(numElements - 1);

        if (firstElement instanceof RequestedTransportationElement &&
          lastElement instanceof RequestedTransportationElement)
        {
            tripType =
              ValidationHelper.determineTripType((RequestedTransportationElement) firstElement,
                                                 (RequestedTransportationElement) lastElement,
                                                 numElements);
        }

        for (int i = 0; i < numElements; i++)
        {
            RequestedElement element = core.getRequestedElementAt(i);
            ctx.path.append(Tags.middleware.shopper.ShopperCoreTripInput.requestedElements, i);

            // Dropping the oldest path before the current one is added keeps listPaths at the
            // previous date plus this element's date.
            if (listPaths.size() == 2)
            {
                listPaths.remove(0);
            }

            if (element instanceof RequestedTransportationElement)
            {
                iTransport += 1;

                RequestedDate ddate =
                        ((RequestedTransportationElement) element).getDate();

                if (ddate != null)
                {
                    ctx.path.append(Tags.common.journey.RequestedTransportationElement.date);

                    // The current end is compared with the previous start: a previous bound
                    // starting on the 10th and a current one ending on the 9th is an error, while
                    // a current end on the 10th or later passes.
                    Date startDate = RequestedDateHelper.getUnmodifiedStartDate(ddate);
                    Date endDate = RequestedDateHelper.getUnmodifiedEndDate(ddate);

                    if (startDate != null && endDate != null)
                    {
                        ctx.path.append(Tags.common.journey.RequestedDate.dateInfo);
                        ctx.path.append(Tags.common.journey.RequestedDateInfo.date);
                        // The recorded path ends at dateInfo.date, the field the error is attached
                        // to.
                        listPaths.add(ctx.path.getPath());

                        if (previousTransportationDateStart != null)
                        {
                            if (endDate.before(previousTransportationDateStart))
                            {
                                addDateOrderError(ctx,
                                                  tripType,
                                                  listPaths);
                            }
                        }

                        // remove the RequestedDateInfo and the RequestedDate
                        ctx.path.up();
                        ctx.path.up();

                        // remove the transportationDate
                        ctx.path.up();

                        // The reference start moves forward only for bounds that have both a start
                        // and an end date; bounds missing either are not compared and do not move
                        // it.
                        previousTransportationDateStart = startDate;
                    }
                    else
                    {
                        // Pops the date tag when the start or end date is missing.
                        ctx.path.up();
                    }

                }
            }
            else
            {
                // Any element that is not a transportation element is treated as a local service
                // element.
                RequestedLocalServiceElement currentElement = (RequestedLocalServiceElement) element;

                RequestedDate sDate = currentElement.getStart();
                RequestedDate eDate = currentElement.getEnd();

                // An element without start date info, start date, end date info or end date is
                // skipped without comparison.
                if (sDate.getDateInfo() == null)
                {
                    continue;
                }

                Date startDate = sDate.getDateInfo().getDate();

                if (startDate == null || eDate.getDateInfo() == null)
                {
                    continue;
                }

                Date endDate = eDate.getDateInfo().getDate();
                if (endDate == null)
                {
                    continue;
                }

                // A local service end before the previous transportation start is an error;
                // otherwise its start is compared with the end of the last local service that
                // passed.
                if (endDate.before(previousTransportationDateStart))
                {
                    addDateOrderError(ctx,
                                      tripType,
                                      listPaths);
                }
                else if (previousLocalServiceDate != null && startDate.before(previousLocalServiceDate))
                {
                    // The start date path is added so the error names both the earlier and this
                    // element's start date.
                    ctx.path.append(Tags.common.journey.RequestedLocalServiceElement.start);
                    ctx.path.append(Tags.common.journey.RequestedDate.dateInfo);
                    ctx.path.append(Tags.common.journey.RequestedDateInfo.date);
                    listPaths.add(ctx.path.getPath());
                    addDateOrderError(ctx,
                                      tripType,
                                      listPaths);

                    ctx.path.up(); // date
                    ctx.path.up(); // dateInfo
                    ctx.path.up(); // start
                }
                else
                {
                    // Only a local service that passed both checks becomes the reference for the
                    // next one, and its end date, not its start, is stored.
                    previousLocalServiceDate = endDate;
                }
            }

            // Pops the element index appended at the top of the loop.
            ctx.path.up();

        }
    }

    private static void addDateOrderError(Context ctx,
                                          TripTypeEnum tripType,
                                          Collection errorFieldPaths)
    {
        // Only a ROUND_TRIP gets error 10000; any other trip type, including an undetermined null
        // one, gets 10201.
        if ((tripType != null) && tripType.equals(TripTypeEnum.ROUND_TRIP))
        {
            ctx.error("Return date is after the departure date", 10000, errorFieldPaths);
        }
        else
        {
            ctx.error("Dates are not in chronological order", 10201, errorFieldPaths);
        }
    }

    private static ShopperDistinctRequest validateRequest(ShopperDistinctRequest request, Context ctx)
    {

        // result stays the caller's request unless target systems can be set; each error branch
        // returns the request unchanged.
        ShopperDistinctRequest result = request;
        ctx.path.append(Tags.middleware.shopper.ShopperDistinctRequest.productType);
        ProductTypeEnum productType = request.getProductType();

        // Three outcomes: no product type, an unsupported one, or a supported one whose connectors
        // are looked up.
        if (productType == null)
        {
            ctx.error("No product type specified.", 10003);
        }
        else if (!ProductManager.getInstance().isProductSupported(productType))
        {
            ctx.error("Product type not supported.", 23002);
        }
        else
        {
            // Target system paths come from SystemManager, keyed by the product type's string
            // form.
            Collection paths = SystemManager.getInstance().getTargetSystemPaths(productType.toString());
            if (paths.isEmpty())
            {
                ctx.error("There is no connector for product type '" + productType.toString() + "'.", 23001);
            }
            else
            {
                // The request is cloned before its target systems are replaced, so the caller's
                // request keeps its own list.
                result = (ShopperDistinctRequest) ensureClone(result, request);
                result.clearTargetSystems();
                for (Iterator it = paths.iterator(); it.hasNext();)
                {
                    TargetSystemPath sys = (TargetSystemPath) it.next();

                    // The first system of each path is removed before the path is attached to the
                    // request.
                    sys.removeSystemAt(0);
                    result.addTargetSystem(sys);
                }
            }
        }
        // Pops productType; this is reached on every branch, so the caller's path is back at the
        // request index.
        ctx.path.up();
        return result;
    }

    /**
     * Checks the decoded departure and arrival locations of each element:
     * a location without any possibility is reported as unknown, a location
     * with more than one possibility as ambiguous.
     */
    private static void validateDecodedElements(List decodedElements, Context ctx)
    {
        // Decoded elements are reported under the input's coreTripInput path, matching the paths
        // used by validateCore.
        ctx.path.append(Tags.middleware.service.fare.itineraryinformativequotation.ItineraryInformativeQuotationInput.coreTripInput);

        int index = 0;
        // index is the position in the decoded list and is used as the requestedElements index of
        // the path.
        for (Iterator itElement = decodedElements.iterator(); itElement.hasNext(); index++)
        {
            DecodedTransportationElement element = (DecodedTransportationElement) itElement.next();

            ctx.path.append(Tags.middleware.shopper.ShopperCoreTripInput.requestedElements, index);

            ctx.path.append(Tags.common.journey.RequestedTransportationElement.from);
            // The boolean selects the error numbers of departure locations; the to list below uses
            // those of arrival locations.
            validateDecodedLocations(element.getFromLocationsIterator(), true, ctx);
            ctx.path.up();

            ctx.path.append(Tags.common.journey.RequestedTransportationElement.to);
            validateDecodedLocations(element.getToLocationsIterator(), false, ctx);
            ctx.path.up();

            ctx.path.up();
        }
        ctx.path.up();
    }

    private static void validateDecodedLocations(
            Iterator decodedLocations,
            boolean isFrom,
            Context ctx)
    {

        int index = 0;
        while (decodedLocations.hasNext())
        {
            DecodedLocation loc = (DecodedLocation) decodedLocations.next();
            ctx.path.append(Tags.common.journey.RequestedLocation.locations, index);
            ctx.path.append(Tags.common.location.Location.location);

            ctx.path.append(Tags.common.CodeDescriptor.code);
            boolean error = false;
            // Exactly one possibility is accepted; zero is unknown and several are ambiguous.
            if (loc.getPossibilitiesSize() == 0)
            {
                ctx.error("Unknown location", isFrom ? 10021 : 10026);

                error = true;
            }
            else if (loc.getPossibilitiesSize() > 1)
            {

                ctx.error("Ambiguous location", (isFrom) ? 10022 : 10027);

                error = true;
            }

            ctx.path.up();
            ctx.path.up();
            ctx.path.up();
            // Stops at the first unknown or ambiguous location, so at most one error is recorded
            // for each from or to list and the locations after it are not checked.
            if (error)
            {
                break;
            }
            // index grows only for locations that passed, which is enough since the loop ends on
            // the first error.
            index++;
        }
    }

}
