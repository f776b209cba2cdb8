package com.example.interfacetestp.jsonClassCollection;

import org.json.JSONObject;

/**
 * Request body for registration, built by hand in getString.
 */
public class registeredJsonBean {

    private Object userId;
    private String telephone;
    private String verifyGuid;
    private String verifySms;
    private AccountBean account;

    /**
     * userPwd is not stored here; it goes straight into the nested AccountBean.
     */
    public registeredJsonBean(Object userId,String telephone,String verifyGuid,String verifySms,String userPwd){
        this.userId = userId;
        this.telephone = telephone;
        this.verifyGuid = verifyGuid;
        this.verifySms = verifySms;
        this.account = new AccountBean(userPwd);
    }

    /**
     * Values are concatenated without escaping, so a quote or backslash in the telephone or
     * verify fields breaks the JSON. userPwd is written as a quoted, escaped JSON string. userId
     * goes in without quotes: userId 5 gives "userId":5, and a null userId prints as null.
     */
    public String getString(){
        return "{" +
                "\"userId\":" + userId +
                ",\"telephone\":\"" + telephone + '\"'+
                ",\"verifyGuid\":\"" + verifyGuid + '\"' +
                ",\"verifySms\":\"" + verifySms + '\"' +
                ",\"account\":" + "{\"userPwd\":"+ JSONObject.quote(account.getUserPwd()) + "}"+
                '}';
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getVerifyGuid() {
        return verifyGuid;
    }

    public void setVerifyGuid(String verifyGuid) {
        this.verifyGuid = verifyGuid;
    }

    public String getVerifySms() {
        return verifySms;
    }

    public void setVerifySms(String verifySms) {
        this.verifySms = verifySms;
    }

    public AccountBean getAccount() {
        return account;
    }

    /**
     * Replacing account with null makes getString throw a NullPointerException.
     */
    public void setAccount(AccountBean account) {
        this.account = account;
    }

    /**
     * Nested object written as "account":{"userPwd":...} in the request body.
     */
    public static class AccountBean {

        private String userPwd;

        public AccountBean(String userPwd){
            this.userPwd = userPwd;
        }

        public String getUserPwd() {
            return userPwd;
        }

        public void setUserPwd(String userPwd) {
            this.userPwd = userPwd;
        }
    }
}
