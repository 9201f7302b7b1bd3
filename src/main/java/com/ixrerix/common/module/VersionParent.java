/*
 * Wraps a list of VersionModule records under data; the list stays null if it is never set.
 */
package com.ixrerix.common.module;

import java.util.List;

public class VersionParent {
    public List<VersionModule> data;
}
