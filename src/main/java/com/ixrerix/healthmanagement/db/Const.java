/*
 * Holds public string constants: dotted identifiers for inserting, deleting, clearing, updating
 * and refreshing chat entries, a DATA key, and dotted identifiers for friend-list operations.
 */
package com.ixrerix.healthmanagement.db;

public class Const {
    /**
     * These are compile-time constants, so Java inlines their values into any class that uses
     * them, and changing a value needs those classes recompiled too.
     */
    public static final String INSERT_CHAT_LIST = "com.fmdz.im.c.insertchatlist";
    public static final String INSERT_SE_CHAT = "com.fmdz.im.c.insert.sessions";
    public static final String INSERT_PERSONAL_CHAT = "com.fmdz.im.chat.msg_insert";
    public static final String INSERT_DG_CHAT = "com.fmdz.im.c.insert.dgroups";
    public static final String INSERT_DROUP_CHAT = "com.fmdz.im.droupchat.insert";
    public static final String DEL_CHAT_LIST = "com.fmdz.im.c.delchatlist";

    public static final String CLEAR_CHAT_HISTORY = "com.fmdz.im.chat.clear_chat_history";

    public static final String UPDATE_CHAT_LIST = "com.fmdz.im.c.updateList";
    public static final String REFRESH_CHATLIST_DATA = "com.fmdz.im.chat.refresh_chatlist";

    /**
     * The only constant without a dotted prefix, set apart from the operation identifiers around
     * it.
     */
    public static final String DATA = "datas";


    //friendlist
    public static final String GET_All_Friends = "com.fmdz.im.f.getAllFriends";
    public static final String ADD_Friend = "com.fmdz.im.f.insert";
    public static final String DEL_Friend = "com.fmdz.im.f.del";
    public static final String UPDATE_Friend = "com.fmdz.im.f.update";

}
