package com.dalrotia.ocg.standard.business.farecommon.converter.util;

import com.dalrotia.ocg.objectmodel.air.AirCabin;
import com.dalrotia.ocg.objectmodel.common.CodeDescriptor;
import com.dalrotia.ocg.objectmodel.common.journey.CabinProductClass;
import com.dalrotia.ocg.objectmodel.helper.EnumsBinding;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Utilities related to conversion of data into Output command format
 */
public class OutputConversionUtil {
    /**
     * Handy method to map an internal AirCabin to an OutputCabinCode
     * @param internalCabinCode the internal AirCabin
     * @return the Output cabin code associated to the provided AirCabin
     */
    public static String mapInternalAirCabin(AirCabin internalCabinCode) {
        // Map the internal AirCabin to the external format from EnumsBinding.fromAirCabin()
        return EnumsBinding.fromAirCabin(internalCabinCode); 
    }

    /**
     * <p>
     * Method to remap internal cabin to cabin displayed in the output.
     * </p>
     * 
     * <p>
     * Each output cabin whose code matches the cabin of a model cabin is
     * replaced with the display code of that model cabin.
     * </p>
     * 
     * @param cabinsInOutput
     *            The list of cabin codes in output (i.e. command).
     * @param modelCabins
     *            The list of cabins found by fare (i.e. model)
     * @param accessor
     *            The interface used to access output cabins. An implementation
     *            must provide a method to get the cabin code of an output
     *            object (i.e. element of cabinsInOutput) and a method to replace
     *            a cabin in the cabinsInOutput.
     */
    public static void remapInternalAirCabinsToDisplayCabins(Collection cabinsInOutput,
											Iterator modelCabins,
											CabinAccessor accessor) {
        // Matched entries are removed from this working copy so each output cabin is remapped at
        // most once. The accessor still receives the original cabinsInOutput and may change it
        // without disturbing this iterator.
        List cabinDataMapList = new LinkedList<>();
        String curerntCabinCode = null;
        boolean seekForward = true;

        cabinDataMapList.addAll(cabinsInOutput);
        ListIterator cabinDatamaps = cabinDataMapList.listIterator();
        // Stops once every output entry has been matched or the model cabins run out. Unmatched
        // output entries keep their codes.
        while ((cabinDatamaps.hasNext() || cabinDatamaps.hasPrevious()) && modelCabins.hasNext()) {
            CabinProductClass cabin = (CabinProductClass) modelCabins.next();
            if (cabin != null && cabin.getCabinDisplayCode() != null) {
                CodeDescriptor cabinDescriptor = cabin.getCabin();
                if (cabinDescriptor != null) {
                    String cabinCode = cabinDescriptor.getCode();
                    // A model cabin whose code equals the last one handled is skipped, so for
                    // model cabins Y, Y and output [Y, Y] only the first output Y is remapped.
                    // Cabins without a display code, descriptor or code are skipped too.
                    if (cabinCode != null && (curerntCabinCode == null || (cabinCode.compareTo(curerntCabinCode) != 0))) {
                        curerntCabinCode = cabinCode;
                        // The cursor sweeps back and forth: forward until it hits the end, then
                        // backward until it hits the start. A match can therefore lie on either
                        // side of the last one found.
                        if (seekForward) { // Search the next element
                            while (cabinDatamaps.hasNext()) {
                                Object cabinContainer = cabinDatamaps.next();
                                // Null containers and null output codes never match.
                                if (cabinContainer == null) {
                                    continue;
                                }
                                String outputCabinCode = accessor.getCabin(cabinContainer);
                                if (outputCabinCode != null && curerntCabinCode.equals(outputCabinCode)) {
                                    accessor.replaceCabinWith(cabinsInOutput, cabinContainer, cabin.getCabinDisplayCode());
                                    cabinDatamaps.remove();
                                    break;
                                }
                            }
                            // Reaching the end switches to the backward search within this same
                            // step.
                            seekForward = cabinDatamaps.hasNext();
                        }
                        if (!seekForward) { // Search the previous element
                            while (cabinDatamaps.hasPrevious()) {
                                Object cabinContainer = cabinDatamaps.previous();
                                if (cabinContainer == null) {
                                    continue;
                                }
                                String outputCabinCode = accessor.getCabin(cabinContainer);
                                if (outputCabinCode != null && curerntCabinCode.equals(outputCabinCode)) {
                                    accessor.replaceCabinWith(cabinsInOutput, cabinContainer, cabin.getCabinDisplayCode());
                                    cabinDatamaps.remove();
                                    break;
                                }
                            }
                            // The direction flips back to forward only once the cursor reaches the
                            // start.
                            seekForward = !cabinDatamaps.hasPrevious();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Interface used to remap internal cabin code to cabin displayed in the
     * output.
     */
    public interface CabinAccessor {
        /**
         * Get cabin code from output.
         * 
         * @param cabinContainer
         *            An object containing the cabin info.
         * @return The cabin code, or null if none.
         */
        public String getCabin(Object cabinContainer);

        /**
         * Replace the cabin code found in the output with the specified cabin
         * code.
         * 
         * @param cabinsInOutput
         *            The collection of output cabins.
         * @param oldCabinContainer
         *            The old cabin container found.
         * @param cabinDisplayCode
         *            The new display cabin code.
         */
        public void replaceCabinWith(Collection cabinsInOutput, Object oldCabinContainer, String cabinDisplayCode);
    }
}
