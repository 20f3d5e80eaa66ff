/*
 * Shows a pull-to-refresh list of duty notices under two tabs, with a side popup for choosing a
 * start date and an end date. initView wires everything together. It resets the saved dates,
 * builds the adapter over the shared list and starts a refresh, and that refresh fills list from
 * getRefresh or getRefresh2 depending on type. Tapping a row copies that row's values into an
 * Intent for NoticeDetails. The popup writes picked dates to the "work" preferences, and its query
 * button starts another refresh. Presenter callbacks append results to the same list and handle
 * code 403 by sending the user to login.
 */
package com.example.pusecurityup.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.pusecurityup.R;
import com.example.pusecurityup.adapter.NoticeAdapter;
import com.example.pusecurityup.fragment.workFragment.WorkContract;
import com.example.pusecurityup.fragment.workFragment.WorkPresenter;
import com.example.pusecurityup.notice.NoticeDetails;
import com.example.pusecurityup.util.BaseFragment;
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
 * 勤务
 */
public class WorkFragment extends BaseFragment implements WorkContract.View {

    private NoticeAdapter adapter;//适配器
    /**
     * Rows shown by NoticeAdapter, each a map with keys title, contact, date, type, user and
     * dutyType, which the row click handler reads back.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * getRefresh sets this to 1; onSuccess shows the no-more toast on an empty result only when
     * page is above 1.
     */
    int page = 0;
    int pageCount = 0;
    private WorkPresenter presenter;

    private SharedPreferences mSharedPreferences;//保存
    /**
     * Created in initData and kept for the fragment's life; every write through it is followed by
     * commit, which saves synchronously.
     */
    private SharedPreferences.Editor mEditor;// 编辑

    /**
     * Filled by WorkFragment_ViewBinding, which throws if any of these ids is missing from the
     * layout.
     */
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
     * Built once by popRight() during initView; the filter icon toggles it.
     */
    private PopupWindow popRight;
    private View layoutRight;
    /**
     * Date fields inside the popup; getDate seeds the picker from their text and writes the picked
     * date back into them.
     */
    TextView tvStartTime, tvEndTime;
    @BindView(R.id.layout_view)
    View layout_view;
    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.iv_wd)
    ImageView ivWd;
    @BindView(R.id.rl_wd)
    RelativeLayout rlWd;
    @BindView(R.id.tv_yd)
    TextView tvYd;
    @BindView(R.id.iv_yd)
    ImageView ivYd;
    @BindView(R.id.rl_yd)
    RelativeLayout rlYd;

    /**
     * Selected tab, 1 for rl_wd and 2 for rl_yd; the refresh listener reads it to choose
     * getRefresh or getRefresh2.
     */
    private int type = 1;

    @Override
    protected int setLayoutContent() {
        // Every @BindView id in this class must exist in this layout, or binding fails.
        return R.layout.activity_notice_list;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        rvSusperson.addItemDecoration(new SpaceItemDecoration(20));
        // The first tab starts highlighted to match the initial type of 1.
        tvWd.setTextColor(Color.parseColor("#0079FE"));
        ivWd.setVisibility(View.VISIBLE);
        tvYd.setTextColor(Color.parseColor("#999999"));
        ivYd.setVisibility(View.GONE);
        // Order matters: initData creates mEditor, which the popup listeners use, and initAdapter
        // sets adapter before any refresh callback calls notifyDataSetChanged on it.
        initData();
        initAdapter();
        initrefreshLayout();
        popRight();

        // Each tab click swaps the highlight, sets type and calls initrefreshLayout again; type
        // must be set first so the refresh it starts loads that tab's rows.
        rlWd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWd.setTextColor(Color.parseColor("#0079FE"));
                ivWd.setVisibility(View.VISIBLE);
                tvYd.setTextColor(Color.parseColor("#999999"));
                ivYd.setVisibility(View.GONE);
                type = 1;
                initrefreshLayout();
            }
        });

        rlYd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvWd.setTextColor(Color.parseColor("#999999"));
                ivWd.setVisibility(View.GONE);
                tvYd.setTextColor(Color.parseColor("#0079FE"));
                ivYd.setVisibility(View.VISIBLE);
                type = 2;
                initrefreshLayout();
            }
        });
        ivShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the filter icon closes the open popup instead of reopening it.
                if (popRight.isShowing()) {
                    popRight.dismiss();//收起

                } else {
                    hideKeyboard(v);//收起键盘
                    int[] location = new int[2];
                    getActivity().findViewById(R.id.layout_view).getLocationOnScreen(location);
                    // On API 23 and below the popup drops below layout_view at its full
                    // MATCH_PARENT size; on newer versions its height is first cut to the space
                    // under that view.
                    if (Build.VERSION.SDK_INT <= 23) {
                        popRight.showAsDropDown(getActivity().findViewById(R.id.layout_view));
                    } else {
                        Rect outRect = new Rect();
                        getActivity().findViewById(R.id.layout_view).getGlobalVisibleRect(outRect);

                        // Height left under the anchor: with a 1920-pixel-tall display and an
                        // anchor whose visible bottom is at 210, the popup gets 1710 pixels.
                        int popupHeight = getActivity().findViewById(R.id.layout_view).getResources().getDisplayMetrics().heightPixels - outRect.bottom;
                        popRight.setHeight(popupHeight);
                        popRight.showAsDropDown(getActivity().findViewById(R.id.layout_view), 0, 0);
                    }
                }
            }
        });
    }

    /**
     * 开始时间与结束时间
     *
     * @param text
     */
    public void getDate(final String flag,final TextView text) {
        // Screen size is passed to the date dialog; if the WindowManager is null, width and height
        // stay 0.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // Seeds the picker from the field's current text, so "2019-12-20" gives 2019, 12 and 20,
        // and an empty field gives zeros.
        int[] ymd = getYMDArray(text.getText().toString(), "-");

        BirthDateDialog dateDialog = new BirthDateDialog(getContext(), new BirthDateDialog.PriorityListener() {

            @Override
            public void refreshPriorityUI(String year, String month, String dayofmonth, String hour, String minute) {

                // The parts are joined with dashes, the form getYMDArray splits when the dialog
                // opens again. Flag "start" saves under startDate and any other flag under
                // endDate.
                String date = year + "-" + month + "-" + dayofmonth;
                if ("start".equals(flag)) {
                    text.setText(date);
                    mEditor.putString("startDate", date);
                } else {
                    text.setText(date);
                    mEditor.putString("endDate", date);
                }
                mEditor.commit();
            }
        }, ymd[0], ymd[1], ymd[2], 23, 59, 59, screenWidth, screenHeight, "选择时间");
        Window window = dateDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogstyle); // 添加动画
        dateDialog.setCancelable(true);
        dateDialog.show();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvSusperson.setLayoutManager(layoutManager);
        adapter = new NoticeAdapter(R.layout.item_notice, list);
        rvSusperson.setAdapter(adapter);
        // Copies all six row keys into the Intent under the same names; a key missing from a row
        // is passed as null.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), NoticeDetails.class);
                intent.putExtra("title", list.get(position).get("title"));
                intent.putExtra("contact", list.get(position).get("contact"));
                intent.putExtra("date", list.get(position).get("date"));
                intent.putExtra("type", list.get(position).get("type"));
                intent.putExtra("user",list.get(position).get("user"));
                intent.putExtra("dutyType",list.get(position).get("dutyType"));
                startActivity(intent);
            }
        });
    }

    /**
     * Splits datetime with regex and parses the parts into nums in order, leaving the remaining
     * slots 0; "2019-12-20" with "-" gives [2019, 12, 20, 0, 0]. Null or empty input returns all
     * zeros. A part that is not an integer throws NumberFormatException, and more than five parts
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int[] getYMDArray(String datetime, String regex) {
        int[] nums = new int[]{0, 0, 0, 0, 0};

        if (datetime != null && datetime.length() > 0) {
            String[] result = datetime.split(regex);
            int i = 0;
            for (String str : result) {
                nums[i] = Integer.valueOf(str);
                i++;
            }
        }
        return nums;
    }

    @Override
    protected void initData() {
        // Each time the view is initialized, both saved dates are reset to empty strings before
        // the popup can write new ones.
        mSharedPreferences = getActivity().getSharedPreferences("work", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putString("startDate", "");
        mEditor.putString("endDate", "");
        mEditor.commit();
    }

    /**
     * 隐藏软键盘
     *
     * @param view
     */

    private void hideKeyboard(View view) {
        // Hides the soft keyboard attached to the window of the tapped view, so it does not cover
        // the popup.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 筛选弹框
     */
    private void popRight() {
        // The popup content is inflated once, and the date fields, buttons and outside area are
        // all looked up inside it.
        layoutRight = getLayoutInflater().inflate(R.layout.activity_shaixuan_susperson, null);

        tvStartTime = layoutRight.findViewById(R.id.tv_start_time);
        tvEndTime = layoutRight.findViewById(R.id.tv_end_time);

        TextView tvQuery = layoutRight.findViewById(R.id.tv_query);
        TextView tvSkip = layoutRight.findViewById(R.id.tv_skip);

        View out = layoutRight.findViewById(R.id.out);

        // Sized to the full parent here; on newer APIs the filter click handler shrinks the height
        // before each showing.
        popRight = new PopupWindow(layoutRight, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popRight.setAnimationStyle(R.style.popup_window_anim);

        // INPUT_METHOD_NEEDED lets the popup window take keyboard input.
        popRight.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate("start",tvStartTime);
            }
        });

        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDate("end",tvEndTime);
            }
        });

        // Query starts a refresh, which runs the listener registered in initrefreshLayout, then
        // closes the popup.
        tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.autoRefresh();
                popRight.dismiss();
            }
        });

        // Reset clears both saved dates and both fields, returning to the state initData sets up.
        tvSkip.setOnClickListener(new View.OnClickListener() {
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

        // Tapping the outside area does the same as reset, so picked dates are dropped, not kept.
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

        // ACTION_OUTSIDE arrives for touches outside the popup window. Returning true consumes it
        // after dismissing; other events return false so the popup handles them normally.
        popRight.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {  //判断是点击外部的时候
                    popRight.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 下拉与上拉加载
     */
    private void initrefreshLayout() {
        //首次自动刷新
        refreshLayout.autoRefresh();
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            // Setting a listener replaces the previous one, so repeated tab switches still leave a
            // single listener. The callback reads type when it fires, not when it is registered.
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if(1==type){
                    getRefresh();
                }else{
                    getRefresh2();
                }
            }
        });
        //加载监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Load-more always goes to getMore, on either tab.
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMore();
            }
        });
    }

    /**
     * Rebuilds the first tab in place: resets page to 1, clears list, adds four fixed rows with
     * dutyType "1" and tells the adapter.
     */
    private void getRefresh() {
        page = 1;
        list.clear();

        Map<String, String> map = new HashMap<>();
        map.put("title", "勤务援助");
        map.put("contact", "去山西省太原市晋阳街，巡逻执勤");
        map.put("date", "2019-12-20  09:30   星期五");
        map.put("type", "3");
        map.put("user","张晓雯");
        map.put("dutyType","1");
        list.add(map);

        Map<String, String> map1 = new HashMap<>();
        map1.put("title", "配合执勤");
        map1.put("contact", "去红灯笼体育馆配合执勤");
        map1.put("date", "2019-12-20  10:20   星期五");
        map1.put("type", "2");
        map1.put("user","赵建国");
        map1.put("dutyType","1");
        list.add(map1);

        Map<String, String> map2 = new HashMap<>();
        map2.put("title", "去库房验证设备");
        map2.put("contact", "去库房检查设备情况，是否合格");
        map2.put("date", "2019-12-19  10:20   星期四");
        map2.put("type", "1");
        map2.put("user","周丽");
        map2.put("dutyType","1");
        list.add(map2);

        Map<String, String> map3 = new HashMap<>();
        map3.put("title", "公司奖惩通知");
        map3.put("contact", "去库房检查设备情况，是否合格");
        map3.put("date", "2019-12-19  10:20   星期四");
        map3.put("type", "1");
        map3.put("user","陈刚");
        map3.put("dutyType","1");
        list.add(map3);

        adapter.notifyDataSetChanged();
        // Ends whichever animation is running; if neither state is active, nothing is finished.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();//刷新完成
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();//加载完成
        }
    }

    /**
     * Rebuilds the second tab: clears list and adds three fixed rows with dutyType "0", leaving
     * page unchanged.
     */
    private void getRefresh2() {
        refreshLayout.autoRefresh();
        list.clear();
        //假数据
        Map<String, String> map = new HashMap<>();
        map.put("title", "勤务援助");
        map.put("contact", "去山西省太原市振兴街五峰国际，进行勤务援助");
        map.put("date", "2019-12-23  10:20   星期一");
        map.put("type", "3");
        map.put("dutyType","0");
        map.put("user","吴涛");
        list.add(map);

        Map<String, String> map1 = new HashMap<>();
        map1.put("title", "勤务援助");
        map1.put("contact", "去山西省太原市小店区大马村，进行勤务援助");
        map1.put("date", "2019-12-24  10:20   星期一");
        map1.put("type", "3");
        map1.put("dutyType","0");
        map1.put("user","孙强");
        list.add(map1);

        Map<String, String> map2 = new HashMap<>();
        map2.put("title", "配合执勤");
        map2.put("contact", "去迎泽区，迎泽公园，执行巡逻任务");
        map2.put("date", "2019-12-20  10:20   星期五");
        map2.put("type", "2");
        map2.put("dutyType","0");
        map2.put("user","赵建国");
        list.add(map2);


        // The adapter is only told after all rows are added, so the list redraws once.
        adapter.notifyDataSetChanged();
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();//刷新完成
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();//加载完成
        }
    }

    /**
     * Load-more has no further rows to add, so it only shows a toast and stops the running
     * indicator.
     */
    private void getMore() {
        T.showShort(getActivity(), "没有更多了");
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();//刷新完成
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();//加载完成
        }
    }

    Map<String, String> map = new HashMap<>();

    @Override
    public void showsLoading() {

    }

    @Override
    public void successLoading() {

    }

    @Override
    public void onSuccess(List<Map<String, String>> result) {
        map.clear();
        if (result.size() != 0) {
            imgEmpty.setVisibility(View.GONE);
            list.addAll(result);
            adapter.notifyDataSetChanged();
        } else {
            if (page > 1)
                T.showShort(getActivity(), "没有更多了");
            adapter.notifyDataSetChanged();
        }
        // Stops the pull or load animation whichever one triggered this load.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();//刷新完成
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();//加载完成
        }
    }

    @Override
    public void failLoading(String result) {

    }

    @Override
    public void codeMessage(String code, String msg) {
        if ("403".equals(code)) {
            SPUtil.clearSp(getContext());
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }
}
