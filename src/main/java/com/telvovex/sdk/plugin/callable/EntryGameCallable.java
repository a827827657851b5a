/*
 * Reports a role entering the game to ReportCallable under the name entryGame, answering the given
 * listener.
 */
package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.OnEntryListener;
import com.telvovex.sdk.noxpay.NoxPayContext;

public class EntryGameCallable extends ReportCallable<KSUserRoleEntity> {

	public EntryGameCallable(NoxPayContext noxContext, KSUserRoleEntity entity, OnEntryListener listener) {
		super("entryGame", entity, listener);
	}
}
