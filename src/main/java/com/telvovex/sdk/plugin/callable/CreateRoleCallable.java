/*
 * Reports a created role to ReportCallable under the name createRole, answering the given
 * listener.
 */
package com.telvovex.sdk.plugin.callable;

import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.noxpay.NoxPayContext;

public class CreateRoleCallable extends ReportCallable<KSUserRoleEntity> {

	public CreateRoleCallable(NoxPayContext noxContext, KSUserRoleEntity entity, OnCreateRoleListener listener) {
		super("createRole", entity, listener);
	}
}
