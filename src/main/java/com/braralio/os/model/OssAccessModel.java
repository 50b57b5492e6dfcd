/*
 * Wraps one CredentialsModel holding an access key id, a key secret, an expiration and a security
 * token.
 */
package com.braralio.os.model;

public class OssAccessModel {

    private CredentialsModel Credentials;

    public CredentialsModel getCredentials() {
        return Credentials;
    }

    public void setCredentials(CredentialsModel credentials) {
        // The parameter is lower-case and the field capitalized, so the names differ and no
        // "this." is needed.
        Credentials = credentials;
    }

    public static class CredentialsModel {
        private String AccessKeyId;
        private String AccessKeySecret;
        /**
         * Expiration is a Long and may be null; nothing here compares it with the current time.
         */
        private Long Expiration;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public Long getExpiration() {
            return Expiration;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }

        public void setAccessKeyId(String accessKeyId) {
            AccessKeyId = accessKeyId;
        }

        public void setAccessKeySecret(String accessKeySecret) {
            AccessKeySecret = accessKeySecret;
        }

        public void setExpiration(Long expiration) {
            Expiration = expiration;
        }

        public void setSecurityToken(String securityToken) {
            SecurityToken = securityToken;
        }
    }
}
