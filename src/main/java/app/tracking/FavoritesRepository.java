/*
 * Holds a favorites set alongside an observable snapshot of it, with a read-only view over that
 * same state flow.
 */
package app.tracking;

import java.util.Collections;
import java.util.HashSet;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class FavoritesRepository {
	/**
	 * Mutable set that starts empty at construction.
	 */
	public final HashSet favMap;
	/**
	 * The state flow starts at an immutable empty set.
	 */
	public final MutableStateFlow state;
	public final StateFlow readonlyState;
	
	public FavoritesRepository() {
		this.favMap = new HashSet();
		this.state = StateFlowKt.MutableStateFlow(Collections.emptySet());
		// Wraps the same flow, so readers see every value written to state but cannot write to it.
		this.readonlyState = FlowKt.asStateFlow(this.state);
	}
}
