/*
 * Acts as the game-facing platform object. Every SDK call funnels through noxContext, and the
 * methods that take a callback through wrapper. init reads app info from the Context and fills in
 * the caller's IDs, then builds a NoxPayContext. It attaches the plugin proxy and creates the
 * PlatformCallableWrapper. Later calls either run a callable directly or hand a callable and a
 * callback to the wrapper. Internal NoxResult values are converted with
 * PluginUtils.copyNoxEventToExport into export-side NoxEvents before reaching the game's listener.
 * init must run first, since noxContext and wrapper stay null until it does. status is set from
 * outside through setStatus and is read by init and both noxConsume overloads.
 */
package com.telvovex.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.telvovex.sdk.init.listener.InitCallback;
import com.telvovex.sdk.common.result.NoxResult;
import com.telvovex.sdk.common.ui.dialog.DialogManager;
import com.telvovex.sdk.track.EventTracker;
import com.telvovex.sdk.track.setup.SdkInitializer;
import com.telvovex.sdk.export.entity.KSConsumeEntity;
import com.telvovex.sdk.export.entity.KSPointLogEntity;
import com.telvovex.sdk.export.entity.KSUserRoleEntity;
import com.telvovex.sdk.export.listener.NoxEvent;
import com.telvovex.sdk.export.listener.NoxEventListener;
import com.telvovex.sdk.export.listener.OnBindTelListener;
import com.telvovex.sdk.export.listener.OnConsumeListener;
import com.telvovex.sdk.export.listener.OnCreateRoleListener;
import com.telvovex.sdk.export.listener.OnEntryListener;
import com.telvovex.sdk.export.listener.OnExitListener;
import com.telvovex.sdk.export.listener.OnInitListener;
import com.telvovex.sdk.export.listener.OnLogEndListener;
import com.telvovex.sdk.export.listener.OnLoginListener;
import com.telvovex.sdk.export.listener.OnLogoutListener;
import com.telvovex.sdk.error.message.ErrorMessages;
import com.telvovex.sdk.noxpay.NoxPayContext;
import com.telvovex.sdk.payment.callback.ConsumeCallback;
import com.telvovex.sdk.plugin.callable.ActivityResultCallable;
import com.telvovex.sdk.plugin.callable.ConsumeCallable;
import com.telvovex.sdk.plugin.callable.ConsumeOlderCallable;
import com.telvovex.sdk.plugin.callable.CreateRoleCallable;
import com.telvovex.sdk.plugin.callable.EntryGameCallable;
import com.telvovex.sdk.plugin.callable.ExitGameCallable;
import com.telvovex.sdk.plugin.callable.LogCallable;
import com.telvovex.sdk.plugin.callable.LoginCallable;
import com.telvovex.sdk.plugin.callable.LogoutCallable;
import com.telvovex.sdk.plugin.callable.SwitchAccountCallable;
import com.telvovex.sdk.plugin.proxy.IPluginContextProxy;
import com.telvovex.sdk.plugin.proxy.PluginContextProxy;
import com.telvovex.sdk.plugin.utils.PluginUtils;
import com.telvovex.sdk.user.callback.BindTelCallback;
import com.telvovex.sdk.user.callback.LoginCallback;
import com.telvovex.sdk.user.callback.LogoutCallback;
import com.telvovex.sdk.utils.AppUtils;
import com.telvovex.sdk.utils.SdkLogger;
import com.nox.client.entity.KSAppEntity;
import com.nox.client.entity.KSUserEntity;

public class ConcreteNoxSDKPlatform implements NoxSDKPlatform {
	
	/**
	 * Rebuilt on every init. Login, switch account and both consume paths go through it.
	 */
	private PlatformCallableWrapper wrapper;
	
	/**
	 * Starts at 1003 and is reset to 1003 by noxDestroy. init checks it for 1004 and 1005, and
	 * consume checks it for 1004.
	 */
	private int status = 1003;

	/**
	 * SDK上下文
	 */
	private NoxPayContext noxContext;
	
	/**
	 * Created lazily by getLogAgent. After that, the same instance is returned even if init later
	 * replaces noxContext.
	 */
	private ConcreteNoxLogAgent agent = null;

	/**
	 * May be injected through setPluginProxy. init only creates a PluginContextProxy when this is
	 * still null.
	 */
	private IPluginContextProxy proxy;

	/**
	 * Only the Context constructor sets this, so it stays null when the no-argument constructor is
	 * used. noxDestroy passes it to DialogManager.release.
	 */
	private Context context;
	
	/**
	 * Only logs. It leaves context unset and skips SdkInitializer and SdkLogger setup.
	 */
	public ConcreteNoxSDKPlatform() {
		SdkLogger.info("ConcreteNoxSDKPlatform","Constructor For Loader Check");
	}

	public ConcreteNoxSDKPlatform(Context context) {
		this.context=context;
		// Setup failures are printed and swallowed, so construction always completes.
		try {
			SdkInitializer.init(context);
			SdkLogger.init(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化SDK
	 */
	private synchronized void initDetail(final Context context,final OnInitListener initListener) {
		// The result comes back through the callback. There, the client KSAppEntity is converted
		// to the export KSAppEntity before it is handed to the game listener.
		wrapper.init(context, new InitCallback() {
			@Override
			public void finish(NoxResult<KSAppEntity> result) {
				NoxEvent<com.telvovex.sdk.export.entity.KSAppEntity> event=PluginUtils.copyNoxEventToExport(result, com.telvovex.sdk.export.entity.KSAppEntity.class);
				notifyGameListener(initListener, event);	
			}
		});
	}

	private void initPayContext(com.telvovex.sdk.export.entity.KSAppEntity entity,Context context) {
		// Starts from the app info read from the Context and overwrites appId and appKey with the
		// caller's values. packageSign is copied only when non-null, so a null keeps the value
		// from AppUtils.
		KSAppEntity appInfo = AppUtils.getAppInfo(context);
		appInfo.setAppId(entity.getAppId());
		appInfo.setAppKey(entity.getAppKey());
        if (entity.getPackageSign() != null) {
            appInfo.setPackageSign(entity.getPackageSign());
        }
		// Logs the previous context, then replaces it. A repeated init builds a fresh
		// NoxPayContext, and this method does not destroy the old one.
		SdkLogger.debug("ConcreteNoxSDKPlatform", "noxContext===>" + noxContext);
		noxContext = new NoxPayContext(context, appInfo);
	}

	/**
	 * 根据返回码返回正确结果
	 *
	 * @param noxEventListener
	 * @param status
	 */
	private <T> void notifyGameListener(int status, NoxEventListener<T> noxEventListener) {
		// The event carries only a status code and its message text, with no data. With a null
		// listener, nothing is sent.
		NoxEvent<T> noxEvent = new NoxEvent<T>(status);
		noxEvent.setMessage(ErrorMessages.getMessage(status));
		if (noxEventListener != null) {
			noxEventListener.finish(noxEvent);
		}
	}

	private <T> void notifyGameListener(NoxEventListener<T> noxEventListener,
			NoxEvent<T> noxEvent) {
		if (noxEventListener != null) {
			noxEventListener.finish(noxEvent);
		}
	}

	public void gameLog(KSPointLogEntity.NoxLogType logType,KSPointLogEntity entity,OnLogEndListener listener) {
		// Runs the callable directly and bypasses the wrapper. Needs noxContext from init.
		new LogCallable(noxContext, logType, entity, listener).run();	
	}

	public Context getContext() {
		return context;
	}

	@Override
	public INoxLogAgent getLogAgent() {
		// Returns null until init has created noxContext.
		if(noxContext!=null&&agent==null) {
			agent = new ConcreteNoxLogAgent();	
			agent.init(noxContext);
		}
		return agent;
	}
	

	public NoxPayContext getPayContext() {
		return noxContext;
	}

	public int getStatus() {
		return status;
	}

	public String getVersion() {
		return "3.6";
	}

	@Override
	public synchronized void init(com.telvovex.sdk.export.entity.KSAppEntity entity,Context context,OnInitListener initListener) {
		// Must come first: setProxy and the wrapper both need the newly built noxContext.
		initPayContext(entity,context);
		if(proxy==null) {
			this.proxy=new PluginContextProxy();
		}
		// initProxy runs on every init, including for a proxy injected through setPluginProxy.
		proxy.initProxy();
		noxContext.setProxy(proxy);
		wrapper=new PlatformCallableWrapper(this,noxContext);
		// these statuses skip initialization and are reported straight back
		if(status==1004||status==1005) {
			// With 1004 or 1005, the listener gets an event with only the status and its message,
			// and initDetail is not called.
			notifyGameListener(status, initListener);
		} else {
			this.initDetail(context, initListener);
		}
	}

	@Override
	public void noxActivityResult(int requestCode, int resultCode, Intent intent) {
		new ActivityResultCallable(noxContext, requestCode, resultCode, intent).run();	
	}

	@Override
	public void noxBindTel(final String tel,final OnBindTelListener listener) {
		BindTelCallback callback=new BindTelCallback() {
			@Override
			public void finish(NoxResult<KSUserEntity> result) {
				NoxEvent<com.telvovex.sdk.export.entity.KSUserEntity> event=PluginUtils.copyNoxEventToExport(result,com.telvovex.sdk.export.entity.KSUserEntity.class);
				// Unlike notifyGameListener, this path calls the listener without a null check.
				listener.finish(event);
			}
		};
		noxContext.getUserManager().bindTel(tel, callback);
	}

	@Override
	public boolean noxCheckLogin() {
		return noxContext.getUserManager().isLogin();
	}

	@Override
	public void noxConsume(KSConsumeEntity entity, KSUserRoleEntity role,final OnConsumeListener listener) {
		// The start event is recorded before the status check, so an early exit is closed with
		// "exit_not_init".
		EventTracker.getInstance().startEvent("ctx_start_consume");

		if(status==1004) {
			// With status 1004, the listener gets only the status and its message, and nothing
			// reaches the wrapper.
			notifyGameListener(status, listener);
			EventTracker.getInstance().endEvent("exit_not_init");
			return;
		}
		
		//清空自定义参数：exKey、disKey、rechargeOrderId(充值订单id)
		entity.setExKey(null);
		entity.setDisKey(null);
		entity.setRechargeOrderId(null);
		// Converts the client consume entity returned by the wrapper into the export
		// KSConsumeEntity the listener expects.
		ConsumeCallback callback = new ConsumeCallback() {
			@Override
			public void finish(NoxResult<com.nox.client.entity.KSConsumeEntity> result) {
				NoxEvent<KSConsumeEntity> event=PluginUtils.copyNoxEventToExport(result, KSConsumeEntity.class);
				listener.finish(event);					
			}
		};
		// The listener goes to both the callable and, through the callback above, the result path.
		ConsumeCallable callable=new ConsumeCallable(noxContext, entity, role, listener);
		wrapper.consume(callable, callback);
	}
	
    // 过期的消费接口
	@Override
	public void noxConsume(KSConsumeEntity entity,final OnConsumeListener listener) {
		// Follows the same steps as the role-based overload, but no role is passed and
		// ConsumeOlderCallable is used.
		SdkLogger.debug("ConcreteSDKPlatform", "noxConsume start");
		EventTracker.getInstance().startEvent("ctx_start_consume");

		if(status==1004) {
			notifyGameListener(status, listener);
			EventTracker.getInstance().endEvent("exit_not_init");
			return;
		}
		
		//清空自定义参数：exKey、disKey、rechargeOrderId(充值订单id)
		entity.setExKey(null);
		entity.setDisKey(null);
		entity.setRechargeOrderId(null);
		ConsumeCallback callback = new ConsumeCallback() {
			@Override
			public void finish(NoxResult<com.nox.client.entity.KSConsumeEntity> result) {
				NoxEvent<KSConsumeEntity> event=PluginUtils.copyNoxEventToExport(result, KSConsumeEntity.class);
				listener.finish(event);
			}
		};
		ConsumeOlderCallable callable=new ConsumeOlderCallable(noxContext, entity, listener);
		wrapper.consume(callable, callback);
	}

	@Override
	public void noxCreateRole(KSUserRoleEntity entity, OnCreateRoleListener listener) {
		new CreateRoleCallable(noxContext, entity, listener).run();
	}

	@Override
	public void noxDestroy() {
		SdkLogger.info("platform","NoxDestroy");
		// Releases dialogs for the stored context and resets status. The noxContext and wrapper
		// fields keep their references afterwards.
		DialogManager.release(this.context);
		status = 1003;
		if(noxContext!=null) {
			noxContext.destroy();
		}
		EventTracker.getInstance().endEvent("exit_kill");
	}

	@Override
	public void noxDirectLogout(final OnLogoutListener listener) {
		LogoutCallback callback=new LogoutCallback() {
			@Override
			public void finish(NoxResult<KSUserEntity> result) {
				NoxEvent<com.telvovex.sdk.export.entity.KSUserEntity> event=PluginUtils.copyNoxEventToExport(result,com.telvovex.sdk.export.entity.KSUserEntity.class);
				// The user manager is told about the logout with the internal result before the
				// game listener hears of it.
				noxContext.getUserManager().notifyLogout(result);
				listener.finish(event);
			}
		};
		noxContext.getUserManager().directLogout(callback);
	}

	@Override
	public void noxEntryGame(KSUserRoleEntity entity,OnEntryListener listener) {
		new EntryGameCallable(noxContext, entity, listener).run();
	}

	@Override
	public void noxExit(OnExitListener listener) {
		Log.d("ConcreteNoxSDKPlatform", "noxExit");
		new ExitGameCallable(noxContext, listener).run();
	}

	@Override
	public void noxLogin(com.telvovex.sdk.export.entity.KSUserEntity entity,final OnLoginListener listener) {
		// The entity is passed to the callable, whereas the overload below builds LoginCallable
		// from the listener alone.
		LoginCallable callable=new LoginCallable(noxContext, entity, listener);
		LoginCallback callback=new LoginCallback() {
			@Override
			public void finish(NoxResult<KSUserEntity> result) {
				NoxEvent<com.telvovex.sdk.export.entity.KSUserEntity> event=PluginUtils.copyNoxEventToExport(result,com.telvovex.sdk.export.entity.KSUserEntity.class);
				// notifyGameListener skips a null listener.
				notifyGameListener(listener, event);
			}
		};
		wrapper.login(callable,callback);
	}

	@Override
	public void noxLogin(final OnLoginListener listener) {
		LoginCallable callable=new LoginCallable(noxContext, listener);
		LoginCallback callback=new LoginCallback() {
			@Override
			public void finish(NoxResult<KSUserEntity> result) {
				NoxEvent<com.telvovex.sdk.export.entity.KSUserEntity> event=PluginUtils.copyNoxEventToExport(result,com.telvovex.sdk.export.entity.KSUserEntity.class);
				notifyGameListener(listener, event);				
			}
		};
		wrapper.login(callable,callback);
	}

	@Override
	public void noxLogout(OnLogoutListener listener) {
		// Runs LogoutCallable directly, whereas noxDirectLogout goes through the user manager with
		// a callback.
		new LogoutCallable(noxContext,listener).run();	
	}

	@Override
	public void noxPause() {
		SdkLogger.info("platform", "NoxPause");
		// The static flag is updated before notifyState, so anything reacting to the pause already
		// sees the new value.
		DialogManager.isForeground=false;
		DialogManager.notifyState(DialogManager.STATE_PAUSE);
	}

	@Override
	public void noxResume() {
		SdkLogger.info("platform","NoxResume");
		// Set before the resume notice for the same reason as in noxPause.
		DialogManager.isForeground = true;
		DialogManager.notifyState(DialogManager.STATE_RESUME);
	}

	@Override
	public void noxSendGameInfo(String roleId, String roleName, String serverId,
			String serverName, String gangId, String gangName, String power) {
		// Passes all seven values to noxContext unchanged. Needs init to have run.
		noxContext.sendGameInfo(roleId, roleName, serverId, serverName,
				gangId, gangName, power);
	}

	@Override
	public void noxSwitchAccount(com.telvovex.sdk.export.entity.KSUserEntity entity,final OnLoginListener listener) {
		SwitchAccountCallable callable=new SwitchAccountCallable(noxContext, entity, listener);
		LoginCallback callback=new LoginCallback() {
			@Override
			public void finish(NoxResult<KSUserEntity> result) {
				NoxEvent<com.telvovex.sdk.export.entity.KSUserEntity> event=PluginUtils.copyNoxEventToExport(result,com.telvovex.sdk.export.entity.KSUserEntity.class);
				notifyGameListener(listener, event);		
			}
		};
		// Goes through the wrapper the same way login does, with a LoginCallback doing the
		// conversion.
		wrapper.switchAccount(callable, callback);
	}

	@Override
	public void noxUserCenter() {
		noxContext.getUserManager().openUserCenter();
	}

	@Override
	public void registerLogoutListener(final OnLogoutListener listener) {
		LogoutCallback callback=new LogoutCallback() {
			@Override
			public void finish(NoxResult<KSUserEntity> result) {
				NoxEvent<com.telvovex.sdk.export.entity.KSUserEntity> event=PluginUtils.copyNoxEventToExport(result,com.telvovex.sdk.export.entity.KSUserEntity.class);
				listener.finish(event);
			}
		};
		// The callback is stored on the user manager. It is not called here, and nothing in this
		// method calls the listener.
		noxContext.getUserManager().setLogoutCallback(callback);
	}

	public void registerSwitchAccountListener(final OnLoginListener listener) {
		LoginCallback callback=new LoginCallback() {
			@Override
			public void finish(NoxResult<KSUserEntity> result) {
				NoxEvent<com.telvovex.sdk.export.entity.KSUserEntity> event=PluginUtils.copyNoxEventToExport(result,com.telvovex.sdk.export.entity.KSUserEntity.class);
				listener.finish(event);
			}
		};
		// The listener is wrapped and stored for later switch-account results rather than called
		// now.
		noxContext.getUserManager().setSwitchAccountCallback(callback);
	}

	public void setPluginProxy(Object proxy) {
		// The object must implement IPluginContextProxy, or the cast throws ClassCastException. It
		// only replaces the proxy init would create if it is set before init.
		this.proxy=(IPluginContextProxy)proxy;
	}

	public void setStatus(int status) {
		// The new value takes effect at the next init or consume call, which are the only places
		// it is read.
		this.status = status;
	}

}
