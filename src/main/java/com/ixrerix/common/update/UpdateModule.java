package com.ixrerix.common.update;

public class UpdateModule {
    public String app; //应用指标
    public String version; //版本号
    public int versionCode; //服务器版本code
    public int forcedUpdate; //是否强制更新
    public String updateMsg; //更新内容
    public String url; //下载路径
    public int clientType; //客户端类型
    public int isAudit; //0:不在审核过程中
                        //1:在审核过程中
    public int id;


}
