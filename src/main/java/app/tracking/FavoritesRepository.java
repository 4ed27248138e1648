package app.tracking;

import java.util.HashSet;

public final class FavoritesRepository {
	public final HashSet favMap;
	public final sn.w0_2 state;
	public final sn.f0_2 readonlyState;
	
	public FavoritesRepository() {
		this.favMap = new HashSet();
		this.state = sn.x0_2.a(vm.i0_2.b);
		// Built from state, so state must be assigned first.
		this.readonlyState = new sn.f0_2(this.state);
	}
}
