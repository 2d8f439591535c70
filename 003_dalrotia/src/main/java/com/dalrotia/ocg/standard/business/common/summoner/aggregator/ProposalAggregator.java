package com.dalrotia.ocg.standard.business.common.summoner.aggregator;

import com.dalrotia.ocg.framework.error.ErrorList;
import com.dalrotia.ocg.standard.business.common.summoner.Answer;
import com.dalrotia.ocg.standard.business.common.summoner.ErrorAnswer;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingContext;
import com.dalrotia.ocg.standard.business.common.summoner.ProcessingException;
import com.dalrotia.ocg.standard.business.common.summoner.Proposal;
import com.dalrotia.ocg.standard.business.common.summoner.ProposalAnswer;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;

/**
 * Class aggregating all information from all proposals returned till answer
 * object is obtained. Answer object will be used to generate xslt or other to
 * transport information back to web page. Aggregator makes use of
 * {@link ProposalExaminer} that defines mechanism to implement logical checks
 * And modifyings of data transported
 */
public class ProposalAggregator {

    /**
     * Per-call state kept in fields makes an instance unsuitable for concurrent aggregate calls.
     * processPriority relies on m_examiner being the examiner of the answer currently processed.
     */
    private ArrayList m_resultList;

    private ProposalExaminer m_examiner;

    /**
     * Method tries to aggregate all the information returned by called
     * service(s) to form single answer object
     * 
     * @param pCt
     * @param proposalAnswers
     * @return built answer
     * @throws ProcessingException
     */
    public Answer aggregate(ProcessingContext pCt, String processType, ProposalAnswer[] proposalAnswers)
            throws ProcessingException {
        // Returns null, not an ErrorAnswer, when no answers are given. An empty result after
        // filtering yields an ErrorAnswer further down instead.
        if (proposalAnswers == null || proposalAnswers.length == 0) {
            Log.warning(this, "Null or zero lenght of results");
            return null;
        }
        Answer result = null;
        ProposalExaminer finisher = null;
        m_resultList = new ArrayList();
        for (int i = 0; i < proposalAnswers.length; i++) {
            Proposal[] currentProposalResponse = proposalAnswers[i].getProposals();
            // Answers with a null array are skipped entirely. No examiner is looked up for them
            // and buildAnswer is not called.
            if (currentProposalResponse == null) {
                Log.warning(this, "No responses for response " + i + " value " + proposalAnswers[i]);
                continue;
            }
            // The examiner is looked up separately for each answer by its provider key. When it is
            // null, that answer's proposals are appended without filtering or de-duplication.
            m_examiner = pCt.getProposalExaminer(processType,proposalAnswers[i].getProviderKey());
            if (m_examiner != null) {
                // The answer is threaded through successive examiners. The first call receives
                // null, and each later call receives the previous result.
                result = m_examiner.buildAnswer(proposalAnswers[i], result);
                finisher = m_examiner;
            }
            for (int j = 0; j < currentProposalResponse.length; j++) {
                Proposal newProposal = currentProposalResponse[j];
                if( m_examiner==null ) {
                    m_resultList.add(newProposal);
                    continue;
                }
                if (!m_examiner.isAllowed(newProposal)) {
                    continue; // ignore answer when its not allowed
                }

                boolean processed = false;
                // The size is read once before the scan, so a proposal appended by processPriority
                // during this scan is not compared.
                int savedCount = m_resultList.size();
                for (int k = 0; k < savedCount; k++) {
                    Proposal savedProposal = (Proposal) m_resultList.get(k);
                    // Every matching saved proposal is handled, not only the first, so one new
                    // proposal can merge into several entries.
                    if (m_examiner.isSame(savedProposal, newProposal)) {
                        if (m_examiner.isMergable(savedProposal, newProposal)) {
                            Proposal mergedProposal = m_examiner.merge(savedProposal, newProposal);
                            // The merged proposal is checked again because a merge may produce
                            // something isAllowed rejects. In that case the decision falls back to
                            // priority.
                            if ( m_examiner.isAllowed(mergedProposal)) {
                                savedProposal = mergedProposal;
                                m_resultList.set(k, savedProposal);
                            } else {
                                // proposal correlation not allowed - either add
                                // or discard new one
                                processPriority(k, savedProposal, newProposal);
                            }
                        } else {
                            // proposals can not be joined - either add or
                            // discard new one
                            processPriority(k, savedProposal, newProposal);
                        }
                        // Once any match occurred, the new proposal is not appended below, even if
                        // processPriority discarded it.
                        processed = true; // some correlations happened - do
                                            // not add as new
                    }
                }
                if (!processed) {
                    m_resultList.add(newProposal);
                }
            }
        }
        
        // Reached when every array was null or every proposal was rejected. The result is an
        // ErrorAnswer with the process type's no-results code and the text "RESULT".
        if( m_resultList==null || m_resultList.size()==0 ) {
            ErrorList el = new ErrorList();
            el.add(pCt.getNoResultsError(processType), "RESULT");
            return new ErrorAnswer(el);
        }
        
        // finish is called on the examiner that last built the result. For answers A
        // (with examiner) then B (without), A's examiner finishes the result.
        if (result != null) {
            if( finisher!=null )
                return finisher.finish(result, (Proposal[])m_resultList.toArray(new Proposal[m_resultList.size()]));
            return result;
        }
        // No examiner built a result, so the plain list is returned with a null provider key.
        return new ProposalAnswer(null, (Proposal[])m_resultList.toArray(new Proposal[m_resultList.size()]));
    }

    /**
     * A negative priority keeps the saved proposal and drops the new one silently. Zero appends
     * the new one at the end only if duplicates are allowed. A positive priority replaces the
     * saved proposal at index k.
     */
    private void processPriority(int k, Proposal savedProposal, Proposal newProposal) {
        int priority = m_examiner.getPriority(savedProposal, newProposal);
        if (priority == 0) {
            // regular add new element or not -this is quite questionable ...
            if (m_examiner.isDuplicateAllowed(savedProposal, newProposal)) {
                m_resultList.add(newProposal);
            } else {
                if (Log.isInfoEnabled(this))
                    Log.info(this, "Eliminated new proposal at " + k);
            }
        } else if (priority > 0) {
            if (Log.isInfoEnabled(this))
                Log.info(this, "Replacing old proposal with new one at index " + k + " value " + newProposal);
            savedProposal = newProposal;
            m_resultList.set(k, savedProposal);
        }
    }
}
