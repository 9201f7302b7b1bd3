/*
 * One message summary, listed by queryLatelyMessageList and paged inside MessageParent.
 */
package com.ixrerix.common.module;

public class MessageModule {

    public String readNum;
    public String id;
    public String lastUpdate;
    public int messageType;
    public String title;
}
