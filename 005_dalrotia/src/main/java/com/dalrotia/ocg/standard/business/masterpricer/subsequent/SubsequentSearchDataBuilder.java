/*
 * Builds a new AvailabilityInput for a follow-up search from the last searches recorded in each
 * transaction of a SubsequentAvailabilityInput. Every transaction must point to the very same core
 * input object; that core input is copied once and its destination dates are adjusted from the
 * request's core delta. Each transaction then contributes its last product preference as one
 * request.
 */
package com.dalrotia.ocg.standard.business.masterpricer.subsequent;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedDate;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedDateInfo;
import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.AvailabilityTransactionData;
import com.dalrotia.ocg.objectmodel.middleware.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInputDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.ProductPreferenceDelta;
import com.dalrotia.ocg.objectmodel.middleware.request.SubsequentAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;

public class SubsequentSearchDataBuilder
{
    /**
     * With no transactions the result has neither a common core input nor any request; throws
     * IllegalArgumentException if any transaction's last core input is a different object from the
     * first.
     */
    public static AvailabilityInput buildSubsequentSearchData(SubsequentAvailabilityInput subsequentInput)
    {
        AvailabilityInput newAvailabilityInput = new AvailabilityInput();

        CoreAvailabilityInput uniquePreviousCoreInput = null;
        CoreAvailabilityInput newCoreAvailabilityInput = null;
        for (int pairIndex = 0; pairIndex < subsequentInput.getAvailabilityTransactionsSize(); pairIndex++)
        {
            AvailabilityTransactionData availabilityTransactionData = (AvailabilityTransactionData) subsequentInput.getAvailabilityTransactionAt(pairIndex);
            
            if (uniquePreviousCoreInput != null)
            {
                // Reference comparison: an equal but distinct core input is still rejected.
                if (availabilityTransactionData.getRequestHistory().getLastSearchData().getCoreInput() != uniquePreviousCoreInput)
                {
                    throw new IllegalArgumentException("Core availabilityInput is supposed to be the same for all (coreInput, preference) pair given in the transaction data");
                }
            }
            else
            {
                //Only update the core availability input the first time.
                uniquePreviousCoreInput = availabilityTransactionData.getRequestHistory().getLastSearchData().getCoreInput();
                newCoreAvailabilityInput = createCoreInputFromPreviousAndDelta(uniquePreviousCoreInput, subsequentInput.getCoreInputDelta());
                newAvailabilityInput.setCommon(newCoreAvailabilityInput);
            }
            
            ProductPreference preference = availabilityTransactionData.getRequestHistory().getLastSearchData().getProductPreference();
            // A null delta is passed and the helper hands back the preference as given, so the new
            // input holds the same preference objects as the previous searches.
            ProductPreference newPreference = createPreferenceFromPreviousAndDelta(preference, null);
            newAvailabilityInput.addRequest(newPreference);
        }

        return newAvailabilityInput;
    }

    private static ProductPreference createPreferenceFromPreviousAndDelta(ProductPreference preference, ProductPreferenceDelta preferenceDelta)
    {
        return preference;
    }

    /**
     * Works on a shallowClone of the previous core input; elements without a matching destination
     * change keep their previous date.
     */
    private static CoreAvailabilityInput createCoreInputFromPreviousAndDelta(CoreAvailabilityInput previousCoreInput, CoreAvailabilityInputDelta coreInputDelta)
    {
        CoreAvailabilityInput coreAvailabilityInput = (CoreAvailabilityInput) previousCoreInput.shallowClone();
        for (int destinationChangeIndex = 0; destinationChangeIndex < coreInputDelta.getDestinationChangesSize(); destinationChangeIndex++)
        {
            // Only the first date change of each destination change is read, and destination
            // change i is applied to element i of the core input.
            RequestedDate subsequentDestinationDate = coreInputDelta.getDestinationChangeAt(destinationChangeIndex).getDateChangeAt(0);
            RequestedDate previousDestinationDate = ((RequestedTransportationElement) coreAvailabilityInput.getElementAt(destinationChangeIndex)).getDate(); 

            RequestedDate newDestinationDate = new RequestedDate();
            RequestedDateInfo previousDateInfo = previousDestinationDate.getDateInfo();
            RequestedDateInfo subsequentDateInfo = subsequentDestinationDate.getDateInfo();
            RequestedDateInfo newDateInfo = new RequestedDateInfo();
            // The two tests exclude each other: wide-and-deep needs the new range unused,
            // deep-and-wide needs it used; when both ranges are used, the element keeps its
            // previous date.
            if (isWideAndDeepRequest(previousDateInfo, subsequentDateInfo) ||
                isDeepAndWideRequest(previousDateInfo, subsequentDateInfo))
            {
                if (isWideAndDeepRequest(previousDateInfo, subsequentDateInfo))
                {
                    // Example: previous date D1 with range ±3 and new date D2 with range 0 gives
                    // D2 with range 0 on both sides.
                    newDateInfo.setRangeMinus((byte)0);
                    newDateInfo.setRangePlus((byte)0);
                    newDateInfo.setDate(subsequentDateInfo.getDate());
                }
                else if (isDeepAndWideRequest(previousDateInfo, subsequentDateInfo))
                {
                    // Example: previous date D1 with range 0 and new date D2 with range ±2 gives
                    // D1 with range ±2; the new date itself is discarded.
                    newDateInfo.setRangeMinus(subsequentDateInfo.getRangeMinus());
                    newDateInfo.setRangePlus(subsequentDateInfo.getRangePlus());
                    newDateInfo.setDate(previousDateInfo.getDate());
                }
                
                newDestinationDate.setDateInfo(newDateInfo);
                // The previous time info is kept in both cases; only the date part changes.
                newDestinationDate.setTimeInfo(previousDestinationDate.getTimeInfo());
                ((RequestedTransportationElement) coreAvailabilityInput.getElementAt(destinationChangeIndex)).setDate(newDestinationDate); 
            }
        }
        
        return coreAvailabilityInput;
    }
    /**
     * Depends only on the new date info, so it also holds when the previous date had no range.
     */
    private static boolean isWideAndDeepRequest(RequestedDateInfo previousDateInfo, RequestedDateInfo subsequentDateInfo)
    {
        return !isDateRangeUsed(subsequentDateInfo);
    }

    private static boolean isDeepAndWideRequest(RequestedDateInfo previousDateInfo, RequestedDateInfo subsequentDateInfo)
    {
        return !isDateRangeUsed(previousDateInfo) && isDateRangeUsed(subsequentDateInfo);
    }
    
    /**
     * Ranges are bytes; zero or negative values on both sides count as no range.
     */
    private static boolean isDateRangeUsed(RequestedDateInfo dateInfo)
    {
        return dateInfo.getRangeMinus()>0 || dateInfo.getRangePlus() > 0;
    }
}
