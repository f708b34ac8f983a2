// Stand-in for the TalkingData SDK: logs each call under the tag "TalkingData".
package com.tendcloud.tenddata;

import android.util.Log;

public class TDGAAccount {
    public enum AccountType { TYPE1 }

    public enum Gender { UNKNOWN }

    private final String accountId;
    private Gender gender = Gender.UNKNOWN;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Each call only builds a new logging object; unlike the real SDK, nothing is reported to
     * TalkingData's servers.
     */
    public static TDGAAccount setAccount(String accountId) {
        Log.i("TalkingData", "setAccount " + accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountName(String accountName) {
        log("setAccountName " + accountName);
    }

    public void setLevel(int level) {
        log("setLevel " + level);
    }

    public void setGameServer(String gameServer) {
        log("setGameServer " + gameServer);
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
        log("setGender " + gender);
    }

    public void setAccountType(AccountType accountType) {
        log("setAccountType " + accountType);
    }

    private void log(String call) {
        Log.i("TalkingData", accountId + " " + call);
    }
}
