package com.dalrotia.ocg.standard.business.travelshopper.service.availability.progressive;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.PanelHelper;
import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.objectmodel.travelshopper.Dictionary;
import com.dalrotia.ocg.objectmodel.travelshopper.request.AvailabilityInput;
import com.dalrotia.ocg.objectmodel.util.Visitable;
import com.dalrotia.ocg.objectmodel.util.Visitor;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.config.Configuration;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.AggregationException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregatorFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.basic.BasicAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.DispatcherFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.process.aggregate.TemplateAggregator;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.AvailabilityProposalModellerFactory;
import com.dalrotia.ocg.standard.business.travelshopper.service.response.AvailabilityOutput;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * A Progressive Aggregator is built from the Input and other supplementary information,
 * to be able to eventually create a result (Proposals).<br/>
 * <br/>
 * It receives for that a provider response, aggregates it with stuff
 * received previously (other responses, dictionary), and prepares the output of proposals.
 *
 */
public class ProgressiveAggregator extends BasicAggregator
{

	private static final long serialVersionUID = 1L;

	/**
	 * Updates the element index of the visited {@link Panel panels}.
	 * 
	 */
	private PanelElementIndexUpdateVisitor m_panelElementIndexUpdateVisitor =
		new PanelElementIndexUpdateVisitor();

	public static final class Factory implements TransactionalAggregatorFactory
	{

		private static final long serialVersionUID = 1L;

		private AvailabilityProposalModellerFactory m_modellerFactory;

		private DispatcherFactory m_dispatcherFactory;

		public Factory(AvailabilityProposalModellerFactory modellerFacory, DispatcherFactory dispatcherFactory)
		{
			m_modellerFactory = modellerFacory;
			m_dispatcherFactory = dispatcherFactory;
		}

		public TransactionalAggregator create(
			com.dalrotia.ocg.standard.business.travelshopper.service.availability.aggregate.TransactionalAggregator previousAggregator,
			AvailabilityInput input)
		{
			// The dictionaries are reused only from a TemplateAggregator. For any other previous
			// aggregator, or null, the new aggregator starts with both set to null.
			Dictionary dico = null; 
			Map additionalDico = null;
			if (previousAggregator instanceof TemplateAggregator) //if previousAggregator is a TemplateAggregator 
			{
				dico = ((TemplateAggregator) previousAggregator).getDictionary();
				additionalDico = ((TemplateAggregator) previousAggregator).getAdditionalDico();
			}
			return new ProgressiveAggregator(
				input,
				dico,
				additionalDico,
				m_modellerFactory,
				m_dispatcherFactory);
		}
	}

	/**
	 * Set the original {@link AvailabilityInput input} read from the request
	 * received from the Client.
	 * 
	 * @param originalInput
	 *            a read only input
	 */
	public void setOriginalInput(AvailabilityInput originalInput)
	{
		// Must be set before a non-error panel without an element index is visited, because
		// updateNormalPanel reads its common part.
		this.m_panelElementIndexUpdateVisitor.m_originalAvailabilityInput = originalInput;
	}

	/**
	 * Set the index at which one should start to count the {@link Panel panels}
	 * with ERROR as {@link PanelTypeEnum panelType}. Commonly this is done to take
	 * into account the accumulation of {@link #aggregateNewResults(ProviderAvailabilityResponse,TransactionalAggregator.ResponseContext,boolean)
	 * 'provider aggregations'}.
	 * 
	 * @param panelStartIndex
	 */
	public void setPanelStartIndex(byte panelStartIndex)
	{
		// This is cleared to 0 by every _finalizeAggregationStep, so it has to be set again for
		// each step.
		this.m_panelElementIndexUpdateVisitor.m_panelStartIndex = panelStartIndex;
	}

	/**
	 * Return the index at which one should start to count the {@link Panel panels}
	 * with ERROR as {@link PanelTypeEnum panelType}. Commonly this is done to take
	 * into account the accumulation of {@link #aggregateNewResults(ProviderAvailabilityResponse,TransactionalAggregator.ResponseContext,boolean)
	 * 'provider aggregations'}.
	 * 
	 * @return panelStartIndex
	 */
	public int getPanelStartIndex()
	{
		return this.m_panelElementIndexUpdateVisitor.m_panelStartIndex;
	}

	private ProgressiveAggregator(
		AvailabilityInput input,
		Dictionary dico,
		Map additionalDico,
		AvailabilityProposalModellerFactory modellerFactory,
		DispatcherFactory dispatcherFactory)
	{
		super(input, dico, additionalDico, modellerFactory, dispatcherFactory);
	}

	/**
	 * Each call on aggregateNewResults will first update Panel's
	 * elementIndex before it calls the mother's class implementation
	 * for more generic aggregation operations.
	 * 
	 */
	public void aggregateNewResults(ProviderAvailabilityResponse response, TransactionalAggregator.ResponseContext context, boolean fromCache)
		throws AggregationException
	{

		//it is necessary to take care of "Panel element index".
		ProviderAvailabilityOutput providerOutput = response.getProviderAvailabilityOutput();
		// Indexes are rewritten before the parent aggregates, so the parent only sees updated
		// panels. A response without output skips the visitor.
		if (providerOutput != null)
		{
			providerOutput.accept(this.m_panelElementIndexUpdateVisitor);
		}

		//let's do the general job now
		super.aggregateNewResults(response, context, fromCache);
	}

	/**
	 * This {@link Visitor} is visiting only {@link Panel panels} and
	 * updates their element index.
	 * 
	 */
	static class PanelElementIndexUpdateVisitor implements Visitor, Serializable
	{
		private static final long serialVersionUID = 1L;

		byte m_panelStartIndex = 0;

		AvailabilityInput m_originalAvailabilityInput;

		private Set m_pickedElementIndexes = new HashSet();

		/**
		 * Returning false stops descent into a panel once it is handled. Any other node returns
		 * true so the visit continues to its children.
		 */
		public boolean visit(Visitable visited)
		{
			if (visited instanceof Panel)
			{
				final Panel panel = (Panel) visited;
				if (!PanelTypeEnum.ERROR.equals(panel.getType()))
				{
					updateNormalPanel(panel);
				}
				else
				{
					updateErrorPanel(panel);
				}
				// The Panel itself has been fully visited, no more visit is
				// necessary
				return false;
			}
			else
			{
				// Nothing to do, just continue for visiting the visited
				return true;
			}
		}

		/**
		 * Picked indexes are remembered across responses until reset. Example: with requested
		 * elements A-B, C-D, A-B, the first A-B panel gets 0 and the second gets 2. A panel
		 * matching no free element keeps a null index.
		 */
		private void updateNormalPanel(final Panel panel)
		{
			// Only a panel without 'elementIndex' gets the index of the first
			// not yet picked requested element with the same from and to location
			if (panel.getElementIndex() == null)
			{
				final CoreAvailabilityInput coreAvailInput = this.m_originalAvailabilityInput.getCommon();
				for (int i = 0, n = coreAvailInput.getElementsSize(); i < n; i++)
				{
					final RequestedTransportationElement reqTransElem =
						(RequestedTransportationElement) coreAvailInput.getElementAt(i);
					final Byte elementIndex = Byte.valueOf((byte) i);
					if (!this.m_pickedElementIndexes.contains(elementIndex)
						&& PanelHelper.containsSameFromAndToLocation(reqTransElem, panel))
					{
						this.m_pickedElementIndexes.add(elementIndex);
						panel.setElementIndex(elementIndex);
						break;
					}
				}
			}
		}

		/**
		 * Error indexes are shifted by the start index. Example: with start 3, index 1 becomes 4
		 * and a missing index becomes 3. With start 0, a given index is left as it is.
		 */
		private void updateErrorPanel(final Panel panel)
		{
			Byte elementIndex = panel.getElementIndex();
			if (elementIndex != null)
			{
				if (m_panelStartIndex != 0)
				{
					// previous increment
					elementIndex = Byte.valueOf((byte) (elementIndex.byteValue() + m_panelStartIndex));
				}
			}
			else
			{
				elementIndex = Byte.valueOf(m_panelStartIndex);
			}
			panel.setElementIndex(elementIndex);
		}

		/**
		 * Clears both the start index and the picked indexes, so a new step assigns element
		 * indexes from scratch.
		 */
		public void reset()
		{
			this.m_panelStartIndex = 0;
			this.m_pickedElementIndexes.clear();
		}
	}

	/**
	 * Resets the panel index visitor before the parent's
	 * {@link BasicAggregator} implementation finalizes the step.
	 */
	protected void _finalizeAggregationStep(AvailabilityOutput options, Configuration cfg)
	{
		// The reset must happen on every step. Otherwise picked indexes from the previous step
		// would make matching elements look taken.
		this.m_panelElementIndexUpdateVisitor.reset();

		super._finalizeAggregationStep(options, cfg);
	}
}
