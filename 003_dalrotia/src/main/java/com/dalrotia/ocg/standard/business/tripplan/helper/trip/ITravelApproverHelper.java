/*
 * Declares getters and setters for a trip's approval data: traveller and arranger ids with their
 * community ids, the approval flow code, site code, type and description, approvers as a DataList,
 * and counts of approvals given and remaining. It also records whether a next step exists. isValid
 * and getElementID are read-only here, while the PNR id and the core site code can only be set.
 */
package com.dalrotia.ocg.standard.business.tripplan.helper.trip;

import com.dalrotia.ocg.util.dictionary.DataList;

public interface ITravelApproverHelper {
	public String getTravelerID();

	public String getTravelerCommunityID();

	public String getApprovalFlowCode();

	public void setApprovalFlowCode(String approvalFlowCode);

	public String getApprovalFlowSiteCode();

	public void setIsThereNextStep(boolean isThereNextStep);

	public boolean isThereNextStep();

	public void setTArrangerID(String tArrangerID);

	public String getTArrangerID();

	public void setTArrangerCommunityID(String tArrangerCommunityID);

	public String getTArrangerCommunityID();

	public DataList getApprovers();

	public Integer getNumberOfRemainingApprovals();

	public void setNumberOfAlreadyApproval(Integer numberOfAlreadyApproval);

	public Integer getNumberOfAlreadyApproval();
	
	public void setTravelerCommunityID(String travelerCommunityID);

	public void setTravelerID(String travelerID);
	
	public Integer getElementID();

	public void setApprovalFlowSiteCode(String approvalFlowSiteCode);

	public String getApprovalFlowType();
	
	public boolean isValid();
	
	public void setApprovalFlowCoreSiteCode(String noCountryApprovalFlowCode);

	public void setPNRID(String pnrID);

	public void setApprovers(DataList approvals);
	
	public void setDescriptionApprovalFlow(String descriptionApprovalFlow);
	
	public void setNumberOfRemainingApprovals(Integer numberOfRemainingApprovals);
	
	/**
	 * It lacks the public modifier, but interface methods are implicitly public, so it is as
	 * visible as the others.
	 */
	void setApprovalFlowType(String tripPlanApprovalFlowItineraryTypeCode);

	void setRootCommunityId(String rootCommunityId);
	public String getRootCommunityID();
	
}
