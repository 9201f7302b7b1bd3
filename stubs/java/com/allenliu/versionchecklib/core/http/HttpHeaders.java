// Stand-in for the update-checker library's HttpHeaders class, written for this project.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
