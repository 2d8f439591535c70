package com.dalrotia.ocg.standard.business.flexpricer;

import com.dalrotia.ocg.standard.business.farecommon.FareFunctionalException;
import com.dalrotia.ocg.standard.business.farecommon.FareSystemException;
import com.dalrotia.ocg.standard.business.farecommon.entity.DayProposal;
import com.dalrotia.ocg.standard.business.farecommon.entity.FareShopper;
import com.dalrotia.ocg.standard.business.farecommon.entity.Panel;
import com.dalrotia.ocg.standard.business.farecommon.entity.PnrTickets;
import com.dalrotia.ocg.standard.business.farecommon.entity.Recommendation;
import com.dalrotia.ocg.standard.business.farecommon.entity.Ticket;
import com.dalrotia.ocg.standard.business.flexpricer.context.FlexPricerContext;

/**
 * <p>Description:
 * -----------------------------------------------------------------
 * This class is a template class in order to allow client classes to fulfill the entity
 * fareShopper tree in a homogeneous way.
 * This visitor for fareShopper is in charge of navigating along the distinct elements of a fareShopper.
 * It will also define a "command" instance based on a client one, hence it may perform additional
 * across nodes treatments (eg data extraction, nodes counting... ) .
 * </p>
 */

public class FareShopperVisitor {
	
  /**
   * A no-op command. Every visit method returns true, so the whole tree is walked, and nothing is
   * done at any node. Subclass it and override only the callbacks you need.
   */
  public static class DefaultCommand implements FareShopperVisitorCommand {
    private FlexPricerContext m_Context;

    /**
     * Without a context, getContext() returns null.
     */
    public DefaultCommand() {
    }

    public DefaultCommand(FlexPricerContext context) {
      m_Context = context;
    }

    public void afterVisit(FareShopper fs) throws
	FareFunctionalException {
      //nothing to register
    }

    public void beforeVisit(FareShopper fs) throws
	FareFunctionalException, FareSystemException {
      //nothing to register
    }

    public FlexPricerContext getContext() {
      return m_Context;
    }

    public boolean visitDayProposal(DayProposal dayProposal,
                                    Panel panel) throws FareFunctionalException {
      return true;
    }

    public boolean visitPanel(Panel panel) throws FareFunctionalException {
      return true;
    }

    public boolean visitPnr(PnrTickets pnr,
                            Recommendation rec,
                            DayProposal dayProposal,
                            Panel panel) throws FareFunctionalException {
      return true;
    }

    public boolean visitRecommendation(Recommendation rec,
                                       DayProposal dayProposal,
				       Panel panel) throws FareFunctionalException {
      return true;
    }

    public void visitTicket(Ticket ticket,
                            PnrTickets pnr,
                            Recommendation rec,
                            DayProposal dayProposal,
			    Panel panel) throws FareFunctionalException {
    }

  }

  /**
   * The entity to be browsed.
   */
  private final FareShopper m_FareShopper;

  /**
   * The visitor command to be called at each node level.
   */
  private FareShopperVisitorCommand m_Command;

  /**
   * Setups a new visitor using the passed fareShopper as the element to be browsed.
   * @param fs Entity fareShopper which will be browsed by the visitor.
   */
  public FareShopperVisitor(FareShopper fs) {
    m_FareShopper = fs;
    // With the default command, visit() walks the whole tree with no effect until setCommand is
    // called.
    m_Command = new DefaultCommand();
  }

  /**
   * The visitor command which specifies what should be done at each node.
   * @return the command object which will handle the visitor callback.
   */
  public FareShopperVisitorCommand getCommand() {
    return m_Command;
  }

  /**
   * The fareShopper entity tree whick will be browsed by the visitor.
   * @return The fareShopper
   */
  public FareShopper getFareShopper() {
    return m_FareShopper;
  }

  /**
   * Sequentially browses all the recommendation entities of the passed dayProposal
   * while invoking the command upon each node.
   * @param dayProposal dayProposal entity to be browsed
   */
  private void processDayProposal(DayProposal dayProposal,
                                  Panel panel) throws
      FareFunctionalException {
    // Returning false skips this day proposal's recommendations and everything below them. Sibling
    // day proposals are still visited.
    if (getCommand().visitDayProposal(dayProposal, panel)) {
      int recosCount = dayProposal.getNumberOfRecommendations();

      // The count is read once, so recommendations added by the command during the loop are not
      // visited.
      for (int i = 0; i < recosCount; i++) {
        Recommendation rec = dayProposal.getRecommendationAt(i);
	processRecommendation(rec, dayProposal, panel);
      }
    }
  }

  /**
   * Sequentially browses all the dayProposal entitys of the passed panel
   * while invoking the command upon each node.
   * @param panel panel entity to be browsed
   */
  private void processPanel(Panel panel) throws FareFunctionalException {
    // Returning false prunes this panel's whole subtree. The other panels are still visited.
    if (getCommand().visitPanel(panel)) {
      int dayProposalCount = panel.getNumberOfDayProposals();

      for (int i = 0; i < dayProposalCount; i++) {
        DayProposal dayProposal = panel.getDayProposalAt(i);
	processDayProposal(dayProposal, panel);
      }
    }
  }

  /**
   * Sequentially browses all the ticket entities of the passed pnr
   * while invoking the command upon each node.
   * @param pnr pnr entity to be browsed
   */
  private void processPnr(PnrTickets pnr,
                          Recommendation rec,
			  DayProposal dayProposal,
			  Panel panel) throws FareFunctionalException {
    // Returning false skips this PNR's tickets only.
    if (getCommand().visitPnr(pnr, rec, dayProposal, panel)) {
      int ticketCount = pnr.getNumberOfTickets();

      for (int i = 0; i < ticketCount; i++) {
        Ticket ticket = pnr.getTicketAt(i);
	processTicket(ticket, pnr, rec, dayProposal, panel);
      }
    }
  }

  /**
   * Sequentially browses all the pnrContainer entities of the passed recommendation
   * while invoking the command upon each node.
   * @param rec recommendation entity to be browsed
   */
  private void processRecommendation(Recommendation rec,
                                     DayProposal dayProposal,
				     Panel panel) throws FareFunctionalException {
    // Returning false skips all PNR containers and tickets of this recommendation.
    if (getCommand().visitRecommendation(rec, dayProposal, panel)) {
      int pnrTicketsContainerCount = rec.getNumberOfPnrTickets();

      for (int i = 0; i < pnrTicketsContainerCount; i++) {
        PnrTickets pnrContainer = rec.getPnrTicketsAt(i);
	processPnr(pnrContainer, rec, dayProposal, panel);
      }
    }
  }

  /**
   * Handles a single ticket entity and provokes the related visitor callback.
   * @param ticket The ticket entity to handle
   */
  private void processTicket(Ticket ticket,
                             PnrTickets pnr,
                             Recommendation rec,
                             DayProposal dayProposal,
			     Panel panel) throws FareFunctionalException {

      // Tickets are leaves, so this callback returns nothing and has nothing to prune.
      getCommand().visitTicket(ticket, pnr, rec, dayProposal, panel);
      //leaf node : let the command do what it wishes...
  }


  /**
   * Specifies a particular behaviour by allowing the passed command to be called at
   * entity node level.
   * @param command The visitor command.
   */
  public void setCommand(FareShopperVisitorCommand command) {
    // Passing null makes visit() throw NullPointerException at beforeVisit.
    m_Command = command;
  }

  /**
   * Setups and starts a fareShopper browsing. The well-designed command will allow
   * client to specificy what to do when a new node is encountered.
   * @throws FareFunctionalException
   * @throws FareSystemException
   */
  public void visit() throws FareFunctionalException, FareSystemException {
    // Order is beforeVisit, then panels depth first in index order (panel, day proposal,
    // recommendation, PNR, ticket), then afterVisit.
    getCommand().beforeVisit(getFareShopper());
    int panelsCount = getFareShopper().getNumberOfPanels();

    for (int i = 0; i < panelsCount; i++) {
      Panel panel = getFareShopper().getPanelAt(i);
      processPanel(panel);
    }

    // Not reached if any callback throws, so afterVisit runs only after a complete walk.
    getCommand().afterVisit(getFareShopper());
  }

}
