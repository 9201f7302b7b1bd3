/*
 * One app version record with update URL, message and forced-update flag; it is Serializable, so
 * it can travel in an Intent or Bundle.
 */
package com.ixrerix.common.module;

import java.io.Serializable;

public class VersionModule implements Serializable {

    public int isAudit;
    public int forcedUpdate;
    public String app;
    public String appName;
    public int clientType;
    public long id;
    public String url;
    public String version;
    public int versionCode;
    public String updateMsg;
}
