/*
 * Checks the server for a newer app version through AllenVersionChecker and supplies custom update
 * and download-progress dialogs. checkAppUpdate requests the version endpoint, and
 * onRequestVersionSuccess parses the JSON reply into UpdateModule and stores the forced-update and
 * has-update flags on the shared singleton. It then reports to AppUpdateListener whether an update
 * exists and an updateView code: 0 shows the prompt, 1 does not. The dialog from
 * createCustomDialog reads isForcedUpdate, so the response handler must run first. APKs download
 * to getPath plus /download/.
 */
package com.ixrerix.common.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.core.http.HttpHeaders;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.ixrerix.common.R;
import com.ixrerix.common.net.NetModule;
import com.ixrerix.common.utils.AppUtils;

import java.io.File;

/**
 * App版本检测更新
 */
public class AppUpdate { //synchronized 同步访问方法 多个线程安全访问
    /**
     * Set from the forcedUpdate value of each parsed response, and read when the update dialog is
     * built to hide its close button.
     */
    private boolean isForcedUpdate = false; //是否强制更新
    /**
     * True only after a response with a higher server versionCode and a non-empty url; it is
     * passed to isHaveAppUpdate.
     */
    private boolean isHaveUpdate = false;  //判断有无更新版本
    private static AppUpdate instance;

    private AppUpdate() {}

    /**
     * Synchronized lazy singleton, so both flags are shared by every caller of checkAppUpdate.
     */
    public static synchronized AppUpdate getInstance() {

        if(instance == null) {
            instance = new AppUpdate();
        }
        return instance;
    }
    /**
     * 检测App版本更新
     */
    public void checkAppUpdate(final Context context,final AppUpdateListener listener){
        try {
        //文件缓存路径
        String path = getPath(context); //见下封装方法
        String downLoadPath = path + "/download/";
        HttpHeaders headers = new HttpHeaders();
        // No headers are added to the HttpHeaders sent here; the URL is the update host plus a
        // fixed endpoint and query.
        AllenVersionChecker.getInstance().requestVersion()
                .setHttpHeaders(headers)
                .setRequestUrl(NetModule.updateHost +"/api/app/getAppVersion?app=gsjcws&deviceType=1") //通过getAppVersion?app=gsjcws 返回的信息来检测更新
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
                        //默认后台返回JSON格式 返回的信息来检测更新
                        int updateView = 1;  //0:显示更新提示框  1:不显示更新提示框
                       // fastjson maps the reply onto UpdateModule's public fields; a null result
                       // skips to the final updateListener(1) call below.
                       UpdateModule updateModule = JSON.parseObject(result,UpdateModule.class);
                       if(updateModule != null){
                           String url = updateModule.url;
                           String version = updateModule.version;
                           int serviceVersionCode = updateModule.versionCode;
                           String updateMsg = updateModule.updateMsg;
                           int isForcedUpdate_i = updateModule.forcedUpdate;
                           int isAudit = updateModule.isAudit;
                           String versionNane = AppUtils.getVName(context);
                           String versionCode = AppUtils.getVcode(context);
                           // AppUtils returns the installed versionCode as a string, so it is
                           // parsed to an int before being compared with the server value.
                           int currentVersion = Integer.parseInt(versionCode);
                              Log.i("MainActivity", "当前versionNane："+versionNane+"\n"+
                                           "服务器versionName："+version+"\n"+
                                           "服务器versionCode："+version+"\n"+
                                           "当前versionCode："+currentVersion+"\n"+
                                           "强制更新："+isForcedUpdate_i+"\n"+
                                           "服务器serviceVersionCode："+serviceVersionCode);
                           // Only the value 1 means forced; any other number clears a flag left by
                           // an earlier check.
                           if(isForcedUpdate_i == 1){ //判断是否强制更新
                                   AppUpdate.this.isForcedUpdate = true;
                           }else{
                               AppUpdate.this.isForcedUpdate = false;
                           }
                           // When the server marks the build as under audit (isAudit 1), the
                           // update is hidden whatever the version, and isHaveAppUpdate is called
                           // before updateListener, the reverse of the update branch.
                           if(isAudit == 1){ //不显示更新提示框
                                   updateView = 1;
                                   AppUpdate.this.isHaveUpdate = false;
                                   listener.isHaveAppUpdate(isHaveUpdate,version);
                                   //返回值
                                   listener.updateListener(updateView);
                              return null;
                           }
                           // For example, server versionCode 12 against installed 11 with a url
                           // shows the prompt; 11 against 11, or an empty url, goes to the else
                           // branch.
                           if((serviceVersionCode > currentVersion)&&!TextUtils.isEmpty(url)){//显示更新提示框
                               updateView = 0;
                               //返回值
                               listener.updateListener(updateView);
                               AppUpdate.this.isHaveUpdate = true;
                               listener.isHaveAppUpdate(isHaveUpdate,version);

                               UIData uiData = UIData.create();
                               uiData.setTitle(version);  //版本标题
                               uiData.setDownloadUrl(url); //新的版本地址
                               uiData.setContent(updateMsg); //更新说明

                               // The custom dialogs read the returned UIData back: getTitle gives
                               // the version string and getContent gives the update notes.
                               return uiData;
                           }else { //不显示更新提示框
                               updateView = 1;
                               AppUpdate.this.isHaveUpdate = false;
                               listener.isHaveAppUpdate(isHaveUpdate,version);
                                //返回值
                                listener.updateListener(updateView);
                                return null;
                           }
                       }
                        //返回值
                        listener.updateListener(updateView);
                        return null;
                    }

                    // A failed request is reported like "no update", with updateView 1 and no
                    // isHaveAppUpdate call.
                    @Override
                    public void onRequestVersionFailure(String message) {
                        //返回值
                        int updateView = 1;
                        listener.updateListener(updateView);
                    }
                })
                .setCustomVersionDialogListener(createCustomDialog())
                .setCustomDownloadingDialogListener(createCustomDownloadingDialog())
                .setDownloadAPKPath(downLoadPath) //下载路径
                .executeMission(context);

        } catch (Exception e) {
            // An exception thrown while setting up the request still gives the caller an
            // updateListener(1) result.
            e.printStackTrace();
            //返回值
            int updateView = 1;
            listener.updateListener(updateView);
        }
    }

    //更新提示框
    private CustomVersionDialogListener createCustomDialog() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.dialog_layout_custom_update_bg);
            //库内提供 ：获取关闭按钮的viewkey ：versionchecklib_version_dialog_cancel
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            TextView versionName = baseDialog.findViewById(R.id.tv_version_name);
            //更新提示框的关闭键
            TextView versionchecklib_version_dialog_cancel = baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
            textView.setText(versionBundle.getContent());
            // The title holds the server version string, so 2.1.0 is shown as V2.1.0.
            versionName.setText("V"+versionBundle.getTitle());
            // Neither an outside touch nor the back key closes the prompt, so for a forced update,
            // which hides the cancel view, the user must act through the remaining views.
            baseDialog.setCanceledOnTouchOutside(false);
            baseDialog.setCancelable(false);
            if(isForcedUpdate){ //判断是否强制更新 强制版本更新不显示关闭键
                versionchecklib_version_dialog_cancel.setVisibility(View.GONE);
            }else {
                versionchecklib_version_dialog_cancel.setVisibility(View.VISIBLE);
            }
            return baseDialog;
        };
    }

    //更新下载提示框

    /**
     * 下载中（进度条样式）
     */
    private CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.dialog_layout_custom_download_bg);
                baseDialog.setCanceledOnTouchOutside(false);
                baseDialog.setCancelable(false);
                return baseDialog;
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                // Called with each progress value; for example, 42 is shown as 42% beside the
                // V-prefixed version.
                TextView tvProgress = dialog.findViewById(R.id.tv_progress_value);
                TextView title = dialog.findViewById(R.id.tv_version_name);
                title.setText("V"+versionBundle.getTitle());
                tvProgress.setText(progress + "%");
            }
        };
    }

    //缓存路径
    public static String getPath(Context context){
        // Uses the external cache directory when external storage is mounted and that directory is
        // non-null; otherwise it falls back to the internal files directory.
        boolean isExistanceSDCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if(isExistanceSDCard){
            File file = context.getExternalCacheDir();
            if(file != null){
                return file.getAbsolutePath();
            }
            return context.getFilesDir().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

}
