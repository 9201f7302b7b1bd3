/*
 * Plain holder for one stored message, filled from a msglist row by MsgListBLL.
 */
package com.ixrerix.healthmanagement.db.bll;

public class MsgBean {
    public String id;                   // 消息id
    public int readCount;               // 阅读数量
    public int isRead;                  // 是否已读
    public String receiveTime;          // 接收时间
    public String msgContent;           // 消息内容
}
