/*
 * Event object carrying an int viewType code, such as FLAG_ADD_FEEBACK_SUCCESS.
 */
package com.ixrerix.common.module.event;

public class EventFlag {
    //意见反馈 新增界面
    public static final int FLAG_ADD_FEEBACK_SUCCESS = 1001;


    public int viewType;

    public EventFlag(int viewType) {
        this.viewType = viewType;
    }
}
