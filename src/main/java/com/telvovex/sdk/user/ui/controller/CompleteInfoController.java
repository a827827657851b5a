/*
 * Drives a prompt that asks the user to complete their information, using the activity and dialog
 * held by BaseGuideController. showCompleteInfo fills the dialog state with three localized texts
 * and the user entity, then shows it. From there, finishWithUser returns to the login dialog with
 * the user held in the registered "user_context". openWebCompletion instead opens a web dialog for
 * the stored entity. When that web dialog finishes, the activity's result callback receives 0 and
 * the activity is closed.
 */
package com.telvovex.sdk.user.ui.controller;

import android.content.res.Resources;

import com.telvovex.sdk.common.ui.callback.WebViewCallback;
import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.telvovex.sdk.common.ui.manager.DialogManager;
import com.telvovex.sdk.core.ContextRegistry;
import com.telvovex.sdk.share.ui.controller.BaseGuideController;
import com.telvovex.sdk.ui.common.activity.NoxActivity;
import com.telvovex.sdk.user.UserContext;
import com.telvovex.sdk.user.ui.model.CompleteInfoState;
import com.telvovex.sdk.user.ui.view.CompleteInfoGuideDialog;
import com.telvovex.sdk.utils.ResourceUtils;
import com.nox.client.entity.KSUserEntity;

/**
 * @Description  补全游戏信息提示Controller
 * ==========================================
 */
public class CompleteInfoController extends BaseGuideController {

    public static CompleteInfoController create(NoxActivity activity) {
        CompleteInfoController controller = new CompleteInfoController();
        controller.setActivity(activity);
        controller.setDialog(CompleteInfoGuideDialog.newInstance(controller));
        return controller;
    }

    public void showCompleteInfo(KSUserEntity entity) {
        Resources resources = getActivity().getResources();
        getDialog().getState().setMessage(resources.getString(ResourceUtils.getStringId(getActivity(), "nox_before_game_complete_info")));
        getDialog().getState().setCancelText(resources.getString(ResourceUtils.getStringId(getActivity(), "nox_cancel")));
        getDialog().getState().setConfirmText(resources.getString(ResourceUtils.getStringId(getActivity(), "nox_complete_info")));
        ((CompleteInfoState) getDialog().getState()).setEntity(entity);
        DialogHelper.show(getActivity(), getDialog());
    }

    public void finishWithUser() {
        DialogHelper.hide(getDialog().getActivity(), getDialog());
        // The user comes from the registry, not from the entity stored in the dialog state. A
        // value that is not a UserContext makes this cast throw ClassCastException, and a null one
        // fails on getUser below.
        UserContext context = (UserContext) ContextRegistry.get("user_context");
        LoginController.create(getActivity()).showLoginWithEntity(context.getUser());
    }

    public void openWebCompletion() {
        Resources resources = getActivity().getResources();
        DialogManager.getInstance()
                .showWebDialog(getActivity(),
                        "https://passport.sdkvendor.example/usercenter/rest/index/sdk/basic/",
                        resources.getString(ResourceUtils.getStringId(getActivity(), "nox_complete_info")),
                        ((CompleteInfoState)getDialog().getState()).getEntity(), new WebViewCallback() {
                            // Only onFinish acts; start, load and error events do nothing.
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onLoad() {

                            }

                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onFinish() {
                                // Reaches the activity through the dialog's controller rather than
                                // through getActivity(). Result code 0 is delivered before the
                                // activity is finished.
                                getDialog().getController().getActivity().getResultCallback().onResult(0);
                                getDialog().getController().getActivity().finish();
                            }
                        });
    }
}
