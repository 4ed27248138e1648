/*
 * Marker interface that adds no members to AdapterCallback.
 */
package app.order.listeners;

import app.listadapter.AdapterCallback;

public interface ContextAwareInitializer extends AdapterCallback {

}
