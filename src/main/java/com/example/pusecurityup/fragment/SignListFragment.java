/*
 * Shows a paged, pull-to-refresh list of sign records that can be filtered by a start date and an
 * end date picked in a full-screen popup. The chosen dates are kept in the "work"
 * SharedPreferences under startDate and endDate. The date dialog writes them, the reset actions
 * blank them, and getRefresh and getMore read them into the shared request map before asking
 * WorkPresenter for a page. Replies come back through the WorkContract.View callbacks: onSuccess
 * appends rows to the list the adapter shows, failLoading takes back a failed page step, and a 403
 * code sends the user to LoginActivity. Each callback also closes whichever refresh or load-more
 * animation is running.
 */
package com.example.pusecurityup.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.TextView;

import butterknife.BindView;

import com.example.pusecurityup.R;
import com.example.pusecurityup.adapter.SignAdapter;
import com.example.pusecurityup.fragment.workFragment.WorkContract;
import com.example.pusecurityup.fragment.workFragment.WorkPresenter;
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

public class SignListFragment extends BaseFragment implements WorkContract.View {
    @BindView(R.id.iv_fanhui)
    ImageView ivFanhui;
    @BindView(R.id.iv_shaixuan)
    ImageView ivShaixuan;
    /**
     * Created first in initView with this fragment as its view, so every getSignListBack reply
     * arrives in onSuccess, failLoading or codeMessage.
     */
    private WorkPresenter presenter;
    /**
     * Filter popup built once by popRight. The filter button toggles it, and its query, reset and
     * outside actions dismiss it.
     */
    private PopupWindow popRight;
    private View layoutRight;
    //开始时间
    TextView tvStartTime;
    //结束时间
    TextView tvEndTime;
    @BindView(R.id.class_header)
    ClassicsHeader classHeader;
    @BindView(R.id.rv_susperson)
    RecyclerView rvSusperson;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SignAdapter adapter;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    /**
     * Passed to SignAdapter when the adapter is made and afterwards only cleared or appended to,
     * never replaced, so each notifyDataSetChanged redraws from this same instance.
     */
    private List<Map<String, String>> list = new ArrayList<>();
    /**
     * Page last asked for: getRefresh sets it to 1, getMore adds one, and failLoading takes one
     * back when a load-more fails.
     */
    int page = 0;
    int pageCount = 0;
    /**
     * One request map is reused for every call. It is cleared and refilled with page, startDate
     * and endDate before each request, and cleared again in onSuccess.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Set in initData together with the editor, and both must exist before getDate, getRefresh or
     * getMore runs.
     */
    private SharedPreferences mSharedPreferences;

    private SharedPreferences.Editor mEditor;
    @BindView(R.id.layout_view)
    View layout_view;

    /**
     * Order matters here. The presenter exists before any request, and initData opens the
     * preferences and blanks the dates before the first refresh reads them. The adapter exists
     * before getRefresh notifies it, and popRight builds the popup before the filter click
     * listener touches it.
     */
    @Override
    protected void initView(View view) {
        presenter = new WorkPresenter(getContext(), this);
        super.initView(view);
        rvSusperson.addItemDecoration(new SpaceItemDecoration(20));
        initData();
        initAdapter();
        initrefreshLayout();
        popRight();
        ivShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popRight.isShowing()) {
                    popRight.dismiss();
                } else {
                    //隐藏软键盘
                    hideKeyboard(v);
                    int[] location = new int[2];
                    getActivity().findViewById(R.id.layout_view).getLocationOnScreen(location);
                    // Up to API 23 the popup drops straight below layout_view at its full size.
                    // Above that, its height is cut to the screen height minus the bottom of the
                    // view's visible rectangle, e.g. 1920 − 260 = 1660 pixels, so it fills only
                    // the space beneath the view.
                    if (Build.VERSION.SDK_INT <= 23) {
                        popRight.showAsDropDown(getActivity().findViewById(R.id.layout_view));
                    } else {
                        //7.0 以上版本
                        Rect rect = new Rect();
                        getActivity().findViewById(R.id.layout_view).getGlobalVisibleRect(rect);
                        int h = getActivity().findViewById(R.id.layout_view).getResources().getDisplayMetrics().heightPixels - rect.bottom;
                        popRight.setHeight(h);
                        popRight.showAsDropDown(getActivity().findViewById(R.id.layout_view), 0, 0);
                    }
                }
            }
        });
    }

    /**
     * Opens a date picker at the bottom of the screen, seeded with the date already shown in
     * selectTimeView. A flag of "start" saves the pick as startDate, and any other flag saves it
     * as endDate. Nothing is reloaded here; the query button does that.
     */
    public void getDate(final String flag, final TextView selectTimeView) {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        // If the window manager is missing, the metrics keep their defaults and the dialog gets a
        // width and height of 0.
        if (manager != null) {
            manager.getDefaultDisplay().getMetrics(metrics);
        }
        int w_screen = metrics.widthPixels;
        int h_screen = metrics.heightPixels;

        // The shown text is split on "-". An empty field, as after initData or a reset, gives
        // zeros for year, month and day.
        int[] arr = SignListFragment.getYMDArray(selectTimeView.getText().toString(), "-");

        BirthDateDialog birthDateDialog = new BirthDateDialog(getContext(), new BirthDateDialog.PriorityListener() {
            @Override
            public void refreshPriorityUI(String sltYear, String sltMonth, String sltDay,
                                          String sltHour, String sltMin) {


                // Parts are joined exactly as the dialog hands them over, with no padding added
                // here.
                String time = sltYear + "-" + sltMonth + "-" + sltDay;

                if ("start".equals(flag)){
                    selectTimeView.setText(time);
                    mEditor.putString("startDate",time);
                }else {
                    selectTimeView.setText(time);
                    mEditor.putString("endDate",time);
                }
                // commit writes synchronously, so a query tapped right after picking reads the new
                // value.
                mEditor.commit();
            }
        }, arr[0], arr[1], arr[2], 23, 59,59, w_screen, h_screen,"选择时间");

        Window window = birthDateDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle);
        birthDateDialog.setCancelable(true);
        birthDateDialog.show();
    }
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSusperson.setLayoutManager(linearLayoutManager);
        //设置adapter，参数为adapter的构造方法所必须的
        adapter = new SignAdapter(R.layout.item_sign, list);
        rvSusperson.setAdapter(adapter);
    }

    /**
     * Splits ymd on the separator, which String.split treats as a regular expression, and parses
     * each part in order into the fixed five-slot array. Null or empty input returns all zeros,
     * and slots with no part stay zero: "12-3-4" with "-" gives {12, 3, 4, 0, 0}.
     */
    public static int[] getYMDArray(String ymd, String split) {
        //splits[0]年，splits[1]月，splits[2]日,splits[3]时,splits[4]分
        int[] splits = {0,0,0,0,0};
        if (ymd != null && ymd.length() > 0) {
            String[] arr = ymd.split(split);
            int index = 0;
            for (String s: arr) {
                splits[index] = Integer.valueOf(s);
                index++;
            }
        }
        return splits;
    }
    @Override
    protected void initData() {
        // Both dates are blanked every time the view is built, so a filter chosen earlier never
        // carries over into a new view of this fragment.
        mSharedPreferences = getActivity().getSharedPreferences("work", Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
        mEditor.putString("startDate","");
        mEditor.putString("endDate","");
        mEditor.commit();
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the clicked view's window token, so the keyboard closes for the window that holds
        // the filter button.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void popRight() {
        // Inflated with no parent; the popup window becomes its container at full width and
        // height.
        layoutRight = getLayoutInflater().inflate(R.layout.activity_shaixuan_susperson, null);
        tvStartTime = layoutRight.findViewById(R.id.tv_start_time);
        tvEndTime = layoutRight.findViewById(R.id.tv_end_time);
        TextView tvQuery = layoutRight.findViewById(R.id.tv_query);
        TextView tvSkip = layoutRight.findViewById(R.id.tv_skip);
        View out = layoutRight.findViewById(R.id.out);
        popRight = new PopupWindow(layoutRight, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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

        // Query starts a refresh, which runs getRefresh and so sends the dates saved by getDate,
        // then closes the popup.
        tvQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //刷新refreshLayout
                refreshLayout.autoRefresh();
                popRight.dismiss();
            }
        });
        //重置
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset blanks both the stored dates and their text but does not reload, so the
                // current rows stay until the next refresh.
                mEditor.putString("startDate","");
                mEditor.putString("endDate","");
                mEditor.commit();
                tvStartTime.setText("");
                tvEndTime.setText("");
                popRight.dismiss();
            }
        });
        out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the out area inside the popup acts the same as reset.
                mEditor.putString("startDate","");
                mEditor.putString("endDate","");
                mEditor.commit();
                tvStartTime.setText("");
                tvEndTime.setText("");
                popRight.dismiss();
            }
        });
        popRight.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) { // 点击外部时关闭弹窗并拦截该事件
                    // Unlike the out area, a touch outside the popup keeps the chosen dates.
                    popRight.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The refresh listener maps to getRefresh and load-more to getMore, so the first automatic
     * refresh loads page 1 with the blanked dates.
     */
    private void initrefreshLayout() {
        //进入加载数据
        refreshLayout.autoRefresh();
        //刷新接口返回
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getRefresh();
            }
        });
        //加载更多接口返回
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getMore();
            }
        });
    }

    /**
     * Starts over at page 1 and empties the shown rows before the request, so the reply in
     * onSuccess is appended to an empty list.
     */
    private void getRefresh() {
        page = 1;
        list.clear();
        adapter.notifyDataSetChanged();
        map.clear();
        map.put("page", page + "");
        map.put("startDate", mSharedPreferences.getString("startDate",""));
        map.put("endDate", mSharedPreferences.getString("endDate",""));
        presenter.getSignListBack(getContext(), map);
    }

    /**
     * Asks for the next page with the same saved dates. The rows already shown are kept, and
     * onSuccess appends the new ones.
     */
    private void getMore() {
        page = page + 1;
        map.clear();
        map.put("page", page + "");
        map.put("startDate", mSharedPreferences.getString("startDate",""));
        map.put("endDate", mSharedPreferences.getString("endDate",""));
        presenter.getSignListBack(getContext(), map);
    }

    @Override
    public void onSuccess(List<Map<String, String>> list) {
        map.clear();
        // A non-empty page hides the empty image and appends its rows after the ones already
        // shown.
        if (list.size() != 0) {
            imgEmpty.setVisibility(View.GONE);
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // An empty reply only toasts for later pages. An empty first page redraws the cleared
            // list and shows the empty image again.
            if (page > 1) {
                T.showShort(getActivity(), "没有更多了");
            }
            if (this.list.isEmpty()) {
                imgEmpty.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
        // The same callback serves both refresh and load-more, so each check ends only the
        // animation that is actually running.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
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
            // A failed refresh leaves page at 1 and the list already cleared, so the next
            // load-more asks for page 2.
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            page--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void codeMessage(String code, String msg) {
        // Only code "403" is handled. Saved preferences are cleared through SPUtil, LoginActivity
        // is started and the host activity is finished; any other code is ignored.
        if ("403".equals(code)) {
            SPUtil.clearSp(getContext());
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    protected int setLayoutContent() {
        // This layout must contain every id that SignListFragment_ViewBinding looks up.
        return R.layout.activity_sign_list;
    }
}
