/*
 * Log agent that only stores the context passed to init.
 */
package com.telvovex.sdk;

import com.telvovex.sdk.noxpay.NoxPayContext;

public class ConcreteNoxLogAgent implements INoxLogAgent {

	private NoxPayContext noxContext;

	public void init(NoxPayContext noxContext) {
		this.noxContext = noxContext;
	}
}
