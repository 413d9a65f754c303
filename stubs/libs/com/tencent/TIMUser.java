// Stand-in for the older Tencent IM API's TIMUser (package com.tencent): the identity to log in as.
package com.tencent;

public class TIMUser {

    private String identifier;

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }
}
