/*
 * Lets a screen cancel a model's pending requests by passing its own context.
 */
package com.example.pusecurityup.base;

import android.content.Context;

/**
 * 模型层的通用接口
 */
public interface IBaseMode {
    void cancleTasks(Context context);
}
