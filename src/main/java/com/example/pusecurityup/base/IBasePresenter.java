package com.example.pusecurityup.base;

/**
 * 主持层的通用接口
 */
public interface IBasePresenter {
}
