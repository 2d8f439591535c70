package com.dalrotia.ocg.objectmodel.helper.middleware.response;

import com.dalrotia.ocg.objectmodel.common.journey.RequestedTransportationElement;
import com.dalrotia.ocg.objectmodel.middleware.response.DayProposal;
import com.dalrotia.ocg.objectmodel.middleware.response.Panel;
import com.dalrotia.ocg.objectmodel.middleware.response.PanelTypeEnum;

/**
 * Helper class for the Panel<br>
 * Define all static utility methods<br>
 */
public abstract class PanelHelper {

	/**
	 * Create a empty <code>Panel</code> with the specified panel type.
	 * @param panelType type of the panel
	 * @return <code>Panel</code> of the specified <code>PanelTypeEnum</code>
	 */
	public static Panel createPanel(PanelTypeEnum panelType) {
		// Only the type is set; the panel starts with no tabs.
		Panel panel = new Panel();
		panel.setType(panelType);
		return panel;
	}

    /**
     * @return number of recommendations in this Panel
     */
    public static int countNumberOfRecos(Panel panel) {
        int recoCountInPanel = 0;
        for (int tabIndex = 0; tabIndex < panel.getTabsSize(); tabIndex++) {
            // Every tab must be a DayProposal, or getTabAt throws ClassCastException.
            DayProposal aDayProposal = panel.getTabAt(tabIndex);
            recoCountInPanel += DayProposalHelper.countNumberOfRecos(aDayProposal);
        }
        return recoCountInPanel;
    }

	/**
	 * A panel counts as a calendar when its type is SUMMARY; a null type gives false. The panel
	 * must be non-null.
	 */
	public static boolean isCalendar(Panel panel) {
		return PanelTypeEnum.SUMMARY.equals(panel.getType());
	}

    /**
     * Checks if this <tt>Panel</tt> contains at least one
     * <tt>AvailabilityProposal</tt> having one
     * <tt>CombiningAvailabilitySolution</tt> with at least one
     * <tt>AvailabilityElementInfo</tt> containing the same origin and
     * destination as those defined by the <tt>RequestedTransportationElement</tt>
     * given in parameter.<br>
     *
     * @param reqTranspElement the <tt>RequestedTransportationElement</tt> whose
     * origin and destination should be found.<br>
     * @return <code>true</code> if this <tt>Panel</tt> contains the same
     * origin and destination values as the
     * <tt>RequestedTransportationElement</tt>;
     * <code>false</code> otherwise, or if a parameter is <code>null</code>.
     */
    public static boolean containsSameFromAndToLocation(RequestedTransportationElement reqTranspElement, Panel panel) {
        // Null arguments give false rather than an exception.
        if (reqTranspElement != null && panel != null) {
            DayProposal dayProposal;
            for (int tabIndex = 0; tabIndex < panel.getTabsSize(); tabIndex++) {
                dayProposal = panel.getTabAt(tabIndex);
                // Tabs are searched in order and the first match returns true.
                if (DayProposalHelper.containsSameFromAndToLocations(reqTranspElement, dayProposal))
                    return true;
            }
        }
        return false;
    }

}
