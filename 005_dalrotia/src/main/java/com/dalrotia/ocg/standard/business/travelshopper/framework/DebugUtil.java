/*
 * Measures objects by serializing them into memory and checks that they survive a write-then-read
 * round trip. It also collects debug-only performance data in two static maps shared by all
 * callers. addTimingInfo and addSizeInfo record only while TravelShopperLog debug is enabled,
 * logDebugInfoResume writes everything recorded as one debug message, and resetDebugInfo empties
 * both maps.
 */
package com.dalrotia.ocg.standard.business.travelshopper.framework;

import com.dalrotia.ocg.standard.business.travelshopper.TravelShopperLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Class holding Debug utils for TravelShopper 
 */
public abstract class DebugUtil {

	/**
	 * Computes the size of the serialization of the argument provided.
	 * @param obj Object to compute.
	 * @return The number of bytes in the serialized data.
	 */
	public static int getSerializationSize ( Serializable obj ) 
	{
		// A null object counts as zero bytes, which is distinct from -1, the result for any
		// serialization failure such as a non-serializable field.
		if ( obj == null ) { return 0; }
		
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream( baos );
			oos.writeObject(obj);
			oos.close();
			// The count includes the header written by ObjectOutputStream, so even a tiny object
			// reports more bytes than its field data alone.
			return baos.size();			
		} catch ( Exception t ) {
			return -1;
		}
	}
													
	/**
	 * Test the serializability of the Object argument.
	 * @param bom The object to test for serialization.
	 * @return null if the serialization is ok, an error string otherwise.
	 */
	public static String testSerialization (Serializable bom) 
	{
		// A null argument is reported as serializable, because a null return means success.
		if (bom == null)
			return null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(bom);
			oos.close();
			ByteArrayInputStream bais =new ByteArrayInputStream(baos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			ois.readObject();
			// Bytes left after readObject mean the read consumed less than was written, and this
			// is reported as an error string.
			if (ois.available() > 0) {
				return "Deserialization didn't use all the data !";
			}
			ois.close();
			return null;
		}
		catch (Exception t) {
			// Any failure during the write or the read is logged at debug level with its exception
			// and returned as a message.
			TravelShopperLog.debug("Test Serialization Failed",t);
			return "An error occured: "+t.getMessage();
		}
	}
	
	
	/*** Performance information methods *****************************************/
	private static Map<String, Collection<DebugUtil.Task>> timingInfo = new HashMap<String,Collection<DebugUtil.Task>>();
	/**
	 * Holds one size per component, so a later addSizeInfo for the same component replaces the
	 * earlier value, while timing entries accumulate.
	 */
	private static Map<String, Integer> sizeInfo = new HashMap<String,Integer>();
	
	private static class Task
	{
		public String task;
		public long time;
		
		public Task(String task, long time) {
			this.task = task;
			this.time = time;
		}		
	}
	
	public static void resetDebugInfo() {
		timingInfo.clear();
		sizeInfo.clear();
	}
	
	public static void addTimingInfo(String component, String task, long time) {
		if (TravelShopperLog.isDebugEnabled()) {
			// Each component's tasks are kept in insertion order in a LinkedList that is created
			// on first use.
			Collection<Task> tasks = timingInfo.get(component);
			if (tasks==null) {
				tasks = new LinkedList<Task>();
				timingInfo.put(component, tasks);
			}
			tasks.add(new Task(task, time));
		}
	}
	
	public static void addSizeInfo(String component, Serializable data) {
		if (TravelShopperLog.isDebugEnabled()) {
			// Stores -1 when serialization fails and 0 for null data, as computed by
			// getSerializationSize.
			sizeInfo.put(component, getSerializationSize(data));
		}
	}
	
	public static void logDebugInfoResume() {
		if (TravelShopperLog.isDebugEnabled()) {
			StringBuilder message = new StringBuilder("Performance information:\r\n");
			// Components come out in HashMap order, not in the order they were added, though tasks
			// keep their order; for example a task "parse" timed at 12 becomes the line "  + parse
			// : 12ms.".
			Iterator<Map.Entry<String, Collection<Task>>> ittiming = timingInfo.entrySet().iterator();
			while (ittiming.hasNext()) {
				Map.Entry<String, Collection<Task>> entry = ittiming.next();
				message.append(" === Component : ").append(entry.getKey()).append(" ===\r\n");
				
				Collection<Task> tasks = entry.getValue();
				Iterator<Task> ittask= tasks.iterator();
				while (ittask.hasNext()) {
					Task task = ittask.next();
					message.append("  + ").append(task.task).append(" : ").append(task.time).append("ms.\r\n");
				}
			}
			// Size entries are listed after all timing entries, each under its own component
			// header.
			Iterator<Map.Entry<String, Integer>> itsize = sizeInfo.entrySet().iterator();
			while (itsize.hasNext()) {
				Map.Entry<String, Integer> entry = itsize.next();
				message.append(" === Component : ").append(entry.getKey()).append(" ===\r\n");
				message.append("  Size = ").append(entry.getValue()).append(" bytes.\r\n");
			}
			TravelShopperLog.debug(message.toString());
		}
	}

}
