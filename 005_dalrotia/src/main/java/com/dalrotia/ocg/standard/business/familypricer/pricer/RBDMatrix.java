package com.dalrotia.ocg.standard.business.familypricer.pricer;

import com.dalrotia.ocg.util.dictionary.DataList;
import com.dalrotia.ocg.util.dictionary.DataMap;
import com.dalrotia.ocg.util.log.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

/**
 * Multi-dimentional structure of RBD/Availability pairs.
 * Provide a way to make unique Fare Repricing search by
 * unify same RBD throw different Flight/Date pairs.
 */
public class RBDMatrix {

    /**
     * RBD linked with its line number in the matrix.
     */
    public class RBD {

        /**
         * RBD.
         */
        protected String m_rbd;

        /**
         * line number.
         */
        protected int m_lineNumber;

        /**
         * Constructor.  
         * @param p_rbd the rbd
         * @param p_lineNumber the line number
         */
        public RBD(String p_rbd, int p_lineNumber) {
            m_rbd = p_rbd;
            m_lineNumber = p_lineNumber;
        }

        /**
         * @return rbd 
         */
        public String getRbd() {
            return m_rbd;
        }

        /**
         * @return lineNumber 
         */
        public int getLineNumber() {
            return m_lineNumber;
        }

        /**
         * @return hashcode
         */
        public int hashCode() {
            // Hashes on the first character only. This stays consistent with equals because equal
            // strings share that character; A to Z give 10 to 35. An empty RBD string throws here.
            return Character.getNumericValue(m_rbd.charAt(0));
        }

        /**
         * @param p_object the object to compare
         * @return Object equality
         */
        public boolean equals(Object p_object) {
            if (p_object != null && p_object instanceof RBD) {
                RBD rbd = (RBD) p_object;
                // Equality ignores the line number, so the HashSet in solve keeps one entry per
                // RBD string, whichever line it came from.
                return rbd.getRbd().equals(getRbd());
            }
            return false;
        }
    }

    /**
     * List of RBD.
     * Add to ArrayList the removeRange(int, int) method.
     */
    public class ListRbd extends ArrayList {

        /**
         * Remove a range of element from the
         * list.
         * See ArrayList.
         * @param p_fromIndex the lower bound of the range
         * @param p_toIndex the upper bound of the range
         */
        protected void removeRange(int p_fromIndex, int p_toIndex) {
            // Overridden here so that the enclosing RBDMatrix can call the protected
            // ArrayList.removeRange, which pruneRange relies on.
            super.removeRange(p_fromIndex, p_toIndex);
        }

    }

    /**
     * Multi-dimentional matrix of RBD/Availability.
     * RBD are separated by availability, and are ordered from
     * availability to more availability (A < B ...).
     */
    protected ListRbd[] m_rbdMatrix;

    /**
     * Selected RBD.
     */
    protected ArrayList m_rbdSelection;

    /**
     * Build the multi-dimentional matrix ( = table) lines
     * from the input data map.
     * @param p_rbdInputDataMap the data map containing all information
     */
    public RBDMatrix(DataMap p_rbdInputDataMap) {
        initialize(p_rbdInputDataMap);
    }

    /**
     * Line i of the matrix holds the LIST_RBD strings of the i-th LIST_AVAILABILITY entry, stored
     * as plain Strings, not RBD objects. An empty availability list gives a matrix with no lines,
     * which is empty from the start.
     */
    protected void initialize(DataMap p_rbdInputDataMap) {
        // get the list of availability, RBD/availability pair present in our RBDInputDataMap. 
        DataList listAvailability = p_rbdInputDataMap.getDataList("LIST_AVAILABILITY");
        int numberOfAvailability = listAvailability.getElementCount();

        m_rbdMatrix = new ListRbd[numberOfAvailability];

        // process each availability
        for (int availabilityIndex = 0; availabilityIndex < numberOfAvailability; availabilityIndex++) {
            DataMap availability = listAvailability.getDataMapAt(availabilityIndex);

            // get all possible RBD, connect a list of RBD for each available. 
            DataList listRbd = availability.getDataList("LIST_RBD");
            int numberOfRbd = listRbd.getElementCount();

            ListRbd matrixElement = new ListRbd();
            m_rbdMatrix[availabilityIndex] = matrixElement;

            // The RBDs are added in the order they are received.
            for (int rbdIndex = 0; rbdIndex < numberOfRbd; rbdIndex++) {
                String rbd = listRbd.getStringAt(rbdIndex);
                // Order is kept as received. Index 0 is the RBD that solve selects and that
                // toString prints rightmost.
                matrixElement.add(rbd);
            }
        }
    }

    /**
     * Is there any more rbd to process.
     * @return true if there is no row remaining
     */
    public boolean isEmpty() {
        // search the row that is not empty
        Log.info(this, "isEmpty()");

        int numberOfLines = m_rbdMatrix.length;

        for (int lineNumber = 0; lineNumber < numberOfLines; lineNumber++) {
            ArrayList listRbd = m_rbdMatrix[lineNumber];

            if (!listRbd.isEmpty()) {
                return false;
            }
        }

        // Also reached when the matrix has no lines at all.
        return true;
    }

    /**
     * Select the RBD to price in the next recommendation.
     * Picks the first RBD of each non-empty line; an RBD found on several lines is kept once.
     */
    public void solve() {
        Log.info(this, "solve()");
        // Returns before m_rbdSelection is rebuilt, so on an empty matrix getRBD still answers
        // with the selection of the previous solve.
        if (isEmpty()) {
            return;
        }

        // structure to store the selected RBD as well as its line number.
        HashSet rbdSelection = new HashSet();
        int numberOfLines = m_rbdMatrix.length;

        // Process each line.
        for (int lineNumber = 0; lineNumber < numberOfLines; lineNumber++) {
            ListRbd listRbd = m_rbdMatrix[lineNumber];

            if (!listRbd.isEmpty()) {
                // an unique rbd can have been selected for the entire line.
                String rbd = getRightMostRbd(listRbd);
                // HashSet.add keeps the entry already present, so an RBD heading several lines
                // keeps the lowest line number. With first entries F,E,Z,D,C,F the selection is
                // F(0),E(1),Z(2),D(3),C(4), and line 5 adds nothing.
                rbdSelection.add(new RBD(rbd, lineNumber));
            }
        }

        // create a list of rbd selection.
        this.m_rbdSelection = new ArrayList(rbdSelection);

        // The selection follows HashSet iteration order, not line order, so a selection index is
        // not a line number; getLineNumber gives the line. The log string is built only when the
        // log level is 20000 or lower.
        if (Log.getLogLevel() <= 20000) {
            StringBuffer selection = new StringBuffer("rbd selection:");
            int numberOfRbd = getNumberOfRBD();

            for (int rbdIndex = 0; rbdIndex < numberOfRbd; rbdIndex++) {
                String rbd = getRBD(rbdIndex);
                selection.append(rbd);
            }
            Log.info(this, selection);
        }
    }

    /**
     * Returns the rightmost RBD.
     * Retourne le RBD le plus à gauche d'une liste 
     * dans laquelle les RBD sont classés par availability croissante (A < B).
     * @param p_listRbd a list of RBD
     * @return the Rightmost Rbd
     */
    protected String getRightMostRbd(ArrayList p_listRbd) {
        // Index 0 is printed rightmost by toString, hence the name. The list must not be empty;
        // solve only calls this for non-empty lines.
        return (String) p_listRbd.get(0);
    }

    /** 
     * Clean the matrix of RBD/Availability pairs after a pricing operation.
     * The prune indicator indicates if all are in the range from the first RBD is 
     * to be deleted.
     * @param p_rbdToPrune the Rbd to prune to
     * @param p_pruneIndicator the indicator to prune a range
     */
    public void prune(String p_rbdToPrune, boolean p_pruneIndicator) {
        Log.info(this, "prune(rbd, pruneIndicator)");

        // true cuts every line from the RBD to its end; false removes only that RBD.
        if (p_pruneIndicator) {
            pruneRange(p_rbdToPrune);
        } else {
            prune(p_rbdToPrune);
        }
    }

    /**
     * Prune a Range of Rbd.
     * Clean the matrix so that is does not contain any more RBD
     * in the given range.
     * The RBD = rbd and all possible RBD cabin of higher availability
     * @param p_rbdToPrune the rbd to Prune from.
     */
    protected void pruneRange(String p_rbdToPrune) {
        Log.info(this, "pruneRange(rbd)");
        int numberOfLines = m_rbdMatrix.length;

        // Processing each line of the Matrix.
        for (int lineNumber = 0; lineNumber < numberOfLines; lineNumber++) {
            ListRbd listRbd = m_rbdMatrix[lineNumber];

            // found the index of the rbd.
            int rbdIndex = listRbd.indexOf(p_rbdToPrune);

            // Lines without the RBD are left as they are, and only the position of the first
            // occurrence counts. For Z,F,D,C,B,A and "F" the index is 1, and the line becomes Z
            // alone.
            if (rbdIndex != -1) {
                // remove the rbd range.
                // the rbd index and any rbd in higher availability in the line have ben removed.
                listRbd.removeRange(rbdIndex, listRbd.size());
            }
        }
    }

    /**
     * Remove from the Matrix any RBD found in the newly priced Itinerary.
     * @param p_rbdToPrune the RBD to prune
     */
    protected void prune(String p_rbdToPrune) {
        Log.info(this, "prune(rbd)");

        int numberOfLines = m_rbdMatrix.length;

        // Processing each line of the Matrix.
        for (int lineNumber = 0; lineNumber < numberOfLines; lineNumber++) {
            // ArrayList.remove(Object) drops only the first occurrence in each line. Lines without
            // the RBD do not change.
            ArrayList listRbd = m_rbdMatrix[lineNumber];
            // remove the rbd.
            listRbd.remove(p_rbdToPrune);
        }
    }

    /**
     * Returns the number of selected RBD/line number pairs.
     * @return numberOfRbd number of  rbd
     */
    public int getNumberOfRBD() {
        // Null until the first solve that runs on a non-empty matrix.
        if (m_rbdSelection == null) {
            return 0;
        }
        return m_rbdSelection.size();
    }

    /**
     * Returns the RBD for a given RBD index
     * if the index is larger than the number of selected RBD, null is returned.
     * @param p_rbdIndex the rbd index
     * @return the rbd
     */
    public String getRBD(int p_rbdIndex) {
        // Only the upper bound is checked; a negative index makes ArrayList.get throw.
        if (p_rbdIndex >= getNumberOfRBD()) {
            return null;
        }

        RBD rbd = (RBD) m_rbdSelection.get(p_rbdIndex);
        return rbd.getRbd();
    }

    /**
     * Returns the line number for a given RBD index
     * if the index is larger than the number of selected RBD, -1 is returned.
     * @param p_rbdIndex the rbd index
     * @return the integer linked to the line number
     */
    public int getLineNumber(int p_rbdIndex) {
        if (p_rbdIndex >= getNumberOfRBD()) {
            return -1;
        }

        RBD rbd = (RBD) m_rbdSelection.get(p_rbdIndex);
        // This is the lowest line whose first RBD was this one, and other lines may have had the
        // same RBD first.
        return rbd.getLineNumber();
    }

    /**
     * String representation of the matrix.
     * The rightmost character is the first rbd of each line.
     * @return matrix the representation of the matrix
     */
    public String toString() {
        StringBuffer matrix = new StringBuffer(System.getProperty("line.separator"));

        int numberOfLines = m_rbdMatrix.length;
        for (int lineNumber = 0; lineNumber < numberOfLines; lineNumber++) {
            ListRbd listRbd = m_rbdMatrix[lineNumber];
            int numberOfRbds = listRbd.size();

            // The lines are seperated by brackets { }, reverse.
            matrix.append("{");
            // Walks backwards so that index 0 ends up rightmost: F,E,D,C,B,A prints as {ABCDEF}.
            for (int rbdIndex = numberOfRbds - 1; rbdIndex >= 0; rbdIndex--) {
                String rbd = (String) listRbd.get(rbdIndex);
                matrix.append(rbd);
            }
            matrix.append("}");
            matrix.append(System.getProperty("line.separator"));
        }
        return matrix.toString();
    }

    /**
     * Demo run on six lines. The loop ends because the first RBD of every non-empty line is in the
     * selection and each selected RBD is pruned. Each round therefore removes at least the first
     * entry of every non-empty line.
     */
    public static void main(String[] args) {
        DataList l0 = new DataList();
        l0.add("F");
        l0.add("E");
        l0.add("D");
        l0.add("C");
        l0.add("B");
        l0.add("A");

        DataList l1 = new DataList();
        l1.add("E");
        l1.add("D");
        l1.add("C");
        l1.add("B");
        l1.add("A");

        DataList l2 = new DataList();
        l2.add("Z");
        l2.add("F");
        l2.add("D");
        l2.add("C");
        l2.add("B");
        l2.add("A");

        DataList l3 = new DataList();
        l3.add("D");
        l3.add("C");
        l3.add("B");
        l3.add("A");

        DataList l4 = new DataList();
        l4.add("C");
        l4.add("B");
        l4.add("A");

        DataList l5 = new DataList();
        l5.add("F");
        l5.add("E");
        l5.add("D");
        l5.add("C");
        l5.add("B");
        l5.add("A");

        DataList listAvailability = new DataList();

        DataMap d0 = new DataMap();
        d0.put("LIST_RBD", l0);
        listAvailability.add(d0);

        DataMap d1 = new DataMap();
        d1.put("LIST_RBD", l1);
        listAvailability.add(d1);

        DataMap d2 = new DataMap();
        d2.put("LIST_RBD", l2);
        listAvailability.add(d2);

        DataMap d3 = new DataMap();
        d3.put("LIST_RBD", l3);
        listAvailability.add(d3);

        DataMap d4 = new DataMap();
        d4.put("LIST_RBD", l4);
        listAvailability.add(d4);

        DataMap d5 = new DataMap();
        d5.put("LIST_RBD", l5);
        listAvailability.add(d5);

        DataMap matrixInput = new DataMap();
        matrixInput.put("LIST_AVAILABILITY", listAvailability);

        RBDMatrix rbdMatrix = new RBDMatrix(matrixInput);

        Random rangen = new Random();
        while (!rbdMatrix.isEmpty()) {
            rbdMatrix.solve();
            // Pruning leaves m_rbdSelection untouched, so the loop bound stays fixed during a
            // round.
            for (int rbdIndex = 0; rbdIndex < rbdMatrix.getNumberOfRBD(); rbdIndex++) {
                String rbd = rbdMatrix.getRBD(rbdIndex);
                int price = rangen.nextInt();

                // The parity of a random int picks the prune mode. Negative odd values give -1, so
                // they also take the single-RBD branch.
                if ((price % 2) == 0) {
                    rbdMatrix.prune(rbd, true);
                } else {
                    rbdMatrix.prune(rbd, false);
                }
            }
        }
    }
}
