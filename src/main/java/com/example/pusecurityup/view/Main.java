/*
 * Hosts four bottom tabs, each backed by a fragment that is added on first selection and
 * afterwards only hidden or shown. A check change in the radio group calls switchTab, which builds
 * one transaction that hides every tagged fragment, finds or adds the chosen one by tag and shows
 * it. Clicks on the buttons separately recolour the labels so the chosen one uses the main colour.
 * initView opens on the home tab and starts a background service. The activity also holds an APK
 * download-and-install path with a progress dialog and a two-press exit on back.
 */
package com.example.pusecurityup.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.pusecurityup.MyService;
import com.example.pusecurityup.R;
import com.example.pusecurityup.fragment.MainFragment;
import com.example.pusecurityup.fragment.MyFragment;
import com.example.pusecurityup.fragment.WorkFragment;
import com.example.pusecurityup.fragment.mailfragment.MailFragment;
import com.example.pusecurityup.util.BaseActivity;
import com.example.pusecurityup.util.DownloadUtil;

import java.io.File;

public class Main extends BaseActivity {
    /**
     * switchTab adds each tab's fragment under one of these tags; switchTab and hideAllFragment
     * use the same tags to find the fragments again.
     */
    public static final String TAG_FRAGMENT_WORK = "work";
    public static final String TAG_FRAGMENT_MAIN = "main";
    public static final String TAG_FRAGMENT_MY = "my";
    public static final String TAG_FRAGMENT_MAIL = "mail";
    @BindView(R.id.contentPanel)
    FrameLayout contentPanel;
    @BindView(R.id.imgbtn_home)
    RadioButton imgbtnHome;
    @BindView(R.id.imgbtn_msg)
    RadioButton imgbtnMsg;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.imgbtn_work)
    RadioButton imgbtnWork;
    @BindView(R.id.imgbtn_mal)
    RadioButton imgbtnMal;
    private FragmentManager supportFragmentManager = getSupportFragmentManager();
    private Fragment mainFragment;
    private Fragment workFragment;
    private Fragment mailFragment;
    private Fragment myFragment;
    /**
     * Holds the fragment shown by the last switchTab. If an id matches none of the four tabs, it
     * keeps its old value and that fragment is shown again.
     */
    private Fragment curFragment;
    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * show the hint.
     */
    private long mExitTime;
    ProgressDialog mProgressBar;
    String APP_PATH_ROOT = "";

    String url = "";
    /**
     * Name under which download saves the APK inside APP_PATH_ROOT.
     */
    final String fileName = "pusecurityup.apk";


    @Override
    protected int setLayoutContent(Bundle savedInstanceState) {
        return R.layout.main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchTab(checkedId);
            }
        });
        // Called directly because registering the listener selects nothing. The colours below are
        // set for the home tab because no click has happened yet.
        switchTab(R.id.imgbtn_home);
        imgbtnHome.setTextColor(getResources().getColor(R.color.mainColor));
        imgbtnMal.setTextColor(getResources().getColor(R.color.text999));
        imgbtnWork.setTextColor(getResources().getColor(R.color.text999));
        imgbtnMsg.setTextColor(getResources().getColor(R.color.text999));
        //保活服务
        startService(new Intent(this, MyService.class));
    }

    /**
     * Shows a progress dialog ranging from 0 to 100 and sets the listener's progress values on it
     * directly, so those values are taken as percentages. On success it closes the dialog if it is
     * still showing and passes the file to installApk.
     */
    private void download() {
        mProgressBar = new ProgressDialog(this);    //进度条，在下载的时候实时更新进度，提高用户体验
        mProgressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressBar.setTitle("正在下载");
        mProgressBar.setMessage("请稍后...");
        mProgressBar.setProgress(0);
        mProgressBar.setMax(100);
        mProgressBar.show();
        // Not cancelable, so the back key cannot dismiss the dialog while the download runs.
        mProgressBar.setCancelable(false);
        DownloadUtil.get().download(url, APP_PATH_ROOT, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                if (mProgressBar != null && mProgressBar.isShowing()) {
                    mProgressBar.dismiss();
                }
                installApk(file);
            }

            @Override
            public void onDownloading(int progress) {
                mProgressBar.setProgress(progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
            }
        });
    }

    /**
     * Opens the system installer by viewing the file with the APK MIME type. From Android 7.0 a
     * file URI may not be handed to another app, so a FileProvider content URI with read access
     * granted is used instead.
     */
    public void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,   参数3  共享的文件
            Uri apkUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // setFlags replaces earlier flags, so this branch carries only NEW_TASK and the other
            // only the read grant.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    /**
     * Only recolours the tab labels, giving the clicked one the main colour and the rest the grey
     * text colour. Clicks on the panel or on the group itself change nothing.
     */
    @OnClick({R.id.contentPanel, R.id.imgbtn_home, R.id.imgbtn_msg, R.id.rg_tab, R.id.imgbtn_work, R.id.imgbtn_mal})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contentPanel:
                break;
            case R.id.imgbtn_work:
                imgbtnHome.setTextColor(getResources().getColor(R.color.text999));
                imgbtnMal.setTextColor(getResources().getColor(R.color.text999));
                imgbtnWork.setTextColor(getResources().getColor(R.color.mainColor));
                imgbtnMsg.setTextColor(getResources().getColor(R.color.text999));
                break;
            case R.id.imgbtn_mal:
                imgbtnHome.setTextColor(getResources().getColor(R.color.text999));
                imgbtnMal.setTextColor(getResources().getColor(R.color.mainColor));
                imgbtnWork.setTextColor(getResources().getColor(R.color.text999));
                imgbtnMsg.setTextColor(getResources().getColor(R.color.text999));
                break;
            case R.id.imgbtn_msg:
                imgbtnHome.setTextColor(getResources().getColor(R.color.text999));
                imgbtnMal.setTextColor(getResources().getColor(R.color.text999));
                imgbtnWork.setTextColor(getResources().getColor(R.color.text999));
                imgbtnMsg.setTextColor(getResources().getColor(R.color.mainColor));
                break;
            case R.id.imgbtn_home:
                imgbtnHome.setTextColor(getResources().getColor(R.color.mainColor));
                imgbtnMal.setTextColor(getResources().getColor(R.color.text999));
                imgbtnWork.setTextColor(getResources().getColor(R.color.text999));
                imgbtnMsg.setTextColor(getResources().getColor(R.color.text999));
                break;
        }
    }

    /**
     * Hiding, adding and showing go into one transaction and are committed together. For example,
     * imgbtn_msg picks the fragment tagged my, a MyFragment, adding it on first use.
     */
    private void switchTab(int checkId) {
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        hideAllFragment(transaction);
        if (checkId == R.id.imgbtn_home) {
            // Looked up through the manager rather than the field, so a fragment the manager
            // restored after recreation is reused instead of being added a second time.
            mainFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_MAIN);
            if (mainFragment == null) {
                mainFragment = new MainFragment();
                if (mainFragment != null)
                    transaction.add(R.id.contentPanel, mainFragment, TAG_FRAGMENT_MAIN);
            }
            curFragment = mainFragment;
        } else if (checkId == R.id.imgbtn_msg) {
            myFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_MY);
            if (myFragment == null) {
                myFragment = new MyFragment();
                if (myFragment != null)
                    transaction.add(R.id.contentPanel, myFragment, TAG_FRAGMENT_MY);
            }
            curFragment = myFragment;
        } else if (checkId == R.id.imgbtn_work) {
            workFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_WORK);
            if (workFragment == null) {
                workFragment = new WorkFragment();
                if (workFragment != null)
                    transaction.add(R.id.contentPanel, workFragment, TAG_FRAGMENT_WORK);
            }
            curFragment = workFragment;
        } else if (checkId == R.id.imgbtn_mal) {
            mailFragment = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_MAIL);
            if (mailFragment == null) {
                mailFragment = new MailFragment();
                if (mailFragment != null)
                    transaction.add(R.id.contentPanel, mailFragment, TAG_FRAGMENT_MAIL);
            }
            curFragment = mailFragment;
        }

        // commitAllowingStateLoss commits even after the activity state is saved instead of
        // throwing, but the change is lost if that saved state is restored.
        if (curFragment != null)
            transaction.show(curFragment).commitAllowingStateLoss();
    }

    /**
     * Hides, without removing, each tab fragment that exists, so it keeps its views and state
     * while another tab is shown.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        Fragment mainTab = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_MAIN);
        if (mainTab != null) {
            transaction.hide(mainTab);
        }
        Fragment workTab = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_WORK);
        if (workTab != null) {
            transaction.hide(workTab);
        }
        Fragment mailTab = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_MAIL);
        if (mailTab != null) {
            transaction.hide(mailTab);
        }
        Fragment myTab = supportFragmentManager.findFragmentByTag(TAG_FRAGMENT_MY);
        if (myTab != null) {
            transaction.hide(myTab);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {


            // A second press within 2000 ms of the hint finishes the activity. For example, a hint
            // at 10000 ms and a press at 11500 ms gives 1500, so it exits; a press at 12500 ms
            // gives 2500 and shows the hint again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                //退出

                finish();
            }
            // Back is consumed in both cases, so the default back handling does not run; other
            // keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
