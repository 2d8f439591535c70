/*
 * Unit tests for SplitPerPaxManager that build a traveller group, choose travellers, mark them
 * priced and check the manager's two flags before and after. Calls run in a fixed order:
 * updateCurrentListTraveller selects the travellers, then updateCurrentListTravellerToPriced
 * records them, and only then is each flag queried again. Each test builds its own manager in the
 * shared field, so no test depends on another's state.
 */
package com.dalrotia.ocg.standard.business.fare.command.price.strategy.util;

import com.dalrotia.ocg.standard.business.farecommon.entity.Infant;
import com.dalrotia.ocg.standard.business.farecommon.entity.NonInfant;
import com.dalrotia.ocg.standard.business.farecommon.entity.Traveller;
import com.dalrotia.ocg.standard.business.farecommon.entity.TravellerGroup;
import com.dalrotia.ocg.standard.util.AbstractAirShopperTestCase;

import java.util.ArrayList;
import java.util.List;

public class TestSplitPerPaxManager extends AbstractAirShopperTestCase
{
    private SplitPerPaxManager m_splitPerPaxManager = null;
    
    /**
     * Adults are NonInfant and infants Infant. The post-decrement loops add exactly numberOfAdult
     * and numberOfInfant travellers, so (1, 1) gives one of each and a zero count adds none.
     */
    private TravellerGroup getTravellerGroup(int numberOfAdult, int numberOfInfant)
    {
        TravellerGroup travellerGroup = new TravellerGroup();
        while (numberOfAdult-- > 0)
        {
            Traveller adult = new NonInfant();
            // Ids come from the already decremented counter, so adults are numbered downward to 0:
            // two adults get 1, then 0.
            adult.setTravellerId(numberOfAdult);
            travellerGroup.add(adult);
        }
        while (numberOfInfant-- > 0)
        {
            Traveller infant = new Infant();
            infant.setTravellerId(numberOfAdult);
            travellerGroup.add(infant);
        }
        return travellerGroup;
    }
        
    public void testIsIgnoringPnrChanges()
    {
        TravellerGroup travellerGroup = getTravellerGroup(1, 0);
        m_splitPerPaxManager = new SplitPerPaxManager(travellerGroup);
        boolean isIgnore = m_splitPerPaxManager.isIgnoringPnrChanges();
        // One adult and nothing priced yet, so the manager is expected not to ignore Pnr changes.
        assertFalse("It should be false as no pax has been priced yet", isIgnore);
        
        List<Traveller> listTraveller = new ArrayList<Traveller>();
        listTraveller.add((Traveller) travellerGroup.getTravellers().iterator().next());
        // The group's only traveller is selected here; marking it priced below covers the whole
        // group and should flip the flag to true.
        m_splitPerPaxManager.updateCurrentListTraveller(listTraveller);

        m_splitPerPaxManager.updateCurrentListTravellerToPriced();
        isIgnore = m_splitPerPaxManager.isIgnoringPnrChanges();
        assertTrue("It should be true as all pax has been priced", isIgnore);
    }
    
    public void testIsPnrModificationNeeded()
    {
        TravellerGroup travellerGroup = getTravellerGroup(1, 1);
        m_splitPerPaxManager = new SplitPerPaxManager(travellerGroup);
        boolean isPnrModificationNeeded = m_splitPerPaxManager.isPnrModificationNeeded();
        // One adult plus one infant with none priced, so a Pnr modification is expected to be
        // needed.
        assertTrue("It should be true as no pax has been priced yet", isPnrModificationNeeded);
        
        List<Traveller> listTraveller = new ArrayList<Traveller>();
        listTraveller.add((Traveller) travellerGroup.getTravellers().iterator().next());
        m_splitPerPaxManager.updateCurrentListTraveller(listTraveller);
        m_splitPerPaxManager.updateCurrentListTravellerToPriced();
        isPnrModificationNeeded = m_splitPerPaxManager.isPnrModificationNeeded();
        // Pricing just the first traveller returned by the iterator is already expected to clear
        // the need, although the group holds two travellers.
        assertFalse("It should be false as one pax has been priced", isPnrModificationNeeded);
        
        listTraveller.add((Traveller) travellerGroup.getTravellers().iterator().next());
        // Pricing again with the enlarged list is expected to leave the flag false.
        m_splitPerPaxManager.updateCurrentListTraveller(listTraveller);
        m_splitPerPaxManager.updateCurrentListTravellerToPriced();
        isPnrModificationNeeded = m_splitPerPaxManager.isPnrModificationNeeded();
        assertFalse("It should be false as all pax has been priced", isPnrModificationNeeded);
    }
    
}
