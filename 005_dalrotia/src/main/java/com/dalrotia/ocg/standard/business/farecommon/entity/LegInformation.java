package com.dalrotia.ocg.standard.business.farecommon.entity;

import com.dalrotia.ocg.standard.business.farecommon.util.Tuple;

import java.util.List;

/**
 * Legs of a segment: the first leg, then for each technical stop the leg that follows it. With two
 * stops the order is first leg, stop 0, leg 0, stop 1, leg 1.
 */
public class LegInformation extends Entity {
	
	private Leg m_firstLeg;
	
	// List of all technical stops encountered in the segment recorded by marketing carrier
	// along with following leg to already existing first leg.
	private List<Tuple<TechnicalStop,Leg>> m_nextLegs;
	
	public LegInformation(Leg leg, List<Tuple<TechnicalStop, Leg>> nextLegs) {
		m_firstLeg = leg;
		m_nextLegs = nextLegs;
	}

    public Leg getFirstLeg() {
        return m_firstLeg;
    }

    public void setFirstLeg(Leg firstLeg) {
        this.m_firstLeg = firstLeg;
    }

    public List<Tuple<TechnicalStop, Leg>> getNextLegs() {
        return m_nextLegs;
    }

    public void setNextLegs(List<Tuple<TechnicalStop, Leg>> nextLegs) {
        this.m_nextLegs = nextLegs;
    }

    /**
	 * Return technical stop for index 
	 * @param index
	 * @return technical stop
	 */
	public TechnicalStop getTechnicalStopAt(int index) {
		// Valid indexes run from 0 to the number of stops minus one. Outside that range, get
		// throws IndexOutOfBoundsException.
		Tuple<TechnicalStop, Leg> next = m_nextLegs.get(index);
		return next.getFirst();
	}
	
	/**
	 * Return the leg following the technical stop at input index
	 * 
	 * @param index
	 * @return leg
	 */
    public Leg getLegAt(int index) {
        final Tuple<TechnicalStop, Leg> next = m_nextLegs.get(index);
        return next.getSecond();
    }
	
	
}
