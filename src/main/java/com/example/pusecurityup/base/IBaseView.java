/*
 * Callbacks a presenter makes to show loading, end it, report failure, or pass on a server code.
 */
package com.example.pusecurityup.base;

/**
 * 视图层的通用回调
 */
public interface IBaseView {
    void showsLoading();

    void successLoading();

    void failLoading(String msg);

    void codeMessage(String code, String msg);
}
