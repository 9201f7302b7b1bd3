/*
 * Plain holder for a message's title, url and content text.
 */
package com.ixrerix.healthmanagement.db.bll;

public class MsgContent {
    public String title;
    public String url;
    public String content;
}
