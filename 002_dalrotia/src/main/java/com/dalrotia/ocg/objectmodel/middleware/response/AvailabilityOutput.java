package com.dalrotia.ocg.objectmodel.middleware.response;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.price.CurrencyInfo;
import com.dalrotia.ocg.objectmodel.common.price.ExchangeRate;
import com.dalrotia.ocg.objectmodel.common.response.Output;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationGrouping;
import com.dalrotia.ocg.objectmodel.util.EmptyIterator;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * class AvailabilityOutput This class defines the default implementation of the output of an availability service
 */
public class AvailabilityOutput
  extends EntityImpl
  implements Output
{
    /** Identifies the list of CurrencyInfos of this AvailabilityOutput. */
    private List/*<CurrencyInfo>*/ currencyInfos;

    /** Identifies the list of DecorationGroupings of this AvailabilityOutput. */
    private List/*<DecorationGrouping>*/ decorationGroupings;

    /** Identifies the list of ExchangeRates of this AvailabilityOutput. */
    private List/*<ExchangeRate>*/ exchangeRates;

    /** Identifies the global currency of this AvailabilityOutput. */
    private CodeDescriptor globalCurrency;

    /** Identifies the list of Responses of this AvailabilityOutput. */
    private List/*<ProviderAvailabilityOutput>*/ responses;

    /** True when a provider biased the availability by the tier level of the traveller. */
    private boolean isAvailBiasedByTierLevel;

    /**
     * Accesses the number of CurrencyInfos of this AvailabilityOutput.
     * 
     * @return The number of CurrencyInfos.
     */
    public int getCurrencyInfosSize()
    {
        if (currencyInfos == null)
        {
            return 0;
        }
        return currencyInfos.size();
    }

    /**
     * Checks whether the list of CurrencyInfos of this AvailabilityOutput is empty.
     * 
     * @return <code>true</code> if there is no CurrencyInfo.
     */
    public boolean isCurrencyInfosEmpty()
    {
        if (currencyInfos == null)
        {
            return true;
        }
        return currencyInfos.isEmpty();
    }

    /**
     * Clear list of CurrencyInfos of this AvailabilityOutput.
     */
    public void clearCurrencyInfos()
    {
        if (currencyInfos == null)
        {
            return;
        }
        // The list object is kept and only emptied.
        currencyInfos.clear();
    }

    /**
     * Check presence in CurrencyInfos.
     * 
     * @param currencyInfo
     *            CurrencyInfo to check.
     * @return <code>true</code> if currencyInfo is contained in array <code>CurrencyInfos</code>.
     */
    public boolean containsCurrencyInfo(final CurrencyInfo currencyInfo)
    {
        if (currencyInfos == null)
        {
            return false;
        }
        // Presence is decided by equals, not identity.
        return currencyInfos.contains(currencyInfo);
    }

    /**
     * Accesses list of CurrencyInfos of this AvailabilityOutput.
     * 
     * @return An iterator on the list CurrencyInfos.
     */
    public Iterator/*<CurrencyInfo>*/ getCurrencyInfosIterator()
    {
        if (currencyInfos == null)
        {
            // Callers get an iterator without the list being created.
            return EmptyIterator.getInstance();
        }
        return currencyInfos.iterator();
    }

    /**
     * Adds a new CurrencyInfo to this AvailabilityOutput.
     * 
     * @param newCurrencyInfo
     *            The CurrencyInfo value to add.
     */
    public boolean addCurrencyInfo(final CurrencyInfo newCurrencyInfo)
    {
        if (currencyInfos == null)
        {
            // Lists are created on the first add, so a null list means nothing was ever added.
            // Clearing afterwards leaves an empty list, which equals and hashCode treat the same
            // as null.
            currencyInfos = new ArrayList/*<CurrencyInfo>*/();
        }
        // The ArrayList accepts null and duplicates and always returns true.
        return currencyInfos.add(newCurrencyInfo);
    }

    /**
     * Removes a CurrencyInfo to this AvailabilityOutput.
     * 
     * @param obsoleteCurrencyInfo
     *            The CurrencyInfo value to remove.
     */
    public boolean removeCurrencyInfo(final CurrencyInfo obsoleteCurrencyInfo)
    {
        if (currencyInfos == null)
        {
            return false;
        }
        // Only the first element equal to the argument is removed; later duplicates stay.
        return currencyInfos.remove(obsoleteCurrencyInfo);
    }

    /**
     * Accesses CurrencyInfo at specified position into list currencyInfos of AvailabilityOutput.
     * 
     * @param i
     *            The position of the CurrencyInfo to retreive.
     * @return The CurrencyInfo object.
     */
    public CurrencyInfo getCurrencyInfoAt(final int i)
    {
        if (currencyInfos == null)
        {
            // A list that was never created behaves like an empty one here: every index is out of
            // bounds.
            throw new IndexOutOfBoundsException();
        }
        return (CurrencyInfo)currencyInfos.get(i);
    }

    /**
     * Adds a CurrencyInfo at specified position into list currencyInfos of AvailabilityOutput.
     * 
     * @param i
     *            The position to add the CurrencyInfo to.
     * @param newCurrencyInfo
     *            The CurrencyInfo object to add.
     */
    public void addCurrencyInfoAt(final int i, final CurrencyInfo newCurrencyInfo)
    {
        if (currencyInfos == null)
        {
            // With no list yet, only position 0 is valid, which is what ArrayList.add accepts on
            // an empty list. Any other index, including a negative one, throws.
            if (i != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            currencyInfos = new ArrayList/*<CurrencyInfo>*/();
        }
        currencyInfos.add(i, newCurrencyInfo);
    }

    /**
     * Removes a CurrencyInfo from specified position into list currencyInfos of AvailabilityOutput.
     * 
     * @param i
     *            The position to remove the CurrencyInfo from (remove return the removed object).
     */
    public CurrencyInfo removeCurrencyInfoAt(final int i)
    {
        if (currencyInfos == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (CurrencyInfo)currencyInfos.remove(i);
    }

    /**
     * Sorts the CurrencyInfo objects according to the comparator of this AvailabilityOutput.
     * 
     * @param cmp
     *            The comparator to sort the CurrencyInfos with.
     */
    public void sortCurrencyInfos(final Comparator cmp)
    {
        if (currencyInfos == null)
        {
            return;
        }
        // Collections.sort is stable. A null comparator sorts by natural ordering, which needs
        // Comparable elements. Null elements must be handled by the comparator, since add accepts
        // null.
        Collections.sort(currencyInfos, cmp);
    }

    /**
     * Accesses the number of DecorationGroupings of this AvailabilityOutput.
     * 
     * @return The number of DecorationGroupings.
     */
    public int getDecorationGroupingsSize()
    {
        if (decorationGroupings == null)
        {
            return 0;
        }
        return decorationGroupings.size();
    }

    /**
     * Checks whether the list of DecorationGroupings of this AvailabilityOutput is empty.
     * 
     * @return <code>true</code> if there is no DecorationGrouping.
     */
    public boolean isDecorationGroupingsEmpty()
    {
        if (decorationGroupings == null)
        {
            return true;
        }
        return decorationGroupings.isEmpty();
    }

    /**
     * Clear list of DecorationGroupings of this AvailabilityOutput.
     */
    public void clearDecorationGroupings()
    {
        if (decorationGroupings == null)
        {
            return;
        }
        decorationGroupings.clear();
    }

    /**
     * Check presence in DecorationGroupings.
     * 
     * @param decorationGrouping
     *            DecorationGrouping to check.
     * @return <code>true</code> if decorationGrouping is contained in array <code>DecorationGroupings</code>.
     */
    public boolean containsDecorationGrouping(final DecorationGrouping decorationGrouping)
    {
        if (decorationGroupings == null)
        {
            return false;
        }
        return decorationGroupings.contains(decorationGrouping);
    }

    /**
     * Accesses list of DecorationGroupings of this AvailabilityOutput.
     * 
     * @return An iterator on the list DecorationGroupings.
     */
    public Iterator/*<DecorationGrouping>*/ getDecorationGroupingsIterator()
    {
        if (decorationGroupings == null)
        {
            return EmptyIterator.getInstance();
        }
        return decorationGroupings.iterator();
    }

    /**
     * Adds a new DecorationGrouping to this AvailabilityOutput.
     * 
     * @param newDecorationGrouping
     *            The DecorationGrouping value to add.
     */
    public boolean addDecorationGrouping(final DecorationGrouping newDecorationGrouping)
    {
        if (decorationGroupings == null)
        {
            // Created on first add, as for currencyInfos.
            decorationGroupings = new ArrayList/*<DecorationGrouping>*/();
        }
        return decorationGroupings.add(newDecorationGrouping);
    }

    /**
     * Removes a DecorationGrouping to this AvailabilityOutput.
     * 
     * @param obsoleteDecorationGrouping
     *            The DecorationGrouping value to remove.
     */
    public boolean removeDecorationGrouping(final DecorationGrouping obsoleteDecorationGrouping)
    {
        if (decorationGroupings == null)
        {
            return false;
        }
        return decorationGroupings.remove(obsoleteDecorationGrouping);
    }

    /**
     * Accesses DecorationGrouping at specified position into list decorationGroupings of AvailabilityOutput.
     * 
     * @param i
     *            The position of the DecorationGrouping to retreive.
     * @return The DecorationGrouping object.
     */
    public DecorationGrouping getDecorationGroupingAt(final int i)
    {
        if (decorationGroupings == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (DecorationGrouping)decorationGroupings.get(i);
    }

    /**
     * Adds a DecorationGrouping at specified position into list decorationGroupings of AvailabilityOutput.
     * 
     * @param i
     *            The position to add the DecorationGrouping to.
     * @param newDecorationGrouping
     *            The DecorationGrouping object to add.
     */
    public void addDecorationGroupingAt(final int i, final DecorationGrouping newDecorationGrouping)
    {
        if (decorationGroupings == null)
        {
            // Before the list exists only position 0 is valid, as for currencyInfos.
            if (i != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            decorationGroupings = new ArrayList/*<DecorationGrouping>*/();
        }
        decorationGroupings.add(i, newDecorationGrouping);
    }

    /**
     * Removes a DecorationGrouping from specified position into list decorationGroupings of AvailabilityOutput.
     * 
     * @param i
     *            The position to remove the DecorationGrouping from (remove return the removed object).
     */
    public DecorationGrouping removeDecorationGroupingAt(final int i)
    {
        if (decorationGroupings == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (DecorationGrouping)decorationGroupings.remove(i);
    }

    /**
     * Sorts the DecorationGrouping objects according to the comparator of this AvailabilityOutput.
     * 
     * @param cmp
     *            The comparator to sort the DecorationGroupings with.
     */
    public void sortDecorationGroupings(final Comparator cmp)
    {
        if (decorationGroupings == null)
        {
            return;
        }
        Collections.sort(decorationGroupings, cmp);
    }

    /**
     * Accesses the number of ExchangeRates of this AvailabilityOutput.
     * 
     * @return The number of ExchangeRates.
     */
    public int getExchangeRatesSize()
    {
        if (exchangeRates == null)
        {
            return 0;
        }
        return exchangeRates.size();
    }

    /**
     * Checks whether the list of ExchangeRates of this AvailabilityOutput is empty.
     * 
     * @return <code>true</code> if there is no ExchangeRate.
     */
    public boolean isExchangeRatesEmpty()
    {
        if (exchangeRates == null)
        {
            return true;
        }
        return exchangeRates.isEmpty();
    }

    /**
     * Clear list of ExchangeRates of this AvailabilityOutput.
     */
    public void clearExchangeRates()
    {
        if (exchangeRates == null)
        {
            return;
        }
        exchangeRates.clear();
    }

    /**
     * Check presence in ExchangeRates.
     * 
     * @param exchangeRate
     *            ExchangeRate to check.
     * @return <code>true</code> if exchangeRate is contained in array <code>ExchangeRates</code>.
     */
    public boolean containsExchangeRate(final ExchangeRate exchangeRate)
    {
        if (exchangeRates == null)
        {
            return false;
        }
        return exchangeRates.contains(exchangeRate);
    }

    /**
     * Accesses list of ExchangeRates of this AvailabilityOutput.
     * 
     * @return An iterator on the list ExchangeRates.
     */
    public Iterator/*<ExchangeRate>*/ getExchangeRatesIterator()
    {
        if (exchangeRates == null)
        {
            return EmptyIterator.getInstance();
        }
        return exchangeRates.iterator();
    }

    /**
     * Adds a new ExchangeRate to this AvailabilityOutput.
     * 
     * @param newExchangeRate
     *            The ExchangeRate value to add.
     */
    public boolean addExchangeRate(final ExchangeRate newExchangeRate)
    {
        if (exchangeRates == null)
        {
            // Created on first add, as for currencyInfos.
            exchangeRates = new ArrayList/*<ExchangeRate>*/();
        }
        return exchangeRates.add(newExchangeRate);
    }

    /**
     * Removes a ExchangeRate to this AvailabilityOutput.
     * 
     * @param obsoleteExchangeRate
     *            The ExchangeRate value to remove.
     */
    public boolean removeExchangeRate(final ExchangeRate obsoleteExchangeRate)
    {
        if (exchangeRates == null)
        {
            return false;
        }
        return exchangeRates.remove(obsoleteExchangeRate);
    }

    /**
     * Accesses ExchangeRate at specified position into list exchangeRates of AvailabilityOutput.
     * 
     * @param i
     *            The position of the ExchangeRate to retreive.
     * @return The ExchangeRate object.
     */
    public ExchangeRate getExchangeRateAt(final int i)
    {
        if (exchangeRates == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (ExchangeRate)exchangeRates.get(i);
    }

    /**
     * Adds a ExchangeRate at specified position into list exchangeRates of AvailabilityOutput.
     * 
     * @param i
     *            The position to add the ExchangeRate to.
     * @param newExchangeRate
     *            The ExchangeRate object to add.
     */
    public void addExchangeRateAt(final int i, final ExchangeRate newExchangeRate)
    {
        if (exchangeRates == null)
        {
            // Before the list exists only position 0 is valid, as for currencyInfos.
            if (i != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            exchangeRates = new ArrayList/*<ExchangeRate>*/();
        }
        exchangeRates.add(i, newExchangeRate);
    }

    /**
     * Removes a ExchangeRate from specified position into list exchangeRates of AvailabilityOutput.
     * 
     * @param i
     *            The position to remove the ExchangeRate from (remove return the removed object).
     */
    public ExchangeRate removeExchangeRateAt(final int i)
    {
        if (exchangeRates == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (ExchangeRate)exchangeRates.remove(i);
    }

    /**
     * Sorts the ExchangeRate objects according to the comparator of this AvailabilityOutput.
     * 
     * @param cmp
     *            The comparator to sort the ExchangeRates with.
     */
    public void sortExchangeRates(final Comparator cmp)
    {
        if (exchangeRates == null)
        {
            return;
        }
        Collections.sort(exchangeRates, cmp);
    }

    /**
     * Gets the global currency associated with this AvailabilityOutput
     * 
     * @return The global currency.
     */
    public CodeDescriptor getGlobalCurrency()
    {
        return globalCurrency;
    }

    /**
     * @return true when a provider biased the availability by the tier level of the traveller
     */
    public boolean getIsAvailBiasedByTierLevel()
    {
        return isAvailBiasedByTierLevel;
    }

    /**
     * @param isAvailBiasedByTierLevel true when a provider biased the availability by tier level
     */
    public void setIsAvailBiasedByTierLevel(final boolean isAvailBiasedByTierLevel)
    {
        this.isAvailBiasedByTierLevel = isAvailBiasedByTierLevel;
    }

    /**
     * Sets the global currency associated with this AvailabilityOutput
     * 
     * @param currency
     *            The global currency to set.
     */
    public void setGlobalCurrency(final CodeDescriptor currency)
    {
        globalCurrency = currency;
    }

    /**
     * Accesses the number of Responses of this AvailabilityOutput.
     * 
     * @return The number of Responses.
     */
    public int getResponsesSize()
    {
        if (responses == null)
        {
            return 0;
        }
        return responses.size();
    }

    /**
     * Checks whether the list of Responses of this AvailabilityOutput is empty.
     * 
     * @return <code>true</code> if there is no Response.
     */
    public boolean isResponsesEmpty()
    {
        if (responses == null)
        {
            return true;
        }
        return responses.isEmpty();
    }

    /**
     * Clear list of Responses of this AvailabilityOutput.
     */
    public void clearResponses()
    {
        if (responses == null)
        {
            return;
        }
        responses.clear();
    }

    /**
     * Check presence in Responses.
     * 
     * @param response
     *            Response to check.
     * @return <code>true</code> if response is contained in array <code>Responses</code>.
     */
    public boolean containsResponse(final ProviderAvailabilityOutput response)
    {
        if (responses == null)
        {
            return false;
        }
        return responses.contains(response);
    }

    /**
     * Accesses list of Responses of this AvailabilityOutput.
     * 
     * @return An iterator on the list Responses.
     */
    public Iterator/*<ProviderAvailabilityOutput>*/ getResponsesIterator()
    {
        if (responses == null)
        {
            return EmptyIterator.getInstance();
        }
        return responses.iterator();
    }

    /**
     * Adds a new Response to this AvailabilityOutput.
     * 
     * @param newResponse
     *            The Response value to add.
     */
    public boolean addResponse(final ProviderAvailabilityOutput newResponse)
    {
        if (responses == null)
        {
            // Created on first add, as for currencyInfos.
            responses = new ArrayList/*<ProviderAvailabilityOutput>*/();
        }
        return responses.add(newResponse);
    }

    /**
     * Removes a Response to this AvailabilityOutput.
     * 
     * @param obsoleteResponse
     *            The Response value to remove.
     */
    public boolean removeResponse(final ProviderAvailabilityOutput obsoleteResponse)
    {
        if (responses == null)
        {
            return false;
        }
        return responses.remove(obsoleteResponse);
    }

    /**
     * Accesses Response at specified position into list responses of AvailabilityOutput.
     * 
     * @param i
     *            The position of the Response to retreive.
     * @return The Response object.
     */
    public ProviderAvailabilityOutput getResponseAt(final int i)
    {
        if (responses == null)
        {
            throw new IndexOutOfBoundsException();
        }
        // The list is raw, so this cast relies on every stored element being a
        // ProviderAvailabilityOutput or null.
        return (ProviderAvailabilityOutput)responses.get(i);
    }

    /**
     * Adds a Response at specified position into list responses of AvailabilityOutput.
     * 
     * @param i
     *            The position to add the Response to.
     * @param newResponse
     *            The Response object to add.
     */
    public void addResponseAt(final int i, final ProviderAvailabilityOutput newResponse)
    {
        if (responses == null)
        {
            // Before the list exists only position 0 is valid, as for currencyInfos.
            if (i != 0)
            {
                throw new IndexOutOfBoundsException();
            }
            responses = new ArrayList/*<ProviderAvailabilityOutput>*/();
        }
        responses.add(i, newResponse);
    }

    /**
     * Removes a Response from specified position into list responses of AvailabilityOutput.
     * 
     * @param i
     *            The position to remove the Response from (remove return the removed object).
     */
    public ProviderAvailabilityOutput removeResponseAt(final int i)
    {
        if (responses == null)
        {
            throw new IndexOutOfBoundsException();
        }
        return (ProviderAvailabilityOutput)responses.remove(i);
    }

    /**
     * Sorts the Response objects according to the comparator of this AvailabilityOutput.
     * 
     * @param cmp
     *            The comparator to sort the Responses with.
     */
    public void sortResponses(final Comparator cmp)
    {
        if (responses == null)
        {
            return;
        }
        Collections.sort(responses, cmp);
    }

    /**
     * Accepts the visitor and visits the children if the visitor asks for it.
     * 
     * @param visitor
     *            The visitor to accept.
     */
    @Override
    public void accept(final Visitor visitor)
    {
        // Check the visitor
        if (visitor == null)
        {
            // A null visitor is ignored instead of failing.
            return;
        }

        // Visit the object
        final boolean visitChildren = visitor.visit(this);

        // When visit returns false, none of the children below are visited.
        if (!visitChildren)
        {
            return;
        }

        // Visit the children
        visitChildren(visitor);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void visitChildren(final Visitor visitor)
    {
        // Base class children come first, then currencyInfos, decorationGroupings, exchangeRates,
        // globalCurrency and responses, each list in its current order.
        super.visitChildren(visitor);

        // Accept the visitor on CurrencyInfos
        if (currencyInfos != null)
        {
            // Null elements are skipped, since add and readExternal can both leave nulls in the
            // list.
            for (final Iterator/*<CurrencyInfo>*/ itCurrencyInfos = currencyInfos.iterator(); itCurrencyInfos.hasNext();)
            {
                final Visitable visitable = (CurrencyInfo)itCurrencyInfos.next();
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }

        // Accept the visitor on DecorationGroupings
        if (decorationGroupings != null)
        {
            for (final Iterator/*<DecorationGrouping>*/ itDecorationGroupings = decorationGroupings.iterator(); itDecorationGroupings.hasNext();)
            {
                final Visitable visitable = (DecorationGrouping)itDecorationGroupings.next();
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }

        // Accept the visitor on ExchangeRates
        if (exchangeRates != null)
        {
            for (final Iterator/*<ExchangeRate>*/ itExchangeRates = exchangeRates.iterator(); itExchangeRates.hasNext();)
            {
                final Visitable visitable = (ExchangeRate)itExchangeRates.next();
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }

        // Accept the visitor on GlobalCurrency if any
        if (globalCurrency != null)
        {
            globalCurrency.accept(visitor);
        }

        // Accept the visitor on Responses
        if (responses != null)
        {
            for (final Iterator/*<ProviderAvailabilityOutput>*/ itResponses = responses.iterator(); itResponses.hasNext();)
            {
                final Visitable visitable = (ProviderAvailabilityOutput)itResponses.next();
                if (visitable != null)
                {
                    visitable.accept(visitor);
                }
            }
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object clone()
      throws CloneNotSupportedException
    {
        // Clone the entity !
        final AvailabilityOutput copy = (AvailabilityOutput)super.clone();

        // Collection cloning of attribute currencyInfos
        if (currencyInfos != null)
        {
            // The list is copied through its own public clone method, found by reflection. For the
            // ArrayList created in this class that copy is shallow. The copy gets its own list, so
            // adding or removing in one does not affect the other, but the elements are the same
            // instances, so changing an element shows in both.
            try
            {
                copy.currencyInfos = (List/*<CurrencyInfo>*/)currencyInfos.getClass()
                    .getMethod("clone", new Class[0])
                    .invoke(currencyInfos, new Object[0]);
            }
            catch (final Exception ex)
            {
                // Any failure, such as a list class without a public clone method, surfaces as
                // CloneNotSupportedException, keeping only the message of the cause.
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        // Collection cloning of attribute decorationGroupings
        if (decorationGroupings != null)
        {
            try
            {
                copy.decorationGroupings = (List/*<DecorationGrouping>*/)decorationGroupings.getClass()
                    .getMethod("clone", new Class[0])
                    .invoke(decorationGroupings, new Object[0]);
            }
            catch (final Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        // Collection cloning of attribute exchangeRates
        if (exchangeRates != null)
        {
            try
            {
                copy.exchangeRates = (List/*<ExchangeRate>*/)exchangeRates.getClass()
                    .getMethod("clone", new Class[0])
                    .invoke(exchangeRates, new Object[0]);
            }
            catch (final Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        // Base class member cloning on globalCurrency CodeDescriptor object
        copy.globalCurrency = globalCurrency;

        // Collection cloning of attribute responses
        if (responses != null)
        {
            try
            {
                copy.responses = (List/*<ProviderAvailabilityOutput>*/)responses.getClass()
                    .getMethod("clone", new Class[0])
                    .invoke(responses, new Object[0]);
            }
            catch (final Exception ex)
            {
                throw new CloneNotSupportedException(ex.getMessage());
            }
        }

        // The returned copy shares globalCurrency with the original.
        return copy;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object object)
    {
        // Only the five fields declared here are compared; super.equals is not consulted, and any
        // subclass passes the instanceof test.
        if ( (object != null) && (object instanceof AvailabilityOutput))
        {
            // Initialize equality
            boolean eq = true;

            // Cast the object
            final AvailabilityOutput other = (AvailabilityOutput)object;

            // Check each attribute for equality

            // Check currencyInfos
            if (currencyInfos == null)
            {
                // A null list and an empty list count as equal, so lazy creation or clearing never
                // changes equality. When both lists exist, List.equals compares element by element
                // in order, so sorting one side can make two outputs unequal.
                eq = eq && ( (other.currencyInfos == null) || other.currencyInfos.isEmpty());
            }
            else if (other.currencyInfos == null)
            {
                // Mirror case: a non-null list equals a missing one only when it is empty.
                eq = eq && ( (currencyInfos == null) || currencyInfos.isEmpty());
            }
            else
            {
                eq = eq && currencyInfos.equals(other.currencyInfos);
            }

            // Check decorationGroupings
            if (decorationGroupings == null)
            {
                eq = eq && ( (other.decorationGroupings == null) || other.decorationGroupings.isEmpty());
            }
            else if (other.decorationGroupings == null)
            {
                eq = eq && ( (decorationGroupings == null) || decorationGroupings.isEmpty());
            }
            else
            {
                eq = eq && decorationGroupings.equals(other.decorationGroupings);
            }

            // Check exchangeRates
            if (exchangeRates == null)
            {
                eq = eq && ( (other.exchangeRates == null) || other.exchangeRates.isEmpty());
            }
            else if (other.exchangeRates == null)
            {
                eq = eq && ( (exchangeRates == null) || exchangeRates.isEmpty());
            }
            else
            {
                eq = eq && exchangeRates.equals(other.exchangeRates);
            }

            // Check globalCurrency
            eq = eq &&
                ( (globalCurrency == null) ? (other.globalCurrency == null) : globalCurrency.equals(other.globalCurrency));

            // Check responses
            if (responses == null)
            {
                eq = eq && ( (other.responses == null) || other.responses.isEmpty());
            }
            else if (other.responses == null)
            {
                eq = eq && ( (responses == null) || responses.isEmpty());
            }
            else
            {
                eq = eq && responses.equals(other.responses);
            }

            // Return equality
            return eq;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode()
    {
        // Initialize hash code
        int hc = 314159;

        // Add an hash code on each attribute
        hc += (currencyInfos != null) && !currencyInfos.isEmpty() ? currencyInfos.hashCode() : 0;
        // Empty and null lists both add 0, matching equals, which treats them alike. An output
        // with every field null or empty hashes to 314159.
        hc += (decorationGroupings != null) && !decorationGroupings.isEmpty() ? decorationGroupings.hashCode() : 0;
        hc += (exchangeRates != null) && !exchangeRates.isEmpty() ? exchangeRates.hashCode() : 0;
        hc += (globalCurrency == null) ? 0 : globalCurrency.hashCode();
        hc += (responses != null) && !responses.isEmpty() ? responses.hashCode() : 0;

        // Return hash code
        return hc;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readExternal(final ObjectInput in)
      throws IOException, ClassNotFoundException
    {
        // Read null or not null flags bytes
        final byte[] nullOrNotNull = new byte[1];
        // Wire format: one flag byte in which a set bit means null (bit 0 currencyInfos, 1
        // decorationGroupings, 2 exchangeRates, 3 globalCurrency, 4 responses), then each non-null
        // field in that same order, then the tier-level biasing flag. A list is an int count followed, per element, by a boolean and
        // then the object when the boolean is true. Any change here must be mirrored in
        // writeExternal.
        in.readFully(nullOrNotNull);

        // Read currencyInfos if any
        if ( (nullOrNotNull[0] & (1 << 0)) == 0)
        {
            // Read elements are appended to a list that already exists, so this expects an object
            // whose lists are null or empty. Existing entries would stay in front of the read
            // ones.
            if (currencyInfos == null)
            {
                currencyInfos = new ArrayList/*<CurrencyInfo>*/();
            }

            // A count of zero restores an empty but non-null list, keeping the null-versus-empty
            // distinction carried by the flag byte. A negative count reads no elements.
            final int currencyInfosLength = in.readInt();

            for (int i = 0; (i < currencyInfosLength); i++)
            {
                final boolean b = in.readBoolean();
                if (b)
                {
                    // The boolean marker keeps null elements at their original positions.
                    final CurrencyInfo currencyInfo = (CurrencyInfo)in.readObject();
                    currencyInfos.add(currencyInfo);
                }
                else
                {
                    currencyInfos.add(null);
                }
            }
        }
        else
        {
            currencyInfos = null;
        }

        // Read decorationGroupings if any
        if ( (nullOrNotNull[0] & (1 << 1)) == 0)
        {
            // Appended to any existing list, as for currencyInfos.
            if (decorationGroupings == null)
            {
                decorationGroupings = new ArrayList/*<DecorationGrouping>*/();
            }

            final int decorationGroupingsLength = in.readInt();

            for (int i = 0; (i < decorationGroupingsLength); i++)
            {
                final boolean b = in.readBoolean();
                if (b)
                {
                    final DecorationGrouping decorationGrouping = (DecorationGrouping)in.readObject();
                    decorationGroupings.add(decorationGrouping);
                }
                else
                {
                    decorationGroupings.add(null);
                }
            }
        }
        else
        {
            decorationGroupings = null;
        }

        // Read exchangeRates if any
        if ( (nullOrNotNull[0] & (1 << 2)) == 0)
        {
            // Appended to any existing list, as for currencyInfos.
            if (exchangeRates == null)
            {
                exchangeRates = new ArrayList/*<ExchangeRate>*/();
            }

            final int exchangeRatesLength = in.readInt();

            for (int i = 0; (i < exchangeRatesLength); i++)
            {
                final boolean b = in.readBoolean();
                if (b)
                {
                    final ExchangeRate exchangeRate = (ExchangeRate)in.readObject();
                    exchangeRates.add(exchangeRate);
                }
                else
                {
                    exchangeRates.add(null);
                }
            }
        }
        else
        {
            exchangeRates = null;
        }

        // Read globalCurrency if any
        if ( (nullOrNotNull[0] & (1 << 3)) == 0)
        {
            // globalCurrency is a single object, so it has no count and no per-element marker.
            globalCurrency = (CodeDescriptor)in.readObject();
        }
        else
        {
            globalCurrency = null;
        }

        // Read responses if any
        if ( (nullOrNotNull[0] & (1 << 4)) == 0)
        {
            // Appended to any existing list, as for currencyInfos.
            if (responses == null)
            {
                responses = new ArrayList/*<ProviderAvailabilityOutput>*/();
            }

            final int responsesLength = in.readInt();

            for (int i = 0; (i < responsesLength); i++)
            {
                final boolean b = in.readBoolean();
                if (b)
                {
                    final ProviderAvailabilityOutput response = (ProviderAvailabilityOutput)in.readObject();
                    responses.add(response);
                }
                else
                {
                    responses.add(null);
                }
            }
        }
        else
        {
            responses = null;
        }
        isAvailBiasedByTierLevel = in.readBoolean();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeExternal(final ObjectOutput out)
      throws IOException
    {
        // Create null or not null flags bytes
        final byte[] nullOrNotNull = new byte[1];

        // Store 1 if currencyInfos array is null
        if (currencyInfos == null)
        {
            // Example: with only globalCurrency and responses set, bits 0, 1 and 2 are set and the
            // byte is 7.
            nullOrNotNull[0] |= (1 << 0);
        }

        // Store 1 if decorationGroupings array is null
        if (decorationGroupings == null)
        {
            nullOrNotNull[0] |= (1 << 1);
        }

        // Store 1 if exchangeRates array is null
        if (exchangeRates == null)
        {
            nullOrNotNull[0] |= (1 << 2);
        }

        // Store 1 if globalCurrency is null
        if (globalCurrency == null)
        {
            nullOrNotNull[0] |= (1 << 3);
        }

        // Store 1 if responses array is null
        if (responses == null)
        {
            nullOrNotNull[0] |= (1 << 4);
        }

        // Write null or not null flags bytes
        out.write(nullOrNotNull);

        // Write currencyInfos collection if any
        if (currencyInfos != null)
        {
            // Example: a list holding a and null is written as the int 2, true, a, false.
            // readExternal relies on exactly this sequence.
            out.writeInt(currencyInfos.size());

            for (final Iterator it = currencyInfos.iterator(); it.hasNext();)
            {
                final CurrencyInfo currencyInfo = (CurrencyInfo)it.next();
                final boolean b = currencyInfo != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(currencyInfo);
                }
            }
        }

        // Write decorationGroupings collection if any
        if (decorationGroupings != null)
        {
            out.writeInt(decorationGroupings.size());

            for (final Iterator it = decorationGroupings.iterator(); it.hasNext();)
            {
                final DecorationGrouping decorationGrouping = (DecorationGrouping)it.next();
                final boolean b = decorationGrouping != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(decorationGrouping);
                }
            }
        }

        // Write exchangeRates collection if any
        if (exchangeRates != null)
        {
            out.writeInt(exchangeRates.size());

            for (final Iterator it = exchangeRates.iterator(); it.hasNext();)
            {
                final ExchangeRate exchangeRate = (ExchangeRate)it.next();
                final boolean b = exchangeRate != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(exchangeRate);
                }
            }
        }

        // Write globalCurrency if any
        if (globalCurrency != null)
        {
            out.writeObject(globalCurrency);
        }

        // Write responses collection if any
        if (responses != null)
        {
            out.writeInt(responses.size());

            for (final Iterator it = responses.iterator(); it.hasNext();)
            {
                final ProviderAvailabilityOutput response = (ProviderAvailabilityOutput)it.next();
                final boolean b = response != null;
                out.writeBoolean(b);
                if (b)
                {
                    out.writeObject(response);
                }
            }
        }
        out.writeBoolean(isAvailBiasedByTierLevel);
    }
}
