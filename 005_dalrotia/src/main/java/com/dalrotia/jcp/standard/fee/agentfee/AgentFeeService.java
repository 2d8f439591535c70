package com.dalrotia.jcp.standard.fee.agentfee;

import com.dalrotia.jcp.standard.fee.exception.AgentFeeException;
import com.dalrotia.ocg.framework.sitecontext.SiteContext;

import java.util.Map;
import java.util.Set;

/**
 * The agent fee service: matches trip criteria against the fee rules of a site.
 */
public interface AgentFeeService
{
    /**
     * @param criteria the criteria to match
     * @param siteContext the site whose rules apply
     * @return the matched rule of each criteria that has one
     * @throws AgentFeeException when the service fails
     */
    Map<AgentFeeCriteria, AgentFeeResult> getAgentFeesFromCriteria(Set<AgentFeeCriteria> criteria,
        SiteContext siteContext) throws AgentFeeException;
}
