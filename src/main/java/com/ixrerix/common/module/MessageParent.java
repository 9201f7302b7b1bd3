/*
 * One page of messages from queryMessageList, with filtered and total counts beside the rows.
 */
package com.ixrerix.common.module;

import java.util.List;

public class MessageParent {
    public int recordsFiltered;
    public long recordsTotal;
    public List<MessageModule> aaData;
}
