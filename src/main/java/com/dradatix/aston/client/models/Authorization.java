/*
 * JSON body of TokenRequest; Gson writes these field names exactly as declared.
 */
package com.dradatix.aston.client.models;

public class Authorization {
    public String app_id;
    public String client_id;
    public String grant_type;
    public String scope;
    public String username;
    public String password;
}
