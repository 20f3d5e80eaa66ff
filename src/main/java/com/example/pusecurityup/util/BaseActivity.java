/*
 * Base for the app's activities: it sets up the immersive status bar, the layout, view binding,
 * the toolbar and a loading-state overlay created on first use, and tears these down on destroy.
 * onCreate fixes the order that subclasses rely on: the layout from setLayoutContent is set,
 * ButterKnife binds to it, and then initState, both initView hooks, initEvent and initData run.
 * initTitleView comes last, so fields set in those hooks drive the toolbar. Each instance
 * registers with RxActivityTool and cancels its own tagged OkHttp requests when it is destroyed.
 */
package com.example.pusecurityup.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.billy.android.loading.Gloading;
import com.example.pusecurityup.R;
import com.example.pusecurityup.base.IBasePresenter;
import com.gyf.barlibrary.ImmersionBar;
import com.vondear.rxtool.RxActivityTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements IBasePresenter {

    public final String TAG = this.getClass().getName();
    public int exit = 2;
    private long exitTime = 0;
    private Unbinder unbinder;
    /**
     * Static, so it outlives the activity; it holds the most recently created activity, and
     * onDestroy clears it only while it still points at the activity being destroyed.
     */
    protected static Activity mContext;
    protected int backHome = 0;
    protected List<PubBean> beans;
    protected List<PubBean> allData = new ArrayList<>();
    protected PubBean pubBean;

    protected String titleName = "";
    protected String leftBtnName = "";
    protected String leftBtnState = "";
    protected String rightBtnName = "";
    protected String toolBarName = "";
    protected String toolBarLeftState = "";
    protected int leftBtnIcon = 0;
    protected int rightBtnIcon = 0;
    protected int systemBarState = 0;
    protected String state = "";
    protected String id = "";
    protected String mType = "";
    protected String mUrl= "";
    protected int page = 0;
    protected int page_total;
    protected int mCurrentCounter = 0;
    protected int TOTAL_COUNTER = 10;
    protected int info_type = 1;
    protected int total = 0;
    protected int mState = 0;
    protected int delayMillis = 1000;
    protected boolean flag = false;
    private boolean isShow,isSuccess;
    private InputMethodManager imm;
    protected LinearLayout ll_title;
    protected TextView title_tv,title_btn;
    protected ImageView left_icon;
    protected RelativeLayout rr_left_icon,rr_right_icon;
    protected TextView left_tv,right_tv;
    protected TextView right_icon;
    protected RelativeLayout left_btn;
    /**
     * 加载成功失败布局
     */
    protected Gloading.Holder mHolder;

    protected ImmersionBar mImmersionBar;
    private AlertDialog.Builder builder;
    AlertDialog dialog;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏
        if (isImmersionBarEnabled()) {
            // Runs before setContentView; a subclass can turn it off by overriding
            // isImmersionBarEnabled, which onDestroy also checks before destroying the bar.
            initImmersionBar();
        }
        Log.e("Activity","run:--------->当前类名: "+TAG);
        //界面
        RxActivityTool.addActivity(this);
        // The layout must be set before ButterKnife.bind just below, because binding looks up
        // views in this layout.
        setContentView(setLayoutContent(savedInstanceState));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        //黄油刀
        unbinder = ButterKnife.bind(this);
        mContext=this;
        initState();
        initView();
        // The no-argument initView runs first, and the Bundle variant follows it with the saved
        // state for subclasses that restore it.
        initView(savedInstanceState);
        initEvent();
        initData();
        // Called after initData, so toolBarName and toolBarLeftState set in the subclass hooks are
        // already in place.
        initTitleView();
    }

    public void initState() {
        // Only a non-null, non-empty "state" extra replaces the default empty state.
        if(getIntent().getStringExtra("state")!=null&&!getIntent().getStringExtra("state").equals("")){
            state = getIntent().getStringExtra("state");
        }
        Log.e(TAG," 当前页面状态："+state);
    }

    protected void initTitleView() {
        try {
            toolbar = findViewById(R.id.toolbar);
            // Layouts without a view of id toolbar skip toolbar setup entirely.
            if (toolbar != null) {//标题和返回键
                if (toolBarName != "") {
                    toolbar.setTitle(toolBarName);
                } else {
                    toolbar.setTitle( "");
                }
                setSupportActionBar(toolbar);
                toolbar.setTitleTextColor(Color.WHITE);
                // Only "V" turns on the up arrow; "I", "G" and any other value leave it off. A
                // null value would throw on the switch, and the catch below absorbs that.
                switch (toolBarLeftState) {
                    case "V":
                        getSupportActionBar().setDisplayHomeAsUpEnabled(true);// 启动显示Toolbar返回键
                        getSupportActionBar().setHomeButtonEnabled(true);// 启动导航返回键
                        break;
                    case "I":
                        break;
                    case "G":
                        break;

                }

            }
        } catch (Exception e) {
            // An exception during toolbar setup is printed and ignored, and the activity keeps
            // running without the title set.
            e.printStackTrace();
        }
    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        //在BaseActivity里初始化
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.keyboardEnable(true).init();
    }
    /**
     * Marks view as the title bar for ImmersionBar on the given activity and requests dark
     * status-bar text.
     */
    protected static void initTitle(Activity activity, View view) {
        ImmersionBar.with(activity).titleBar(view).statusBarDarkFont(true, 0.2f).reset().init();

    }

    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden on every finish, which includes the toolbar back arrow and
        // reBack.
        hideSoftKeyBoard();
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyBoard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View focusView = getCurrentFocus();
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (focusView != null && imm != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 页面跳转
     */
    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    /**
     * 携带数据的页面跳转
     */
    protected void startActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 清空所有activity堆栈,跳转到指定activity
     */
    public void goTopAcitvity(Class cls) {
        Intent intent = new Intent(this, cls);
        // CLEAR_TOP removes the activities above an existing instance of cls in the task, and this
        // activity is then finished as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 点击的是返回箭头
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so menu items are consumed here even when they are not the
        // home arrow.
        return true;
    }
    /**
     * 返回
     */
    public void reBack(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isShow) {
            if (!isSuccess) {
                dialog.show();
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from RxActivityTool's list, balancing the addActivity call in
        // onCreate.
        RxActivityTool.finishActivity(this);
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).destroy();
        }
        // Unbinding clears the ButterKnife fields, and the OkHttp requests tagged with this
        // activity are cancelled next; TrainSignModel tags its requests with the context it is
        // given.
        if (unbinder != null) {
            unbinder.unbind();
        }
        //取消请求
        OkHttpUtils.getInstance().cancelTag(this);
        // A newer activity may already have replaced mContext, and clearing only this activity's
        // own reference keeps that newer one intact.
        if (mContext == this) {
            mContext = null;
        }
    }

    /**
     * 是否使用沉浸式,子类复写改变
     *
     * @return 是否使用沉浸式
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * 绑定布局，必须设置
     */
    protected abstract int setLayoutContent(Bundle savedInstanceState);

    protected abstract void initData();

    protected void initEvent() {
    }

    protected abstract void initView();

    protected void initView(Bundle savedInstanceState) {
    }

    public void setBackHome(int backHome) {
        this.backHome = backHome;
    }
    /**
     * 只初始化一次
     */
    protected void initLoadingStatusViewIfNeed() {
        // Wraps the activity's content in a Gloading holder the first time any show method needs
        // it, and later calls reuse that holder. This depends on Gloading.initDefault having run
        // in BaseApplication.
        if (mHolder == null) {
            mHolder = Gloading.getDefault().wrap(this).withRetry(new Runnable() {
                @Override
                public void run() {
                    // The retry action on the failed state calls onLoadRetry, which subclasses
                    // override to reload.
                    onLoadRetry();
                }
            });
        }
    }

    /**
     * 加载失败，点击重试时触发
     */
    protected void onLoadRetry() {
    }


    public void showLoading() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoading();
    }

    public void showLoadSuccess() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadSuccess();
    }

    public void showLoadFailed() {
        initLoadingStatusViewIfNeed();
        mHolder.showLoadFailed();
    }

    public void showEmpty() {
        initLoadingStatusViewIfNeed();
        mHolder.showEmpty();
    }

    //子类Title相关

    protected String getTitleName() {
        return "";
    }

    protected String getRightBtnName() {
        return "";
    }

    protected int getRightBtnIcon() {
        return 0;
    }

    protected void onRightBtnClick() {
    }

}
