/*
 * Shows the about screen: the app name, a version label, a row that runs an update check, and a
 * link that opens a bundled HTML page in WebActivity. The update check starts only when the
 * network is available. A LoadProxy overlay is shown before the asynchronous check and cancelled
 * in its status callback, while the availability callback writes the result into static Config
 * fields. AboutActivity_ViewBinding wires the annotated views and click handlers.
 */
package com.ixrerix.healthmanagement.ui.my.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrerix.common.Config;
import com.ixrerix.common.update.AppUpdate;
import com.ixrerix.common.update.AppUpdateListener;
import com.ixrerix.common.utils.AppUtils;
import com.ixrerix.common.utils.NetWorkUtil;
import com.ixrerix.common.utils.ToastUtil;
import com.ixrerix.common.utils.Utils;
import com.ixrerix.common.widget.proxy.LoadProxy;
import com.ixrerix.healthmanagement.R;
import com.ixrerix.healthmanagement.base.BaseActivity;
import com.ixrerix.healthmanagement.ui.web.WebActivity;

public class AboutActivity extends BaseActivity {
    /**
     * Created in initView rather than injected, so it is null until onCreate has run.
     */
    LoadProxy loadProxy;
    @BindView(R.id.tv_appname)
    TextView tv_appname;
    @BindView(R.id.tv_version)
    TextView tv_version;
    private String versionCode = "";

    public static void start(Context from) {
        Intent intent = new Intent(from, AboutActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setTitle("关于我们");
        setTitleVisibility(View.VISIBLE);
        loadProxy = new LoadProxy(AboutActivity.this);
        tv_appname.setText(AppUtils.getAppName(AboutActivity.this));
        tv_version.setText("当前版本号：V1.0.4" + versionCode);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_about;
    }

    @OnClick(R.id.ll_update)
    public void update() {
        // When offline, no check starts and no loader is shown; a toast built from the host_nonet
        // string appears instead.
        if (NetWorkUtil.isNetWorkAvailable(mContext)) {
            loadProxy.show();
            AppUpdate.getInstance().checkAppUpdate(Utils.getContext(), new AppUpdateListener() {
                @Override
                public void updateListener(int status) {
                    // Cancelled for every status before the switch, so the overlay closes even
                    // when no toast follows; only status 1 shows a message.
                    if (loadProxy != null) {
                        loadProxy.cancel();
                    }
                    switch (status) {
                        case 1:     //已是最新
                            ToastUtil.show("已经是最新版本了！");
                            break;
                    }
                }

                @Override
                public void isHaveAppUpdate(boolean isHave, String version) {
                    // Stored in static fields, so the result outlives this activity for the rest
                    // of the process.
                    Config.HAVE_VERSION_APP = isHave;
                    Config.VERSION_NAME = version;
                }

            });
        } else {
            ToastUtil.show(getString(R.string.host_nonet));
        }
    }

    @OnClick(R.id.tv_go_xy)
    public void goXY() {
        // Loads a page packaged in the app's assets, so it needs no network.
        WebActivity.start(mContext, "file:///android_asset/yinsixieyi.html", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
