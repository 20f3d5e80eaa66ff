package com.example.pusecurityup.fragment.mailfragment;

import com.example.pusecurityup.fragment.SignListFragment;

/**
 * 信息：本人的签到记录，带日期筛选
 */
public class MailFragment extends SignListFragment {
}
