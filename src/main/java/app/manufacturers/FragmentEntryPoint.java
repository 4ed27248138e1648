/*
 * Declares nothing itself; implementers take on only AdapterCallback's members.
 */
package app.manufacturers;

import app.listadapter.AdapterCallback;

public interface FragmentEntryPoint extends AdapterCallback {}
