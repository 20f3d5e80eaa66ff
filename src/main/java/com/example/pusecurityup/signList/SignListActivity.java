/*
 * Shows a paged list of sign-in records with an optional start and end date filter. The filter
 * panel is a PopupWindow whose date pickers store startDate and endDate in the "work"
 * SharedPreferences. Every request reads those dates back, so the preferences are the state the
 * panel and the paging share. Pull-to-refresh resets to page 1 and clears the list, while
 * load-more asks for the next page. WorkPresenter answers through onSuccess, failLoading or
 * codeMessage, which append rows, show the empty image and end the refresh or load-more animation.
 */
package com.example.pusecurityup.signList;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.example.pusecurityup.R;
import com.example.pusecurityup.adapter.SignAdapter;
import com.example.pusecurityup.fragment.workFragment.WorkContract;
import com.example.pusecurityup.fragment.workFragment.WorkPresenter;
import com.example.pusecurityup.util.BaseActivity;
import com.example.pusecurityup.util.SPUtil;
import com.example.pusecurityup.util.SpaceItemDecoration;
import com.example.pusecurityup.util.T;
import com.example.pusecurityup.view.LoginActivity;
import com.example.pusecurityup.wheel.view.BirthDateDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 该界面用于显示签到
 */

public class SignListActivity extends BaseActivity implements WorkContract.View {

    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    @BindView(R.id.class_header)
    ClassicsHeader classHeader;
    @BindView(R.id.rv_susperson)
    RecyclerView rvSusperson;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    /**
     * SignAdapter is given this same list object, so rows change by clearing or appending here and
     * then calling notifyDataSetChanged.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    private SignAdapter adapter;
    private View layoutRight;
    private PopupWindow popRight;
    private WorkPresenter presenter;
    private SharedPreferences.Editor mEditor;
    private SharedPreferences mSharedPreferences;
    @BindView(R.id.layout_view)
    View layout_view;
    TextView tvStartTime;
    TextView tvEndTime;
    /**
     * Holds the last page requested. getRefresh sets it to 1, getMore raises it, and a failed
     * load-more lowers it again. onSuccess uses page > 1 to tell an empty load-more from an empty
     * first page.
     */
    int page = 0;
    int pageCount = 0;
    /**
     * Request parameters, rebuilt from scratch before each call so no value from an earlier page
     * or filter is left behind.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected void initView() {

        // Order matters here. The presenter comes first because every request goes through it.
        // initData creates the preferences that requests read, and initAdapter creates the adapter
        // that getRefresh notifies. popRight builds the popup and date views before the filter
        // button can use them.
        presenter = new WorkPresenter(this, this);
        rvSusperson.addItemDecoration(new SpaceItemDecoration(20));
        initData();
        initAdapter();
        initrefreshLayout();
        popRight();
        ivFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开弹出式窗口
                if (popRight.isShowing()) {
                    popRight.dismiss();
                } else {
                    hideKeyboard(v);
                    int[] location = new int[2];
                    findViewById(R.id.layout_view).getLocationOnScreen(location);

                    // Up to API 23 the popup simply drops below the anchor; on newer versions its
                    // height is first cut to the space between the anchor's bottom edge and the
                    // bottom of the screen.
                    if (Build.VERSION.SDK_INT <= 23) {
                        // 适配安卓7.0之前的
                        popRight.showAsDropDown(findViewById(R.id.layout_view));
                    } else {
                        // 适配安卓7.0
                        Rect visibleFrame = new Rect();
                        findViewById(R.id.layout_view).getGlobalVisibleRect(visibleFrame);
                        // Example: a 1920-pixel-high screen with the anchor's visible bottom at
                        // 300 gives a popup height of 1620.
                        int height = findViewById(R.id.layout_view).getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
                        popRight.setHeight(height);
                        popRight.showAsDropDown(findViewById(R.id.layout_view), 0, 0);
                    }
                }
            }
        });
    }

    /**
     * Opens a date picker at the bottom of the screen, preset from the date already shown in
     * selectTimeView. On confirm it writes the picked date both to that view and to preferences;
     * flag "start" stores startDate and any other flag stores endDate.
     */
    public void getDate(final String flag, final TextView selectTimeView) {
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // An empty view yields zeros for year, month and day, and those are passed to the dialog
        // as its starting values.
        int[] date = getYMDArray(selectTimeView.getText().toString(), "-");
        BirthDateDialog priorityDialog = new BirthDateDialog(this, new BirthDateDialog.PriorityListener() {

            @Override
            public void refreshPriorityUI(String year, String month, String day, String hour, String minute) {
                String date = year + "-" + month + "-" + day;
                if ("start".equals(flag)) {
                    selectTimeView.setText(date);
                    mEditor.putString("startDate", date);
                } else {
                    selectTimeView.setText(date);
                    mEditor.putString("endDate", date);
                }
                // commit writes synchronously, so the next getRefresh sees the new value.
                mEditor.commit();
            }
        }, date[0], date[1], date[2], 23, 59, 59, screenWidth, screenHeight, "选择时间");
        Window window = priorityDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        priorityDialog.setCancelable(true);
        priorityDialog.show();
    }


    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvSusperson.setLayoutManager(manager);
        adapter = new SignAdapter(R.layout.item_sign, list);
        rvSusperson.setAdapter(adapter);
    }

    /**
     * 根据每一个字符分割出 年月日 int[]
     *
     * @param time
     * @param spli
     * @return
     */
    public static int[] getYMDArray(String time, String spli) {
        // Splits on spli, which String.split treats as a regular expression, and parses each part
        // into a five-slot array, leaving unused slots at 0; for example "12-3-4" with "-" gives
        // {12, 3, 4, 0, 0}. Null or empty input returns all zeros. More than five parts throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        int[] date = new int[]{0, 0, 0, 0, 0};
        if (time != null && time.length() > 0) {
            String[] dates = time.split(spli);
            int j = 0;
            for (String s : dates) {
                date[j] = Integer.valueOf(s);
                j++;
            }
        }
        return date;
    }

    @Override
    protected void initData() {
        // Both dates are blanked each time the screen opens, so the first load is unfiltered even
        // if an earlier visit set a range.
        mSharedPreferences = getSharedPreferences("work", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putString("startDate", "");
        mEditor.putString("endDate", "");
        mEditor.commit();
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 创建pupupWindow
     */
    private void popRight() {
        // Builds the full-screen filter panel once; the same popup is reused every time the filter
        // button toggles it.
        layoutRight = getLayoutInflater().inflate(R.layout.activity_shaixuan_susperson, null);
        tvStartTime = layoutRight.findViewById(R.id.tv_start_time);
        tvEndTime = layoutRight.findViewById(R.id.tv_end_time);
        TextView tvQuery = layoutRight.findViewById(R.id.tv_query);
        TextView tvSkip = layoutRight.findViewById(R.id.tv_skip);
        View out = layoutRight.findViewById(R.id.out);
        // 创建对象
        popRight = new PopupWindow(layoutRight, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置动画
        popRight.setAnimationStyle(R.style.popup_window_anim);
        popRight.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate("start", tvStartTime);
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate("end", tvEndTime);
            }
        });
        tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // autoRefresh leads to getRefresh, which reads the stored dates, so the chosen
                // range takes effect on this reload.
                refreshLayout.autoRefresh();
                popRight.dismiss();
            }
        });
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the range both in preferences and on screen; the list itself is not
                // reloaded here.
                mEditor.putString("startDate", "");
                mEditor.putString("endDate", "");
                mEditor.commit();
                tvStartTime.setText("");
                tvEndTime.setText("");
                popRight.dismiss();
            }
        });
        // Tapping the outer area discards the selection exactly as the skip button does.
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditor.putString("startDate", "");
                mEditor.putString("endDate", "");
                mEditor.commit();
                tvStartTime.setText("");
                tvEndTime.setText("");
                popRight.dismiss();
            }
        });
        // A touch reported as outside the popup only dismisses it, keeping any dates already
        // picked.
        popRight.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popRight.dismiss();
                    return true;
                }
                return false;
            }
        });

    }

    private void initrefreshLayout() {
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh();
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMore();
            }
        });
    }

    /**
     * 获取数据
     */
    private void getRefresh() {
        // The list is emptied and the adapter notified before the request, so stale rows do not
        // stay on screen while page 1 loads. Empty date strings are sent when no range is chosen.
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        map.clear();
        map.put("page", page + "");
        map.put("startDate", mSharedPreferences.getString("startDate", ""));
        map.put("endDate", mSharedPreferences.getString("endDate", ""));
        presenter.getSignListBack(this, map);
    }

    /**
     * 加载更多
     */
    private void getMore() {
        // Asks for the page after the last one. The first load-more after a refresh asks for page
        // 2; if that fails, failLoading lowers page so the next try asks for 2 again.
        page++;
        map.clear();
        map.put("page", page + "");
        map.put("startDate", mSharedPreferences.getString("startDate", ""));
        map.put("endDate", mSharedPreferences.getString("endDate", ""));
        presenter.getSignListBack(this, map);
    }

    @Override
    protected int setLayoutContent(Bundle saveInstanceState) {
        return R.layout.activity_sign_list;
    }

    @Override
    public void showsLoading() {

    }

    @Override
    public void successLoading() {

    }

    @Override
    public void failLoading(String msg) {
        // A failed load-more gives its page back, so the next pull asks for it again.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            // A failed refresh leaves the list empty, as getRefresh cleared it.
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            page--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(List<Map<String, String>> listdata) {
        map.clear();
        if (listdata.size() != 0) {
            imgEmpty.setVisibility(View.GONE);
            list.addAll(listdata);
            adapter.notifyDataSetChanged();
        } else {
            // An empty answer for page 2 or later means the end was reached; if the list is empty
            // overall, the empty image is shown.
            if (page > 1) {
                T.showShort(SignListActivity.this, "没有更多了");
            }
            if (list.isEmpty()) {
                imgEmpty.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
        // Whichever of the two animations is running when the answer arrives is ended here.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void codeMessage(String code, String message) {
        // A 403 code calls SPUtil.clearSp, opens the login screen and finishes this one so Back
        // does not return to it; other codes are ignored here.
        if ("403".equals(code)) {
            SPUtil.clearSp(this);
            startActivity(new Intent(SignListActivity.this, LoginActivity.class));
            finish();
        }
    }
}
