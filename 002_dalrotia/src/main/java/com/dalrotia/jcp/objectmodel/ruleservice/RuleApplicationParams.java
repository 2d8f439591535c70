/*
 * Carries three settings for applying rules: an optional display type and two flags that start out
 * true. It supports the same visitor walk, copy, equality, hash and streamed form as the other
 * model entities. Its one-byte null map guards only the enum, since the two booleans can never be
 * null.
 */
package com.dalrotia.jcp.objectmodel.ruleservice;

import com.dalrotia.ocg.objectmodel.EntityImpl;
import com.dalrotia.ocg.objectmodel.common.rules.DisplayRuleEnum;
import com.dalrotia.ocg.objectmodel.util.Visitor;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class RuleApplicationParams extends EntityImpl {

    public RuleApplicationParams() {
    }

    private DisplayRuleEnum displayType;

    /**
     * Starts as true, as does sortRecommendations, so a new instance has both behaviours on until
     * a setter turns them off.
     */
    private boolean removeExcludedRecommendations = true;

    private boolean sortRecommendations = true;

    public DisplayRuleEnum getDisplayType() {

        return this.displayType;
    }

    public void setDisplayType(DisplayRuleEnum displayType) {

        this.displayType = displayType;
    }

    public boolean getRemoveExcludedRecommendations() {

        return this.removeExcludedRecommendations;
    }

    public void setRemoveExcludedRecommendations(boolean removeExcludedRecommendations) {

        this.removeExcludedRecommendations = removeExcludedRecommendations;
    }

    public boolean getSortRecommendations() {

        return this.sortRecommendations;
    }

    public void setSortRecommendations(boolean sortRecommendations) {

        this.sortRecommendations = sortRecommendations;
    }

    public void accept(Visitor visitor) {

        if (visitor == null)
            return;

        if (!(visitor.visit(this)))
            return;

        visitChildren(visitor);

    }

    /**
     * There are no child objects here, so only the superclass part is visited.
     */
    public void visitChildren(Visitor visitor) {

        super.visitChildren(visitor);

    }

    /**
     * super.clone already copies both booleans and the enum reference; restating displayType
     * changes nothing, since enum constants are shared single instances.
     */
    public Object clone() throws CloneNotSupportedException {

        // Call clone on superclass
        RuleApplicationParams copy = (RuleApplicationParams) super.clone();

        // Make a shallow copy of this instance
        copy.displayType = this.displayType; // Not final

        return copy;

    }

    public boolean equals(Object object) {

        if ((object == null) || !(object instanceof RuleApplicationParams))
            return false;

        // By default, all members are considered equal
        boolean eq = true;

        RuleApplicationParams other = (RuleApplicationParams) object;

        eq = eq && ((this.displayType == null) ? (other.displayType == null) : this.displayType.equals(other.displayType));
        eq = eq && (this.removeExcludedRecommendations == other.removeExcludedRecommendations);
        eq = eq && (this.sortRecommendations == other.sortRecommendations);

        return eq;

    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false. With displayType null and both
     * flags true, the result is 314159 + 1231 + 1231 = 316621.
     */
    public int hashCode() {

        // Prime Number as initial value
        int hc = 314159;

        hc += ((this.displayType == null) ? 0 : this.displayType.hashCode());
        hc += new Boolean(this.removeExcludedRecommendations).hashCode();
        hc += new Boolean(this.sortRecommendations).hashCode();

        return hc;

    }

    /**
     * Bit 0x1 set means displayType was null and no UTF string follows. The two booleans are
     * always read after it, in the order writeExternal wrote them.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {

        int nbytes = 1;
        byte[] nullOrNotNull = new byte[nbytes];
        in.readFully(nullOrNotNull);

        if ((nullOrNotNull[0] & 0x1) == 0x0) {
            this.displayType = DisplayRuleEnum.valueOf(in.readUTF());
        } else {
            this.displayType = null;
        }
        this.removeExcludedRecommendations = in.readBoolean();
        this.sortRecommendations = in.readBoolean();

    }

    public void writeExternal(ObjectOutput out) throws IOException {

        int nbytes = 1;
        byte[] nullOrNotNull = new byte[nbytes];

        if (this.displayType == null)
            nullOrNotNull[0] |= 0x1;

        out.write(nullOrNotNull);

        if(this.displayType != null) {
            out.writeUTF(this.displayType.name());
        }
        out.writeBoolean(this.removeExcludedRecommendations);
        out.writeBoolean(this.sortRecommendations);

    }
}
