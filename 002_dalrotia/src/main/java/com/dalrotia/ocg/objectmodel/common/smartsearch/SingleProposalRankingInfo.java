/*
 * Stores a recommendation's rank together with one nested ranking per element, using the same type
 * at both levels, so ranks form a small tree attached to a proposal as a decoration. The nested
 * list exists from construction and is filled by addElementRankingInfo in element order. Index i
 * therefore gives the ranking of element i.
 */
package com.dalrotia.ocg.objectmodel.common.smartsearch;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.middleware.response.decoration.DecorationInfo;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

/**
 * Ranking of a recommendation, as a decoration: its rank and the ranks of its elements (bounds),
 * in element order.
 */
public class SingleProposalRankingInfo extends EntityImpl implements DecorationInfo {
	/**
	 * The rank is a Float rather than a float, so an entry that was never ranked keeps null
	 * instead of 0.
	 */
	private Float rank;
	private List<SingleProposalRankingInfo> elementRankingInfos = new ArrayList<SingleProposalRankingInfo>();

	public Float getRank() {
		return rank;
	}

	public void setRank(Float rank) {
		this.rank = rank;
	}

	public boolean addElementRankingInfo(SingleProposalRankingInfo elementRankingInfo) {
		return elementRankingInfos.add(elementRankingInfo);
	}

	public SingleProposalRankingInfo getElementRankingInfoAt(int index) {
		return elementRankingInfos.get(index);
	}

	public void accept(Visitor visitor) {
		if (visitor == null) {
			return;
		}
		if (!visitor.visit(this)) {
			return;
		}
		visitChildren(visitor);
	}

	public void writeExternal(ObjectOutput out) throws IOException {
		out.writeObject(this.rank);
		out.writeObject(this.elementRankingInfos);
	}

	@SuppressWarnings("unchecked")
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		this.rank = (Float) in.readObject();
		// The list is replaced by the one read from the stream, so nested rankings added before
		// the read are dropped.
		this.elementRankingInfos = (List<SingleProposalRankingInfo>) in.readObject();
	}
}
