/*
 * Base for fragments: onCreateView inflates the layout that the subclass returns from
 * setLayoutContent, binds ButterKnife fields to it and then calls initView, so bound views are
 * ready when initView runs. onDestroyView releases those bindings.
 */
package com.example.pusecurityup.util;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载布局、绑定黄油刀，再交给子类初始化界面
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutContent(), container, false);
        //黄油刀
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which onCreateView will fill again if the view is rebuilt.
        // It assumes onCreateView ran first.
        unbinder.unbind();
    }

    /**
     * 绑定布局，必须设置
     */
    protected abstract int setLayoutContent();

    protected void initView(View view) {
    }

    protected abstract void initData();
}
