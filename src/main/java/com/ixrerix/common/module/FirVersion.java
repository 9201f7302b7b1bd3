/*
 * Plain public-field holder for a version-check response; install_url and installUrl are separate
 * fields, and binary holds the package size in fsize.
 */
package com.ixrerix.common.module;

public class FirVersion {

    public BinaryBean binary;
    public String changelog;
    public String direct_install_url;
    public String install_url;
    public String name;
    public String update_url;
    public String updated_at;
    public String version;
    public String versionShort;
    public String installUrl;
    public String build;

    public static class BinaryBean {

        public long fsize;
    }
}
