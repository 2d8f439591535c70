/*
 * Saves a Cache to an ObjectOutput and rebuilds it from an ObjectInput, in a fixed order: the two
 * counters, then core inputs with their preferences and request states, then buckets with their
 * commands. read must consume fields exactly as write emits them. Commands carry only request
 * state ids, so inputs must come before buckets, letting read resolve those ids against states
 * already restored.
 */
package com.dalrotia.ocg.standard.business.travelshopper.service.availability.core.cache;

import com.dalrotia.ocg.objectmodel.middleware.request.CoreAvailabilityInput;
import com.dalrotia.ocg.objectmodel.middleware.request.settings.ProductPreference;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Writes and reads the content of a Cache: its counters, core inputs with their preferences and
 * request states, and its buckets whose commands refer to request states by id.
 */
abstract class CacheSerializer {

	static void write(ObjectOutput out, Cache cache) throws IOException {
		out.writeByte(cache.ticketCounter);
		out.writeInt(cache.requestStateCounter);
		// Each count is cast to a byte, so only sizes up to 127 survive; a size of 130 is written
		// as -126, and read's loop then runs zero times.
		out.writeByte((byte)cache.inputs.size());
		for ( Cache.CoreInput input : cache.inputs ) {
			input.coreInput.writeExternal(out);
			out.writeByte((byte)input.preferences.size());
			for ( Cache.CoreInput.Preference pref : input.preferences ) {
				pref.preference.writeExternal(out);
				out.writeByte((byte)pref.states.size());
				for ( RequestState state : pref.states ) {
					state.write(out);
				}
			}
		}
		out.writeByte((byte)cache.buckets.size());
		Iterator<Cache.CacheBuckets> it = cache.buckets.values();
		while ( it.hasNext() ) {
			Cache.CacheBuckets cb = it.next();
			out.writeByte(cb.ticket);
			out.writeLong(cb.timestamp.getTime());
			out.writeByte((byte)cb.commands.size());
			Iterator<Cache.CacheBuckets.Command> itCmd = cb.commands.values();
			while ( itCmd.hasNext() ) {
				Cache.CacheBuckets.Command cmd = itCmd.next();
				out.writeByte(cmd.commandID);
				out.writeByte((byte) cmd.states.size());
				for ( RequestState state : cmd.states ) {
					// Only the id is written, since the full state was already written under its
					// preference.
					out.writeInt(state.id);
				}
			}
		}
	}

	static void read(ObjectInput in, Cache cache) throws IOException, ClassNotFoundException {
		cache.ticketCounter = in.readByte();
		cache.requestStateCounter = in.readInt();
		byte nbInput = in.readByte();
        Collection<Cache.CoreInput> inputs = new LinkedList<>();
		// Flat list of every restored state, kept only for resolving command ids below.
		LinkedList<RequestState> states = new LinkedList<>();
		for (byte iInput = 0;iInput < nbInput;++iInput) {
			Cache.CoreInput coreInput = new Cache.CoreInput(new CoreAvailabilityInput());
			coreInput.coreInput.readExternal(in);
			byte nbPref = in.readByte();
			for (byte iPref = 0;iPref < nbPref;++iPref) {
				Cache.CoreInput.Preference pref = new Cache.CoreInput.Preference(coreInput, new ProductPreference());
				pref.preference.readExternal(in);
				byte nbStates = in.readByte();
				for (byte iState = 0;iState < nbStates;++iState) {
					RequestState state = RequestState.read(pref, in);
					pref.states.add(state);
					// Each state is also registered in the cache's own state map, besides its
					// preference.
					cache.requestStates.put(state);
					states.add(state);
				}
				coreInput.preferences.add(pref);
			}
			inputs.add(coreInput);
		}
		cache.inputs = inputs;
        int nbBuckets = in.readByte();
        for ( int iBucket = 0; iBucket < nbBuckets; ++iBucket) {
            Cache.CacheBuckets cb = new Cache.CacheBuckets();
            cb.ticket = in.readByte();
            cb.timestamp = new Date(in.readLong());
            // The bucket is stored before its commands are read; they are added to the same object
            // afterwards.
            cache.buckets.put(cb);
            byte nbCommands = in.readByte();
            for ( int iCommand = 0; iCommand < nbCommands; ++iCommand ) {
				byte commandID = in.readByte();
				byte nbSystems = in.readByte();
				ArrayList<RequestState> cmdStates = new ArrayList<>(nbSystems);
				for ( int iSystem = 0; iSystem < nbSystems; ++iSystem) {
					int id = in.readInt();
					// Linear scan taking the first state with a matching id; an id with no match
					// is skipped, leaving the command with fewer states than nbSystems.
					for ( RequestState state : states ) {
						if (state.id == id) {
							cmdStates.add(state);
							break;
						}
					}
				}
				Cache.CacheBuckets.Command cmd = new Cache.CacheBuckets.Command(commandID, cmdStates);
				cb.commands.put(cmd);
			}
		}
  }
}
