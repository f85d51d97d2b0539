// Stand-in for the Tencent IM SDK's user: the identifier is the address messages go to.
package com.tencent;

public class TIMUser {

    private String identifier;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    // Account type and app id mean nothing to the server stand-in.
    public void setAccountType(String accountType) {
    }

    public void setAppIdAt3rd(String appId) {
    }
}
