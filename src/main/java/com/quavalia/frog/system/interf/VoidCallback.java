/*
 * Single-method callback that takes nothing and returns nothing, so a lambda can implement it.
 */
package com.quavalia.frog.system.interf;

public interface VoidCallback {
	//回调过程中，没返回值
	void run();
}
