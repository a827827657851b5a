/*
 * Serializable state holding the last user, the current user and two user lists. The setters store
 * the given lists by reference without copying, so later changes to those lists show through the
 * getters.
 */
package com.telvovex.sdk.user.ui.model;

import com.nox.client.entity.KSUserEntity;

import java.io.Serializable;
import java.util.List;

public class UserListState implements Serializable {
    private KSUserEntity lastUser;
    private KSUserEntity currentUser;
    /**
     * Any field may be null until its setter runs. Serializing this state requires the list
     * implementations and the entities to be serializable.
     */
    private List<KSUserEntity> userList;
    private List<KSUserEntity> historyList;


    public KSUserEntity getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(KSUserEntity currentUser) {
        this.currentUser = currentUser;
    }

    public void setUserList(List<KSUserEntity> userList) {
        this.userList = userList;
    }

    public KSUserEntity getLastUser() {
        return lastUser;
    }

    public void setLastUser(KSUserEntity lastUser) {
        this.lastUser = lastUser;
    }

    public void setHistoryList(List<KSUserEntity> historyList) {
        this.historyList = historyList;
    }

    public List<KSUserEntity> getUserList() {
        return userList;
    }

    public List<KSUserEntity> getHistoryList() {
        return historyList;
    }
}
