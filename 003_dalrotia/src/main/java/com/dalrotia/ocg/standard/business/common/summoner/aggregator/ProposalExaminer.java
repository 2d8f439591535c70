package com.dalrotia.ocg.standard.business.common.summoner.aggregator;

import com.dalrotia.ocg.standard.business.common.summoner.Answer;
import com.dalrotia.ocg.standard.business.common.summoner.Proposal;
import com.dalrotia.ocg.standard.business.common.summoner.ProposalAnswer;

/**
 * Order of calls made by ProposalAggregator: buildAnswer once per answer with a non-null array.
 * Then, for each proposal, isAllowed and isSame against every kept proposal. On a match it calls
 * isMergable, then merge, then isAllowed on the merged result. If the merge is refused,
 * getPriority follows, with isDuplicateAllowed only when the priority is 0. finish runs once at
 * the end, only on the last examiner and only if some answer was built. isAllowed may therefore
 * see merged proposals as well as original ones.
 */
public interface ProposalExaminer {

	/**
	 * Method is invoked after all the items are proposed to finish processing
	 * so the answer represents the joined proposals
	 * 
	 * @param proposalToProcess
	 *            the value set by processor to continue processing
	 * @param proposals
	 *            the new set of proposals as proposed by examiner
	 * @return the answer CONSISTENT with the one got on prepare if such answer
	 *         was requested
	 */
	Answer finish(Answer proposalToProcess, Proposal[] proposals);

	/**
	 * The method returns the answer build from some external data basing on the
	 * first or current proposal
	 * 
	 * @param newAnswer
	 *            the base for answer construcion
	 * @param proposalToProcess
	 *            the value set by processor to continue processing
	 * @return Stuff that need to be put to answer (not null)
	 */
	Answer buildAnswer(ProposalAnswer newAnswer, Answer proposalToProcess);

	/**
	 * Method checks if the newAnswer type is allowed by
	 * 
	 * @param newAnswer
	 * @return true if the answer type is allowed to take part in processing
	 */
	boolean isAllowed(Proposal newAnswer);

	/**
	 * Method checks if two proposals are in fact the same thing even if not
	 * equals
	 * 
	 * @param savedProposal
	 * @param newProposal
	 * @return true if the proposals are in fact identical
	 */
	boolean isSame(Proposal savedProposal, Proposal newProposal);

	/**
	 * Method checks if later processing of two proposals is possible and make
	 * sense
	 * 
	 * @param savedProposal
	 * @param newProposal
	 * @return true if two proposals can be joined
	 */
	boolean isMergable(Proposal savedProposal, Proposal newProposal);

	/**
	 * Method explicitely merges two proposals to one
	 * 
	 * @param savedProposal
	 * @param newProposal
	 * @return the savedProposal updated basing on newProposal information
	 */
	Proposal merge(Proposal savedProposal, Proposal newProposal);

	/**
	 * Method performs check to determine whether new or old proposal should be
	 * kept
	 * 
	 * @param savedProposal
	 *            the proposal already existing in collection
	 * @param newProposal
	 *            the proposal added
	 * @return negative priority if saved has priority over new, 0 if priorites
	 *         are equal, and positive if new has priority
	 */
	int getPriority(Proposal savedProposal, Proposal newProposal);

	/**
	 * The method checks if new proposal should be added if regarded as
	 * duplicate. This method will be invoked only if getPriority retuns value 0
	 * what tells us that priority of both savedProposal and newProposal is the
	 * same. In case it returns <code>false</code> the new proposal is eliminated
	 * 
	 * @param savedProposal
	 *            the proposal already existing in collection
	 * @param newProposal
	 *            the proposal added
	 * @return <code>true</code> if duplicate is allowed to take place otherwise
	 *         <code>false</code>
	 */
	boolean isDuplicateAllowed(Proposal savedProposal, Proposal newProposal);

}
