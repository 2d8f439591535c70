/*
 * Merges the panels of a new provider availability response into the output of a current one,
 * changing the current output in place. A panel dispatcher hands day proposals to a day proposal
 * dispatcher backed by an append modeller. The chain is seeded with the current panels, then fed
 * the new response's panels through a grouping navigator. The groups it builds are appended to the
 * current output unless that output already holds the same panel.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache;

import com.dalrotia.ocg.objectmodel.helper.ObjectHelper;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.AvailabilityProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.helper.middleware.response.DefaultProposalGroupingNavigator;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.ProviderAvailabilityOutput;
import com.dalrotia.ocg.standard.business.middleware.response.availability.ProviderAvailabilityResponse;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.MergeHelper;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.Dispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.exceptions.DispatchException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.impl.DayProposalDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.merge.dispatch.impl.PanelDispatcher;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.exceptions.AvailabilityProposalModellingException;
import com.dalrotia.ocg.standard.business.travelshopper.service.availability.proposalmodelling.impl.AppendModeller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

abstract class AppendResults {

  /**
   * Only currentResponse's output receives panels here, and it does so after navigation finishes,
   * so a dispatch or modelling exception is thrown before any panel is appended.
   */
  static void appendResults(ProviderAvailabilityResponse currentResponse,
          ProviderAvailabilityResponse newResponse)
          throws DispatchException, AvailabilityProposalModellingException {
      final AvailabilityProposalGroupingNavigator groupingNavigator = new DefaultProposalGroupingNavigator();
      final AppendModeller modeller = new AppendModeller();
      // The same modeller goes to this dispatcher and to navigateThenDispatch, so both share one
      // modelling state.
      final Dispatcher dispatchDayProposal = new DayProposalDispatcher(modeller);
      final Dispatcher dispatchPanel = new PanelDispatcher(dispatchDayProposal);
      final Dispatcher dispatcher = dispatchPanel;

      final ProviderAvailabilityOutput currentOutput = currentResponse.getProviderAvailabilityOutput();
      // seed the dispatcher with the panels already in the current output
      dispatcher.init(currentOutput.getPanelsIterator(), null);

      // An empty list is passed as the second argument, and the navigator walks only the new
      // response's panels.
      MergeHelper.navigateThenDispatch(newResponse.getProviderAvailabilityOutput().getPanelsIterator(),
              new ArrayList(0), groupingNavigator, modeller, dispatcher, null);

      final Collection result = dispatcher.getGroupsBuilt(null);
      final Iterator it = result.iterator();
      Panel panel;
      while (it.hasNext()) {
        panel = (Panel) it.next();
        // add built panels that are not already part of the current output
        if (!ObjectHelper.containsReference(currentOutput.getPanelsIterator(), panel)) {
          currentOutput.addPanel(panel);
        }
      }

  }
}
