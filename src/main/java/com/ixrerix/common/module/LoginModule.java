/*
 * Public-field holder for the logged-in user's unit, role, region, name and token, with no
 * validation.
 */
package com.ixrerix.common.module;

public class LoginModule {

    public int unitCategory;
    public String token;
    public String roleId;
    public String unitName;
    public String regionCode;
    public String unitTreeCode;
    public String unitId;
    public String unitPhone;
    public String userName;
}
