package com.ixrerix.common.module;

public class MessageModule {

    public String readNum;
    public String id;
    public String lastUpdate;
    /**
     * readNum is a String, not a number, so compare it as text.
     */
    public int messageType;
    public String title;
}
