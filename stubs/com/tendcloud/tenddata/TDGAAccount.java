// Stand-in for TalkingData's account record (see TalkingDataGA): keeps the last account set and
// what is set on it.
package com.tendcloud.tenddata;

/**
 * Only stores what is set, in memory; the TalkingData SDK reports the account and these fields to
 * its analytics service.
 */
public class TDGAAccount {

    public enum AccountType { ANONYMOUS, TYPE1, TYPE2, TYPE5 }

    public enum Gender { UNKNOW, MALE, FEMALE }

    public static TDGAAccount current;

    public final String accountId;
    public AccountType accountType;
    public int level;
    public String gameServer;
    public String accountName;
    public int age;
    public Gender gender;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static TDGAAccount setAccount(String accountId) {
        current = new TDGAAccount(accountId);
        return current;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }
}
